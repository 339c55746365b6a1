package com.ixtatia.fusoko.batterydiag2.parser.v48;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Parser responsible for splitting bytes into drive and parking cycle elements and blocks.<br>
 *
 */
public class CycleParser64 {

    /**
     * Number of a parsed byte blocks
     */
    protected int blockCount;

    /**
     * Parse elements.
     *
     * @param bytes bytes to parse.
     * @param blockCount number of parking cycle block
     * @param blockSize number of bytes in a block
     * @param doReverse reverse the elements
     * @return element list
     */
    public List<byte[]> getElements(byte[] bytes, int blockCount, int blockSize, boolean doReverse) {

        // Stored for subclasses; the element size below is blockCount * blockSize bytes.
        this.blockCount = blockCount;

        // With 4000 bytes, blockCount 10 and blockSize 20, each element is 200 bytes and 20
        // elements result. Bytes past the last whole element are dropped, and a zero blockCount or
        // blockSize throws ArithmeticException.
        List<byte[]> parkingCycleElements = new ArrayList<>(bytes.length / (blockCount * blockSize));

        // iterate over all elements
        for (int i = 0; i < (bytes.length / (blockCount * blockSize)); i++) {
            final byte[] element = extractBytes(bytes, blockCount * blockSize, i);

            if (doReverse) {
                // Reverses the byte order of the whole element, not of each block inside it.
                ArrayUtils.reverse(element);
            }

            parkingCycleElements.add(element);
        }

        return parkingCycleElements;
    }

    /**
     * Parse 64T block.
     * 
     * @param bytes bytes to parse.
     * @param blockCount number of parking cycle block
     * @param blockSize number of bytes in a block
     * @param doReverse reverse the elements
     * @return block list
     */
    public List<byte[]> parseBlocks(byte[] bytes, int blockCount, int blockSize, boolean doReverse) {

        List<byte[]> parkingCycleBlock = new ArrayList<>(blockCount);
        // Reads only the first blockCount blocks; input shorter than blockCount * blockSize makes
        // System.arraycopy throw.
        for (int i = 0; i < blockCount; i++) {
            byte[] element = extractBytes(bytes, blockSize, i);
            // reverse array
            if (doReverse) {
                ArrayUtils.reverse(element);
            }
            parkingCycleBlock.add(element);
        }
        return parkingCycleBlock;
    }

    /**
     * Copies data from original array.
     * 
     * @param input bytes to extract.
     * @param blockSize size of block.
     * @param index index of an drive cycle element
     * @return element
     */
    public byte[] extractBytes(byte[] input, int blockSize, int index) {
        byte[] element = new byte[blockSize];
        // Copies a fresh array, so reversing it leaves the input untouched.
        System.arraycopy(input, index * blockSize, element, 0, blockSize);
        return element;
    }

    /**
     * Copies data from original array beginning at offset bytes
     * 
     * @param input bytes to extract.
     * @param blockSize size of block.
     * @param index index of an drive cycle element
     * @param offset additional start offset in bytes
     * @return element
     */
    public byte[] extractBytes(byte[] input, int blockSize, int index, int offset) {
        byte[] element = new byte[blockSize];
        // The offset shifts the whole block grid, so block 0 starts at byte offset.
        System.arraycopy(input, index * blockSize + offset, element, 0, blockSize);
        return element;
    }

}
