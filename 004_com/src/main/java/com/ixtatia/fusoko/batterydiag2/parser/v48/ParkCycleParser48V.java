/*
 * Decodes a 48-volt park cycle log from a raw memory image into 100 ParkCycleElement48V objects,
 * one per loop index. Each entry's fields are spread across eight memory areas whose start blocks
 * are 100 apart. Entry i reads the four-byte block at index i within each area through the
 * inherited extractBytes. It then cuts bit fields out of that block with extractBitRange, starting
 * from the low bits and working up. The list keeps entries in index order.
 */
package com.ixtatia.fusoko.batterydiag2.parser.v48;

import com.ixtatia.fusoko.batterydiag2.parser.AbstractCycleElement;

import java.util.ArrayList;
import java.util.List;

public class ParkCycleParser48V extends CycleParser64 {

    /**
     * These are the start block indices of the eight memory areas. The areas are 100 blocks apart,
     * which matches the loop bound, so entry i never reaches the start of the next area.
     */
    private static final int PARK_CYCLE_LOG_1_BLOCK_INDEX = 200;
    private static final int PARK_CYCLE_LOG_2_BLOCK_INDEX = 300;
    private static final int PARK_CYCLE_LOG_3_BLOCK_INDEX = 400;
    private static final int PARK_CYCLE_LOG_4_BLOCK_INDEX = 500;
    private static final int PARK_CYCLE_LOG_5_BLOCK_INDEX = 600;
    private static final int PARK_CYCLE_LOG_6_BLOCK_INDEX = 700;
    private static final int PARK_CYCLE_LOG_7_BLOCK_INDEX = 800;
    private static final int PARK_CYCLE_LOG_8_BLOCK_INDEX = 900;

    /**
     * This is the number of bytes per block passed to extractBytes. extractBitRange rejects more
     * than 7 bytes, so this value must stay below 8. With 4 bytes, the bit offsets used below run
     * from 0 to 31.
     */
    private static final int MEM_BLOCK_SIZE = 4;

    public List<AbstractCycleElement> parse(byte[] data, boolean isFirst) {
        List<AbstractCycleElement> eventMemoEcuCycles = new ArrayList<>();

        // each park cycle entry is spread over eight memory areas of 100 blocks each
        for (int i = 0; i < 100; i++) {
            // The element is added to the list before its fields are set, so its list position
            // equals i.
            ParkCycleElement48V parkCycleElement48V = new ParkCycleElement48V();
            eventMemoEcuCycles.add(parkCycleElement48V);

            byte[] block1 = extractBytes(data, MEM_BLOCK_SIZE, PARK_CYCLE_LOG_1_BLOCK_INDEX + i);
            // The widths in this block add up to 32 bits: four 6-bit values, two flags, then a
            // 6-bit field in bits 26 to 31. Casting to int loses nothing because no field is wider
            // than 7 bits.
            parkCycleElement48V.setMinISPBatCurr48((int) extractBitRange(block1, 0, 6));
            parkCycleElement48V.setMaxISPBatCurr48((int) extractBitRange(block1, 6, 6));
            parkCycleElement48V.setRmsISPBatCurr48((int) extractBitRange(block1, 12, 6));
            parkCycleElement48V.setEndValueISPBatCurr48((int) extractBitRange(block1, 18, 6));
            parkCycleElement48V.setBusFaultIspComStatus(extractBitRange(block1, 24, 1) != 0);
            parkCycleElement48V.setPowerOnReset(extractBitRange(block1, 25, 1) != 0);
            parkCycleElement48V.setFunctionIdPNM48FncVersion((int) extractBitRange(block1, 26, 6));

            byte[] block2 = extractBytes(data, MEM_BLOCK_SIZE, PARK_CYCLE_LOG_2_BLOCK_INDEX + i);
            parkCycleElement48V.setMinINPNHVBatVolt((int) extractBitRange(block2, 0, 6));
            parkCycleElement48V.setMaxINPNHVBatVolt((int) extractBitRange(block2, 6, 6));
            parkCycleElement48V.setAvgINPNHVBatVolt((int) extractBitRange(block2, 12, 6));
            parkCycleElement48V.setEndValueINPNHVBatVolt((int) extractBitRange(block2, 18, 6));
            // The fields in this block cover bits 0 to 30, and bit 31 is not read.
            parkCycleElement48V.setPercInRangeINPNHVBatVolt((int) extractBitRange(block2, 24, 5));
            parkCycleElement48V.setBatBalFlt(extractBitRange(block2, 29, 1) != 0);
            parkCycleElement48V.setBatCrashCutOffActv(extractBitRange(block2, 30, 1) != 0);

            byte[] block3 = extractBytes(data, MEM_BLOCK_SIZE, PARK_CYCLE_LOG_3_BLOCK_INDEX + i);
            // This block holds six 5-bit values, each ranging from 0 to 31, followed by flags in
            // bits 30 and 31.
            parkCycleElement48V.setSocMinimum((int) extractBitRange(block3, 0, 5));
            parkCycleElement48V.setSocMaximum((int) extractBitRange(block3, 5, 5));
            parkCycleElement48V.setSocAverage((int) extractBitRange(block3, 10, 5));
            parkCycleElement48V.setSocParkEnd((int) extractBitRange(block3, 15, 5));
            parkCycleElement48V.setPosBCDChargeDelta((int) extractBitRange(block3, 20, 5));
            parkCycleElement48V.setNegBCDChargeDelta((int) extractBitRange(block3, 25, 5));
            parkCycleElement48V.setBatCurrFlt(extractBitRange(block3, 30, 1) != 0);
            parkCycleElement48V.setBatECUFlt(extractBitRange(block3, 31, 1) != 0);

            byte[] block4 = extractBytes(data, MEM_BLOCK_SIZE, PARK_CYCLE_LOG_4_BLOCK_INDEX + i);
            // Minimum and maximum take 7 bits each, ranging from 0 to 127. Average and end value
            // take only 5 bits, ranging from 0 to 31.
            parkCycleElement48V.setMinISPBatTemp48((int) extractBitRange(block4, 0, 7));
            parkCycleElement48V.setMaxISPBatTemp48((int) extractBitRange(block4, 7, 7));
            parkCycleElement48V.setAvgISPBatTemp48((int) extractBitRange(block4, 14, 5));
            parkCycleElement48V.setEndValueISPBatTemp48((int) extractBitRange(block4, 19, 5));
            parkCycleElement48V.setPercOfParktimeINDCDC1CurrLmtActv((int) extractBitRange(block4, 24, 5));
            parkCycleElement48V.setDCDC1CurrLmtActvPN48LISB48CriticErrST3(extractBitRange(block4, 29, 1) != 0);
            parkCycleElement48V.setDCDC1CurrLmtActvPN48LISB48VoltPackFltST3(extractBitRange(block4, 30, 1) != 0);
            parkCycleElement48V.setDCDC1CurrLmtActv(extractBitRange(block4, 31, 1) != 0);

            byte[] block5 = extractBytes(data, MEM_BLOCK_SIZE, PARK_CYCLE_LOG_5_BLOCK_INDEX + i);
            parkCycleElement48V.setPercOfParktimeBCDConverterPathClosed((int) extractBitRange(block5, 0, 5));
            parkCycleElement48V.setDCDCBuckModeINDCDC1Md((int) extractBitRange(block5, 5, 5));
            parkCycleElement48V.setDCDCBoostModeINDCDC1Md((int) extractBitRange(block5, 10, 5));
            // The two cycle indices are 7 bits wide, so each ranges from 0 to 127.
            parkCycleElement48V.setPN14PNDSCycleIndex((int) extractBitRange(block5, 15, 7));
            parkCycleElement48V.setPN48CycleIndex((int) extractBitRange(block5, 22, 7));
            parkCycleElement48V.setISPDrivingMode(extractBitRange(block5, 29, 1) != 0);
            parkCycleElement48V.setBatHtCoolFlt(extractBitRange(block5, 30, 1) != 0);
            parkCycleElement48V.setBatCell9BitFlt(extractBitRange(block5, 31, 1) != 0);

            byte[] block6 = extractBytes(data, MEM_BLOCK_SIZE, PARK_CYCLE_LOG_6_BLOCK_INDEX + i);
            // Date and time are packed from the low bits: minute in 6 bits, hour in 5, day in 5,
            // month in 4 (bits 16 to 19) and year in 7. For example, a block whose value is
            // 0x00050000 yields month 5 and zero for the other four fields.
            parkCycleElement48V.setDateTmMinute((int) extractBitRange(block6, 0, 6));
            parkCycleElement48V.setDateTmHour((int) extractBitRange(block6, 6, 5));
            parkCycleElement48V.setDateTmDay((int) extractBitRange(block6, 11, 5));
            parkCycleElement48V.setDateTmMonth((int) extractBitRange(block6, 16, 4));
            parkCycleElement48V.setDateTmYear((int) extractBitRange(block6, 20, 7));
            parkCycleElement48V.setBatShortCrctCutOffActv(extractBitRange(block6, 27, 1) != 0);
            parkCycleElement48V.setBatTempMeasFltPN48LISB48TempMeasFltST3(extractBitRange(block6, 28, 1) != 0);
            parkCycleElement48V.setBatTempMeasFltPN48LISB48TempMeasFltST4(extractBitRange(block6, 29, 1) != 0);
            parkCycleElement48V.setBatTempMeasFltPN48LISB48TempMeasFltST5(extractBitRange(block6, 30, 1) != 0);
            parkCycleElement48V.setBatTempMeasFltPN48LISB48TempMeasFltST6(extractBitRange(block6, 31, 1) != 0);

            byte[] block7 = extractBytes(data, MEM_BLOCK_SIZE, PARK_CYCLE_LOG_7_BLOCK_INDEX + i);
            parkCycleElement48V.setMinISPDCDCTemp((int) extractBitRange(block7, 0, 5));
            parkCycleElement48V.setMaxISPDCDCTemp((int) extractBitRange(block7, 5, 5));
            parkCycleElement48V.setMaxEMPN48AuxConsCurrDem((int) extractBitRange(block7, 10, 5));
            parkCycleElement48V.setMinEMPN48AuxConsCurrDem((int) extractBitRange(block7, 15, 5));
            parkCycleElement48V.setMaxEMPN48AuxConsCurrDsr((int) extractBitRange(block7, 20, 5));
            parkCycleElement48V.setMinEMPN48AuxConsCurrDsr((int) extractBitRange(block7, 25, 5));
            parkCycleElement48V.setBatHWShrtCircDtctDCBCV(extractBitRange(block7, 30, 1) != 0);
            parkCycleElement48V.setBatHWShrtCircDtctDL(extractBitRange(block7, 31, 1) != 0);


            byte[] block8 = extractBytes(data, MEM_BLOCK_SIZE, PARK_CYCLE_LOG_8_BLOCK_INDEX + i);
            // Only the lowest 5 bits of this block are decoded.
            parkCycleElement48V.setMaxEMHVACPN48CurrMax((int) extractBitRange(block8, 0, 5));
        }

        return eventMemoEcuCycles;
    }

    // reads the bytes as one big-endian number and returns numberOfBits bits starting at bit offset
    private long extractBitRange(byte[] data, int offset, int numberOfBits) {
        // This limit keeps the assembled value within 56 bits. The value therefore stays
        // non-negative, and the arithmetic right shift below never pulls in sign bits.
        if (data.length > 7) {
            throw new IllegalArgumentException("number of bytes > 7");
        }
        // An empty array leaves ret at 0, so every requested field reads as 0.
        long ret = 0;
        for (int i = 0; i < data.length; i++) {
            ret = ret << 8 | (data[i] & 0xFF);
        }
        // Offsets count from the least significant bit of the last byte. For example, bytes 00 00
        // 01 83 form 0x183, which is 387. Offset 6 with width 6 shifts this to 6 and masks to 6,
        // while offset 0 gives 387 & 63 = 3.
        ret = ret >> offset;
        // For numberOfBits 5 the mask is 31, so only the field's own bits survive after the shift.
        long mask = (1L << numberOfBits) - 1;
        ret = ret & mask;
        return ret;
    }
}
