package com.ixtatia.fusoko.batterydiag2.data;

import com.ixtatia.fusoko.batterydiag2.exception.GeneralDataException;
import com.ixtatia.fusoko.batterydiag2.parser.v12.GeneralDataElement;
import com.ixtatia.fusoko.batterydiag2.parser.v12.GeneralDataParser;

import java.util.List;

/**
 * This class holds the general data for Battery Diagnosis 2.
 */
public class GeneralData {
    /** Number of memory blocks in general data byte array. */
    private static final int MEM_BLOCKS = 5;
    /** Length of individual data sections (copies) in parking log registers. */
    private static final int MEM_BLOCK_SIZE = 4;

    /** The decoded Battery Diagnosis 2 general data */
    private GeneralDataElement generalDataElement = null;

    /**
     * Parses the general data bytes.
     * @param data byte array of general data
     */
    public GeneralData(final byte[] data) throws GeneralDataException {
        // Only the IllegalArgumentException for null or a wrong length becomes a
        // GeneralDataException. This constructor always parses without byte swapping.
        try {
            initData(data, false);
        } catch (final IllegalArgumentException e) {
            throw new GeneralDataException(this, "Invalid data!");
        }
    }

    /**
     * This method decodes the general data bytes into the object element.
     * @param bytes general data, must be exactly of length 20 bytes (5 * 4)
     * @param swapBytes whether the byte order of resp. bytes in mem blocks are to be swapped
     */
    private void initData(final byte[] bytes, final boolean swapBytes) {
        // The length must be exactly 5 * 4 = 20 bytes. Null, shorter and longer arrays all throw,
        // unlike the current trace, which accepts longer input.
        if (bytes != null && bytes.length == MEM_BLOCKS * MEM_BLOCK_SIZE) {
            final GeneralDataParser generalDataParser = new GeneralDataParser();
            // The parser gets the block count and block size, so the 20 bytes are handled as five
            // blocks of four.
            final List<byte[]> generalDataBlocks = generalDataParser.parseBlocks(bytes, MEM_BLOCKS,
                    MEM_BLOCK_SIZE, swapBytes);
            generalDataElement = generalDataParser.parseBlockData(generalDataBlocks);
        } else {
            throw new IllegalArgumentException("Parameter 'bytes' length does not match MEM_BLOCKS * MEM_BLOCK_SIZE = "
                    + (MEM_BLOCKS * MEM_BLOCK_SIZE));
        }
    }

    /**
     * @return The decoded Battery Diagnosis 2 general data.
     */
    public GeneralDataElement getGeneralDataElement() {
        return generalDataElement;
    }
}
