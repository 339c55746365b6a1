package com.ixtatia.fusoko.truck.vp.util;

import com.ixtatia.fusoko.truck.vp.datacontainer.TruckEventLogger;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckRequestData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckSachnummerData;
import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckConstantsIfc;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckDataStoreImpl;
import com.dc.value.SystemInfoNative;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

/**
 * util klasse - hilfsmethoden für dateien und laufwerke
 */
public class VpTruckUtil implements VpTruckConstantsIfc {

	private static final TruckEventLogger logger = TruckEventLogger
			.getInstance();

	/**
	 * Überprüft, ob mindestens eine Nummer valid ist
	 * 
	 * @param aSnrs
	 *            Sachnummer-List
	 * @return - true -> mind. eine valid/false -> keine valid
	 */
	public static boolean isSnrsValid(final ArrayList<VpTruckSachnummerData> aSnrs) {
		int i_validSachnummers_found = 0;
		for (final VpTruckSachnummerData snr : aSnrs) {
			if (!snr.isSnrValide()) {
				logger.error(VpTruckUtil.class, "Sachnummer:" + snr
						+ "is not valid");
				continue;
			}
			i_validSachnummers_found++;
		}

		if (i_validSachnummers_found == 0) {
			return Boolean.FALSE;
		}
		return Boolean.TRUE;
	}

	/**
	 * Kopiert Datei in in den out File
	 * 
	 * @param in
	 *            In-File
	 * @param out
	 *            Out-File
	 * @return true/false
	 */
	public static boolean copyFile(final File in, final File out) {
		// Returns false for null files or a missing source. If both paths are equal ignoring case,
		// it reports success without copying.
		if ((in == null) || (out == null)) {
			return false;
		}
		if (!in.exists()) {
			return false;
		}

		try {
			final String inName = in.getAbsolutePath();
			final String outName = out.getAbsolutePath();
			if ((inName != null) && (outName != null)
					&& (inName.equalsIgnoreCase(outName))) {
				logger
						.debug(VpTruckUtil.class,
								"File Copy to the same file -> return true...");
				return true;
			}
			// An existing target is replaced.
			if (out.exists()) {
				out.delete();
			}
			if (!out.exists()) {
				out.createNewFile();
			}

			final FileChannel inChannel = new FileInputStream(in).getChannel();
			try {
				final FileChannel outChannel = new FileOutputStream(out)
						.getChannel();
				try {
					if ((inChannel != null) && (outChannel != null)) {
						inChannel.transferTo(0, inChannel.size(), outChannel);
					}
				} finally {
					outChannel.close();
				}
			} finally {
				inChannel.close();
			}

		} catch (final IOException e) {
			logger.warn(VpTruckUtil.class,
					"IOException in copyFile function: " + e);
			return false;
		}

		return true;
	}

	/**
	 * Returns a String containing all available USB sticks and remote drives
	 * separated by "|" symbol. If none are detected, an empty string is
	 * returned.
	 * 
	 * @return String
	 */
	public static String getAllUsbDrives() {
		// try get usb sticks first
		final String strUsbDrives = SystemInfoNative.getUSBDrives();

		String strRemoteDrives = "";

		// remote drives only if no authoring key is active
		final VpTruckRequestData vpRequest = VpTruckDataStoreImpl.getInstance()
				.getVpRequestData();
		if ((vpRequest != null) && !vpRequest.isAutorenKeyActive()) {
			strRemoteDrives = SystemInfoNative.getRemoteDrives();
		}

		String strSticks = "";

		if ((strUsbDrives != null) && (strUsbDrives.length() > 0)) {
			strSticks = strUsbDrives;
		}

		if ((strRemoteDrives != null) && (strRemoteDrives.length() > 0)) {
			if (strSticks.length() > 0) {
				strSticks = strSticks.concat("|").concat(strRemoteDrives);
			} // if
			else {
				strSticks = strRemoteDrives;
			}
		}

		if (strSticks == null) {
			strSticks = "";
		}

		// At this point "strSticks" should contain the detected USB sticks
		// separated with "|" symbol
		if (strSticks.length() > 2) {
			final String[] aSticks = strSticks.split("\\|");
			if (aSticks != null) {
				String ssstrSticks = "";

				for (final String sTemp : aSticks) {
					if (sTemp.length() < 25) // max path = 24 zeichen
					{
						final File fTemp = new File(sTemp);
						if (fTemp.canRead()) {
							if (ssstrSticks.equals("")) {
								ssstrSticks = sTemp;
							} else {
								ssstrSticks = ssstrSticks.concat("|").concat(
										sTemp);
							}
						}
					}
				}

				strSticks = ssstrSticks;
			}
		}

		return strSticks;
	}
}
