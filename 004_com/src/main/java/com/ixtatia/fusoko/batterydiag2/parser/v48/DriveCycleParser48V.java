/*
 * Decodes a 48V battery drive-cycle log, held in two byte arrays, into a list of 100
 * DriveCycleElement48V records. parse picks a header length from the size of data1 and reads a
 * cycle index from that header, clamps it and stores it for getCycleIndex. For each record index
 * it then reads one 4-byte block from each of ten logs in data1 and two logs in data2. The private
 * extractBitRange splits each block into bit fields; the inherited extractBytes supplies the
 * blocks and the header. getCycleIndex reflects only the most recent parse call.
 */
package com.ixtatia.fusoko.batterydiag2.parser.v48;

import com.ixtatia.fusoko.batterydiag2.parser.AbstractCycleElement;
import com.ixtatia.fusoko.common.BitRangeExtractor;

import java.util.ArrayList;
import java.util.List;

public class DriveCycleParser48V extends CycleParser64 {

	/**
	 * Cycle index from the last parse call, clamped to 1..100; it stays 0 until parse has run.
	 */
	private int cycleIndex;

	/**
	 * Accepted data1 sizes are one or two header bytes plus 10 logs × 100 records × 4 bytes, so 1
	 * + 4000 = 4001 and 2 + 4000 = 4002.
	 */
	private static final int BYTE_LENGTH_1 = 4001;
	private static final int BYTE_LENGTH_2 = 4002;

	/**
	 * Bytes per record block, so each record holds 32 bits that parse splits by the bit offsets
	 * below.
	 */
	private static final int MEM_BLOCK_SIZE = 4;

	/**
	 * Base record indices of the ten logs in data1: log n covers records 100·(n−1) to
	 * 100·(n−1)+99, so adding the loop index 0..99 selects the same record in every log.
	 */
	private static final int DRIVE_CYCLE_LOG_1_BLOCK_INDEX = 0;
	private static final int DRIVE_CYCLE_LOG_2_BLOCK_INDEX = 100;
	private static final int DRIVE_CYCLE_LOG_3_BLOCK_INDEX = 200;
	private static final int DRIVE_CYCLE_LOG_4_BLOCK_INDEX = 300;
	private static final int DRIVE_CYCLE_LOG_5_BLOCK_INDEX = 400;
	private static final int DRIVE_CYCLE_LOG_6_BLOCK_INDEX = 500;
	private static final int DRIVE_CYCLE_LOG_7_BLOCK_INDEX = 600;
	private static final int DRIVE_CYCLE_LOG_8_BLOCK_INDEX = 700;
	private static final int DRIVE_CYCLE_LOG_9_BLOCK_INDEX = 800;
	private static final int DRIVE_CYCLE_LOG_10_BLOCK_INDEX = 900;

	/**
	 * Logs 11 and 12 are taken from data2, so their bases restart at 0 and 100 instead of
	 * continuing after log 10.
	 */
	private static final int DRIVE_CYCLE_LOG_11_BLOCK_INDEX = 0;
	private static final int DRIVE_CYCLE_LOG_12_BLOCK_INDEX = 100;

	/**
	 * Returns 100 elements, one per record index, and merges the fields of all twelve logs into
	 * each element. data1 must be 4001 or 4002 bytes long, or UnsupportedOperationException is
	 * thrown. data2 must hold the blocks for record indices 0 to 199.
	 */
	public List<AbstractCycleElement> parse(byte[] data1, byte[] data2, boolean isDump, float swFuncVersion) {

		List<AbstractCycleElement> driveCycleElements48V = new ArrayList<AbstractCycleElement>();
		int offset = 0;

		// The header length chosen here is passed to extractBytes for every data1 block, while
		// data2 blocks get 0.
		if (BYTE_LENGTH_1 == data1.length) {
			offset = 1;
		} else if (BYTE_LENGTH_2 == data1.length) {
			offset = 2;
		} else {
			throw new UnsupportedOperationException(
					new StringBuilder("Byte length '").append(data1.length).append("' not supported").toString());
		}

		// Reads the header as a single chunk whose size equals the header length.
		byte[] block0 = extractBytes(data1, offset, DRIVE_CYCLE_LOG_1_BLOCK_INDEX, 0);

		// Drive Cycle
		int cycIndex = (int) BitRangeExtractor.extractBitRange(block0, 0, offset * 8);
		// Clamps the index into 1..100, the record count per log: a header value of 0 becomes 1
		// and a value of 150 becomes 100.
		if (cycIndex < 1) {
			cycIndex = 1;
		} else if (cycIndex > 100) {
			cycIndex = 100;
		}
		this.setCycleIndex(cycIndex);

		// From software version 19.1 on, logs 3 and 4 are swapped
		int indexBlock34 = DRIVE_CYCLE_LOG_3_BLOCK_INDEX;
		int indexBlock43 = DRIVE_CYCLE_LOG_4_BLOCK_INDEX;
		// Only the two base indices are swapped, and the decoding below stays the same, so the SOC
		// fields always come from indexBlock43. For example, from 19.1 on, record 5 reads its SOC
		// fields from block 205 and its resistance fields from block 305.
		if (swFuncVersion >= 19.1f) {
			indexBlock34 = DRIVE_CYCLE_LOG_4_BLOCK_INDEX;
			indexBlock43 = DRIVE_CYCLE_LOG_3_BLOCK_INDEX;
		}

		// Records are built in ascending order, so a list position equals the record index within
		// each log, whatever the cycle index is.
		for (int index = 0; index < 100; index++) {
			DriveCycleElement48V dce = new DriveCycleElement48V();
			driveCycleElements48V.add(dce);

			// Log 1
			byte[] block1 = extractBytes(data1, MEM_BLOCK_SIZE, DRIVE_CYCLE_LOG_1_BLOCK_INDEX + index, offset);
			// Bits count from the low end: bit 0 is the least significant bit of the block's last
			// byte. For example, block 00 00 01 C5 gives 5 for bits 0..5 and 7 for bits 6..11.
			dce.setMinISPBatCurr48((int) extractBitRange(block1, 0, 6));
			dce.setMaxISPBatCurr48((int) extractBitRange(block1, 6, 6));
			dce.setRmsISPBatCurr48((int) extractBitRange(block1, 12, 6));
			dce.setEndOfDriveCycleISPBatCurr48((int) extractBitRange(block1, 18, 6));
			// Single-bit flags become booleans by testing for a non-zero value.
			dce.setIccMsg1Rq(extractBitRange(block1, 24, 1) != 0);
			dce.setTMPN48PEHtCoolPwrRq((int) extractBitRange(block1, 25, 5));
			dce.setIccMsg2Rq(extractBitRange(block1, 30, 1) != 0);
			dce.setIccMsg3Rq(extractBitRange(block1, 31, 1) != 0);

			// Log 2
			byte[] block2 = extractBytes(data1, MEM_BLOCK_SIZE, DRIVE_CYCLE_LOG_2_BLOCK_INDEX + index, offset);
			dce.setMinINPNHVBatVolt((int) extractBitRange(block2, 0, 6));
			dce.setMaxINPNHVBatVolt((int) extractBitRange(block2, 6, 6));
			dce.setAvgINPNHVBatVolt((int) extractBitRange(block2, 12, 6));
			dce.setEndOfDriveCycleINPNHVBatVolt((int) extractBitRange(block2, 18, 6));
			dce.setMaxPNHVBatChrgLoadVal((int) extractBitRange(block2, 24, 4));
			dce.setPercent024PNHVBatChrgLoadVal((int) extractBitRange(block2, 28, 4));

			// Log 3 || Log 4
			byte[] block34 = extractBytes(data1, MEM_BLOCK_SIZE, indexBlock34 + index, offset);
			dce.setMinBCDDynResDschrg((int) extractBitRange(block34, 0, 6));
			dce.setMaxBCDDynResDschrg((int) extractBitRange(block34, 6, 6));
			dce.setAvgBCDDynResDschrg((int) extractBitRange(block34, 12, 6));
			dce.setEndOfDriveCycleBCDDynResDschrg((int) extractBitRange(block34, 18, 6));
			dce.setPercent2549PNHVBatChrgLoadVal((int) extractBitRange(block34, 24, 4));
			dce.setPercent5074PNHVBatChrgLoadVal((int) extractBitRange(block34, 28, 4));

			// Log 4 || Log 3
			byte[] block43 = extractBytes(data1, MEM_BLOCK_SIZE, indexBlock43 + index, offset);
			dce.setSocMinimum((int) extractBitRange(block43, 0, 5));
			dce.setSocMaximum((int) extractBitRange(block43, 5, 5));
			dce.setSocAverage((int) extractBitRange(block43, 10, 5));
			dce.setSocDriveEnd((int) extractBitRange(block43, 15, 5));
			dce.setPosBCDChargeDelta((int) extractBitRange(block43, 20, 5));
			dce.setNegBCDChargeDelta((int) extractBitRange(block43, 25, 5));
			dce.setBatBalFlt(extractBitRange(block43, 30, 1) != 0);
			dce.setBatCrashCutOffActv(extractBitRange(block43, 31, 1) != 0);

			// Log5
			byte[] block5 = extractBytes(data1, MEM_BLOCK_SIZE, DRIVE_CYCLE_LOG_5_BLOCK_INDEX + index, offset);
			dce.setMaxEMCurrAvl((int) extractBitRange(block5, 0, 4));
			dce.setMinEMCurrAvl((int) extractBitRange(block5, 4, 4));
			dce.setAvgEMCurrAvl((int) extractBitRange(block5, 8, 4));
			dce.setMaxEMLevel((int) extractBitRange(block5, 12, 5));
			dce.setAvgEMLevel((int) extractBitRange(block5, 17, 5));
			dce.setPercentOfParkCycleEMLevel((int) extractBitRange(block5, 22, 5));
			dce.setPNHVBatDschrgCurrMax((int) extractBitRange(block5, 27, 5));

			// Log6
			byte[] block6 = extractBytes(data1, MEM_BLOCK_SIZE, DRIVE_CYCLE_LOG_6_BLOCK_INDEX + index, offset);
			dce.setPNHVBatChrgCurrMax((int) extractBitRange(block6, 0, 6));
			dce.setDCDC1CurrLmtActv((int) extractBitRange(block6, 6, 5));
			dce.setMaxValueTMPN48PEHtCoolPwrRq((int) extractBitRange(block6, 11, 5));
			dce.setPosAvgTMPN48PEHtCoolPwrRq((int) extractBitRange(block6, 16, 5));
			dce.setNegMinTMPN48PEHtCoolPwrRq((int) extractBitRange(block6, 21, 5));
			dce.setNegAvgTMPN48PEHtCoolPwrRq((int) extractBitRange(block6, 26, 5));
			dce.setBatCriticErr(extractBitRange(block6, 31, 1) != 0);

			// Log7
			byte[] block7 = extractBytes(data1, MEM_BLOCK_SIZE, DRIVE_CYCLE_LOG_7_BLOCK_INDEX + index, offset);
			dce.setMinISPCoolInTemp((int) extractBitRange(block7, 0, 5));
			dce.setMaxISPCoolInTemp((int) extractBitRange(block7, 5, 5));
			dce.setAvgISPCoolInTemp((int) extractBitRange(block7, 10, 5));
			dce.setEndOfDriveCycleISPCoolInTemp((int) extractBitRange(block7, 15, 5));
			dce.setMinISPDCDCTemp((int) extractBitRange(block7, 20, 5));
			dce.setMaxISPDCDCTemp((int) extractBitRange(block7, 25, 5));
			dce.setSwitchOpenDCDC(extractBitRange(block7, 30, 1) != 0);
			dce.setSwitchOpenDischargePath(extractBitRange(block7, 31, 1) != 0);

			// Log8
			byte[] block8 = extractBytes(data1, MEM_BLOCK_SIZE, DRIVE_CYCLE_LOG_8_BLOCK_INDEX + index, offset);
			dce.setAvgISPDCDCTemp((int) extractBitRange(block8, 0, 5));
			dce.setEndOfDriveCycleISPDCDCTemp((int) extractBitRange(block8, 5, 5));
			dce.setMinISPBatTemp48((int) extractBitRange(block8, 10, 5));
			dce.setMaxISPBatTemp48((int) extractBitRange(block8, 15, 5));
			dce.setAvgISPBatTemp48((int) extractBitRange(block8, 20, 5));
			dce.setEndOfDriceCycleISPBatTemp48((int) extractBitRange(block8, 25, 5));
			dce.setISPComStatus(extractBitRange(block8, 30, 1) != 0);
			dce.setBatCurrFlt(extractBitRange(block8, 31, 1) != 0);

			// Log9
			byte[] block9 = extractBytes(data1, MEM_BLOCK_SIZE, DRIVE_CYCLE_LOG_9_BLOCK_INDEX + index, offset);
			dce.setMinBCDDynResChrg((int) extractBitRange(block9, 0, 6));
			dce.setMaxBCDDynResChrg((int) extractBitRange(block9, 6, 6));
			dce.setAvgBCDDynResChrg((int) extractBitRange(block9, 12, 6));
			dce.setEndOfDriveCycleBCDDynResChrg((int) extractBitRange(block9, 18, 6));
			dce.setMaxPNHVBatDschrgLoadVal((int) extractBitRange(block9, 24, 4));
			dce.setPercent024PNHVBatDschrgLoadVal((int) extractBitRange(block9, 28, 4));

			// Log10
			byte[] block10 = extractBytes(data1, MEM_BLOCK_SIZE, DRIVE_CYCLE_LOG_10_BLOCK_INDEX + index, offset);
			dce.setPercent2549PNHVBatDschrgLoadVal((int) extractBitRange(block10, 0, 4));
			dce.setPercent5074PNHVBatDschrgLoadVal((int) extractBitRange(block10, 4, 4));
			dce.setMinINPNHVBatLinkVolt((int) extractBitRange(block10, 8, 5));
			dce.setMaxINPNHVBatLinkVolt((int) extractBitRange(block10, 13, 5));
			dce.setEndOfDriveCycleINPNHVBatLinkVolt((int) extractBitRange(block10, 18, 5));
			dce.setMaxINEMM48CurrMax((int) extractBitRange(block10, 23, 5));
			dce.setBatECUFlt(extractBitRange(block10, 28, 1) != 0);
			dce.setBatHtCoolFlt(extractBitRange(block10, 29, 1) != 0);
			dce.setBatHWDrvOvrCurr(extractBitRange(block10, 30, 1) != 0);
			dce.setBatShortCrctCutOffActv(extractBitRange(block10, 31, 1) != 0);

			// Blocks 11 and 12 are read from data2 and start at index 0

			// Log11
			byte[] block11 = extractBytes(data2, MEM_BLOCK_SIZE, DRIVE_CYCLE_LOG_11_BLOCK_INDEX + index, 0);
			dce.setMinINEMM48CurrMin((int) extractBitRange(block11, 0, 5));
			dce.setMaxEMHVACPN48CurrMax((int) extractBitRange(block11, 5, 5));
			dce.setMaxEMPN48AuxConsCurrDemPN48EmmCurrConsST3((int) extractBitRange(block11, 10, 5));
			dce.setMinEMPN48AuxConsCurrDemPN48EmmCurrConsST3((int) extractBitRange(block11, 15, 5));
			dce.setMaxEMPN48AuxConsCurrDsrPN48EmmCurrDsrST3((int) extractBitRange(block11, 20, 5));
			dce.setMinEMPN48AuxConsCurrDsrPN48EmmCurrDsrST3((int) extractBitRange(block11, 25, 5));
			dce.setBatTempMeasFlt(extractBitRange(block11, 30, 1) != 0);
			dce.setBatVoltMeasFlt(extractBitRange(block11, 31, 1) != 0);

			// Log12
			byte[] block12 = extractBytes(data2, MEM_BLOCK_SIZE, DRIVE_CYCLE_LOG_12_BLOCK_INDEX + index, 0);
			// Log 12 decodes only bits 0..4 and 27..31; bits 5..26 are not read.
			dce.setMaxINTMPN48CurrCons((int) extractBitRange(block12, 0, 5));
			dce.setBatHWShrtCircDtctCCB(extractBitRange(block12, 27, 1) != 0);
			dce.setBatHWShrtCircDtctDCB(extractBitRange(block12, 28, 1) != 0);
			dce.setBatHWShrtCircDtctDCBCV(extractBitRange(block12, 29, 1) != 0);
			dce.setBatHWShrtCircDtctDL(extractBitRange(block12, 30, 1) != 0);
			dce.setBatVoltPackFlt(extractBitRange(block12, 31, 1) != 0);
		}

		// The list is a new ArrayList created on every call.
		return driveCycleElements48V;
	}

	private void setCycleIndex(int index) {
		this.cycleIndex = index;
	}

	public int getCycleIndex() {
		return this.cycleIndex;
	}

	/**
	 * Packs the bytes big-endian into a long, shifts right by offset and keeps the low len bits.
	 * Arrays longer than 7 bytes are rejected, so the packed value fits in 56 bits and stays
	 * non-negative for the shift. An empty array yields 0. A len of 64 gives a mask of 0, because
	 * Java masks shift distances to 0..63.
	 */
	private long extractBitRange(byte[] bytes, int offset, int len) {
		if (bytes.length > 7) {
			throw new IllegalArgumentException("number of bytes > 7");
		}

		long value = 0;
		for (int i = 0; i < bytes.length; i++) {
			// The & 0xFF stops sign extension, so the byte 0xC5 adds 197 rather than −59.
			value = (value << 8) | (bytes[i] & 0xFF);
		}
		value = value >> offset;

		long mask = (1L << len) - 1L;

		value = value & mask;

		return value;
	}
}
