/*
 * Decodes a raw high-voltage battery dump, addressed as consecutive 4-byte blocks, into a
 * HighVoltage object whose fields are cut from each block by bit offset and length through
 * BitRangeExtractor. parseHighVoltageData runs a fixed order. It reads the index memory block
 * first, then the cold data block, whose function id selects the warm data bit layout, then 100
 * event memory blocks. Last come the drive and park cycle logs, read as 100-entry rings rotated by
 * the HV cycle log index, which receive the matching events. The parser holds no fields, so each
 * call depends only on the array passed in.
 */
package com.ixtatia.fusoko.batterydiag.parser.hv;

import com.ixtatia.fusoko.batterydiag2.parser.hv.EventMemoryElement;
import com.ixtatia.fusoko.common.BitRangeExtractor;

import java.util.ArrayList;
import java.util.List;

/**
 * Parser for "High Voltage Data".
 */
public class HighVoltageParser {

	/**
	 * Number of entries in each ring region; each log region occupies 100 consecutive blocks from
	 * its base index, e.g. DRIVE_CYCLE_LOG_2_INDEX covers blocks 100 to 199.
	 */
	private static final int DATA_SET_COUNT = 100;
	/**
	 * Size in bytes of one block; every index constant here counts blocks, so block n starts at
	 * byte n*4 of the raw data.
	 */
	private static final int MEM_BLOCK_SIZE = 4;
	private static final int DRIVE_CYCLE_LOG_1_INDEX = 0;
	private static final int DRIVE_CYCLE_LOG_2_INDEX = 100;
	private static final int DRIVE_CYCLE_LOG_3_INDEX = 200;
	private static final int DRIVE_CYCLE_LOG_4_INDEX = 300;
	private static final int DRIVE_CYCLE_LOG_5_INDEX = 400;
	private static final int PARK_CYCLE_LOG_1_INDEX = 500;
	private static final int PARK_CYCLE_LOG_2_INDEX = 600;
	private static final int PARK_CYCLE_LOG_3_INDEX = 700;
	private static final int PARK_CYCLE_LOG_4_INDEX = 800;
	private static final int EVENT_MEMORY_INDEX = 900;
	/**
	 * Single blocks after the rings; cold data at 1003 lies between the second and third warm data
	 * blocks, and the highest block read, 1004, ends at byte 4019, so the raw array must hold at
	 * least 4020 bytes.
	 */
	private static final int INDEX_MEMORY_INDEX = 1000;
	private static final int COLD_DATA_INDEX = 1003;
	private static final int WARM_DATA_INDEX1 = 1001;
	private static final int WARM_DATA_INDEX2 = 1002;
	private static final int WARM_DATA_INDEX3 = 1004;

	/**
	 * The steps run in this order because warm data needs the function id from cold data and both
	 * cycle parsers need the index memory and the parsed event list. Throws
	 * UnsupportedOperationException when that id is 1 to 6, and an index exception from
	 * System.arraycopy when rawData is shorter than 4020 bytes.
	 */
	public HighVoltage parseHighVoltageData(byte[] rawData) {
		HighVoltage data = new HighVoltage();

		// INDEX MEMORY
		IndexMemoryElement indexMemory = parseIndexMemory(rawData);
		data.setIndexMemory(indexMemory);

		// COLD DATA
		ColdDataElement coldData = parseColdData(rawData);
		data.setColdData(coldData);

		// WARM DATA
		int pndsFunctionId = coldData.getPndsFunctionId();
		WarmDataElement warmData = parseWarmData(rawData, pndsFunctionId);
		data.setWarmData(warmData);

		// EVENT MEMORY
		List<EventMemoryElement> eventMemory = parseEventMemory(rawData);
		data.setEventMemory(eventMemory);

		// DRIVE CYCLE HV
		List<DriveCycleElementHV> driveCycles = parseDriveCycles(rawData, eventMemory, indexMemory.getCycleLogIndexHV()
				- 1);
		data.setDriveCycleElements(driveCycles);

		// PARK CYCLE HV
		List<ParkCycleElementHV> parkCycles = parseParkCycles(rawData, eventMemory, indexMemory.getCycleLogIndexHV()
				- 1);
		data.setParkCycleElements(parkCycles);

		return data;
	}

	/**
	 * Reads the 100 event blocks in stored order, block 900 first; each yields a 12V cycle log
	 * index in bits 0-7, the milage field in bits 8-21, a one-bit drive/park flag at bit 22 and a
	 * 9-bit event id at bits 23-31.
	 */
	private List<EventMemoryElement> parseEventMemory(byte[] rawData) {
		List<EventMemoryElement> evenMemoryElements = new ArrayList<EventMemoryElement>();
		for (int index = 0; index < DATA_SET_COUNT; index++) {
			EventMemoryElement eventMemory = new EventMemoryElement();
			evenMemoryElements.add(eventMemory);

			byte[] eventMemoryData = extractBytes(rawData, MEM_BLOCK_SIZE, EVENT_MEMORY_INDEX + index);
			eventMemory.setCycleLogIndex12V(extractInt(eventMemoryData, 0, 8));
			eventMemory.setMilageLast4Digits(extractInt(eventMemoryData, 8, 14));
			eventMemory.setDriveCycleParkCycleIndex(extractInt(eventMemoryData, 22, 1));
			eventMemory.setEventId(extractInt(eventMemoryData, 23, 9));
		}
		return evenMemoryElements;
	}

	/**
	 * Same field layout as parseEventMemory, but entry k of the result comes from block 900 + (k -
	 * startIndex + 100) % 100; with startIndex 3, entry 0 reads block 997 and entry 3 reads block
	 * 900.
	 */
	private List<EventMemoryElement> parseEventMemory_(byte[] rawData, int startIndex) {
		List<EventMemoryElement> evenMemoryElements = new ArrayList<EventMemoryElement>();
		for (int offset = 0; offset < DATA_SET_COUNT; offset++) {
			EventMemoryElement eventMemory = new EventMemoryElement();
			evenMemoryElements.add(eventMemory);

			int index = (offset - startIndex + DATA_SET_COUNT) % DATA_SET_COUNT;

			byte[] eventMemoryData = extractBytes(rawData, MEM_BLOCK_SIZE, EVENT_MEMORY_INDEX + index);
			eventMemory.setCycleLogIndex12V(extractInt(eventMemoryData, 0, 8));
			eventMemory.setMilageLast4Digits(extractInt(eventMemoryData, 8, 14));
			eventMemory.setDriveCycleParkCycleIndex(extractInt(eventMemoryData, 22, 1));
			eventMemory.setEventId(extractInt(eventMemoryData, 23, 9));
		}
		return evenMemoryElements;
	}

	/**
	 * Reads blocks in stored order like parseEventMemory but rebases each entry's 12V cycle log
	 * index by the same modular rotation instead of reordering blocks; with startIndex 10, a
	 * stored index of 4 becomes (4 - 10 + 100) % 100 = 94.
	 */
	private List<EventMemoryElement> parseEventMemoryOrig(byte[] rawData, int startIndex) {
		List<EventMemoryElement> evenMemoryElements = new ArrayList<EventMemoryElement>();
		for (int offset = 0; offset < DATA_SET_COUNT; offset++) {
			EventMemoryElement eventMemory = new EventMemoryElement();
			evenMemoryElements.add(eventMemory);

			byte[] eventMemoryData = extractBytes(rawData, MEM_BLOCK_SIZE, EVENT_MEMORY_INDEX + offset);
			eventMemory.setCycleLogIndex12V((extractInt(eventMemoryData, 0, 8) - startIndex + DATA_SET_COUNT)
					% DATA_SET_COUNT);
			eventMemory.setMilageLast4Digits(extractInt(eventMemoryData, 8, 14));
			eventMemory.setDriveCycleParkCycleIndex(extractInt(eventMemoryData, 22, 1));
			eventMemory.setEventId(extractInt(eventMemoryData, 23, 9));
		}
		return evenMemoryElements;
	}

	private List<ParkCycleElementHV> parseParkCycles(byte[] rawData, List<EventMemoryElement> eventMemory,
			int startIndex) {
		List<ParkCycleElementHV> parkCycles = new ArrayList<ParkCycleElementHV>();

		for (int offset = 0; offset < DATA_SET_COUNT; offset++) {
			// Maps list position to ring slot: for startIndex in 0..99, as parseHighVoltageData
			// supplies, the dividend stays between 1 and 199, so the slot is 0..99. With
			// startIndex 4, offset 0 reads slot 96, offset 4 reads slot 0 and offset 99 reads slot
			// 95.
			int index = (offset - startIndex + DATA_SET_COUNT) % DATA_SET_COUNT;

			ParkCycleElementHV parkCycle = new ParkCycleElementHV();
			// The stored index is the list position (the offset), not the ring slot read from;
			// event assignment below looks cycles up by this same position.
			parkCycle.setIndex(parkCycles.size());
			parkCycles.add(parkCycle);

			byte[] parkCycle1 = extractBytes(rawData, MEM_BLOCK_SIZE, PARK_CYCLE_LOG_1_INDEX + index);
			parkCycle.setDepartureTimeSet(extractInt(parkCycle1, 0, 1));
			parkCycle.setCurrentLimitViolationChargeDirectionIndex(extractInt(parkCycle1, 1, 2));
			parkCycle.setCurrentLimitViolationDischargeDirectionIndex(extractInt(parkCycle1, 3, 2));
			parkCycle.setCellVoltageViolationChargeDirectionIndex(extractInt(parkCycle1, 5, 2));
			parkCycle.setCellVoltageViolationDischargeDirectionIndex(extractInt(parkCycle1, 7, 2));
			parkCycle.setPreClimateControlLateDepartureSetDepartureTimeRaw(extractInt(parkCycle1, 9, 5));
			parkCycle.setDurationCurrentFlowInfrastructureRaw(extractInt(parkCycle1, 14, 5));
			parkCycle.setDurationConnectionInfrastructureRaw(extractInt(parkCycle1, 19, 5));
			parkCycle.setChargeTypeDCIndex(extractInt(parkCycle1, 24, 1));
			parkCycle.setChargeTypeWPTIndex(extractInt(parkCycle1, 25, 1));
			parkCycle.setChargeTypeACIndex(extractInt(parkCycle1, 26, 1));
			parkCycle.setPreClimateControlRequestedDurationRaw(extractInt(parkCycle1, 27, 5));

			byte[] parkCycle2 = extractBytes(rawData, MEM_BLOCK_SIZE, PARK_CYCLE_LOG_2_INDEX + index);
			parkCycle.setEnergyBalanceLoaderBase(extractInt(parkCycle2, 0, 6));
			parkCycle.setEnergyBalanceLoaderExponent(extractInt(parkCycle2, 6, 2));
			parkCycle.setEnergyBalanceDCDCBase(extractInt(parkCycle2, 8, 6));
			parkCycle.setEnergyBalanceDCDCExponent(extractInt(parkCycle2, 14, 2));
			parkCycle.setEnergyTurnOverEKMVBase(extractInt(parkCycle2, 16, 6));
			parkCycle.setEnergyTurnOverEKMVExponent(extractInt(parkCycle2, 22, 2));
			parkCycle.setEnergyTurnOverPTCBase(extractInt(parkCycle2, 24, 6));
			parkCycle.setEnergyTurnOverPTCExponent(extractInt(parkCycle2, 30, 2));

			byte[] parkCycle3 = extractBytes(rawData, MEM_BLOCK_SIZE, PARK_CYCLE_LOG_3_INDEX + index);
			parkCycle.setCycleIndex12VOdd(BitRangeExtractor.extractBitRange(parkCycle3, 0, 1) == 1);
			parkCycle.setEnergyBalanceLoaderSign(extractInt(parkCycle3, 1, 1));
			parkCycle.setEnergyBalanceDCDCSign(extractInt(parkCycle3, 2, 1));
			parkCycle.setPreClimateControlDurationRaw(extractInt(parkCycle3, 3, 5));
			parkCycle.setPreClimateControlDeniedIndex(extractInt(parkCycle3, 8, 1));
			parkCycle.setPreClimateControlPreConditionFulfilledIndex(extractInt(parkCycle3, 9, 1));
			parkCycle.setPreClimateControlNextToLastActivationReasonIndex(extractInt(parkCycle3, 10, 3));
			parkCycle.setPreClimateControlLastActivationReasonIndex(extractInt(parkCycle3, 13, 3));
			parkCycle.setEnergyTurnOverHvBatteryNegChargeDirectionBase(extractInt(parkCycle3, 16, 6));
			parkCycle.setEnergyTurnOverHvBatteryNegChargeDirectionExponent(extractInt(parkCycle3, 22, 2));
			parkCycle.setEnergyTurnOverHvBatteryPosChargeDirectionBase(extractInt(parkCycle3, 24, 6));
			parkCycle.setEnergyTurnOverHvBatteryPosChargeDirectionExponent(extractInt(parkCycle3, 30, 2));

			// park cycle log 4 is read but not evaluated
			extractBytes(rawData, MEM_BLOCK_SIZE, PARK_CYCLE_LOG_4_INDEX + index);
		}

		// assign the park cycle events to their cycles
		for (EventMemoryElement element : eventMemory) {
			int index = element.getCycleLogIndex12V();
			// Events are attached by list position equal to their 12V cycle log index; entries
			// outside 0..99, entries not flagged as park cycle (Boolean.TRUE.equals also rejects
			// null) and ids filtered by hasToHideEvent are skipped, so get never goes out of
			// range.
			if (Boolean.TRUE.equals(element.isParkCycle()) && index >= 0 && index < DATA_SET_COUNT
					&& !hasToHideEvent(element.getEventId())) {
				parkCycles.get(index).getAbnormalities().add(element);
			}
		}

		return parkCycles;
	}

	/**
	 * Mirrors parseParkCycles over the five drive cycle log regions: one ring slot, chosen by the
	 * same rotation, is read from each region to fill one cycle, and drive cycle events are
	 * attached afterwards by the same position rule.
	 */
	private List<DriveCycleElementHV> parseDriveCycles(byte[] rawData, List<EventMemoryElement> eventMemory,
			int startIndex) {
		List<DriveCycleElementHV> driveCycles = new ArrayList<DriveCycleElementHV>();

		for (int offset = 0; offset < DATA_SET_COUNT; offset++) {
			int index = (offset - startIndex + DATA_SET_COUNT) % DATA_SET_COUNT;
			DriveCycleElementHV driveCycle = new DriveCycleElementHV();

			driveCycle.setIndex(driveCycles.size());
			driveCycles.add(driveCycle);

			byte[] driveCycle1 = extractBytes(rawData, MEM_BLOCK_SIZE, DRIVE_CYCLE_LOG_1_INDEX + index);
			driveCycle.setEnergyBalanceEMachineBase(extractInt(driveCycle1, 0, 6));
			driveCycle.setEnergyBalanceEMachineExponent(extractInt(driveCycle1, 6, 2));
			driveCycle.setEnergyBalanceDCDCBase(extractInt(driveCycle1, 8, 6));
			driveCycle.setEnergyBalanceDCDCExponent(extractInt(driveCycle1, 14, 2));
			driveCycle.setEnergyTurnOverEKMVBase(extractInt(driveCycle1, 16, 6));
			driveCycle.setEnergyTurnOverEKMVExponent(extractInt(driveCycle1, 22, 2));
			driveCycle.setEnergyTurnOverPTCBase(extractInt(driveCycle1, 24, 6));
			driveCycle.setEnergyTurnOverPTCExponent(extractInt(driveCycle1, 30, 2));

			byte[] driveCycle2 = extractBytes(rawData, MEM_BLOCK_SIZE, DRIVE_CYCLE_LOG_2_INDEX + index);
			driveCycle.setSoEDriveStartRaw(extractInt(driveCycle2, 1, 7));
			driveCycle.setSoEDriveEndRaw(extractInt(driveCycle2, 8, 7));
			driveCycle.setSoCMaxDriveStartRaw(extractInt(driveCycle2, 15, 7));
			driveCycle.setDisplayedRangeDriveStart(extractInt(driveCycle2, 22, 10));

			byte[] driveCycle3 = extractBytes(rawData, MEM_BLOCK_SIZE, DRIVE_CYCLE_LOG_3_INDEX + index);
			driveCycle.setBatteryTemperatureMinDriveEndIndex(extractInt(driveCycle3, 0, 3));
			driveCycle.setBatteryTemperatureMaxDriveEndIndex(extractInt(driveCycle3, 3, 3));
			driveCycle.setBatteryTemperatureMaxDriveIndex(extractInt(driveCycle3, 6, 3));
			driveCycle.setBatteryTemperatureMinDriveStartIndex(extractInt(driveCycle3, 9, 3));
			driveCycle.setMinCurrentDriveRaw(extractInt(driveCycle3, 12, 6));
			driveCycle.setMaxCurrentDriveRaw(extractInt(driveCycle3, 18, 6));
			driveCycle.setCurrentLimitViolationChargeDirectionIndex(extractInt(driveCycle3, 24, 2));
			driveCycle.setCurrentLimitViolationDischargeDirectionIndex(extractInt(driveCycle3, 26, 2));
			driveCycle.setCellVoltageViolationChargeDirectionIndex(extractInt(driveCycle3, 28, 2));
			driveCycle.setCellVoltageViolationDischargeDirectionIndex(extractInt(driveCycle3, 30, 2));

			byte[] driveCycle4 = extractBytes(rawData, MEM_BLOCK_SIZE, DRIVE_CYCLE_LOG_4_INDEX + index);
			driveCycle.setMaxEnergyDriveStart(extractInt(driveCycle4, 0, 8));
			driveCycle.setMinCellVoltageDriveRaw(extractInt(driveCycle4, 8, 12));
			driveCycle.setMaxCellVoltageDriveRaw(extractInt(driveCycle4, 20, 12));

			byte[] driveCycle5 = extractBytes(rawData, MEM_BLOCK_SIZE, DRIVE_CYCLE_LOG_5_INDEX + index);
			driveCycle.setEnergyBalanceEMachineSign(extractInt(driveCycle5, 0, 1));
			driveCycle.setEnergyBalanceDCDCSign(extractInt(driveCycle5, 1, 1));
			driveCycle.setEcoScoreIndex(extractInt(driveCycle5, 2, 3));
			driveCycle.setRangeDisplayedDriveStartEMode(extractInt(driveCycle5, 5, 10));
			driveCycle.setDistanceElectric(extractInt(driveCycle5, 15, 10));
			driveCycle.setAverageSpeedEModeIndex(extractInt(driveCycle5, 25, 4));
		}

		// assign the drive cycle events to their cycles
		for (EventMemoryElement element : eventMemory) {
			int index = element.getCycleLogIndex12V();
			if (Boolean.TRUE.equals(element.isDriveCycle()) && index >= 0 && index < DATA_SET_COUNT
					&& !hasToHideEvent(element.getEventId())) {
				driveCycles.get(index).getAbnormalities().add(element);
			}
		}

		return driveCycles;
	}

	/**
	 * Event ids 0 and 24 are kept out of the cycle abnormality lists; the event memory list stored
	 * on the result still contains them.
	 */
	private boolean hasToHideEvent(int eventId) {
		switch (eventId) {
		case 0:
		case 24:
			return true;
		default:
			return false;
		}
	}

	private WarmDataElement parseWarmData(byte[] rawData, int pndsFunctionId) {
		WarmDataElement warmDataElement = new WarmDataElement(pndsFunctionId);

		byte[] warmData1 = extractBytes(rawData, MEM_BLOCK_SIZE, WARM_DATA_INDEX1);
		warmDataElement.setActualStateCapacityHVBatteryRaw(extractInt(warmData1, 0, 11));
		// Block 1001 layout depends on the function id: id 7 packs both correction factors as
		// 5-bit fields at bits 11 and 16, while id 0 or any id above 7 uses 9-bit fields at bits
		// 11 and 20.
		if (pndsFunctionId == 7) {
			warmDataElement.setCorrectionFactorInternalResistanceChargeDirectionRaw(extractInt(warmData1, 11, 5));
			warmDataElement.setCorrectionFactorInternalResistanceDischargeDirectionRaw(extractInt(warmData1, 16, 5));
		} else if (pndsFunctionId == 0 || pndsFunctionId > 7) {
			warmDataElement.setCorrectionFactorInternalResistanceChargeDirectionRaw(extractInt(warmData1, 11, 9));
			warmDataElement.setCorrectionFactorInternalResistanceDischargeDirectionRaw(extractInt(warmData1, 20, 9));

		} else {
			// Any other id, 1 to 6 or negative, aborts the whole parse, since parseHighVoltageData
			// does not catch this exception.
			throw new UnsupportedOperationException("PNDS function id not supported '" + pndsFunctionId + "'");
		}

		byte[] warmData2 = extractBytes(rawData, MEM_BLOCK_SIZE, WARM_DATA_INDEX2);
		warmDataElement.setFactorBatteryAgingChargeDirectionRaw(extractInt(warmData2, 0, 7));
		warmDataElement.setFactorBatteryAgingDischargeDirectionRaw(extractInt(warmData2, 7, 7));

		byte[] warmData3 = extractBytes(rawData, MEM_BLOCK_SIZE, WARM_DATA_INDEX3);
		// The full 32-bit field bypasses extractInt and its int cast.
		warmDataElement.setTotalEnergyThroughputHvBatteryRaw(BitRangeExtractor.extractBitRange(warmData3, 0, 32));

		return warmDataElement;
	}

	/**
	 * Cold data is one block: a 7-bit ring memory depth at bits 0-6, a 7-bit function id index at
	 * bits 7-13 and a one-bit EV flag at bit 14.
	 */
	private ColdDataElement parseColdData(byte[] rawData) {
		byte[] coldData = extractBytes(rawData, MEM_BLOCK_SIZE, COLD_DATA_INDEX);
		ColdDataElement coldDataElement = new ColdDataElement();
		coldDataElement.setHvRingMemoryDepth(extractInt(coldData, 0, 7));
		coldDataElement.setPndsFunctionIdIndex(extractInt(coldData, 7, 7));
		coldDataElement.setEvIndex(extractInt(coldData, 14, 1));
		return coldDataElement;
	}

	/**
	 * Reads three 7-bit ring positions from block 1000, at bits 0, 7 and 14, each clamped by
	 * adjustIndex; only the HV value feeds the cycle log rotation in this parser.
	 */
	private IndexMemoryElement parseIndexMemory(byte[] rawData) {
		byte[] indexMemoryData = extractBytes(rawData, MEM_BLOCK_SIZE, INDEX_MEMORY_INDEX);
		IndexMemoryElement indexMemoryElement = new IndexMemoryElement();
		int cycleLogIndexHV = extractInt(indexMemoryData, 0, 7);
		cycleLogIndexHV = adjustIndex(cycleLogIndexHV);
		indexMemoryElement.setCycleLogIndexHV(cycleLogIndexHV);
		int cycleLogIndex12V = extractInt(indexMemoryData, 7, 7);
		cycleLogIndex12V = adjustIndex(cycleLogIndex12V);
		indexMemoryElement.setCycleLogIndex12V(cycleLogIndex12V);
		int cycleIndexEM = extractInt(indexMemoryData, 14, 7);
		cycleIndexEM = adjustIndex(cycleIndexEM);
		indexMemoryElement.setCycleIndexEventMemory(cycleIndexEM);
		return indexMemoryElement;
	}

	/**
	 * Clamps a stored ring position into 1..100, so 0 becomes 1 and a 7-bit value such as 120
	 * becomes 100; this keeps the start index derived from it within 0..99.
	 */
	private int adjustIndex(int index) {
		if (index < 1) {
			return 1;
		}
		if (index > 100) {
			return 100;
		}
		return index;
	}

	private int extractInt(byte[] indexMemoryData, int index, int length) {
		return (int) BitRangeExtractor.extractBitRange(indexMemoryData, index, length);
	}

	/**
	 * Copies bytes index*size through index*size+size-1 into a new array so bit offsets start at 0
	 * within the block; System.arraycopy throws when that range passes the end of bytes.
	 */
	public byte[] extractBytes(byte[] bytes, int size, int index) {
		byte[] element = new byte[size];
		System.arraycopy(bytes, index * size, element, 0, size);
		return element;
	}
}
