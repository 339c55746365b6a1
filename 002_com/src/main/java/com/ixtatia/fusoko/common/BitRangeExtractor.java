package com.ixtatia.fusoko.common;

/**
 * Utility class for extracting a range of bits of a given byte array
 *
 */
public final class BitRangeExtractor {

    private BitRangeExtractor() {
        // prevent instantiation
    }

    /**
     * Extracts a range of bits from an array of bytes. The bytes are combined
     * with the first byte as the most significant one.
     * 
     * @param bytes  Array of bytes
     * @param offset bit offset of least significant bit of the range to extract
     *               from the byte array
     * @param len    length of range to extract
     * @return extracted range
     * @throws IllegalArgumentException if more than 7 bytes are given
     */
    public static long extractBitRange(final byte[] bytes, final int offset, final int len) {
        // At most seven bytes, so the combined value stays within 56 bits and never reaches the
        // sign bit of the long.
        if (bytes.length > (Long.BYTES - 1)) {
            throw new IllegalArgumentException("number of bytes > " + (Long.BYTES - 1));
        }

        long l = 0;
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF keeps negative bytes from sign-extending. For example, {0x12,
            // 0x34} with offset 4 and len 8 gives 0x1234 >> 4 = 0x123, masked to 0x23.
            l = (l << Byte.SIZE) | (bytes[i] & 0xFF);
        }

        // shift by bit offset
        l = l >> offset;

        // produce mask
        long mask = (1L << len) - 1;

        // calc result
        l = l & mask;

        return l;
    }
}
