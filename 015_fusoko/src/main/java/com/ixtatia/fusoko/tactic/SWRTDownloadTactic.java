package com.ixtatia.fusoko.tactic;

import com.ixtatia.ascc.client.IAscc;
import com.ixtatia.ascc.xentry.IAsccXentry;
import com.ixtatia.fusoko.datacontainer.PreDocConstantsIfc;
import com.ixtatia.fusoko.datacontainer.PreDocMainStore;
import com.ixtatia.fusoko.datacontainer.SachnummerData;
import com.ixtatia.fusoko.utils.SwrtGlobalProgress;
import com.ixtatia.fusoko.utils.TruckAquaLogging;
import com.ixtatia.fusoko.utils.TruckAsccAccess;
import com.ixtatia.fusoko.utils.TruckEventLogger;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.authoring.ProgressListener;
import com.teradyne.ds.gradex.authoring.ProgressSource;
import com.teradyne.ds.gradex.base.TargetNotFoundException;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.util.ArrayList;

/**
 * This class contains the send/receive functionality of the ASCC/SWRT request.
 * 
 */
public class SWRTDownloadTactic extends ContainerTacticSupportPreDoc implements
		PreDocConstantsIfc, ProgressSource {

	/**
	 * Contains the error result code and message string. These values will set
	 * as an StringVariablAtom.
	 */
	public final String STRERRORCODE = "ErrorCode";
	/**
	 * These identifiers must match the variables the manipulator creates, because execute reads
	 * and writes them by name.
	 */
	public final String STRERRORTEXT = "ErrorMessage";
	public final String STRDUMMY = "___Placeholder___";
	public final String STRFWLIST = "FWdetails";
	public final String AQUA_SESSIONID = "AQUAsessionID";

	private final ArrayList<ProgressListener> alListeners = new ArrayList<ProgressListener>();
	private int progress = 0;

	IAsccXentry asccXentryService = null;
	IAscc ascc = null;
	int releaseYear = 0;
	int releaseMonth = 0;
	String release = "";

	String installedAddOns = "";

	private static final TruckEventLogger logger = TruckEventLogger.getInstance();
	private final Object setUserLock = new Object();

	public static final String PROPERTY_FLASHWAREKEYS = "FlashwareKeys";
	public static final String PROPERTY_AUTOUPDATEZGS = "AutoUpdateZGS";

	@SuppressWarnings("rawtypes")
	protected Nucleus createNucleus() {
		return new SWRTDownloadTacticNucleus();
	}

	/**
	 * Gets the tactic xml tag for application-specific tactic type.
	 * 
	 * @return the tactic xml tag.
	 */
	public String getXmlTag() {
		return "DAI-SWRTDOWNLOADTACTIC";
	}

	/**
	 * Get the array of results defined for this tactic. This array defines all
	 * results the tactic can have. A valid TacticResult Object must be
	 * specified.
	 * 
	 * @return The array of TacticResults.
	 */
	@Override
	public TacticResult[] getResults() {
		// Every path through execute ends with exactly one of these two results.
		final TacticResult[] results = { failResult, passResult };
		return results;
	}

	/**
	 * Runs the tactic and calls corresponding listener with the result (pass or
	 * fail).
	 * 
	 * @param context
	 *            A context object for the test program.
	 * @param iTacticListener
	 *            The listener object associated with the tactic.
	 */
	public void execute(final TacticContext context,
			final TacticListener iTacticListener) {

		/**
		 * Gets the context and listener to the <code>MainStore</code>
		 */
		PreDocMainStore.getInstance().setTacticContext(context);
		PreDocMainStore.getInstance().setTacticListener(iTacticListener);

		/**
		 * Set defaults for the error result message and the error result code.
		 */
		setStringVariable(STRERRORTEXT, "");
		setStringVariable(STRERRORCODE, "");
		
		/**
		 * Set progress bar to zero
		 */
		SwrtGlobalProgress.getInstance().setSwrtTactic(this);
		// Registers this tactic for global progress reports before the bar is reset to zero.
		setProgressValue(0);

		/**
		 * Set given AQUA session id in the main store
		 */
		String sSessionId = getStringVariable(AQUA_SESSIONID);
		// A null, empty or one-character id is ignored, so the id already held in the main store
		// stays in use.
		if (sSessionId != null && sSessionId.length() > 1) {
			PreDocMainStore.getInstance().setAquaSessionId(sSessionId);
		}

		/**
		 * Clears the firmware details array
		 */
		ArrayList<String> fwInfo = new ArrayList<String>();
		// Published empty first so a run that fails before the download does not show firmware
		// details from an earlier run.
		setStringArray(STRFWLIST, fwInfo);

		/**
		 * Gets the flash keys from the FlashwareKeys property
		 */
		ArrayList<SachnummerData> alFlashkeys = new ArrayList<SachnummerData>();
		final Object flashwareKeys = getFlashwareKeys();
		String strFlashkeys = getStringValueFromObject(flashwareKeys);
		if (strFlashkeys != null) {
			logger.debug(this.getClass(), "Adding flashkey " + strFlashkeys + " to SWRT request.");
			// The pipe is escaped because split takes a regular expression. For example, "a|b"
			// gives two keys, and a trailing separator adds no key.
			String[] arFlKeys = strFlashkeys.split("\\|");
			if (arFlKeys != null) {
				for (final String flKey : arFlKeys) {
					if (flKey != null && flKey.length() > 0) {
						SachnummerData snr = new SachnummerData(flKey,
								SNR_TYPE.SNR_FW);
						alFlashkeys.add(snr);
					}
				}
			}

			/**
			 * Error message if no requested flash keys are given.
			 */
			if (alFlashkeys.size() < 1) {
				final String error = "No given flash keys for download!";
				logger.error(this.getClass(), "ERROR: " + error);

				setStringVariable(STRERRORTEXT, error);
				setStringVariable(STRERRORCODE, "-1");

				iTacticListener.tacticComplete(failResult);
				return;
			}

			/**
			 * Gets the FBV path from the main store.
			 */
			String strCffPathFbv = PreDocMainStore.getInstance()
					.getFbvFlashPath();
			logger.debug(this.getClass(), "FBV path from GSS: " + strCffPathFbv);

			/**
			 * Gets the information if an auto-update for ZGS should be done
			 */
			boolean zgsUpdate = false;
			// Stays false when the property is unset.
			final Object zgs = getAutoUpdateZGS();
			if (zgs != null) {
				zgsUpdate = getBooleanValueFromObject(zgs);
				logger.log(this.getClass(), "Given 'autoUpdateZgs' Value: " + Boolean.toString(zgsUpdate));
			}

			/**
			 * Creates a logger instance
			 */
			final TruckAquaLogging aquaLogger = new TruckAquaLogging(PreDocMainStore
					.getInstance().getAquaSessionId());

			/**
			 * Prepares logging variables
			 */
			final long msStartDownload = System.currentTimeMillis();

			/**
			 * Starts SWRT download with flash keys from application.
			 */
			final TruckAsccAccess ascc = new TruckAsccAccess();
			// The same fwInfo list is passed in and published again below, so entries added during
			// the download appear on pass and on fail.
			final boolean downloaded = ascc.executeSwrtDownload(alFlashkeys,
					fwInfo, strCffPathFbv, zgsUpdate);

			/**
			 * Updates flash key list for logging and infos
			 */
			setStringArray(STRFWLIST, fwInfo);
	
			if (downloaded) {
				final long msDelta = System.currentTimeMillis()
						- msStartDownload;

				/**
				 * Writes log data for FW download
				 */
				aquaLogger.logFwCopyItem("XUS_STATUS", "SWRT");
				aquaLogger.logFwCopyItem("RDS_ACCESS", "SWRT-OK");
				aquaLogger.logFwCopyItem("RDS_SearchOverall", "OK");
				// Whole seconds with truncation, so 2500 ms is logged as "2".
				aquaLogger.logFwCopyItem("RDS_DurationOverall",
						Long.toString(msDelta / 1000));
						
				/**
				 * Update the flash key list in the Gradex test program
				 */
				updateFlaskKeysVariable(alFlashkeys);

				iTacticListener.tacticComplete(passResult);
			} else {
				final long msDelta = System.currentTimeMillis()
						- msStartDownload;

				/**
				 * Writes log data for FW download
				 */
				aquaLogger.logFwCopyItem("XUS_STATUS", "SWRT");
				aquaLogger.logFwCopyItem("RDS_ACCESS", "SWRT-NOK");
				aquaLogger.logFwCopyItem("RDS_SearchOverall", "NOK");
				aquaLogger.logFwCopyItem("RDS_DurationOverall",
						Long.toString(msDelta / 1000));

				final String error = "Download was not successfully!";

				setStringVariable(STRERRORTEXT, error);
				// Code -2 marks a failed download, while -1 marks missing flash keys.
				setStringVariable(STRERRORCODE, "-2");

				iTacticListener.tacticComplete(failResult);
				return;
			}
		} else {
			// Reached when the FlashwareKeys value gives no string.
			final String error = "Given flash keys are NULL!";
			logger.error(this.getClass(), "ERROR: " + error);

			setStringVariable(STRERRORTEXT, error);
			setStringVariable(STRERRORCODE, "-1");

			iTacticListener.tacticComplete(failResult);
			return;
		}
	}

	/**
	 * Updates the flash keys with the downloaded ZGS version information.
	 * 
	 * @param alFlashkeys
	 *            list of flash keys with ZGS version information
	 */
	private void updateFlaskKeysVariable(ArrayList<SachnummerData> alFlashkeys) {
		/**
		 * Retrieves the source as a string
		 */
		final Object flashwareKeys = getFlashwareKeys();
		// Reads the property again so the resolved reference target is the object that gets
		// overwritten.
		String sv = getStringValueFromObject(flashwareKeys);

		/**
		 * Update object if there is a valid flash key list.
		 */
		if (sv != null) {
			// Rebuilds the pipe-separated form in list order and skips null entries. For two keys
			// the result is "a|b", using each key's getSachnummerMitZGS value. A null list writes
			// an empty string.
			String sResult = "";
			/**
			 * Checks for every flash key a valid result object
			 */
			if (alFlashkeys != null) {
				for (final SachnummerData snr : alFlashkeys) {
					if (snr != null) {
						if (sResult.length() > 0) {
							sResult += "|";
						}
						sResult += snr.getSachnummerMitZGS();
					}
				}
			}
			/**
			 * Updates the destination object value as a string.
			 */
			setStringValueFromObject(flashwareKeys, sResult);
		}
	}

	/**
	 * Gets FlashwareKeys. Property name:
	 * {@value com.ixtatia.fusoko.tactic.SWRTDownloadTactic#PROPERTY_FLASHWAREKEYS}
	 * 
	 * @return FlashwareKeys value.
	 */
	public Object getFlashwareKeys() {
		// The stored value may be a reference. If its target is not found, the stack trace is
		// printed and the unresolved value is returned.
		Object val = ((SWRTDownloadTacticNucleus) getNucleus())
				.getFlashwareKeys();
		if (val != null) {
			try {
				val = getRefTarget(val);
			} catch (TargetNotFoundException e) {
				e.printStackTrace();
			}
		}
		return val;
	}

	/**
	 * Sets FlashwareKeys. Property name:
	 * {@value com.ixtatia.fusoko.tactic.SWRTDownloadTactic#PROPERTY_FLASHWAREKEYS}
	 * 
	 * @param FlashwareKeys
	 *            new FlashwareKeys value.
	 */
	public void setFlashwareKeys(Object FlashwareKeys) {
		final Object old = ((SWRTDownloadTacticNucleus) getNucleus())
				.setFlashwareKeys(FlashwareKeys);
		// The old value comes from the nucleus, so listeners receive the real previous value.
		firePropertyChange(PROPERTY_FLASHWAREKEYS, old, FlashwareKeys);
	}

	/**
	 * Gets AutoUpdateZGS. Property name:
	 * {@value com.ixtatia.fusoko.tactic.SWRTDownloadTactic#PROPERTY_AUTOUPDATEZGS}
	 * 
	 * @return AutoUpdateZGS value.
	 */
	public Object getAutoUpdateZGS() {
		// Unlike FlashwareKeys, this value is returned as stored, without resolving a reference.
		return ((SWRTDownloadTacticNucleus) getNucleus()).getAutoUpdateZGS();
	}

	/**
	 * Sets AutoUpdateZGS. Property name:
	 * {@value com.ixtatia.fusoko.tactic.SWRTDownloadTactic#PROPERTY_AUTOUPDATEZGS}
	 * 
	 * @param AutoUpdateZGS
	 *            new AutoUpdateZGS value.
	 */
	public void setAutoUpdateZGS(Object AutoUpdateZGS) {
		final Object old = ((SWRTDownloadTacticNucleus) getNucleus())
				.setAutoUpdateZGS(AutoUpdateZGS);
		firePropertyChange(PROPERTY_AUTOUPDATEZGS, old, AutoUpdateZGS);
	}

	/**
	 * Does not notify listeners, so notifyProgress must be called to push the new value.
	 */
	public void setProgressValue(int value) {
		progress = value;
	}

	public void addProgressListener(ProgressListener listener) {
		alListeners.add(listener);
	}

	public int getCurrentStep() {
		return progress;
	}

	public int getNumberOfSteps() {
		// Fixed at 100, so progress is read as a percentage.
		return 100;
	}

	public String getProgressString() {
		return Integer.toString(progress) + "%";
	}

	public void removeProgressListener(ProgressListener listener) {
		alListeners.remove(listener);
	}

	public void notifyProgress() {
		for (ProgressListener listener : alListeners) {
			listener.notifyUpdate(getCurrentStep(), getNumberOfSteps());
		}
	}
}
