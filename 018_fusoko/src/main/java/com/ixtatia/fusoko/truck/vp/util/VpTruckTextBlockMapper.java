package com.ixtatia.fusoko.truck.vp.util;

import com.ixtatia.fusoko.truck.vp.datacontainer.TruckEventLogger;
import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckConstantsIfc;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckDataStoreImpl;
import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.beltefen.indiaes.iframe.exception.ServiceNotFoundException;
import com.beltefen.indiaes.service.interfaces.globalsettings.GlobalSettingsService;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.service.textblock.TextBlockLocalStorageService;
import com.teradyne.ds.gradex.textblock.TextBlockException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Properties;

/**
 * VpTruckTextBlockMapper Klasse gibt die übersetzten Texte für Vp Truck UseCase
 */
public class VpTruckTextBlockMapper implements VpTruckConstantsIfc {

	private static final TruckEventLogger logger = TruckEventLogger
			.getInstance();

	private static VpTruckTextBlockMapper instance;
	private final HashMap<String, String> mapTb = new HashMap<String, String>();
	private static final String CONST_ERROR_STR = "ERROR_TBID_";
	private static final Locale DEFAULT_LANGUAGE = Locale.ENGLISH;

	private Locale local;
	private TextBlockLocalStorageService textblockService;
	private Properties vpTruckProps = null;

	private Session session = null;
	private final String strUserDir = null;
	private final String sRootPath = null;

	/**
	 * Creates the shared instance on first use. Every call retries loading the properties, so a
	 * read that failed earlier is attempted again.
	 */
	public static VpTruckTextBlockMapper getInstance() {
		if (instance == null) {
			instance = new VpTruckTextBlockMapper();
		}
		instance.getVpTruckPropsFile();
		return instance;
	}

	private VpTruckTextBlockMapper() {

	}

	/**
	 * Returns false when no text block service can be obtained from the session. If the user
	 * language matches no available locale, English is used.
	 */
	public boolean init(final Session session_) {
		session = session_;

		local = getLocale();
		if (local == null) {
			local = DEFAULT_LANGUAGE;
			logger
					.debug(
							this.getClass(),
							"VpTruckTextBlockMapper.Init : Locale has nor been found. Use default setting '"
									+ (local.toString()) + "'");
		}

		try {
			textblockService = getLocalStorageService(session);
		} // try
		catch (final TextBlockException e) {
			logger.error(this.getClass(), e);
			return false;
		} // catch

		if (textblockService == null) {
			return false;
		}
		return true;
	}

	/**
	 * Once the properties are loaded they are kept. While they are still null, each call reads
	 * them again and logs a warning.
	 */
	private Boolean getVpTruckPropsFile() {
		if (vpTruckProps == null) {
			vpTruckProps = VpTruckDataStoreImpl.getInstance()
					.getVpTruckProperties();
			if (vpTruckProps == null) {
				logger.warn(this.getClass(),
						"Vp truck properties file cant be read");
				return false;
			}
		}
		return true;
	}

	/**
	 * Holt den Text für ein UseCase, Absatz, TextID aus den Property File,
	 * anhand Locale der TBID wird dann Text das UseCase zurückgegeben
	 * 
	 * @param useCase
	 *            UseCase anhand welches die Absatznummer und TextNr geprüft
	 *            wird.
	 * @param absatz
	 *            Absatznummer
	 * @param textNr
	 *            Textnummer
	 * @return Text im spezifizierten UseCase
	 */
	public String getTBIDabsatzText(final String useCase, final String absatz,
			final String textNr) {
		// This text is returned unchanged when the properties cannot be loaded.
		String sLocalisedText = "ERROR: Vp truck properties file cant be read";

		if (getVpTruckPropsFile()) {
			if (vpTruckProps != null) {
				// Example: useCase "a", absatz "2" and textNr "3" give the key "vp.tbid.a.2.3".
				// Its value is a text block id, not the text itself. A missing key yields "NULL".
				final String sPropName = "vp.tbid." + useCase + "." + absatz
						+ "." + textNr;
				final String sPropText = vpTruckProps.getProperty(sPropName);
				sLocalisedText = getLocalisedStringAtTbId(sPropText);
			}
		}
		return sLocalisedText;
	}

	/**
	 * Holt de TextId im VpTruckPropsFile für Key vp.tbid.allgemein.fall - dann
	 * wird aber der Text zurückgegeben, das diese TextID hat
	 * 
	 * @param fall
	 *            UseCase
	 * @return Text anhand fall zurük
	 */
	public String getTBIDallgText(final String fall) {
		String sLocalisedText = "ERROR: Vp truck properties file cant be read";

		if (getVpTruckPropsFile()) {
			if (vpTruckProps != null) {
				// Example: fall "x" gives the key "vp.tbid.allgemein.x".
				final String sPropName = "vp.tbid.allgemein." + fall;
				final String sPropText = vpTruckProps.getProperty(sPropName);
				sLocalisedText = getLocalisedStringAtTbId(sPropText);
			}
		}
		return sLocalisedText;
	}

	/**
	 * Method to pick a localised String at specified tbID. Falls back to the
	 * English String if no translation for the current locale exists; results
	 * are cached per tbID.
	 */
	public String getLocalisedStringAtTbId(final String sTbId) {
		// "NULL" marks a missing id. This differs from the ERROR_TBID_ text, which marks an id
		// that has no translation.
		if (sTbId == null) {
			return "NULL";
		}
		// If init was never called or has failed, this tries again, using the session of the
		// tactic context. It is retried on every call while the service stays null.
		if (textblockService == null) {
			if ((session == null)
					&& (VpTruckDataStoreImpl.getInstance().getTacticContext() != null)) {
				session = VpTruckDataStoreImpl.getInstance().getTacticContext()
						.getSession();
			}
			init(session);
		}
		if ((mapTb == null) || (textblockService == null)) {
			return "NULL";
		}

		// The cache is keyed by id only and is never cleared. Texts therefore stay in the locale
		// used at their first lookup, and error texts are cached too.
		if (mapTb.containsKey(sTbId)) {
			return mapTb.get(sTbId);
		}

		String textblockMessage = null;
		try {
			// The current locale is tried first, then English.
			if (textblockService.findTranslation(sTbId, local) != null) {
				textblockMessage = textblockService.findTranslation(sTbId,
						local).getDisplayTranslation();
			} // if
			else if (textblockService.findTranslation(sTbId, DEFAULT_LANGUAGE) != null) {
				textblockMessage = textblockService.findTranslation(sTbId,
						DEFAULT_LANGUAGE).getDisplayTranslation();
			} // else if
		} // try
		catch (final IOException e) {
			logger.error(this.getClass(), e);
		} // catch
		catch (final TextBlockException e) {
			logger.error(this.getClass(), e);
		} // catch
		// Check if a valid message was found
		if (textblockMessage == null || textblockMessage.equals("")) {
			// Example: id "T1" with no text gives "ERROR_TBID_T1".
			textblockMessage = CONST_ERROR_STR + sTbId;
		} // if

		if (!mapTb.containsKey(sTbId)) {
			mapTb.put(sTbId, textblockMessage);
		}

		return textblockMessage;
	}

	/**
	 * Hilfsfunktion: holt TextBlockLocalStorageService aus der Session
	 * 
	 * @param session
	 * @return TextBlockLocalStorageService
	 * @throws TextBlockException
	 */
	private static TextBlockLocalStorageService getLocalStorageService(
			final Session session) throws TextBlockException {
		TextBlockLocalStorageService lss = null;
		if (session != null) {
			lss = (TextBlockLocalStorageService) session
					.getService(TextBlockLocalStorageService.SERVICE_SELECTOR);
		} // if
		if (lss == null) {
			throw new TextBlockException(
					"TextBlockLocalStorageService == null");
		} // if
		return lss;
	}

	/**
	 * Compares the user language setting exactly against Locale.toString(), for example "de_DE".
	 * Returns null when the service is missing or nothing matches.
	 */
	public Locale getLocale() {
		Locale locale = null;
		GlobalSettingsService globalSettings = null;
		final Locale[] allLanguage = Locale.getAvailableLocales();
		try {
			globalSettings = (GlobalSettingsService) IntegrationFrameManager
					.getInstance().getService("GlobalSettingsService");
		} catch (final ServiceNotFoundException e) {
			logger.error(this.getClass(), "GlobalSettingsService not found!", e); //$NON-NLS-1$
		}
		if (globalSettings != null) {
			final String testGlobal = globalSettings
					.getUserSettingLanguage();
			logger.debug(this.getClass(),
					"getLocale methode: globalSettings.getUserSettingLanguage() = " //$NON-NLS-1$
							+ testGlobal);
			for (int i = 0; i < allLanguage.length; i++) {
				if (allLanguage[i].toString().equals(testGlobal)) {
					locale = allLanguage[i];
					return locale;
				}
			}
		} else {
			logger.error(this.getClass(),
					"Error on getLocale methode: GlobalSettingsService is NULL"); //$NON-NLS-1$
		}
		return locale;
	}

}
