package com.ixtatia.fusoko.batterydiag2.parser;

/**
 * Reverses the bit order inside each byte of an array (bit 7 becomes bit 0), keeping the byte
 * order.
 */
public final class ByteArrayBitReverser {

	private ByteArrayBitReverser() {
		// utility class
	}

	/**
	 * @return a new array; e.g. {0x01, 0xC0} gives {0x80, 0x03}
	 */
	public static byte[] reverse(byte[] bytes) {
		byte[] reversed = new byte[bytes.length];
		for (int i = 0; i < bytes.length; i++) {
			reversed[i] = (byte) (Integer.reverse(bytes[i] & 0xFF) >>> 24);
		}
		return reversed;
	}
}
