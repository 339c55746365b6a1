package com.ixtatia.fusoko.batterydiag2.parser;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Slices raw byte arrays into fixed-size elements and blocks. Each slice is a new copy.
 */
public class CycleParser {
	protected int blockCount;

	/**
	 * Splits the given byte array into element parts, optionally reversed.
	 * 
	 * @param bytes           byte array
	 * @param blockCount      specifies the number of blocks in one element
	 * @param blockSize       specifies the length of one block
	 * @param reverseElements specifies if the data need to be reversed
	 * @return extracted data as bytearray list
	 */
	public List<byte[]> getElements(byte[] bytes, int blockCount, int blockSize, boolean reverseElements) {

		// Remembered for later use, and overwritten by every call.
		this.blockCount = blockCount;
		// cycleBytes -> cycleElements -> cycleBlocks

		List<byte[]> parkingCycleElements = new ArrayList<>(bytes.length / (blockCount * blockSize));
		// Integer division drops trailing bytes that do not fill a whole element. For example, 100
		// bytes with 4 blocks of 8 give 3 elements and skip 4 bytes. A zero blockCount or
		// blockSize throws ArithmeticException.
		for (int j = 0; j < bytes.length / (blockCount * blockSize); j++) {
			byte[] element = extractBytes(bytes, blockCount * blockSize, j);
			if (reverseElements) {
				// Reverses the whole element in place, so the order of its blocks is reversed too.
				ArrayUtils.reverse(element);
			}
			parkingCycleElements.add(element);
		}
		return parkingCycleElements;
	}

	/**
	 * Splits the given byte array into block parts, optionally reversed.
	 * 
	 * @param bytes        byte array
	 * @param blockCount   specifies the number of parts to get from the byte array
	 * @param blockSize    specifies the length of one part
	 * @param reverseBlock specifies if the data need to be reversed
	 * @return extracted data as bytearray list
	 */
	public List<byte[]> parseBlocks(byte[] bytes, int blockCount, int blockSize, boolean reverseBlock) {
		List<byte[]> parkingCycleBlock = new ArrayList<>(blockCount);
		// The count is taken as given. If bytes is shorter than blockCount * blockSize, arraycopy
		// throws IndexOutOfBoundsException.
		for (int j = 0; j < blockCount; j++) {
			byte[] block = extractBytes(bytes, blockSize, j);
			if (reverseBlock) {
				ArrayUtils.reverse(block);
			}
			parkingCycleBlock.add(block);
		}
		return parkingCycleBlock;
	}

	/**
	 * Extracts one part from the given byte array.
	 * 
	 * @param bytes byte array to extract data from
	 * @param size  length of one part
	 * @param index index of part to extract
	 * @return extracted bytearray
	 */
	public byte[] extractBytes(byte[] bytes, int size, int index) {
		byte[] element = new byte[size];
		// The index counts in units of size. For example, size 4 and index 2 copy bytes 8..11.
		System.arraycopy(bytes, index * size, element, 0, size);
		return element;
	}

	/**
	 * Extracts one part from the given byte array.
	 * 
	 * @param bytes  byte array to extract data from
	 * @param size   length of one part
	 * @param index  index of part to extract
	 * @param offset offset from start of bytearray
	 * @return extracted bytearray
	 */
	public byte[] extractBytes(byte[] bytes, int size, int index, int offset) {
		byte[] element = new byte[size];
		// The offset is added in bytes after scaling. For example, size 4, index 1 and offset 2
		// copy bytes 6..9.
		System.arraycopy(bytes, index * size + offset, element, 0, size);
		return element;
	}
}
