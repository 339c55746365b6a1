/*
 * Decodes the 12V secondary drive cycle log from two bit-packed byte arrays into 100 drive cycle
 * elements, ordered by a cycle index stored in the data. parse picks the bit layout from the
 * length of data1 and stores the block width and version in fields that parseElement reads, so
 * parseElement only works after parse has set them. Every field is read bit by bit through
 * getLong: 50 elements come from data1, then 50 from data2, and the cycle index comes from the 8
 * bits after data1's 50 blocks. The list is then rotated so each element's index matches its list
 * position, and each element is linked to the 12V drive cycle element at that position.
 */
package com.ixtatia.fusoko.batterydiag2.parser.v12secondary;

import com.ixtatia.fusoko.batterydiag2.data.v12.CycleLogData12V;
import com.ixtatia.fusoko.batterydiag2.data.v12secondary.CycleLogData12VSecondary;
import com.ixtatia.fusoko.batterydiag2.parser.CycleParser;
import com.ixtatia.fusoko.batterydiag2.parser.v12.DriveCycleElement12V;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Parser responsible for parsing fields in 12V secondary drive cycle.<br>
 *
 */
public class DriveCycleParser12VSecondary extends CycleParser {

    /**
     * Block layout: V1 uses 264 bits per block, V2 adds a 16-bit wear counter for 280 bits, and V3
     * adds one more 8-bit field for 288 bits.
     */
    public enum VERSION {
        V1, V2, V3
    }

    private static final Logger LOGGER = LogManager.getLogger(DriveCycleParser12VSecondary.class);

    /**
     * Width of one element block in bits, not bytes; parse sets it, and it scales every bit offset
     * in parseElement.
     */
    private int blockLength = 0;
    /**
     * Extra bit offset added to every field position; it is zero, so fields start at the first bit
     * of each block.
     */
    private final int cycleOffset = 0;

    /**
     * Layout chosen by parse, handed to the three charge setters along with their raw values.
     */
    private VERSION version;

    public List<DriveCycleElement12VSecondary> parse(byte[] data1, byte[] data2, CycleLogData12VSecondary cycleLogData12VSecondary,
                    CycleLogData12V cycleLogData12V) {

        // Each length is 50 blocks plus one trailing byte: 50 × 288 bits is 1800 bytes, plus the
        // cycle index byte, gives 1801; likewise 50 × 280 gives 1751 and 50 × 264 gives 1651.
        if (data1.length == 1801) {
            this.blockLength = 288;
            this.version = VERSION.V3;
        } else if (data1.length == 1751) {
            this.blockLength = 280;
            this.version = VERSION.V2;
        } else if (data1.length == 1651) {
            this.blockLength = 264;
            this.version = VERSION.V1;
        } else {
            throw new UnsupportedOperationException("Unknown data length " + data1.length);
        }

        List<DriveCycleElement12VSecondary> driveCycleElements = new ArrayList<>();

        for (int i = 0; i < 50; i++) {
            parseElement(data1, driveCycleElements, i);
        }

        // data2 is decoded with the layout chosen from data1's length, and its own length is not
        // checked, so an array shorter than 50 blocks makes getLong throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 50; i++) {
            parseElement(data2, driveCycleElements, i);
        }

        // The cycle index sits right after data1's 50th block, for example at bit 14400 (byte
        // 1800) for V3.
        final int actualCycleIndex = (int) getLong(data1, 50 * this.blockLength, 8);
        cycleLogData12VSecondary.setActualCycleIndex(actualCycleIndex);

        LOGGER.debug("12Vsecondary-ActualCycleIndex={}", actualCycleIndex);

        final int cycleIndex = cycleLogData12VSecondary.getActualCycleIndex();

        // sorting blocks in the correct order
        List<DriveCycleElement12VSecondary> driveCycleElements2 = new ArrayList<>();

        final int size = driveCycleElements.size();
        for (int i = 0; i < size; i++) {
            // Rotates the 100 elements by the cycle index: with cycleIndex 5, i = 0 picks element
            // 4, i = 95 picks element 99, and i = 96 wraps around to element 0.
            final int dataSetIndex = ((i + cycleIndex) - 1) % size;

            // adding drivecycle element to cycle list
            DriveCycleElement12VSecondary dcElement = driveCycleElements.get(dataSetIndex);
            // Indexes count down from 99 as i rises, and each element is inserted at the front, so
            // in the returned list the element at position p has index p; the element read from
            // position cycleIndex − 1 ends up last, with index 99.
            dcElement.setIndex(size - i - 1);

            // Pairs each element with the 12V drive cycle entry of the same index, so that log
            // must hold at least size entries.
            dcElement.setDriveCycleElement12V(cycleLogData12V.getDriveCycleLog().get(size - i - 1));

            driveCycleElements2.add(0, dcElement);
        }

        return driveCycleElements2;
    }

    /**
     * Decodes one block starting at bit elementIndex × blockLength, so element 2 of a V3 block
     * starts at bit 576. The element is added to the list before it is filled. Fields are packed
     * back to back in the order read here, so changing one width shifts every later field.
     */
    private void parseElement(byte[] data1, List<DriveCycleElement12VSecondary> driveCycleElements, int elementIndex) {
        DriveCycleElement12VSecondary dce = new DriveCycleElement12VSecondary();
        driveCycleElements.add(dce);

        dce.setRdi((int) getLong(data1, elementIndex * this.blockLength + this.cycleOffset + 0, 7));
        dce.setRdiMax((int) getLong(data1, elementIndex * this.blockLength + this.cycleOffset + 7, 7));
        dce.setRdiMin((int) getLong(data1, elementIndex * this.blockLength + this.cycleOffset + 14, 7));
        dce.setRdiAvg((int) getLong(data1, elementIndex * this.blockLength + this.cycleOffset + 21, 7));
        // The three 8-bit charge values also take the layout version, so their setters receive
        // both the raw number and the version.
        dce.setChargeBalanceDrive(this.version, (int) getLong(data1, elementIndex * this.blockLength + this.cycleOffset + 28, 8));
        dce.setChargeDrive(this.version, (int) getLong(data1, elementIndex * this.blockLength + this.cycleOffset + 36, 8));
        dce.setChargeBalancePark(this.version, (int) getLong(data1, elementIndex * this.blockLength + this.cycleOffset + 44, 8));
        dce.setSocDriveStart((int) getLong(data1, elementIndex * this.blockLength + this.cycleOffset + 52, 7));
        dce.setSocDriveEnd((int) getLong(data1, elementIndex * this.blockLength + this.cycleOffset + 59, 7));
        dce.setSoh((int) getLong(data1, elementIndex * this.blockLength + this.cycleOffset + 66, 8));
        dce.setSof((int) getLong(data1, elementIndex * this.blockLength + this.cycleOffset + 74, 8));
        dce.setSocDriveMin((int) getLong(data1, elementIndex * this.blockLength + this.cycleOffset + 82, 7));
        dce.setSocDriveMax((int) getLong(data1, elementIndex * this.blockLength + this.cycleOffset + 89, 7));
        dce.setSocDriveAvg((int) getLong(data1, elementIndex * this.blockLength + this.cycleOffset + 96, 7));
        dce.setDischargeCurrentBatMax((int) getLong(data1, elementIndex * this.blockLength + this.cycleOffset + 103, 5));
        dce.setChargeCurrentBatMax((int) getLong(data1, elementIndex * this.blockLength + this.cycleOffset + 108, 5));
        dce.setCurrentBatAvg((int) getLong(data1, elementIndex * this.blockLength + this.cycleOffset + 113, 5));
        dce.setVoltageBatMin((int) getLong(data1, elementIndex * this.blockLength + this.cycleOffset + 118, 5));
        dce.setVoltageBatMax((int) getLong(data1, elementIndex * this.blockLength + this.cycleOffset + 123, 5));
        dce.setVoltageBatAvg((int) getLong(data1, elementIndex * this.blockLength + this.cycleOffset + 128, 5));
        dce.setTemperatureBatStart((int) getLong(data1, elementIndex * this.blockLength + this.cycleOffset + 133, 5));
        dce.setTemperatureBatEnd((int) getLong(data1, elementIndex * this.blockLength + this.cycleOffset + 138, 5));
        dce.setTemperatureBatMin((int) getLong(data1, elementIndex * this.blockLength + this.cycleOffset + 143, 5));
        dce.setTemperatureBatMax((int) getLong(data1, elementIndex * this.blockLength + this.cycleOffset + 148, 5));
        dce.setSourceCurrentAvg((int) getLong(data1, elementIndex * this.blockLength + this.cycleOffset + 153, 5));
        dce.setSourceCurrentMax((int) getLong(data1, elementIndex * this.blockLength + this.cycleOffset + 158, 5));
        dce.setAddStim((int) getLong(data1, elementIndex * this.blockLength + this.cycleOffset + 163, 5));
        dce.setQuiescentCurrent((int) getLong(data1, elementIndex * this.blockLength + this.cycleOffset + 168, 5));
        // Six one-bit flags at bits 173 to 178 each become true when their bit is set.
        dce.setShutOffUndervoltageKL30T(getLong(data1, elementIndex * this.blockLength + this.cycleOffset + 173, 1) != 0);
        dce.setShutOffOvervoltageKL30T(getLong(data1, elementIndex * this.blockLength + this.cycleOffset + 174, 1) != 0);
        dce.setShutOffUndervoltageKL30S(getLong(data1, elementIndex * this.blockLength + this.cycleOffset + 175, 1) != 0);
        dce.setShutOffOvervoltageKL30S(getLong(data1, elementIndex * this.blockLength + this.cycleOffset + 176, 1) != 0);
        dce.setShutOffOvervoltage(getLong(data1, elementIndex * this.blockLength + this.cycleOffset + 177, 1) != 0);
        dce.setShutOffReverseCurrent(getLong(data1, elementIndex * this.blockLength + this.cycleOffset + 178, 1) != 0);
        dce.setTimeSourceCurrentBelow5A((int) getLong(data1, elementIndex * this.blockLength + this.cycleOffset + 179, 5));
        dce.setTimeSourceCurrent5ATo20A((int) getLong(data1, elementIndex * this.blockLength + this.cycleOffset + 184, 5));
        dce.setTimeSourceCurrent20ATo50A((int) getLong(data1, elementIndex * this.blockLength + this.cycleOffset + 189, 5));
        dce.setTimeSourceCurrentOver50A((int) getLong(data1, elementIndex * this.blockLength + this.cycleOffset + 194, 5));
        dce.setTimeInHAFConditionalSignal1((int) getLong(data1, elementIndex * this.blockLength + this.cycleOffset + 199, 5));
        dce.setTimeInHAFConditionalSignal2((int) getLong(data1, elementIndex * this.blockLength + this.cycleOffset + 204, 5));
        dce.setTimeInHAFConditionalSignal3((int) getLong(data1, elementIndex * this.blockLength + this.cycleOffset + 209, 5));
        dce.setTimeInHAFConditionalSignal4((int) getLong(data1, elementIndex * this.blockLength + this.cycleOffset + 214, 5));
        dce.setTimeInHAFConditionalSignal5((int) getLong(data1, elementIndex * this.blockLength + this.cycleOffset + 219, 5));
        dce.setTimeInHAFConditionalSignal6((int) getLong(data1, elementIndex * this.blockLength + this.cycleOffset + 224, 5));
        dce.setTimeInHAFConditionalSignal7((int) getLong(data1, elementIndex * this.blockLength + this.cycleOffset + 229, 5));
        dce.setTimeInHAFConditionalSignal8((int) getLong(data1, elementIndex * this.blockLength + this.cycleOffset + 234, 5));
        dce.setTimeInHAFConditionalSignal9((int) getLong(data1, elementIndex * this.blockLength + this.cycleOffset + 239, 5));
        dce.setTimeInHAFConditionalSignal10((int) getLong(data1, elementIndex * this.blockLength + this.cycleOffset + 244, 5));
        dce.setTimeDisconnectionDCDCByPass((int) getLong(data1, elementIndex * this.blockLength + this.cycleOffset + 249, 5));
        dce.setTimeDisconnectionDCDC((int) getLong(data1, elementIndex * this.blockLength + this.cycleOffset + 254, 5));
        dce.setTimeDisconnectionByPass((int) getLong(data1, elementIndex * this.blockLength + this.cycleOffset + 259, 5));

        // Only V2 and V3 blocks are long enough to hold the 16-bit wear counter at bits 264 to
        // 279; it stays a long, and for V1 the setter is not called.
        if (this.blockLength >= 280) {
            dce.setWearCounter(getLong(data1, elementIndex * this.blockLength + this.cycleOffset + 264, 16));
        }

        // Only V3 blocks reach bits 280 to 287, where this 8-bit value is stored.
        if (this.blockLength >= 288) {
            dce.setPn14CycleIndex2SecAfterDrive((int) getLong(data1, elementIndex * this.blockLength + this.cycleOffset + 280, 8));
        }
    }


    /**
     * Returns a long value from bytes
     *
     * @param data the data array
     * @param offset the offset in bits
     * @param len length in bit
     * @return a long value
     */
    private static long getLong(byte[] data, int offset, int len) {
        // Reads len bits, most significant first, where bit 0 is the top bit of byte 0: with
        // data[0] = 0xA0, offset 0 and len 3 give bits 1, 0 and 1, so the result is 5.
        long val = 0;

        for (int i = offset; i < (len + offset); i++) {
            // The mask keeps a single bit, so the sign extension of a negative byte during the
            // shift does not affect the result.
            final int bit = (data[i / 8] >> (7 - (i % 8))) & 1;
            val *= 2;
            val += bit;
        }

        return val;
    }

}
