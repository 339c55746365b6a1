/*
 * Holds stateless helpers and shared string keys for the ping code. The byte helpers turn PDUs
 * between uppercase hex text and byte arrays and join bytes into a number. readCalibrationDtcs
 * loads DTC codes from a semicolon-separated mapping file, and hasCalibrationDtcs checks read DTCs
 * against that set. getLoggingVIN picks the VIN used in logs.
 */
package com.ixtatia.fusoko.ping;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.common.Doip;
import com.ixtatia.fusoko.common.FuSoKoComm;
import com.ixtatia.fusoko.stdcontext.StdValuesUtil;
import com.dc.imports.CSVObject;
import com.teradyne.ds.net.UrlUtilities;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.time.ZoneId;
import java.util.HashSet;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Scanner;
import java.util.Set;

import org.apache.log4j.Logger;
import org.apache.logging.log4j.LogManager;

public final class PingUtil
{
	private static final Logger LOGGER = Logger.getLogger(PingUtil.class);
	private static final String UNKNOWN_VIN = "UNKNOWN_VIN";

	public static final String DEVELOPMENT_VEHICLE_DETECTED = "Development_Vehicle_Detected";
	public static final String SEC_OC_CHECK = "SecOcCheck";
	public static final String PING_UNKNOWN_VARIANT= "PING_UNKNOWN_VARIANT";
	public static final String PING_TOTAL_DTC_COUNT = "PING_TOTAL_DTC_COUNT";
	public static final String PING_CLEAR_NEW_DTCS = "PING_CLEAR_NEW_DTCS";
	public static final String PING_BAD_GATEWAY = "PING_BAD_GATEWAY";
	public static final String PING_FIRST_RESPONSE_TIME_IN_MS = "PING_FIRST_RESPONSE_TIME_IN_MS";
	public static final String CAESAR_SERIENNUMMER = "Caesar-Seriennummer";
	public static final String RAHMENDATEN = "Rahmendaten";

	public static final String SET_TIME = "SetTime";
	public static final String TICK_COUNT = "TickCount";
	public static final String PDU_KEY_MISMATCH = "PduKeyMismatch";
	public static final String DEFAULT_SHARED_HASH = "DefaultSharedHash";
	public static final String PDU_KEY_NEW_ECU = "PduKeyNewEcu";
	public static final String SHARED_HASH_MISMATCH = "SharedHashMismatch";

	public static final String PROBLEM_DETECTED = "ProblemDetected";
	public static final String PROBLEM_FIXED = "ProblemFixed";
	public static final String VSM_WITH_DEFAULT_HASH_FIXED = "VsmWithDefaultHash";
	public static final String FAILED_TO_FIX = "FailedToFix";

	public static final String EXEC_TIME = "Exec_Time";
	public static final String PING = "Ping";
	public static final String LOCAL_PING = "LocalPing";
	public static final String FILTERED_PING = "FilteredPing";
	public static final String AQUA_DEFAULT_EMPTY_VALUE = "---";
	public static final String NORMAL_DTC_COUNT = "NORMAL_DTC_COUNT";
	public static final String TOTAL_CLEARED_DTC_COUNT = "TOTAL_CLEARED_DTC_COUNT";
	public static final String AUTHENTICATION = "Authentication";
	public static final String FOUND_ECUS = "FoundEcus";
	public static final String ECU_COUNT = "EcuCount";

	public static final ZoneId UTC = ZoneId.of("UTC");

	private static final String CALIBRATION_DTCS_FILE = "Mappings/ping_calibration_dtcs.csv";
	public static final String PROGRESS_LISTENER_IN_CONF = "ProgressListener";

	/**
	 * Keyed by the first hex digit of a DTC: its top two bits pick P, C, B or U and its low two
	 * bits give the digit that follows, so "A" (binary 1010) gives "B2".
	 */
	public static final Map<String, String> hexToSAE = Map.ofEntries(
			Map.entry("0", "P0"),
			Map.entry("1", "P1"),
			Map.entry("2", "P2"),
			Map.entry("3", "P3"),
			Map.entry("4", "C0"),
			Map.entry("5", "C1"),
			Map.entry("6", "C2"),
			Map.entry("7", "C3"),
			Map.entry("8", "B0"),
			Map.entry("9", "B1"),
			Map.entry("A", "B2"),
			Map.entry("B", "B3"),
			Map.entry("C", "U0"),
			Map.entry("D", "U1"),
			Map.entry("E", "U2"),
			Map.entry("F", "U3"));

	private PingUtil()
	{
	}

	/**
	 * Emits two uppercase hex characters per byte, adding 256 to negative bytes and padding values
	 * below 0x10. Example: {0x0A, (byte) 0xF1} gives "0AF1"; an empty array gives "".
	 */
	static String getDump(byte[] dump)
	{
		StringBuilder dumpStr = new StringBuilder();
		for (int byteNr = 0; byteNr < dump.length; byteNr++)
		{
			int value = dump[byteNr];

			if (value < 0)
			{
				value += 256;
			}
			if (value < 0x10)
			{
				dumpStr.append("0");
			}
			dumpStr.append(Integer.toHexString(value).toUpperCase());

		}
		return dumpStr.toString();
	}

	/**
	 * Reads two characters per byte and drops an odd trailing character, so "22F10" gives {0x22,
	 * 0xF1}. A non-hex pair throws NumberFormatException.
	 */
	static byte[] getByteArray(String dump) throws NumberFormatException
	{
		byte[] byteArray = new byte[dump.length() / 2];
		for (int i = 0; i < byteArray.length; i++)
		{
			String byteStr = dump.substring(i * 2, (i * 2) + 2);
			byteArray[i] = (byte) Integer.parseInt(byteStr, 16);
		}
		return byteArray;
	}

	/**
	 * Joins the bytes big-endian as unsigned values, so {0x01, 0x02} gives 258 and an empty array
	 * gives 0. Beyond eight bytes the leading bytes are shifted out.
	 */
	static final long unsignedToLong(byte[] b)
	{
		long l = 0;
		for (int i = 0; i < b.length; i++)
		{
			if (i > 0)
			{
				l <<= 8;
			}
			l |= b[i] & 0xFF;
		}
		return l;
	}

	/**
	 * Prefers the context FIN value, then the current DoIP VIN when it is known and the vehicle is
	 * full DoIP, and otherwise returns UNKNOWN_VIN.
	 */
	static String getLoggingVIN()
	{
		String contextVIN = StdValuesUtil.getFinUserValue(null);

		if (contextVIN != null)
		{
			return contextVIN;
		}
		else if (!Doip.isUnknownVIN() && FuSoKoComm.isFullDoIPVehicle())
		{
			return Doip.getCurrentVIN();
		}
		return UNKNOWN_VIN;
	}

	/**
	 * Works on a new set and leaves both inputs unchanged: {a, b, c} minus {b} gives {a, c}.
	 */
	public static <T> Set<T> difference(Set<T> setOne, Set<T> setTwo)
	{
		Set<T> result = new HashSet<>(setOne);
		result.removeAll(setTwo);

		return result;
	}

	/**
	 * Values of zero or less return at once. An interrupt ends the sleep early and leaves the
	 * interrupt status set.
	 */
	public static void doDelay(long milliSeconds)
	{
		if (milliSeconds > 0)
		{
			try
			{
				Thread.sleep(milliSeconds);
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
				LogManager.getLogger(PingUtil.class).error("Interrupted while waiting", e);
			}
		}
	}

	private static File getCalibrationDtcsFile()
	{
		// Returns null when the mapping is not found; otherwise the URL path is decoded into a
		// file path.
		final CSVObject csvObject = FuSoKoCommon.getAtomFromUrl(CALIBRATION_DTCS_FILE, CSVObject.class, true);
		if (csvObject != null)
		{
			final File file = new File(UrlUtilities.decode(csvObject.getUrl().getPath()));
			return file;
		}
		else
		{
			LOGGER.warn(CALIBRATION_DTCS_FILE + " not found");
		}
		return null;
	}

	/**
	 * Never returns null: a missing file gives an empty set, and a read error returns the codes
	 * read so far.
	 */
	public static Set<String> readCalibrationDtcs()
	{
		Set<String> dtcs = new HashSet<>(100);

		final File file = getCalibrationDtcsFile();

		FileInputStream fis = null;
		InputStreamReader isr = null;
		BufferedReader in = null;
		Scanner scanner = null;
		if (file != null)
		{
			try
			{
				fis = new FileInputStream(file);
				isr = new InputStreamReader(fis, "UTF-8");
				in = new BufferedReader(isr);

				scanner = new Scanner(in);
				// Records are split only on CRLF, so a file using bare LF line ends is read as a
				// single record, which is then skipped as the header.
				scanner.useDelimiter("\r\n");

				String line;
				int lineNum = 0;
				while (scanner.hasNext())
				{
					line = scanner.next();

					if (line != null)
					{
						lineNum++;

						String[] columns = line.split(";");

						// The first record is treated as a header.
						if (lineNum == 1)
						{
							LOGGER.info("Ignored first line: " + line);
							continue;
						}

						if (columns.length > 0)
						{
							// Only the first column is kept, trimmed: "P0123 ;text" adds "P0123".
							dtcs.add(columns[0].trim());
						}
					}
				}
				LOGGER.info("Read " + lineNum + " from " + file.getAbsolutePath() + " with " + dtcs.size() + "dtcs");
			}
			catch (IOException | NoSuchElementException | IllegalStateException e)
			{
				LOGGER.error("Failed to read file!", e);
			}
			finally
			{
				// Closed innermost first; close skips nulls and ignores IOException.
				close(scanner);
				close(in);
				close(isr);
				close(fis);
			}
		}
		else
		{
			LOGGER.error("File not found: " + CALIBRATION_DTCS_FILE);
		}
		return dtcs;
	}

	/**
	 * Accepts null, and an IOException from close is swallowed.
	 */
	public static final void close(Closeable closable)
	{
		try
		{
			if (closable != null)
			{
				closable.close();
			}
		}
		catch (IOException e)
		{
		}
	}

	/**
	 * Matches by each DTC's toString, so calibration entries must use that exact form; an empty
	 * DTC set gives false.
	 */
	public static final boolean hasCalibrationDtcs(Set<String> calibrationDtcs, Set<Protocol.ReadDTC> dtcs)
	{
		for (Protocol.ReadDTC dtc : dtcs)
		{
			if (calibrationDtcs.contains(dtc.toString()))
			{
				return true;
			}
		}
		return false;
	}
}
