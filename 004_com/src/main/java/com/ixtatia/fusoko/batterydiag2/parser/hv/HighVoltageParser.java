/*
 * Decodes a high-voltage diagnostic dump into a HighVoltage object, treating the byte array as a
 * run of 4-byte blocks. parseHighVoltageData reads the index-memory and cold-data blocks first,
 * because the write positions in the index memory and the function ids in the cold data control
 * how the rest is read. It then decodes the warm data, a 20-entry ring memory, 100 event entries
 * and 100 drive and 100 park cycles. Each ring or cycle entry is built from the same slot in
 * several parallel logs. Event entries are attached to the cycles they point to, and every list is
 * reversed before it is stored. All field reads go through extractBytes and then
 * BitRangeExtractor.
 */
package com.ixtatia.fusoko.batterydiag2.parser.hv;

import com.ixtatia.fusoko.common.BitRangeExtractor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps no instance state; each parse works only on the array passed in.
 */
public class HighVoltageParser {

	/**
	 * Entry count of each drive, park and event log, and also the modulus used when a read wraps
	 * around a log.
	 */
	private static final int DATA_SET_COUNT = 100;
	/**
	 * Entry count of each ring-memory log; it is both the loop length and the wrap modulus in
	 * parseRingMemoryFES.
	 */
	private static final int RING_MEMORY_FAULTY_ENGINE_START_COUNT = 20;
	/**
	 * Every index constant below counts 4-byte blocks, not bytes; extractBytes multiplies by this,
	 * so block 1000 starts at byte 4000.
	 */
	private static final int MEM_BLOCK_SIZE = 4;
	/**
	 * Drive logs fill blocks 0-499 and park logs 500-799, 100 blocks per log; cycle entry k takes
	 * block k from each of its logs.
	 */
	private static final int DRIVE_CYCLE_LOG_1_INDEX = 0; 
	private static final int DRIVE_CYCLE_LOG_2_INDEX = 100;
	private static final int DRIVE_CYCLE_LOG_3_INDEX = 200;
	private static final int DRIVE_CYCLE_LOG_4_INDEX = 300;
	private static final int DRIVE_CYCLE_LOG_5_INDEX = 400;
	private static final int PARK_CYCLE_LOG_1_INDEX = 500;
	private static final int PARK_CYCLE_LOG_2_INDEX = 600;
	private static final int PARK_CYCLE_LOG_3_INDEX = 700;
	/**
	 * The five ring-memory logs sit 20 blocks apart in blocks 800-899, and entry k takes block k
	 * of each.
	 */
	private static final int RING_MEMORY_FAULTY_ENGINE_START_LOG1_INDEX =800;
	private static final int RING_MEMORY_FAULTY_ENGINE_START_LOG2_INDEX =820;
	private static final int RING_MEMORY_FAULTY_ENGINE_START_LOG3_INDEX =840;
	private static final int RING_MEMORY_FAULTY_ENGINE_START_LOG4_INDEX =860;
	private static final int RING_MEMORY_FAULTY_ENGINE_START_LOG5_INDEX =880;
	/**
	 * Event memory is one log of 100 single-block entries, blocks 900-999.
	 */
	private static final int EVENT_MEMORY_INDEX = 900;
	/**
	 * Single-block sections 1000-1004 follow; block 1004 is the highest read, so dataContent must
	 * hold at least 4020 bytes.
	 */
	private static final int INDEX_MEMORY_INDEX =1000;
	private static final int WARM_DATA_INDEX1 = 1001;
	private static final int WARM_DATA_INDEX2 = 1002;
	private static final int COLD_DATA_INDEX = 1003;
	private static final int WARM_DATA_INDEX3 = 1004;
	
	public HighVoltage parseHighVoltageData(byte[] dataContent) {
		// Index and cold data come first: their values give the start slots and the bit layouts
		// that the later parsers need.
		IndexMemoryElement indexMemory = parseIndexMemory(dataContent);
		ColdDataElement coldData = parseColdData(dataContent);
		int pndsFunctionIdIn = coldData.getPndsFunctionIdIn();
		int pndsFunctionIdCl = coldData.getPndsFunctionIdCl();
		// parseWarmData throws for pndsFunctionIdIn below 7, so such a dump fails here before any
		// list is built.
		WarmDataElement warmData = parseWarmData(dataContent,pndsFunctionIdIn);
		// cycleIndexRingMemory is clamped to 1..20, so the start slot passed here is 0..19 and
		// never negative.
		List<RingMemoryElement> ringMemory = parseRingMemoryFES(dataContent, indexMemory.getCycleIndexRingMemory() - 1);		
		// Events must be parsed before the cycles, because both cycle parsers attach these same
		// objects to their cycles.
		List<EventMemoryElement> eventMemory = parseEventMemory(dataContent,indexMemory.getCycleLogIndexHV());
		// cycleLogIndexHV is clamped to 1..100, so drive and park reads start at slot 0..99.
		List<DriveCycleElementHV> driveCycles = parseDriveCycles(dataContent, eventMemory, indexMemory.getCycleLogIndexHV() - 1, pndsFunctionIdCl);
		List<ParkCycleElementHV> parkCycles = parseParkCycles(dataContent, eventMemory, indexMemory.getCycleLogIndexHV() - 1, pndsFunctionIdCl);
		// Both cycle parsers always return 100 entries, so size is 100 here.
		int size = Math.min(driveCycles.size(), parkCycles.size());
		// Set the index on the drive and park cycle objects
		for (int i = 0; i < size ; i++) {
			// This replaces the list position set during parsing: position 0 gets 99 and position
			// 99 gets 0. After the reversal below, the element at position j carries index j.
			driveCycles.get(i).setIndex(size - i - 1);
			parkCycles.get(i).setIndex(size - i - 1);
		}
		// Reverse the order of all lists
		Collections.reverse(ringMemory);
		// The abnormality lists inside each cycle hold the same objects but keep their own order;
		// reversing this list does not touch them.
		Collections.reverse(eventMemory);
		Collections.reverse(driveCycles);
		Collections.reverse(parkCycles);
		// This is called through the class name, so the value is static: it is shared by every
		// HighVoltage instance and a later parse overwrites it.
		HighVoltage.setFunctionIdCl(pndsFunctionIdCl);
		HighVoltage data = new HighVoltage();
		data.setWarmData(warmData);
		data.setColdData(coldData);
		data.setIndexMemory(indexMemory);
		data.setRingMemory(ringMemory);
		data.setEventMemory(eventMemory);
		data.setDriveCycleElements(driveCycles);
		data.setParkCycleElements(parkCycles);
		return data;
	}

	/**
	 * Reads all 20 ring slots, starting at index and wrapping. For index 4 the order is slots
	 * 4..19 then 0..3; after the caller reverses the list it becomes 3,2,1,0,19..4.
	 */
	private List<RingMemoryElement> parseRingMemoryFES(byte[] dataContent, int index) {
		List<RingMemoryElement> ringMemoryElements = new ArrayList<RingMemoryElement>();
		for (int i = index; i < RING_MEMORY_FAULTY_ENGINE_START_COUNT + index; i++) {
			int blockIndex = i%RING_MEMORY_FAULTY_ENGINE_START_COUNT;
			RingMemoryElement ringMemory = new RingMemoryElement();
			// The index is the position counted from the start slot, not the slot number.
			ringMemory.setIndex(ringMemoryElements.size());
			ringMemoryElements.add(ringMemory);
			
			// In each of the five ring blocks, the fields below lie side by side and together use
			// all 32 bits.
			byte[] ringMemBlock0 = extractBytes(dataContent, MEM_BLOCK_SIZE,
					RING_MEMORY_FAULTY_ENGINE_START_LOG1_INDEX + blockIndex);
			ringMemory.setCycleLogIndex12V(extractInt(ringMemBlock0, 0, 7));
			ringMemory.setStartP2Enabled(extractInt(ringMemBlock0, 7, 1));
			ringMemory.setInjectionEnabled(extractInt(ringMemBlock0, 8, 1));
			ringMemory.setStatusOfLimitingSystems(extractInt(ringMemBlock0, 9, 3));
			ringMemory.setStatusOfLimitingSystemsWheel(extractInt(ringMemBlock0, 12, 2));
			ringMemory.setStateMachineEm2(extractInt(ringMemBlock0, 14, 2));
			ringMemory.setGlobalStateMachineStart(extractInt(ringMemBlock0, 16, 6));
			ringMemory.setStatusTorqueConverterLockupClutchSSA(extractInt(ringMemBlock0, 22, 2));
			ringMemory.setErroneousBitSyncError(extractInt(ringMemBlock0, 24, 8));
			
			byte[] ringMemBlock1 = extractBytes(dataContent, MEM_BLOCK_SIZE,
					RING_MEMORY_FAULTY_ENGINE_START_LOG2_INDEX + blockIndex);
			ringMemory.setStateMachineEm2Counter(extractInt(ringMemBlock1, 0, 2));
			ringMemory.setStatusContactors(extractInt(ringMemBlock1, 2, 2));
			ringMemory.setFeedbackClutchProfile(extractInt(ringMemBlock1, 4, 4));
			ringMemory.setStateMachinePinionStartPN(extractInt(ringMemBlock1, 8, 3));
			ringMemory.setQueryInShifting(extractInt(ringMemBlock1, 11, 1));
			ringMemory.setStateMachineHVStartPN(extractInt(ringMemBlock1, 12, 4));
			ringMemory.setConditionsClosingK0(extractInt(ringMemBlock1, 16, 8));
			ringMemory.setConditionsSpeedControl(extractInt(ringMemBlock1, 24, 8));
			
			byte[] ringMemBlock2 = extractBytes(dataContent, MEM_BLOCK_SIZE,
					RING_MEMORY_FAULTY_ENGINE_START_LOG3_INDEX + blockIndex);
			ringMemory.setPermissibleStates(extractInt(ringMemBlock2, 0, 16));
			ringMemory.setConditionsKeyStart(extractInt(ringMemBlock2, 16, 8));
			ringMemory.setStatusByteKeyStartResetRequest(extractInt(ringMemBlock2, 24, 8));
			
			byte[] ringMemBlock3 = extractBytes(dataContent, MEM_BLOCK_SIZE,
					RING_MEMORY_FAULTY_ENGINE_START_LOG4_INDEX + blockIndex);
			ringMemory.setConditionsHVStartRequest(extractInt(ringMemBlock3, 0, 8));
			ringMemory.setVehicleSpeed(extractInt(ringMemBlock3, 8, 3));
			ringMemory.setStatusK0(extractInt(ringMemBlock3, 11, 2));
			ringMemory.setCurrentCounterSpecifiedTorquesMonitoring(extractInt(ringMemBlock3, 13, 1));
			ringMemory.setCurrentCounterActualTorquesMonitoring(extractInt(ringMemBlock3, 14, 1));
			// This 17-bit field is the widest read through extractInt; its largest value is
			// 131071.
			ringMemory.setKilometerReadingLast5Digits(extractInt(ringMemBlock3, 15, 17));
			
			byte[] ringMemBlock4 = extractBytes(dataContent, MEM_BLOCK_SIZE,
					RING_MEMORY_FAULTY_ENGINE_START_LOG5_INDEX + blockIndex);
			ringMemory.setSyncStatusHybridDriveControl(extractInt(ringMemBlock4, 0, 3));
			ringMemory.setTorquesRequest(extractInt(ringMemBlock4, 3, 3));
			ringMemory.setRateActionStartEMTowingActive(extractInt(ringMemBlock4, 6, 1));
			ringMemory.setSyncedEmRpmAndVmRpm(extractInt(ringMemBlock4, 7, 1));
			ringMemory.setStartWithNakEnabled(extractInt(ringMemBlock4, 8, 1));
			ringMemory.setClutchInSafePosition(extractInt(ringMemBlock4, 9, 1));
			ringMemory.setCauseOfFaultBlockLevel1(extractInt(ringMemBlock4, 10, 7));
			ringMemory.setCauseOfFaultNarrowingLevel1(extractInt(ringMemBlock4, 17, 3));
			ringMemory.setFreeMemory(extractInt(ringMemBlock4, 20, 4));
			ringMemory.setFreeMemory0xFF(extractInt(ringMemBlock4, 24, 8));
		}
		return ringMemoryElements;
	}

	/**
	 * Reads blocks 900-999 in plain slot order; only the stored cycle number is shifted by the
	 * start index, not the read order.
	 */
	private List<EventMemoryElement> parseEventMemory(byte[] dataContent, int startIndexParkCycle) {
		List<EventMemoryElement> evenMemoryElements = new ArrayList<EventMemoryElement>();
		for (int i = 0; i < DATA_SET_COUNT; i++) {
			EventMemoryElement eventMemory = new EventMemoryElement();
			evenMemoryElements.add(eventMemory);

			byte[] eventMemBlock0 = extractBytes(dataContent, MEM_BLOCK_SIZE, EVENT_MEMORY_INDEX + i);
			// The raw 8-bit value is made relative to the start index modulo 100. With start 7,
			// raw 10 gives 3 and raw 3 gives 96. Raw is at least 0 and start at most 100, so the
			// sum is never negative and the result is always 0..99.
			eventMemory.setCycleLogIndex12V(( extractInt(eventMemBlock0, 0, 8) - startIndexParkCycle + 100) % 100 );
			eventMemory.setMilageLast4Digits(extractInt(eventMemBlock0, 8, 14));
			eventMemory.setDriveCycleParkCycleIndex(extractInt(eventMemBlock0, 22, 1));
			// The 9-bit id in bits 23-31 is what hasToHideEvent checks later.
			eventMemory.setEventId(extractInt(eventMemBlock0, 23, 9));
		}
		return evenMemoryElements;
	}

	/**
	 * Builds 100 park cycles, starting at log slot index and wrapping, then attaches matching
	 * events to them.
	 */
	private List<ParkCycleElementHV> parseParkCycles(byte[] dataContent, 
			List<EventMemoryElement> eventMemory, int index, int pndsFunctionIdCl) {
		List<ParkCycleElementHV> parkCycles = new ArrayList<ParkCycleElementHV>();
		for (int i = index; i < DATA_SET_COUNT + index; i++) {
			// For index 6, i runs 6..105, so the blocks read are slots 6..99 and then 0..5.
			int blockIndex = i%DATA_SET_COUNT;
			ParkCycleElementHV parkCycle = new ParkCycleElementHV();
			parkCycle.setIndex(parkCycles.size());
			parkCycles.add(parkCycle);

			byte[] parkCycleMemBlock0 = extractBytes(dataContent, MEM_BLOCK_SIZE, PARK_CYCLE_LOG_1_INDEX + blockIndex);
			parkCycle.setDepartureTimeSet(extractInt(parkCycleMemBlock0, 0, 1));
			parkCycle.setCurrentLimitViolationChargeDirectionIndex(extractInt(parkCycleMemBlock0, 1, 2));
			parkCycle.setCurrentLimitViolationDischargeDirectionIndex(extractInt(parkCycleMemBlock0, 3, 2));
			parkCycle.setCellVoltageViolationChargeDirectionIndex(extractInt(parkCycleMemBlock0, 5, 2));
			parkCycle.setCellVoltageViolationDischargeDirectionIndex(extractInt(parkCycleMemBlock0, 7, 2));
			// pndsFunctionIdCl picks the bit layout of the first two blocks and part of the third.
			// The two tests split the int range, so each value takes exactly one branch.
			if(pndsFunctionIdCl <= 1) {
				parkCycle.setPreClimateControlLateDepartureSetDepartureTimeRaw(extractInt(parkCycleMemBlock0, 9, 5));
				parkCycle.setDurationCurrentFlowInfrastructureRaw(extractInt(parkCycleMemBlock0, 14, 5));
				parkCycle.setDurationConnectionInfrastructureRaw(extractInt(parkCycleMemBlock0, 19, 5));
			} else if(pndsFunctionIdCl >= 2) {
				parkCycle.setDurationCurrentFlowInfrastructureMantissa2(extractInt(parkCycleMemBlock0, 9, 6));
				parkCycle.setDurationCurrentFlowInfrastructureExponent2(extractInt(parkCycleMemBlock0, 15, 4));
				parkCycle.setChargeTypeDCIndex2(extractInt(parkCycleMemBlock0, 19, 1));
				parkCycle.setChargeTypeWPTIndex2(extractInt(parkCycleMemBlock0, 20, 1));
				parkCycle.setChargeTypeACIndex2(extractInt(parkCycleMemBlock0, 21, 1));
			}
			// Bits 24-31 have the same layout for every function id.
			parkCycle.setChargeTypeDCIndex(extractInt(parkCycleMemBlock0, 24, 1));
			parkCycle.setChargeTypeWPTIndex(extractInt(parkCycleMemBlock0, 25, 1));
			parkCycle.setChargeTypeACIndex(extractInt(parkCycleMemBlock0, 26, 1));
			parkCycle.setPreClimateControlRequestedDurationRaw(extractInt(parkCycleMemBlock0, 27, 5));

			// Both layouts use all 32 bits: four 6+2 pairs, or 7+4 followed by three 3+4 pairs.
			byte[] parkCycleMemBlock1 = extractBytes(dataContent, MEM_BLOCK_SIZE, PARK_CYCLE_LOG_2_INDEX + blockIndex);
			if(pndsFunctionIdCl <= 1) {
				parkCycle.setEnergyBalanceLoaderBase(extractInt(parkCycleMemBlock1, 0, 6));
				parkCycle.setEnergyBalanceLoaderExponent(extractInt(parkCycleMemBlock1, 6, 2));
				parkCycle.setEnergyBalanceDCDCBase(extractInt(parkCycleMemBlock1, 8, 6));
				parkCycle.setEnergyBalanceDCDCExponent(extractInt(parkCycleMemBlock1, 14, 2));
				parkCycle.setEnergyTurnOverEKMVBase(extractInt(parkCycleMemBlock1, 16, 6));
				parkCycle.setEnergyTurnOverEKMVExponent(extractInt(parkCycleMemBlock1, 22, 2));
				parkCycle.setEnergyTurnOverPTCBase(extractInt(parkCycleMemBlock1, 24, 6));
				parkCycle.setEnergyTurnOverPTCExponent(extractInt(parkCycleMemBlock1, 30, 2));
			} else if(pndsFunctionIdCl >= 2) {
				parkCycle.setEnergyBalanceHVBatteryMantissa2(extractInt(parkCycleMemBlock1, 0, 7));
				parkCycle.setEnergyBalanceHVBatteryExponent2(extractInt(parkCycleMemBlock1, 7, 4));
				parkCycle.setEnergyBalanceDCDCMantissa2(extractInt(parkCycleMemBlock1, 11, 3));
				parkCycle.setEnergyBalanceDCDCExponent2(extractInt(parkCycleMemBlock1, 14, 4));
				parkCycle.setEnergyTurnOverEKMVMantissa2(extractInt(parkCycleMemBlock1, 18, 3));
				parkCycle.setEnergyTurnOverEKMVExponent2(extractInt(parkCycleMemBlock1, 21, 4));
				parkCycle.setEnergyTurnOverPTCMantissa2(extractInt(parkCycleMemBlock1, 25, 3));
				parkCycle.setEnergyTurnOverPTCExponent2(extractInt(parkCycleMemBlock1, 28, 4));
			}

			byte[] parkCycleMemBlock2 = extractBytes(dataContent, MEM_BLOCK_SIZE, PARK_CYCLE_LOG_3_INDEX + blockIndex);
			// The raw bit is read without extractInt and compared to 1 to give a boolean.
			parkCycle.setCycleIndex12VOdd(BitRangeExtractor.extractBitRange(
					parkCycleMemBlock2, 0, 1) == 1);
			if(pndsFunctionIdCl <= 1) {
				parkCycle.setEnergyBalanceLoaderSign(extractInt(parkCycleMemBlock2, 1, 1));
				parkCycle.setEnergyBalanceDCDCSign(extractInt(parkCycleMemBlock2, 2, 1));
				// Only this layout reads bits 16-31 of this block; the other layout leaves them
				// unread, while bits 3-15 below are shared.
				parkCycle.setEnergyTurnOverHvBatteryNegChargeDirectionBase(extractInt(parkCycleMemBlock2, 16, 6));
				parkCycle.setEnergyTurnOverHvBatteryNegChargeDirectionExponent(extractInt(parkCycleMemBlock2, 22, 2));
				parkCycle.setEnergyTurnOverHvBatteryPosChargeDirectionBase(extractInt(parkCycleMemBlock2, 24, 6));
				parkCycle.setEnergyTurnOverHvBatteryPosChargeDirectionExponent(extractInt(parkCycleMemBlock2, 30, 2));
			}else if(pndsFunctionIdCl >= 2) {
				parkCycle.setEnergyBalanceHVBatterySign2(extractInt(parkCycleMemBlock2, 1, 1));
				parkCycle.setEnergyBalanceDCDCSign2(extractInt(parkCycleMemBlock2, 2, 1));
			}
			parkCycle.setPreClimateControlDurationRaw(extractInt(parkCycleMemBlock2, 3, 5));
			parkCycle.setPreClimateControlDeniedIndex(extractInt(parkCycleMemBlock2, 8, 1));
			parkCycle.setPreClimateControlPreConditionFulfilledIndex(extractInt(parkCycleMemBlock2, 9, 1));
			parkCycle.setPreClimateControlNextToLastActivationReasonIndex(extractInt(parkCycleMemBlock2, 10, 3));
			parkCycle.setPreClimateControlLastActivationReasonIndex(extractInt(parkCycleMemBlock2, 13, 3));
		}
		// Each event's relative cycle number is used as a position in the unreversed list. With
		// start index 7, an event stored as raw 10 becomes 3 and joins the cycle at position 3,
		// which was read from slot 9. Boolean.TRUE.equals treats a null flag as no match, and
		// events 0 and 24 are skipped.
		for (EventMemoryElement element : eventMemory) {
			int cycleLogIndex12V = element.getCycleLogIndex12V();
			if (Boolean.TRUE.equals(element.isParkCycle()) && cycleLogIndex12V >= 0 && cycleLogIndex12V < DATA_SET_COUNT 
					&& !hasToHideEvent(element.getEventId())) {
				// The event is added by reference, so it stays with this cycle when the caller
				// later reverses and re-indexes the list.
				parkCycles.get(cycleLogIndex12V).getAbnormalities().add(element);
			}
		}
		return parkCycles;
	}

	/**
	 * Builds 100 drive cycles from five parallel logs, starting at slot index and wrapping, then
	 * attaches drive events the same way parseParkCycles does.
	 */
	private List<DriveCycleElementHV> parseDriveCycles(byte[] dataContent,
			List<EventMemoryElement> eventMemory, int index, int pndsFunctionIdCl) {
		List<DriveCycleElementHV> driveCycles = new ArrayList<DriveCycleElementHV>();
		for (int i = index; i < DATA_SET_COUNT + index; i++) {
			int blockIndex = i % DATA_SET_COUNT;
			DriveCycleElementHV driveCycle = new DriveCycleElementHV();
			driveCycle.setIndex(driveCycles.size());
			driveCycles.add(driveCycle);

			byte[] driveCycleMemBlock0 = extractBytes(dataContent, MEM_BLOCK_SIZE, DRIVE_CYCLE_LOG_1_INDEX + blockIndex);
			// As in parseParkCycles, pndsFunctionIdCl selects the layout: four 6+2 pairs, or 7+4
			// followed by three 3+4 pairs, both using 32 bits.
			if(pndsFunctionIdCl <= 1) {
				driveCycle.setEnergyBalanceEMachineBase(extractInt(driveCycleMemBlock0, 0, 6));
				driveCycle.setEnergyBalanceEMachineExponent(extractInt(driveCycleMemBlock0, 6, 2));
				driveCycle.setEnergyBalanceDCDCBase(extractInt(driveCycleMemBlock0, 8, 6));
				driveCycle.setEnergyBalanceDCDCExponent(extractInt(driveCycleMemBlock0, 14, 2));
				driveCycle.setEnergyTurnOverEKMVBase(extractInt(driveCycleMemBlock0, 16, 6));
				driveCycle.setEnergyTurnOverEKMVExponent(extractInt(driveCycleMemBlock0, 22, 2));
				driveCycle.setEnergyTurnOverPTCBase(extractInt(driveCycleMemBlock0, 24, 6));
				driveCycle.setEnergyTurnOverPTCExponent(extractInt(driveCycleMemBlock0, 30, 2));
			} else if(pndsFunctionIdCl >= 2) {
				driveCycle.setEnergyBalanceEMachineMantissa2(extractInt(driveCycleMemBlock0, 0, 7));
				driveCycle.setEnergyBalanceEMachineExponent2(extractInt(driveCycleMemBlock0, 7, 4));
				driveCycle.setEnergyBalanceDCDCMantissa2(extractInt(driveCycleMemBlock0, 11, 3));
				driveCycle.setEnergyBalanceDCDCExponent2(extractInt(driveCycleMemBlock0, 14, 4));
				driveCycle.setEnergyTurnOverEKMVMantissa2(extractInt(driveCycleMemBlock0, 18, 3));
				driveCycle.setEnergyTurnOverEKMVExponent2(extractInt(driveCycleMemBlock0, 21, 4));
				driveCycle.setEnergyTurnOverPTCMantissa2(extractInt(driveCycleMemBlock0, 25, 3));
				driveCycle.setEnergyTurnOverPTCExponent2(extractInt(driveCycleMemBlock0, 28, 4));
			}
			
			// The widths 1+7+7+7+10 fill the whole 32-bit block.
			byte[] driveCycleMemBlock1 = extractBytes(dataContent, MEM_BLOCK_SIZE, DRIVE_CYCLE_LOG_2_INDEX + blockIndex);
			driveCycle.setFree(extractInt(driveCycleMemBlock1, 0, 1));
			driveCycle.setSoEDriveStartRaw(extractInt(driveCycleMemBlock1, 1, 7));
			driveCycle.setSoEDriveEndRaw(extractInt(driveCycleMemBlock1, 8, 7));
			driveCycle.setSoCMaxDriveStartRaw(extractInt(driveCycleMemBlock1, 15, 7));
			driveCycle.setDisplayedRangeDriveStart(extractInt(driveCycleMemBlock1, 22, 10));
			
			byte[] driveCycleMemBlock2 = extractBytes(dataContent, MEM_BLOCK_SIZE, DRIVE_CYCLE_LOG_3_INDEX + blockIndex);
			driveCycle.setBatteryTemperatureMinDriveEndIndex(extractInt(driveCycleMemBlock2, 0, 3));
			driveCycle.setBatteryTemperatureMaxDriveEndIndex(extractInt(driveCycleMemBlock2, 3, 3));
			driveCycle.setBatteryTemperatureMaxDriveIndex(extractInt(driveCycleMemBlock2, 6, 3));
			driveCycle.setBatteryTemperatureMinDriveStartIndex(extractInt(driveCycleMemBlock2, 9, 3));
			driveCycle.setMinCurrentDriveRaw(extractInt(driveCycleMemBlock2, 12, 6));
			driveCycle.setMaxCurrentDriveRaw(extractInt(driveCycleMemBlock2, 18, 6));
			driveCycle.setCurrentLimitViolationChargeDirectionIndex(extractInt(driveCycleMemBlock2, 24, 2));
			driveCycle.setCurrentLimitViolationDischargeDirectionIndex(extractInt(driveCycleMemBlock2, 26, 2));
			driveCycle.setCellVoltageViolationChargeDirectionIndex(extractInt(driveCycleMemBlock2, 28, 2));
			driveCycle.setCellVoltageViolationDischargeDirectionIndex(extractInt(driveCycleMemBlock2, 30, 2));
			
			byte[] driveCycleMemBlock3 = extractBytes(dataContent, MEM_BLOCK_SIZE, DRIVE_CYCLE_LOG_4_INDEX + blockIndex);
			driveCycle.setMaxEnergyDriveStart(extractInt(driveCycleMemBlock3, 0, 8));
			driveCycle.setMinCellVoltageDriveRaw(extractInt(driveCycleMemBlock3, 8, 12));
			driveCycle.setMaxCellVoltageDriveRaw(extractInt(driveCycleMemBlock3, 20, 12));
			
			byte[] driveCycleMemBlock4 = extractBytes(dataContent, MEM_BLOCK_SIZE, DRIVE_CYCLE_LOG_5_INDEX + blockIndex);
			// The two layouts differ at the end: one reads a 4-bit field at bit 25 and leaves bits
			// 29-31 unread, the other reads 7 bits up to bit 31.
			if(pndsFunctionIdCl <= 1) {
				driveCycle.setEnergyBalanceEMachineSign(extractInt(driveCycleMemBlock4, 0, 1));
				driveCycle.setEnergyBalanceDCDCSign(extractInt(driveCycleMemBlock4, 1, 1));
				driveCycle.setEcoScoreIndex(extractInt(driveCycleMemBlock4, 2, 3));
				driveCycle.setRangeDisplayedDriveStartEMode(extractInt(driveCycleMemBlock4, 5, 10));
				driveCycle.setDistanceElectric(extractInt(driveCycleMemBlock4, 15, 10));
				driveCycle.setAverageSpeedEModeIndex(extractInt(driveCycleMemBlock4, 25, 4));
			} else if(pndsFunctionIdCl >= 2) {
				driveCycle.setEnergyBalanceEMachineSign2(extractInt(driveCycleMemBlock4, 0, 1));
				driveCycle.setEnergyBalanceDCDCSign2(extractInt(driveCycleMemBlock4, 1, 1));
				driveCycle.setEcoScoreIndex(extractInt(driveCycleMemBlock4, 2, 3));
				driveCycle.setDisplayedRangeDriveEnd(extractInt(driveCycleMemBlock4, 5, 10));				
				driveCycle.setDistanceTraveled(extractInt(driveCycleMemBlock4, 15, 10));								
				driveCycle.setAverageSpeedIndex(extractInt(driveCycleMemBlock4, 25, 7));
			}
		}
		// An event goes to at most one drive cycle: the one at its relative cycle number in the
		// unreversed list.
		for (EventMemoryElement element : eventMemory) {
			int cycleLogIndex12V = element.getCycleLogIndex12V();
			if (Boolean.TRUE.equals(element.isDriveCycle()) && cycleLogIndex12V >= 0 && cycleLogIndex12V < DATA_SET_COUNT 
					&& !hasToHideEvent(element.getEventId())) {
				driveCycles.get(cycleLogIndex12V).getAbnormalities().add(element);
			}
		}
		return driveCycles;
	}
	
	/**
	 * Hides the 'Event Code 0' and 'Event Code 24' event entries from the
	 * abnormalities of the drive / park cycles.
	 * 
	 * @param sEventId
	 *            eventID extracted from the HV FES
	 * @return true if the event has to be hidden
	 */
	private boolean hasToHideEvent(int sEventId) {
		if (sEventId == 0x00 || sEventId == 24) {
			return true;
		}
		return false;
	}
	
	/**
	 * Reads three warm-data blocks, whose layout depends on pndsFunctionIdIn; the id is also
	 * handed to the element itself.
	 */
	private WarmDataElement parseWarmData(byte[] dataContent,int pndsFunctionIdIn) {
		WarmDataElement warmDataElement = new WarmDataElement(pndsFunctionIdIn);
		byte[] warmDataMemBlock1 = extractBytes(dataContent, MEM_BLOCK_SIZE, WARM_DATA_INDEX1);
		warmDataElement.setActualStateCapacityHVBatteryRaw(extractInt(warmDataMemBlock1, 0, 11));		
		// Id 7 uses 5-bit factors at bits 11 and 16 and leaves bits 21-28 unread; ids 8 and above
		// use 9-bit factors at bits 11 and 20. Ids 0-6 throw, which aborts the whole
		// parseHighVoltageData call.
		if(pndsFunctionIdIn == 7) {
			warmDataElement.setCorrectionFactorInternalResistanceChargeDirectionRaw(extractInt(warmDataMemBlock1, 11, 5));
			warmDataElement.setCorrectionFactorInternalResistanceDischargeDirectionRaw(extractInt(warmDataMemBlock1, 16, 5));
		}else if(pndsFunctionIdIn >= 8) {
			warmDataElement.setCorrectionFactorInternalResistanceChargeDirectionRaw(extractInt(warmDataMemBlock1, 11, 9));
			warmDataElement.setCorrectionFactorInternalResistanceDischargeDirectionRaw(extractInt(warmDataMemBlock1, 20, 9));
		}else {
			throw new UnsupportedOperationException("PNDS function id not supported '" + pndsFunctionIdIn + "'" );
		}
		// Bits 29-31 hold the same three flags for every supported id.
		warmDataElement.setIndicatorParkDrive(extractInt(warmDataMemBlock1, 29, 1));
		warmDataElement.setIndicatorChargingPlug(extractInt(warmDataMemBlock1, 30, 1));
		warmDataElement.setIndicatorEv(extractInt(warmDataMemBlock1, 31, 1));
		
		byte[] warmDataMemBlock2 = extractBytes(dataContent, MEM_BLOCK_SIZE, WARM_DATA_INDEX2);
		// Below id 8 these fields are set to 0 instead of being read.
		if(pndsFunctionIdIn >= 8) {
			warmDataElement.setFactorBatteryAgingChargeDirectionRaw(extractInt(warmDataMemBlock2, 0, 7));
			warmDataElement.setFactorBatteryAgingDischargeDirectionRaw(extractInt(warmDataMemBlock2, 7, 7));
		}else{
			warmDataElement.setFactorBatteryAgingChargeDirectionRaw(0);
			warmDataElement.setFactorBatteryAgingDischargeDirectionRaw(0);
		}
		// This field is read for every supported id.
		warmDataElement.setMaxSocExpectedRaw(extractInt(warmDataMemBlock2, 14, 5));
				
		byte[] warmDataMemBlock3 = extractBytes(dataContent, MEM_BLOCK_SIZE, WARM_DATA_INDEX3);
		// The 32-bit value is kept as the long from extractBitRange. Casting it through extractInt
		// would turn values above Integer.MAX_VALUE negative.
		if(pndsFunctionIdIn >= 9) {
			warmDataElement.setTotalEnergyThroughputHvBatteryRaw(BitRangeExtractor.extractBitRange(warmDataMemBlock3, 0, 32));	
		}else{
			warmDataElement.setTotalEnergyThroughputHvBatteryRaw(0L);
		}
		
		return warmDataElement;
	}

	/**
	 * Decodes block 1003 with widths 7+7+1+1+4+6+6, which fill all 32 bits. The In id can
	 * therefore be 0..127 and the Cl id 0..63.
	 */
	private ColdDataElement parseColdData(byte[] dataContent) {
		byte[] coldDataMemBlock = extractBytes(dataContent, MEM_BLOCK_SIZE, COLD_DATA_INDEX);
		ColdDataElement coldDataElement = new ColdDataElement();
		coldDataElement.setHvRingMemoryDepth(extractInt(coldDataMemBlock, 0, 7));
		coldDataElement.setPndsFunctionIdIn(extractInt(coldDataMemBlock, 7, 7));
		coldDataElement.setEvBit(extractInt(coldDataMemBlock, 14, 1));
		coldDataElement.setGen3Gen4Bit(extractInt(coldDataMemBlock, 15, 1));
		coldDataElement.setRsRingMemoryDepth(extractInt(coldDataMemBlock, 16, 4));
		coldDataElement.setPndsFunctionIdRs(extractInt(coldDataMemBlock, 20, 6));
		coldDataElement.setPndsFunctionIdCl(extractInt(coldDataMemBlock, 26, 6));
		return coldDataElement;
	}

	/**
	 * Reads the write positions from block 1000; bits 21-26 are not read.
	 */
	private IndexMemoryElement parseIndexMemory(byte[] dataContent) {
		byte[] indexMemoryMemBlock0 = extractBytes(dataContent, MEM_BLOCK_SIZE, INDEX_MEMORY_INDEX);
		
		IndexMemoryElement indexMemoryElement = new IndexMemoryElement();
		
		int cycleLogIndexHV = extractInt(indexMemoryMemBlock0, 0, 7);
		// Clamping keeps the value in 1..100: raw 0 becomes 1 and raw 127 becomes 100. The
		// caller's minus one then always gives a valid slot.
		cycleLogIndexHV = adjustIndex100(cycleLogIndexHV);
		indexMemoryElement.setCycleLogIndexHV(cycleLogIndexHV);
		
		int cycleLogIndex12V = extractInt(indexMemoryMemBlock0, 7, 7);
		cycleLogIndex12V = adjustIndex100(cycleLogIndex12V);
		indexMemoryElement.setCycleLogIndex12V(cycleLogIndex12V);
		
		int cycleIndexEM = extractInt(indexMemoryMemBlock0, 14, 7);
		cycleIndexEM = adjustIndex100(cycleIndexEM);
		indexMemoryElement.setCycleIndexEventMemory(cycleIndexEM);
	
		int cycleIndexRM = extractInt(indexMemoryMemBlock0, 27, 5);
		// The 5-bit raw value can reach 31, so it is clamped into 1..20 to fit the ring size.
		cycleIndexRM = adjustIndex20(cycleIndexRM);
		indexMemoryElement.setCycleIndexRingMemory(cycleIndexRM);
		
		return indexMemoryElement;
	}
	
	/**
	 * Clamps into 1..100. For example, 0 becomes 1, 105 becomes 100, and 42 is returned unchanged.
	 */
	private int adjustIndex100(int index) {
		if (index < 1) {
			return 1;
		} else if (index > 100) {
			return 100;
		}
		return index;
	}
	
	/**
	 * Clamps into 1..20, so raw 31 becomes 20 and raw 0 becomes 1.
	 */
	private int adjustIndex20(int index) {
		if (index < 1) {
			return 1;
		} else if (index > 20) {
			return 20;
		}
		return index;
	}

	/**
	 * Narrows the extracted long to int. The widths passed in this class are at most 17 bits, so
	 * the value always fits.
	 */
	private int extractInt(byte[] indexMemoryMemBlock, int startOffset, int numBits) {
		return (int) BitRangeExtractor.extractBitRange(indexMemoryMemBlock, startOffset, numBits);
	}

	/**
	 * Copies byteCount bytes starting at byte blockIndex*byteCount into a new array; block 1003
	 * with 4 gives bytes 4012-4015. System.arraycopy throws IndexOutOfBoundsException if that
	 * range runs past dataContent, and NullPointerException if it is null.
	 */
	public byte[] extractBytes(byte[] dataContent, int byteCount, int blockIndex) {
		byte[] retArray = new byte[byteCount];
		System.arraycopy(dataContent, blockIndex * byteCount, retArray, 0, byteCount);
		return retArray;
	}
}
