package com.ixtatia.fusoko.batterydiag.data.v12;

import java.io.Closeable;
import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Common helpers of the 12V log data classes: single-bit test and quiet closing of the CSV
 * writers.
 */
public abstract class AbstractBatteryData {

	private static final Logger LOGGER = LogManager.getLogger(AbstractBatteryData.class);

	/**
	 * Bit 0 is the least significant bit of the byte, so isBitSet((byte) 0x40, 6) is true.
	 */
	protected static boolean isBitSet(final byte b, final int bit) {
		return ((b >> bit) & 1) != 0;
	}

	/**
	 * Closes the stream if there is one; a failure to close is logged, not thrown.
	 */
	protected static void close(final Closeable stream) {
		if (stream == null) {
			return;
		}
		try {
			stream.close();
		} catch (IOException e) {
			LOGGER.warn("Failed to close stream", e);
		}
	}
}
