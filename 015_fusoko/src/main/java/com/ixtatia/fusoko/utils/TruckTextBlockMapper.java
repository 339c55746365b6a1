/*
 * Resolves text block ids to localized strings through a session's TextBlockLocalStorageService
 * and caches every answer. init must succeed first: it picks the locale from the
 * GlobalSettingsService user language, falling back to English, and looks up the storage service.
 * Until then getLocalisedStringAtTbId returns "NULL". Lookups try the chosen locale, then English,
 * and store "ERROR_TBID_" plus the id when neither yields text.
 */
package com.ixtatia.fusoko.utils;

import com.ixtatia.fusoko.datacontainer.PreDocConstantsIfc;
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

public class TruckTextBlockMapper implements PreDocConstantsIfc {
	
	private static final TruckEventLogger logger = TruckEventLogger.getInstance();
	private static TruckTextBlockMapper instance=null;
	
	/**
	 * Caches placeholders too, so a missing id is not looked up again; entries survive later init
	 * calls, even when the locale changes.
	 */
	private final HashMap<String, String> mapTb = new HashMap<String, String>();
	private static final String CONST_ERROR_STR = "ERROR_TBID_";
	private static final Locale DEFAULT_LANGUAGE = Locale.ENGLISH;
	private Locale local;
	private TextBlockLocalStorageService textblockService;
		

	private final Properties vpTruckProps = null;
	private Session session = null;
	private final String strUserDir = null;
	private final String sRootPath = null;
	
	public static TruckTextBlockMapper getInstance() {
		if(instance==null) {
			instance = new TruckTextBlockMapper();
		}
		return instance;
	}
	
	private TruckTextBlockMapper() {
		//just private to avoid external creation
	}

	/**
	 * Returns false when the session is null or provides no storage service; the locale is set
	 * either way.
	 */
	public boolean init(Session session_) {
		this.session = session_;
		// read language from the global settings

		local = getLocale();

		if (local == null) {
			local = DEFAULT_LANGUAGE;
			logger.debug(getClass(), "VpTruckTextBlockMapper.Init : Locale has nor been found. Use default setting '" + local.toString() + "'");
		}

		try {
			this.textblockService = getLocalStorageService(this.session);
		} catch (TextBlockException e) {
			logger.error(getClass(), e);
			return false;
		}
		if (textblockService == null) {
			return false;
		}
		return true;
	}

	public String getLocalisedStringAtTbId(String sTbId) {
		if (sTbId == null) {
			return "NULL";
		}
		if (mapTb == null) {
			return "NULL";
		}
		if (this.textblockService == null) {
			return "NULL";
		}

		if (mapTb.containsKey(sTbId)) {
			return mapTb.get(sTbId);
		}

		String textblockMessage = null;
		try {
			if (this.textblockService.findTranslation(sTbId, local) != null) {
				textblockMessage = this.textblockService.findTranslation(sTbId, local).getDisplayTranslation();
			} else if (this.textblockService.findTranslation(sTbId, DEFAULT_LANGUAGE) != null) {
				textblockMessage = this.textblockService.findTranslation(sTbId, DEFAULT_LANGUAGE).getDisplayTranslation();
			}
		} catch (IOException e) {
			logger.error(getClass(), e);
		} catch (TextBlockException e) {
			logger.error(getClass(), e);
		}
		// Example: id "X" with no translation in either locale yields and caches "ERROR_TBID_X";
		// an empty translation is treated the same way.
		if (textblockMessage == null || textblockMessage.equals("")) {
			textblockMessage = CONST_ERROR_STR + sTbId;
		}

		if (!mapTb.containsKey(sTbId)) {
			mapTb.put(sTbId, textblockMessage);
		}
		return textblockMessage;

	}

	/**
	 * Throws instead of returning null, so init reports a missing service through its catch
	 * branch.
	 */
	private static TextBlockLocalStorageService getLocalStorageService(Session session) throws TextBlockException {
		TextBlockLocalStorageService lss = null;
		if (session != null) {
			lss = (TextBlockLocalStorageService) session.getService(TextBlockLocalStorageService.SERVICE_SELECTOR);
		}
		if (lss == null) {
			throw new TextBlockException("TextBlockLocalStorageService == null");
		}
		return lss;
	}

	/**
	 * returns the GlobalSettings Locale
	 * 
	 * @return the user language, e.g. en_US, or null if it has not been found
	 */
	public Locale getLocale() {
		Locale locale = null;
		GlobalSettingsService globalSettings = null;

		Locale[] allLanguage = Locale.getAvailableLocales();

		try {
			globalSettings =
					(GlobalSettingsService) IntegrationFrameManager.getInstance()
							.getService("GlobalSettingsService");
		} catch (ServiceNotFoundException e) {
			logger.error(getClass(), "GlobalSettingsService not found!", e);
		}

		if (globalSettings != null) {
			String testGlobal = globalSettings.getUserSettingLanguage();

			logger.debug(getClass(), "getLocale methode: globalSettings.getUserSettingLanguage() = "
									+ testGlobal);

			// Matches only when a locale's toString equals the setting exactly, e.g. "en_US"
			// matches but "en-US" does not; with no match null is returned and init falls back to
			// English.
			for (int i = 0; i < allLanguage.length; i++) {
				logger.debug(getClass(), "getLocale methode: getAvailableLocales()[" + Integer.toString(i) + "] = "
										+ allLanguage[i]);
				if (allLanguage[i].toString().equals(testGlobal)) {
					locale = allLanguage[i];
					break;
				}
			}

		} else {
			logger.error(getClass(), "Error on getLocale methode: GlobalSettingsService is NULL");
		}

		return locale;
	}
	
}
