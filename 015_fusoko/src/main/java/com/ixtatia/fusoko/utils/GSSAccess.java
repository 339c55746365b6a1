package com.ixtatia.fusoko.utils;

import com.ixtatia.fusoko.datacontainer.PreDocConstantsIfc;
import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.beltefen.indiaes.iframe.exception.ServiceNotFoundException;
import com.beltefen.indiaes.service.interfaces.globalsettings.GlobalSettingsService;

import java.util.HashMap;

/**
 * This class collects some (global) settings from GSS and provides them in a HM
 *
 */
public class GSSAccess implements PreDocConstantsIfc {
	private static final TruckEventLogger logger = TruckEventLogger.getInstance();

	/**
	 * Loads various properties from GSS and gives it back as a Map, so that
	 * they can be easily queried later on
	 * 
	 * @return Map with Properties form GSS
	 */
	public HashMap<String, String> getGSSPropertisMap() {
		// A new map is built on every call, so later changes in GSS show up only when this method
		// is called again.
		HashMap<String, String> map = new HashMap<String, String>();
		
		loadProperty(map, "system.version.data");
		loadProperty(map, "system.version.addons");
		loadProperty(map, "system.xentry.configuration.filepath");
		loadProperty(map, "system.xentry.documents.filepath");		
		loadProperty(map, "system.xentry.logging.filepath");
		loadProperty(map, "system.xentry.temporary.filepath");
		loadProperty(map, "india.initialstartup.automaticreply");
		loadProperty(map, "system.xentry.caesar.filepath");
		loadProperty(map, "system.diag.sdflash.releasepath");
		loadProperty(map, "system.india.dir.config.data");
		loadProperty(map, "system.diag.sdflash.FBV");	
		loadProperty(map, "system.diag.sdflash.FBV.TRUCK");	

		return map;
	}	

	/**
	 * Loads the GSS property wit the key strKey and stores it in the given Map
	 * 
	 * @param map
	 * @param strKey
	 */
	private void loadProperty(HashMap<String, String> map, String strKey) {
		GlobalSettingsService service;
		try {
			service = (GlobalSettingsService) IntegrationFrameManager.getInstance()
					.getService("GlobalSettingsService");
		} catch (ServiceNotFoundException e) {
			// If the service is missing, only this key is skipped. The lookup repeats for each
			// key, so every key logs its own error.
			logger.error(this.getClass(), e);
			return;
		}
		// A setting that GSS returns as null is left out of the map, so callers get no key at all
		// rather than a null value.
		String strRes = service.getSystemSetting(strKey);
		if (strRes != null){
			logger.debug(this.getClass(), strKey+" = "+strRes);
			map.put(strKey, strRes);
		}
	}
}
