/*
 * Decodes a fixed 1500-byte current trace into 500 CurrentTraceElement samples and exposes them as
 * Quantity series over an inclusive index range. The constructor validates the length, runs parse
 * synchronously, then starts a background thread that writes every sample to current.csv through
 * writeCSV. The list is filled only by parse, before that thread starts. Boolean flags and clamp
 * states are turned into fixed numeric levels so that every series is a list of float quantities.
 */
package com.ixtatia.fusoko.batterydiag.data.v12;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.batterydiag.exception.CurrentTraceDataInvalid;
import com.ixtatia.fusoko.common.BitRangeExtractor;
import com.ixtatia.fusoko.common.CompatQuantity;
import com.teradyne.ds.quantity.Quantity;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CurrentTraceData extends AbstractBatteryData {
	/**
	 * False always maps to -1 and true to a level of its own (10, 20, 30, 40); the four clamp
	 * states map to 50 through 80.
	 */
	private static final float CAR_LOCKED_NO_VALUE                 = -1.0f;
	private static final float CAR_LOCKED_YES_VALUE                = +10.0f;
	private static final float UNDER_VOLTAGE_NO_VALUE              = -1.0f;
	private static final float UNDER_VOLTAGE_YES_VALUE             = +20.0f;
	private static final float DOOR_OPEN_NO_VALUE                  = -1.0f;
	private static final float DOOR_OPEN_YES_VALUE                 = +30.0f;
	private static final float CAN_ACTIVE_NO_VALUE                 = -1.0f;
	private static final float CAN_ACTIVE_YES_VALUE                = +40.0f;
	private static final float KL15_OFF_VALUE                      = +50.0f;
	private static final float KL15C_ON_VALUE                      = +60.0f;
	private static final float KL15R_ON_VALUE                      = +70.0f;
	private static final float KL15_ON_VALUE                       = +80.0f;
	static final Logger LOGGER = LogManager
			.getLogger(CurrentTraceData.class);
	public static final int MAX_ELEMENTS = 500;

	private final List<CurrentTraceElement> data = new ArrayList<>(
			MAX_ELEMENTS);

	public CurrentTraceData(final byte[] currentTrace)
			throws CurrentTraceDataInvalid {
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug(new StringBuilder("Parsing currentTrace = ")
					.append(FuSoKoCommon.toHexChars(currentTrace, false))
					.toString());
		}
		// Exactly 1500 bytes are required: 500 one-byte current values followed by 500 two-byte
		// words. A null array is reported as "null" in the message, and nothing is parsed or
		// written.
		if (currentTrace == null || currentTrace.length != 1500) {
			throw new CurrentTraceDataInvalid(this,
					new StringBuilder(
							"Invalid length for currentTrace data! length = ")
					.append(currentTrace != null ? currentTrace.length
							: "null").toString());
		}
		parse(currentTrace);

		// Because start() comes after parse, the writer thread sees the complete list, and the
		// constructor does not wait for the file I/O.
		final Thread thread = new Thread("CSV-Writer-CurrentTrace") {
			@Override
			public void run() {
				final long startTime = System.currentTimeMillis();
				writeCSV();
				LOGGER.info(new StringBuilder(
						"Writing current.csv took[ms]: ").append(
								System.currentTimeMillis() - startTime).toString());
			}
		};
		thread.start();
	}

	// Layout: one byte per element first, followed by two bytes per element.
	private void parse(final byte[] currentTrace)
			throws CurrentTraceDataInvalid {
		// For element i, the current byte is at offset i and the word is at 500 + 2*i; for
		// example, i = 3 reads byte 3 and bytes 506 and 507. Elements are added in index order, so
		// data.get(i - 1) is the previous sample.
		for (int i = 0; i < MAX_ELEMENTS; i++) {
			final byte[] ctMemory1 = new byte[1];
			final byte[] ctMemory2 = new byte[2];
			System.arraycopy(currentTrace, i, ctMemory1, 0, 1);
			System.arraycopy(currentTrace, MAX_ELEMENTS + i * 2, ctMemory2, 0,
					2);
			final CurrentTraceElement element = new CurrentTraceElement();
			element.setBatteryPower(parseBatteryPower(ctMemory1[0]));
			element.setInterval(parseInterval(ctMemory2));
			// timeBeforeRead is a running sum of intervals starting at 0, and element 0's own
			// interval is not counted: intervals 7, 5, 3 give 0, 5, 8.
			if (i == 0) {
				element.setTimeBeforeRead(0L);
			} else {
				element.setTimeBeforeRead(data.get(i - 1).getTimeBeforeRead()
						+ element.getInterval());
			}
			// Clamp state and all four flags come from the first byte of the word: the clamp from
			// bits 2 and 3, the flags from bit positions 4 to 7 as passed to isBitSet.
			element.setClampState(parseClampState(ctMemory2[0]));
			element.setCanActive(isBitSet(ctMemory2[0], 4));
			element.setCarLocked(isBitSet(ctMemory2[0], 5));
			element.setDoorOpen(isBitSet(ctMemory2[0], 6));
			element.setUnderVoltage(isBitSet(ctMemory2[0], 7));
			element.setCtMemory1(ctMemory1);
			element.setCtMemory2(ctMemory2);
			data.add(element);
		}
	}

	/**
	 * The interval is bit range 0 to 10 of the two-byte word as read by BitRangeExtractor, cast to
	 * int.
	 */
	private int parseInterval(final byte[] b) {
		return (int) BitRangeExtractor.extractBitRange(b, 0, 10);
	}

	private CurrentTraceElement.Clamp parseClampState(final byte b) throws CurrentTraceDataInvalid {
		// Shifting right by 2 and masking with 0x03 yields 0 to 3, which maps in order to the four
		// Clamp values; for example, byte 0x0C gives 3, KL15.
		final int val = (b >> 2) & 0x03;
		switch (val) {
		case 0:
			return CurrentTraceElement.Clamp.KL15_OFF;
		case 1:
			return CurrentTraceElement.Clamp.KL15C;
		case 2:
			return CurrentTraceElement.Clamp.KL15R;
		case 3:
			return CurrentTraceElement.Clamp.KL15;
		}
		throw new CurrentTraceDataInvalid(this,
				new StringBuilder("Parser error! b = ").append(b)
				.append(" val = ").append(val).toString());
	}

	// Piecewise decoding of the one-byte current value; resolution depends on the range.
	private float parseBatteryPower(final byte b) {
		// The unsigned byte minus 250 gives val in -250..5, and each band has its own scale. Val 2
		// gives exactly 1.0. Val -99..1 gives (val-1)/100, so byte 249 gives val -1 and then
		// -0.02. Val -189..-100 gives -10.0 to -1.1. Val -228..-190 gives val+179, which is -49 to
		// -11. Val -232..-229 gives (val+223)/0.1, which is -90 to -60. Below -232 the result is
		// -100, and val 3 to 5 falls through to 0.
		final int val = (b & 0xFF) - 250;
		if (val == 2) {
			return 1.0f;
		}
		if ((val < 2) && (val >= -99)) {
			return (val - 1) / 100.0f;
		}
		if ((val < -99) && (val >= -189)) {
			return (val + 89) / 10.0f;
		}
		if ((val < -189) && (val >= -228)) {
			return val + 179.0f;
		}
		if ((val < -228) && (val >= -232)) {
			return (val + 223) / 0.1f;
		}
		if (val < -232) {
			return -100.0f;
		}
		return 0.0f;
	}

	public CurrentTraceElement getElementAt(final int idx) {
		return data.get(idx);
	}

	public int getNumElements() {
		return data.size();
	}

	/**
	 * Each sample's timeBeforeRead is negated, so the read-out sits at 0 and earlier samples carry
	 * larger negative seconds.
	 */
	public List<Quantity> getDurations(final int startIdx, final int stopIdx) {
		final List<Quantity> durationData = new ArrayList<>(MAX_ELEMENTS);
		final int numElements = getNumElements();
		// When startIdx is not below stopIdx, or stopIdx is past the last element, an error is
		// logged and the empty list is returned; every series method below uses the same check and
		// an inclusive range.
		if ((startIdx >= stopIdx) || (stopIdx >= numElements)) {
			LOGGER.error(new StringBuilder("Invalid start or stop index! startIdx: ").append(startIdx)
					.append(" stopIdx: ").append(stopIdx).toString());
			return durationData;
		}
		for (int i = startIdx; i <= stopIdx; i++) {
			durationData.add(FuSoKoCommon.createFloatQuantity(CompatQuantity.seconds, -getElementAt(i).getTimeBeforeRead()));
		}
		return durationData;
	}

	public List<Quantity> getBatteryPowerData(final int startIdx, final int stopIdx) {
		final List<Quantity> powerData = new ArrayList<>(MAX_ELEMENTS);
		final int numElements = getNumElements();
		if ((startIdx >= stopIdx) || (stopIdx >= numElements)) {
			LOGGER.error(new StringBuilder("Invalid start or stop index! startIdx: ").append(startIdx)
					.append(" stopIdx: ").append(stopIdx).toString());
			return powerData;
		}
		for (int i = startIdx; i <= stopIdx; i++) {
			powerData.add(FuSoKoCommon.createFloatQuantity(CompatQuantity.amps, getElementAt(i).getBatteryPower()));
		}
		return powerData;
	}

	/**
	 * Each sample becomes 40 or -1; the door-open, under-voltage and car-locked methods follow the
	 * same pattern with 30, 20 and 10.
	 */
	public List<Quantity> getCanActiveData(final int startIdx, final int stopIdx) {
		final List<Quantity> canActiveData = new ArrayList<>(MAX_ELEMENTS);
		final int numElements = getNumElements();
		if ((startIdx >= stopIdx) || (stopIdx >= numElements)) {
			LOGGER.error(new StringBuilder("Invalid start or stop index! startIdx: ").append(startIdx)
					.append(" stopIdx: ").append(stopIdx).toString());
			return canActiveData;
		}
		for (int i = startIdx; i <= stopIdx; i++) {
			canActiveData.add(FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits,
					getElementAt(i).isCanActive() ? CAN_ACTIVE_YES_VALUE
							: CAN_ACTIVE_NO_VALUE));
		}
		return canActiveData;
	}

	public List<Quantity> getDoorOpenData(final int startIdx, final int stopIdx) {
		final List<Quantity> doorOpenData = new ArrayList<>(MAX_ELEMENTS);
		final int numElements = getNumElements();
		if ((startIdx >= stopIdx) || (stopIdx >= numElements)) {
			LOGGER.error(new StringBuilder("Invalid start or stop index! startIdx: ").append(startIdx)
					.append(" stopIdx: ").append(stopIdx).toString());
			return doorOpenData;
		}
		for (int i = startIdx; i <= stopIdx; i++) {
			doorOpenData.add(FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits,
					getElementAt(i).isDoorOpen() ? DOOR_OPEN_YES_VALUE
							: DOOR_OPEN_NO_VALUE));
		}
		return doorOpenData;
	}

	public List<Quantity> getUnderVoltageData(final int startIdx, final int stopIdx) {
		final List<Quantity> underVoltageData = new ArrayList<>(MAX_ELEMENTS);
		final int numElements = getNumElements();
		if ((startIdx >= stopIdx) || (stopIdx >= numElements)) {
			LOGGER.error(new StringBuilder("Invalid start or stop index! startIdx: ").append(startIdx)
					.append(" stopIdx: ").append(stopIdx).toString());
			return underVoltageData;
		}
		for (int i = startIdx; i <= stopIdx; i++) {
			underVoltageData.add(FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits,
					getElementAt(i).isUnderVoltage() ?
					UNDER_VOLTAGE_YES_VALUE
					: UNDER_VOLTAGE_NO_VALUE));
		}
		return underVoltageData;
	}

	public List<Quantity> getCarLockedData(final int startIdx, final int stopIdx) {
		final List<Quantity> carLockedData = new ArrayList<>(MAX_ELEMENTS);
		final int numElements = getNumElements();
		if ((startIdx >= stopIdx) || (stopIdx >= numElements)) {
			LOGGER.error(new StringBuilder("Invalid start or stop index! startIdx: ").append(startIdx)
					.append(" stopIdx: ").append(stopIdx).toString());
			return carLockedData;
		}
		for (int i = startIdx; i <= stopIdx; i++) {
			carLockedData.add(FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits,
					getElementAt(i).isCarLocked() ? CAR_LOCKED_YES_VALUE
							: CAR_LOCKED_NO_VALUE));
		}
		return carLockedData;
	}

	/**
	 * Each of the four clamp states adds one entry, so the list holds one value per sample in the
	 * range.
	 */
	public List<Quantity> getKl15Data(final int startIdx, final int stopIdx) {
		final List<Quantity> kl15Data = new ArrayList<>(MAX_ELEMENTS);
		final int numElements = getNumElements();
		if ((startIdx >= stopIdx) || (stopIdx >= numElements)) {
			LOGGER.error(new StringBuilder("Invalid start or stop index! startIdx: ").append(startIdx)
					.append(" stopIdx: ").append(stopIdx).toString());
			return kl15Data;
		}
		for (int i = startIdx; i <= stopIdx; i++) {
			final CurrentTraceElement.Clamp clamp = getElementAt(i).getClampState();
			switch (clamp) {
			case KL15_OFF:
				kl15Data.add(FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, KL15_OFF_VALUE));
				break;
			case KL15C:
				kl15Data.add(FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, KL15C_ON_VALUE));
				break;
			case KL15R:
				kl15Data.add(FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, KL15R_ON_VALUE));
				break;
			case KL15:
				kl15Data.add(FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, KL15_ON_VALUE));
				break;
			default:
				break;
			}
		}
		return kl15Data;
	}

	/**
	 * When FuSoKoCommon.getTempFolder returns null, nothing is written. I/O errors are only
	 * logged, and the finally block closes the writers from the outermost inward.
	 */
	void writeCSV() {
		final File tempFolder = FuSoKoCommon.getTempFolder();
		if (tempFolder != null) {
			LOGGER.info("Writing current.csv");
			final File currentCSV = new File(tempFolder, "current.csv");
			FileOutputStream fos = null;
			OutputStreamWriter osw = null;
			BufferedWriter out = null;
			final int numElements = getNumElements();
			try {
				fos = new FileOutputStream(currentCSV);
				osw = new OutputStreamWriter(fos, "UTF-8");
				out = new BufferedWriter(osw);
				String line = new StringBuilder("\"XD-Index\";\"RD-Index\";")
						.append(CurrentTraceElement.getCSVHeader()).toString();
				out.write(line);
				out.newLine();
				// XD-Index counts up from 1 and RD-Index counts down to 1; with 500 samples the
				// first row gets 1 and 500.
				for (int i = 0; i < numElements; i++) {
					line = new StringBuilder("\"").append(i + 1).append("\";\"")
							.append(numElements - i).append("\";")
							.append(getElementAt(i).getCSVLine()).toString();
					out.write(line);
					out.newLine();
				}
				out.flush();
				LOGGER.info(new StringBuilder("Wrote file ").append(currentCSV.getAbsolutePath()).toString());
			} catch (final FileNotFoundException e) {
				LOGGER.error("Failed to write file!", e);
			} catch (final IOException e) {
				LOGGER.error("Failed to write file!", e);
			} finally {
				close(out);
				close(osw);
				close(fos);
			}
		}
	}
}
