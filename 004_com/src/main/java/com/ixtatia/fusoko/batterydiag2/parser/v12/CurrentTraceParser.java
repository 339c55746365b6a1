package com.ixtatia.fusoko.batterydiag2.parser.v12;

import com.ixtatia.fusoko.batterydiag2.parser.ByteArrayBitReverser;
import com.ixtatia.fusoko.common.BitRangeExtractor;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Splits a current-trace readout into per-entry word pairs and decodes each pair into a
 * CurrentTraceElement.
 */
public class CurrentTraceParser {

        /**
         *
         * @param bytes ct1_ct2 string from the byte stream from readout
         *
         * @param byteCountMem1 (byte count)
         * @param byteCountMem2 (byte count)
         * @param elementCount number of elements
         *
         * @param offset position relative to bytes array
         *
         * @param reverseBitOrder whether bytes align flipped
         *
         * @return pairs of byte arrays...
         *
         * ct1_ct2 byte array containing CT (current trace) data
         * CT1 and CT2 entries are stored in two different byte arrays
         */

    public List<Pair<byte[], byte[]>> getCtMemPairs(final byte bytes[], final int byteCountMem1, final int byteCountMem2, final int elementCount, final int offset, final boolean reverseBitOrder) {
        /*
         ** Temporary list of all found elements in ct1_ct2
         ** phase 0: Separate ct1_ct2
         ** phase 1: Store separated information from ct1_ct2 into ctElements list
         */
        List<Pair<byte[], byte[]>> ctElements = new ArrayList<>(elementCount);
        /* phase 0: separate ct1_ct2 */
        final byte[] ct1ct2 = new byte[byteCountMem1 * byteCountMem2 * elementCount];
        // Needs bytes.length >= offset + byteCountMem1 * byteCountMem2 * elementCount, or
        // arraycopy throws IndexOutOfBoundsException. With both counts 2 and 500 entries, that is
        // 2000 bytes from offset.
        System.arraycopy(bytes, offset, ct1ct2, 0, byteCountMem1 * byteCountMem2 * elementCount);

        byte[] bytesCT1 = new byte[byteCountMem1 * elementCount];
        byte[] bytesCT2 = new byte[byteCountMem2 * elementCount];
        // The block holds all CT1 entries first, then all CT2 entries. With counts of 2 and 500
        // entries, CT1 is bytes 0..999 and CT2 is bytes 1000..1999.
        System.arraycopy(ct1ct2, 0, bytesCT1, 0, byteCountMem1 * elementCount);
        System.arraycopy(ct1ct2, byteCountMem1 * elementCount, bytesCT2, 0, byteCountMem2 * elementCount);
        /**
         ** phase 1: Store separated element structure into ctElements pairs
         */
        for (int i = 0; i < elementCount; i++) {
            /**
             byte-alignment:
             - CT1 and CT2 are aligned reversed
             - Each byte has to consists of bit 0 to bit 7 not vice versa
             */
            byte[] ct1 = {bytesCT1[2*i], bytesCT1[2*i + 1]};
            // Each entry is taken as exactly two bytes at 2*i, so the split lines up with the
            // entries only when both byte counts are 2.
            byte[] ct2 = {bytesCT2[2*i], bytesCT2[2*i + 1]};

            /* reverse bit order if necessary */
            if(reverseBitOrder)  {
                // Applied to each two-byte entry after the CT1/CT2 split, so the flag does not
                // move the boundary between the two blocks.
                ct1 = ByteArrayBitReverser.reverse(ct1) ;
                ct2 = ByteArrayBitReverser.reverse(ct2) ;
            }
            ctElements.add(Pair.of(ct1, ct2));
        }
        return ctElements;
    }

    public CurrentTraceElement parseCurrentTraceMemPairData(final Pair<byte[], byte[]> pair) {

        final CurrentTraceElement cte = new CurrentTraceElement(pair.getLeft(), pair.getRight());

        // Extracting the data from bitRange
        long tmp = BitRangeExtractor.extractBitRange(pair.getLeft(), 0, 16);
        // A 16-bit value always fits in an int, so the cast keeps it unchanged.
        cte.setISPBattCurr((int)tmp);

        // CT2 layout by extractor offset: bits 0-9 are the time code, 10-11 ignition, 12 CAN, 13
        // locked, 14 door open, 15 LIN. Any non-zero single bit counts as true.
        tmp = BitRangeExtractor.extractBitRange(pair.getRight(), 0, 10);
        cte.setTimeElapsed((int)tmp);

        tmp = BitRangeExtractor.extractBitRange(pair.getRight(), 10, 2);
        cte.setIgnitionSwitch((int)tmp);

        tmp = BitRangeExtractor.extractBitRange(pair.getRight(), 12, 1);
        cte.setCanActive(tmp != 0);

        tmp = BitRangeExtractor.extractBitRange(pair.getRight(), 13, 1);
        cte.setCarLocked(tmp != 0);

        tmp = BitRangeExtractor.extractBitRange(pair.getRight(), 14, 1);
        cte.setDoorOpen(tmp != 0);

        tmp = BitRangeExtractor.extractBitRange(pair.getRight(), 15, 1);
        cte.setLinActive(tmp != 0);

        return cte;
    }

    /**
     * Reads a 16-bit counter from the start of bytes; offsetEnd must not exceed bytes.length.
     */
    public int getCurrentTraceCounter(final byte bytes[], final int offsetEnd) {
        final byte[] ctc = new byte[offsetEnd];
        System.arraycopy(bytes, 0, ctc, 0, offsetEnd);
        // Length of 16 bit is fix!
        int out = (int) BitRangeExtractor.extractBitRange(ctc, 0 ,16);
        //cap to valid range
        if(out < 1) {
            // Clamped to 1..500: a counter of 0 gives 1 and 700 gives 500.
            out = 1;
        }
        else if(out > 500) {
            out = 500;
        }
        return out;
    }

}
