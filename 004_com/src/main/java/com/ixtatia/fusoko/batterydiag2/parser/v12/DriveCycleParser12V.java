/*
 * Decodes two raw log buffers into a list of 100 DriveCycleElement12V records, one per cycle
 * index. parse first checks both buffer lengths and reads a leading counter byte from the first
 * buffer. For each cycle index it then takes one 4-byte entry from each of nine logs in the first
 * buffer and nine logs in the second, and splits each entry into bit fields stored through the
 * record's setters. The eighteen entries of a cycle are collected in a list that setDefaultCycle
 * scans afterwards to flag records whose entries are all zero bytes. Byte slicing comes from the
 * inherited extractBytes and bit slicing from BitRangeExtractor.
 */
package com.ixtatia.fusoko.batterydiag2.parser.v12;

import static com.ixtatia.fusoko.batterydiag2.parser.v12.DriveCycleElement12V.StopVeto.*;

import com.ixtatia.fusoko.batterydiag2.parser.CycleParser;
import com.ixtatia.fusoko.common.BitRangeExtractor;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Declares no instance fields of its own; parse builds its lists locally on every call.
 */
public class DriveCycleParser12V extends CycleParser {
	/**
	 * Used only for the debug line that reports the cycle log counter.
	 */
	private static final Logger LOGGER = LogManager.getLogger(DriveCycleParser12V.class);

	/**
	 * block indices of the drive cycle information in data part 1
	 */
	private static final int DRIVE_CYCLE_LOG_1_BLOCK_INDEX = 0x000;

	/**
	 * Each log base lies 0x64 = 100 entries after the previous one, so base plus a cycle index
	 * from 0 to 99 never reaches into the next log.
	 */
	private static final int DRIVE_CYCLE_LOG_2_BLOCK_INDEX = 0x064;
	private static final int DRIVE_CYCLE_LOG_3_BLOCK_INDEX = 0x0c8;

	private static final int DRIVE_CYCLE_LOG_4_BLOCK_INDEX = 0x12c;

	private static final int DRIVE_CYCLE_LOG_5_BLOCK_INDEX = 0x190;

	private static final int DRIVE_CYCLE_LOG_6_BLOCK_INDEX = 0x1f4;

	private static final int DRIVE_CYCLE_LOG_7_BLOCK_INDEX = 0x258;

	private static final int DRIVE_CYCLE_LOG_8_BLOCK_INDEX = 0x2bc;

	private static final int DRIVE_CYCLE_LOG_9_BLOCK_INDEX = 0x320;

	/**
	 * block indices of the drive cycle information in data part 2
	 */
	private static final int DRIVE_CYCLE_LOG_10_BLOCK_INDEX = 0x000;
	/**
	 * Data part 2 uses the same nine base indices as part 1; the logs are told apart by the buffer
	 * read, and reads in part 2 use no leading-byte shift.
	 */
	private static final int DRIVE_CYCLE_LOG_11_BLOCK_INDEX = 0x064;
	private static final int DRIVE_CYCLE_LOG_12_BLOCK_INDEX = 0x0c8;
	private static final int DRIVE_CYCLE_LOG_13_BLOCK_INDEX = 0x12c;
	private static final int DRIVE_CYCLE_LOG_14_BLOCK_INDEX = 0x190;
	private static final int DRIVE_CYCLE_LOG_15_BLOCK_INDEX = 0x1f4;

	private static final int DRIVE_CYCLE_LOG_16_BLOCK_INDEX = 0x258;

	private static final int DRIVE_CYCLE_LOG_17_BLOCK_INDEX = 0x2bc;

	private static final int DRIVE_CYCLE_LOG_18_BLOCK_INDEX = 0x320;

	/**
	 * parses cycle data to DriveCycleElement12V list
	 *
	 * @param data1
	 *            - log data part 1 to get drive cycle information
	 * @param data2
	 *            - log data part 2 to get drive cycle information
	 * @return DriveCycleElement12V structure contains one or more drive cycle
	 *         information
	 */
	public List<DriveCycleElement12V> parse(byte[] data1, byte[] data2) {
		// Shift passed to extractBytes for part 1 reads; only the value 1 reaches those reads,
		// because every other length throws first.
		int diff = 0;

		// data part 1 starts with one byte holding the cycle log counter
		if (3601 == data1.length) {
			// Setting the shift to 1 skips the counter byte, so part 1 entries are read after it.
			// 3600 bytes matches nine logs of 100 entries of 4 bytes each, and part 1 has that
			// plus the counter byte.
			diff = 1;

			// Part 2 is checked only after part 1 has passed, so when both lengths are wrong the
			// message names data1. A null buffer fails with NullPointerException on .length
			// instead of this exception.
			if (3600 != data2.length) {
				throw new UnsupportedOperationException(
						"Data2 length '" + data2.length + "' not supported. Should be " + 3600);
			}
		} else {
			// Any part 1 length other than 3601, shorter or longer, is rejected before any byte is
			// read.
			throw new UnsupportedOperationException(
					"Data1 length '" + data1.length + "' not supported. Should be " + 3601);
		}
		// Reads a single byte at index 0 with no shift, which is the counter byte itself rather
		// than a log entry.
		byte[] data = extractBytes(data1, 1, DRIVE_CYCLE_LOG_1_BLOCK_INDEX, 0);

		// All 8 bits of that byte form the counter, giving 256 possible values; it is logged and
		// not stored on any record.
		int cycleLog = (int) BitRangeExtractor.extractBitRange(data, 0, 8);

		LOGGER.debug("CycleLogCounter=" + cycleLog);
		// Reused for every cycle: cleared at the top of each iteration and filled with that
		// cycle's 18 entries before setDefaultCycle reads it.
		List<byte[]> drivingCycle = new ArrayList<>();
		List<DriveCycleElement12V> parsedDriveCycles = new ArrayList<>();
		// Number of entries per log, matching the 0x64 spacing of the base indices; the result
		// always holds exactly this many records, all-zero ones included.
		int cycles = 100;

		for (int i = 0; i < cycles; i++) {
			drivingCycle.clear();
			// The cycle index selects the same entry position in every one of the 18 logs.
			int offset = i;
			DriveCycleElement12V currentCycle = new DriveCycleElement12V();
			// Added before its fields are filled; the list keeps the reference, so the later
			// setter calls still reach the returned record.
			parsedDriveCycles.add(currentCycle);

			// Each read asks for 4 bytes at log base plus cycle index, with the part 1 shift; for
			// example, cycle 5 of log 3 uses index 0x0c8 + 5 = 205. The widths read here,
			// 7+7+8+5+5 = 32, cover the whole entry.
			data = extractBytes(data1, 4,
					DRIVE_CYCLE_LOG_1_BLOCK_INDEX + offset, diff);
			currentCycle.setStateOfChargeEngineStart((int) BitRangeExtractor.extractBitRange(data, 0, 7));
			currentCycle.setStateOfChargeEngineStop((int) BitRangeExtractor.extractBitRange(data, 7, 7));
			currentCycle.setDrivingTime((int) BitRangeExtractor.extractBitRange(data, 14, 8));
			currentCycle.setBatteryTemperatureEngineStart((int) BitRangeExtractor.extractBitRange(data, 22, 5));
			currentCycle.setGM1Active((int) BitRangeExtractor.extractBitRange(data, 27, 5));
			drivingCycle.add(data);

			data = extractBytes(data1, 4,
					DRIVE_CYCLE_LOG_2_BLOCK_INDEX + offset, diff);
			// Mileage takes 20 bits. StartStopDisableReasons takes the next 11 bits, offsets 20 to
			// 30, as one number, and the same bits are decoded again below as single veto flags.
			currentCycle.setMileage((int) BitRangeExtractor.extractBitRange(data, 0, 20));
			currentCycle.setStartStopDisableReasons((int) BitRangeExtractor.extractBitRange(data, 20, 11));
			// Bit 24 is the battery veto: it is a veto of its own and also gates the battery
			// sub-conditions added further down.
			boolean batteryStopVeto = BitRangeExtractor.extractBitRange(data, 24, 1) != 0;
			if (batteryStopVeto)
				currentCycle.addStopVeto(BATTERY);
			if (BitRangeExtractor.extractBitRange(data, 26, 1) != 0)
				currentCycle.addStopVeto(ENVIRONEMENT);
			if (BitRangeExtractor.extractBitRange(data, 27, 1) != 0)
				currentCycle.addStopVeto(POWERNET);
			if (BitRangeExtractor.extractBitRange(data, 28, 1) != 0)
				currentCycle.addStopVeto(LIN_FAILURE);
			if (BitRangeExtractor.extractBitRange(data, 29, 1) != 0)
				currentCycle.addStopVeto(FAILURE);
			if (BitRangeExtractor.extractBitRange(data, 30, 1) != 0)
				currentCycle.addStopVeto(TRANSPORT);
			// The battery sub-conditions on bits 20 to 23 and 25 are added only when bit 24 is
			// set. For example, bit 21 set with bit 24 clear adds no START_VOLT_COND, while bits
			// 21 and 24 both set add BATTERY and START_VOLT_COND.
			if (BitRangeExtractor.extractBitRange(data, 20, 1) != 0 && batteryStopVeto)
				currentCycle.addStopVeto(CONSUMER_VOLT_COND);
			if (BitRangeExtractor.extractBitRange(data, 21, 1) != 0 && batteryStopVeto)
				currentCycle.addStopVeto(START_VOLT_COND);
			if (BitRangeExtractor.extractBitRange(data, 22, 1) != 0 && batteryStopVeto)
				currentCycle.addStopVeto(DYN_RES_COND);
			if (BitRangeExtractor.extractBitRange(data, 23, 1) != 0 && batteryStopVeto)
				currentCycle.addStopVeto(SOC_COND);
			if (BitRangeExtractor.extractBitRange(data, 25, 1) != 0 && batteryStopVeto)
				currentCycle.addStopVeto(BATTERY_VOLT_COND);
			// Bit 31 lies outside the 11-bit disable reason field and is read on its own.
			currentCycle.setHEModeBoolean(BitRangeExtractor.extractBitRange(data, 31, 1) != 0);
			drivingCycle.add(data);

			// Widths 5+5+2+7+4+1+1+7 add up to 32, filling the entry.
			data = extractBytes(data1, 4,
					DRIVE_CYCLE_LOG_3_BLOCK_INDEX + offset, diff);
			currentCycle.setSsmAvailable((int) BitRangeExtractor.extractBitRange(data, 0, 5));
			currentCycle.setDurationInSSM((int) BitRangeExtractor.extractBitRange(data, 5, 5));
			currentCycle.setPowerOn((int) BitRangeExtractor.extractBitRange(data, 10, 2));
			currentCycle
					.setInternalBatteryResistanceRdiAtEngineStart((int) BitRangeExtractor.extractBitRange(data, 12, 7));
			currentCycle.setEcoSwitchSwitchedOffSSM((int) BitRangeExtractor.extractBitRange(data, 19, 4));
			currentCycle.setStopVetoSet(BitRangeExtractor.extractBitRange(data, 23, 1) != 0);
			currentCycle.setVehicleDrivingBoolean(BitRangeExtractor.extractBitRange(data, 24, 1) != 0);
			currentCycle.setPowernetImpedance((int) BitRangeExtractor.extractBitRange(data, 25, 7));
			drivingCycle.add(data);

			// Widths 6+6+6+5+1+1+5+1+1 add up to 32.
			data = extractBytes(data1, 4,
					DRIVE_CYCLE_LOG_4_BLOCK_INDEX + offset, diff);
			currentCycle.setGroundstrapImpedance((int) BitRangeExtractor.extractBitRange(data, 0, 6));
			currentCycle.setMinimalBatteryVoltageCausedByAutomaticStop(
					(int) BitRangeExtractor.extractBitRange(data, 6, 6));
			currentCycle.setMinimalConsumerVoltageAfterAutomaticStop(
					(int) BitRangeExtractor.extractBitRange(data, 12, 6));
			currentCycle.setEPC((int) BitRangeExtractor.extractBitRange(data, 18, 5));
			currentCycle.setGM1ActiveBoolean(BitRangeExtractor.extractBitRange(data, 23, 1) != 0);
			currentCycle.setFullChargeRoutineLISB(BitRangeExtractor.extractBitRange(data, 24, 1) != 0);
			currentCycle.setGeneratorFollowsPnmVoltage((int) BitRangeExtractor.extractBitRange(data, 25, 5));
			currentCycle.setUndervoltage(BitRangeExtractor.extractBitRange(data, 30, 1) != 0);
			currentCycle.setOvervoltage(BitRangeExtractor.extractBitRange(data, 31, 1) != 0);
			drivingCycle.add(data);

			// Widths 5+5+5+5+4+5+1+1+1 add up to 32; the last three bits are separate failure
			// flags.
			data = extractBytes(data1, 4,
					DRIVE_CYCLE_LOG_5_BLOCK_INDEX + offset, diff);
			currentCycle.setVoltageHistogramLowRange((int) BitRangeExtractor.extractBitRange(data, 0, 5));
			currentCycle.setVoltageHistogramMidRange((int) BitRangeExtractor.extractBitRange(data, 5, 5));
			currentCycle.setVoltageHistogramHighRange((int) BitRangeExtractor.extractBitRange(data, 10, 5));
			currentCycle.setRdiValidity((int) BitRangeExtractor.extractBitRange(data, 15, 5));
			currentCycle.setMaximalLoadAfterAutomaticStop((int) BitRangeExtractor.extractBitRange(data, 20, 4));
			currentCycle.setAmbienteTemperatureEngineStart((int) BitRangeExtractor.extractBitRange(data, 24, 5));
			currentCycle.setFailureMsg1(BitRangeExtractor.extractBitRange(data, 29, 1) != 0);
			currentCycle.setFailureMsg3(BitRangeExtractor.extractBitRange(data, 30, 1) != 0);
			currentCycle.setFailureMsg7(BitRangeExtractor.extractBitRange(data, 31, 1) != 0);
			drivingCycle.add(data);

			// Widths 5+5+5+9+7+1 add up to 32; the 9 bits of NegativeChargeSum allow 512 distinct
			// values.
			data = extractBytes(data1, 4,
					DRIVE_CYCLE_LOG_6_BLOCK_INDEX + offset, diff);
			currentCycle.setAmbienteTemperatureEngineStop((int) BitRangeExtractor.extractBitRange(data, 0, 5));
			currentCycle.setStartStopCounter((int) BitRangeExtractor.extractBitRange(data, 5, 5));
			currentCycle.setBatteryTemperatureEngineStop((int) BitRangeExtractor.extractBitRange(data, 10, 5));
			currentCycle.setNegativeChargeSum((int) BitRangeExtractor.extractBitRange(data, 15, 9));
			currentCycle.setMinimalSocDuringDrive((int) BitRangeExtractor.extractBitRange(data, 24, 7));
			currentCycle.setDPC(BitRangeExtractor.extractBitRange(data, 31, 1) != 0);
			drivingCycle.add(data);

			// Three slots, each a 5-bit index followed by a 2-bit speed category, fill offsets 0
			// to 20. They are followed by a 7-bit maximal SOC and a 4-bit counter, reaching 32.
			data = extractBytes(data1, 4,
					DRIVE_CYCLE_LOG_7_BLOCK_INDEX + offset, diff);
			currentCycle.setDtcIndex1((int) BitRangeExtractor.extractBitRange(data, 0, 5));
			currentCycle.setDtcSpeedCategory1((int) BitRangeExtractor.extractBitRange(data, 5, 2));
			currentCycle.setDtcIndex2((int) BitRangeExtractor.extractBitRange(data, 7, 5));
			currentCycle.setDtcSpeedCategory2((int) BitRangeExtractor.extractBitRange(data, 12, 2));
			currentCycle.setDtcIndex3((int) BitRangeExtractor.extractBitRange(data, 14, 5));
			currentCycle.setDtcSpeedCategory3((int) BitRangeExtractor.extractBitRange(data, 19, 2));
			currentCycle.setMaximalSocDuringDrive((int) BitRangeExtractor.extractBitRange(data, 21, 7));
			currentCycle.setGeneratorOverloadCounterDCL7((int) BitRangeExtractor.extractBitRange(data, 28, 4));
			drivingCycle.add(data);

			// Widths 7+7+7+7+4 add up to 32.
			data = extractBytes(data1, 4,
					DRIVE_CYCLE_LOG_8_BLOCK_INDEX + offset, diff);
			currentCycle.setSoH((int) BitRangeExtractor.extractBitRange(data, 0, 7));
			currentCycle.setSoF((int) BitRangeExtractor.extractBitRange(data, 7, 7));
			currentCycle.setMaximalRDI((int) BitRangeExtractor.extractBitRange(data, 14, 7));
			currentCycle.setMinimalRDI((int) BitRangeExtractor.extractBitRange(data, 21, 7));
			currentCycle.setActualValueCurrent30sec((int) BitRangeExtractor.extractBitRange(data, 28, 4));
			drivingCycle.add(data);

			// Widths 7+5+7+7+6 add up to 32; this is the last entry taken from data part 1.
			data = extractBytes(data1, 4,
					DRIVE_CYCLE_LOG_9_BLOCK_INDEX + offset, diff);
			currentCycle.setAverageRDI((int) BitRangeExtractor.extractBitRange(data, 0, 7));
			currentCycle.setDurationDesiredShortage((int) BitRangeExtractor.extractBitRange(data, 7, 5));
			currentCycle.setTankLevelEngineStart((int) BitRangeExtractor.extractBitRange(data, 12, 7));
			currentCycle.setTankLevelEngineStop((int) BitRangeExtractor.extractBitRange(data, 19, 7));
			currentCycle
					.setMaximalVoltageDropEngineStart((int) BitRangeExtractor.extractBitRange(data, 26, 6));
			drivingCycle.add(data);
			// blocks from data part 2
			data = extractBytes(data2, 4,
					DRIVE_CYCLE_LOG_10_BLOCK_INDEX + offset, 0);
			// Part 2 reads pass a shift of 0 because that buffer has no leading counter byte; the
			// two 12-bit SOC values allow 4096 distinct values each.
			currentCycle.setHvBatterySocEngineStart((int) BitRangeExtractor.extractBitRange(data, 0, 12));
			currentCycle.setHvBatterySocEngineStop((int) BitRangeExtractor.extractBitRange(data, 12, 12));
			currentCycle.setActualValueCurrent1min((int) BitRangeExtractor.extractBitRange(data, 24, 4));
			currentCycle.setActualValueCurrent3min((int) BitRangeExtractor.extractBitRange(data, 28, 4));
			drivingCycle.add(data);

			data = extractBytes(data2, 4,
					DRIVE_CYCLE_LOG_11_BLOCK_INDEX + offset, 0);
			// Widths 6+6+5+4+4+3 fill offsets 0 to 27, and four single-bit flags fill 28 to 31.
			currentCycle.setMaximalBatteryCurrentEngineStart((int) BitRangeExtractor.extractBitRange(data, 0, 6));
			currentCycle.setStartperiod((int) BitRangeExtractor.extractBitRange(data, 6, 6));
			currentCycle.setGeneratorOverloadCounterDCL11((int) BitRangeExtractor.extractBitRange(data, 12, 5));
			currentCycle.setActualValueCurrent5min((int) BitRangeExtractor.extractBitRange(data, 17, 4));
			currentCycle.setActualValueCurrent10min((int) BitRangeExtractor.extractBitRange(data, 21, 4));
			currentCycle.setSeatAllocation((int) BitRangeExtractor.extractBitRange(data, 25, 3));
			currentCycle.setFailureMsg8(BitRangeExtractor.extractBitRange(data, 28, 1) != 0);
			currentCycle.setRemoteStart(BitRangeExtractor.extractBitRange(data, 29, 1) != 0);
			currentCycle.setInterruptedSsmBoolean(BitRangeExtractor.extractBitRange(data, 30, 1) != 0);
			currentCycle.setSourcestate1(BitRangeExtractor.extractBitRange(data, 31, 1) != 0);
			drivingCycle.add(data);

			data = extractBytes(data2, 4,
					DRIVE_CYCLE_LOG_12_BLOCK_INDEX + offset, 0);
			currentCycle.setVehicleDriving((int) BitRangeExtractor.extractBitRange(data, 0, 5));
			currentCycle.setGeneratorLimited((int) BitRangeExtractor.extractBitRange(data, 5, 5));
			// The 9-bit charge balance is stored as a magnitude, while bit 19 is kept as a
			// separate boolean beside it rather than folded into the number.
			currentCycle.setChargeBalanceDrive((int) BitRangeExtractor.extractBitRange(data, 10, 9));
			currentCycle.setChargeBalanceDriveMinusOrPlus(BitRangeExtractor.extractBitRange(data, 19, 1) != 0);
			currentCycle.setChargeDuration((int) BitRangeExtractor.extractBitRange(data, 20, 5));
			currentCycle.setDischargeDuration((int) BitRangeExtractor.extractBitRange(data, 25, 5));
			currentCycle.setSourcestate2(BitRangeExtractor.extractBitRange(data, 30, 1) != 0);
			currentCycle.setSourcestate6(BitRangeExtractor.extractBitRange(data, 31, 1) != 0);
			drivingCycle.add(data);

			data = extractBytes(data2, 4,
					DRIVE_CYCLE_LOG_13_BLOCK_INDEX + offset, 0);
			// Six 5-bit fields fill offsets 0 to 29 and two flags take bits 30 and 31.
			currentCycle.setSocHighDuration((int) BitRangeExtractor.extractBitRange(data, 0, 5));
			currentCycle.setSocMediumDuration((int) BitRangeExtractor.extractBitRange(data, 5, 5));
			currentCycle.setSocLowDuration((int) BitRangeExtractor.extractBitRange(data, 10, 5));
			currentCycle.setMaxMaximalCurrentPowerSource((int) BitRangeExtractor.extractBitRange(data, 15, 5));
			currentCycle.setAvgMaximalCurrentPowerSource((int) BitRangeExtractor.extractBitRange(data, 20, 5));
			currentCycle.setCurrentShortageSeats((int) BitRangeExtractor.extractBitRange(data, 25, 5));
			currentCycle.setEmergencyCutoutWithLhcActive(BitRangeExtractor.extractBitRange(data, 30, 1) != 0);
			currentCycle.setObdConnectedBoolean(BitRangeExtractor.extractBitRange(data, 31, 1) != 0);
			drivingCycle.add(data);
			data = extractBytes(data2, 4,
					DRIVE_CYCLE_LOG_14_BLOCK_INDEX + offset, 0);
			// Same layout as the previous entry: six 5-bit values followed by two single-bit
			// flags.
			currentCycle.setMaxActualCurrentInput((int) BitRangeExtractor.extractBitRange(data, 0, 5));
			currentCycle.setAvgActualCurrentInput((int) BitRangeExtractor.extractBitRange(data, 5, 5));
			currentCycle
					.setAverageNoLoadCurrentAtCurrentInput((int) BitRangeExtractor.extractBitRange(data, 10, 5));
			currentCycle.setMaximalDemandCurrent((int) BitRangeExtractor.extractBitRange(data, 15, 5));
			currentCycle.setAverageDemandCurrent((int) BitRangeExtractor.extractBitRange(data, 20, 5));
			currentCycle.setCurrentShortageHVAC((int) BitRangeExtractor.extractBitRange(data, 25, 5));
			currentCycle.setVruDownloadUpdateActive(BitRangeExtractor.extractBitRange(data, 30, 1) != 0);
			currentCycle.setHuDownloadUpdateActive(BitRangeExtractor.extractBitRange(data, 31, 1) != 0);
			drivingCycle.add(data);
			data = extractBytes(data2, 4,
					DRIVE_CYCLE_LOG_15_BLOCK_INDEX + offset, 0);
			// Widths 4+4+4+5+5+5+5 add up to 32.
			currentCycle.setMaximalDesiredCurrentSeats((int) BitRangeExtractor.extractBitRange(data, 0, 4));
			currentCycle.setAverageDesiredCurrentSeats((int) BitRangeExtractor.extractBitRange(data, 4, 4));
			currentCycle.setMaximalDesiredCurrentHVAC((int) BitRangeExtractor.extractBitRange(data, 8, 4));
			currentCycle
					.setMaximalCurrentShortageAllDomains((int) BitRangeExtractor.extractBitRange(data, 12, 5));
			currentCycle
					.setDurationOfLimitedSourcestate((int) BitRangeExtractor.extractBitRange(data, 17, 5));
			currentCycle.setMinimalLhcLevel((int) BitRangeExtractor.extractBitRange(data, 22, 5));
			currentCycle.setAverageLhcLevel((int) BitRangeExtractor.extractBitRange(data, 27, 5));
			drivingCycle.add(data);
			data = extractBytes(data2, 4,
					DRIVE_CYCLE_LOG_16_BLOCK_INDEX + offset, 0);
			// Eight 4-bit fields fill the entry.
			currentCycle.setAverageDesiredCurrentHVAC((int) BitRangeExtractor.extractBitRange(data, 0, 4));
			currentCycle.setMaximalDesiredCurrentTelematic((int) BitRangeExtractor.extractBitRange(data, 4, 4));
			currentCycle.setMaximalCurrentShortageSeat((int) BitRangeExtractor.extractBitRange(data, 8, 4));
			currentCycle
					.setMaximalCurrentShortageHVAC((int) BitRangeExtractor.extractBitRange(data, 12, 4));
			currentCycle
					.setAverageCurrentShortageSeats((int) BitRangeExtractor.extractBitRange(data, 16, 4));
			currentCycle
					.setAverageCurrentShortageHVAC((int) BitRangeExtractor.extractBitRange(data, 20, 4));
			currentCycle
					.setPrimaryModeDpcGlobalMdRqST3((int) BitRangeExtractor.extractBitRange(data, 24, 4));
			currentCycle
					.setSecondaryModeDpcGlobalMdRqST3((int) BitRangeExtractor.extractBitRange(data, 28, 4));
			drivingCycle.add(data);
			data = extractBytes(data2, 4,
					DRIVE_CYCLE_LOG_17_BLOCK_INDEX + offset, 0);
			// Fields in this entry occupy offsets 9 to 31: one flag, a 7-bit counter and three
			// 5-bit values.
			currentCycle
					.setDriveCycleInterruptedDrive(BitRangeExtractor.extractBitRange(data, 9, 1) != 0);
			currentCycle.setDriveCycleCounter((int) BitRangeExtractor.extractBitRange(data, 10, 7));
			currentCycle.setDurationLhcActivity((int) BitRangeExtractor.extractBitRange(data, 17, 5));
			currentCycle.setCurrentShortageTelematic((int) BitRangeExtractor.extractBitRange(data, 22, 5));
			currentCycle
					.setAverageCurrentShortageAllDomains((int) BitRangeExtractor.extractBitRange(data, 27, 5));
			drivingCycle.add(data);
			data = extractBytes(data2, 4,
					DRIVE_CYCLE_LOG_18_BLOCK_INDEX + offset, 0);
			// Fields here occupy offsets 0 to 21: three 4-bit values and two 5-bit ones.
			// ObdConnected here is a 5-bit number, separate from the boolean read from the
			// thirteenth entry.
			currentCycle
					.setAverageDesireCurrentTelematic((int) BitRangeExtractor.extractBitRange(data, 0, 4));
			currentCycle
					.setMaximalCurrentShortageTelematic((int) BitRangeExtractor.extractBitRange(data, 4, 4));
			currentCycle
					.setAverageCurrentShortageTelematic((int) BitRangeExtractor.extractBitRange(data, 8, 4));
			currentCycle.setObdConnected((int) BitRangeExtractor.extractBitRange(data, 12, 5));
			currentCycle.setMaximalNoLoadCurrentAtCurrentInput(
					(int) BitRangeExtractor.extractBitRange(data, 17, 5));
			drivingCycle.add(data);
			// Runs only after all 18 entries of this cycle are collected, so the flag reflects
			// every entry of this cycle and none from another.
			setDefaultCycle(currentCycle, drivingCycle);
		}
		// Holds 100 records in cycle index order, with all-zero ones marked as default rather than
		// dropped.
		return parsedDriveCycles;
	}

	// a cycle is the default cycle when all of its blocks contain only zero bytes
	private void setDefaultCycle(final DriveCycleElement12V dce, final List<byte[]> drivingCycle) {
		// Starts as default and is cleared at the first non-zero byte; an empty list, or arrays
		// with no bytes, leave it true.
		dce.setDefaultCycle(true);
		for (final byte[] blocks : drivingCycle) {
			for (final byte block : blocks) {
				if (block != 0) {
					dce.setDefaultCycle(false);
					// Returning here ends the scan early, since one non-zero byte is enough to
					// decide.
					return;
				}
			}
		}
	}
}
