/*
 * Collects a fixed list of system settings from the global settings service into a new map keyed
 * by setting name. getGSSPropertisMap calls loadProperty once per name, and each call looks the
 * service up again through the IntegrationFrameManager singleton and asks it for that one setting.
 * Only non-null values are stored, so an absent setting is a missing key. If the service cannot be
 * found, the error is logged and only that name is skipped, so the map is still returned, possibly
 * empty.
 */
package com.ixtatia.fusoko.truck.vp.util;

import com.ixtatia.fusoko.truck.vp.datacontainer.TruckEventLogger;
import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckConstantsIfc;
import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.beltefen.indiaes.iframe.exception.ServiceNotFoundException;
import com.beltefen.indiaes.service.interfaces.globalsettings.GlobalSettingsService;

import java.util.HashMap;

public class GSSAccess implements VpTruckConstantsIfc
{
	private static final TruckEventLogger logger = TruckEventLogger.getInstance();	
	
	public HashMap<String,String> getGSSPropertisMap()
	{		
		HashMap<String,String> settings = new HashMap<String,String>();
		// Alle System-Properties laden:
		loadProperty(settings, "system.version.data");
		loadProperty(settings, "system.version.addons");
		loadProperty(settings, "system.xentry.configuration.filepath");
		loadProperty(settings, "system.xentry.documents.filepath");
		loadProperty(settings, "system.xentry.logging.filepath");
		loadProperty(settings, "system.xentry.temporary.filepath");
		loadProperty(settings, "india.initialstartup.automaticreply");
		loadProperty(settings, "system.xentry.caesar.filepath");
		loadProperty(settings, "system.diag.sdflash.releasepath");
		loadProperty(settings, "system.india.dir.config.data");
		loadProperty(settings, "system.diag.sdflash.FBV");
		loadProperty(settings, "system.diag.sdflash.FBV.TRUCK");
		
		return settings;
	}

	private void loadProperty(HashMap<String,String> settings, String propertyname)
	{
		GlobalSettingsService gss = null;
		try
		{
			// The lookup is repeated for every name, and a failed lookup returns before the
			// setting is read.
			gss = (GlobalSettingsService) IntegrationFrameManager.getInstance().getService("GlobalSettingsService");
		}
		catch (ServiceNotFoundException e)
		{
			logger.error(this.getClass(), e);	
			return;
		}	
		
    	String prop_SystemVersionData 	= gss.getSystemSetting(propertyname);

    	// A null value leaves the key out rather than storing null, so callers can tell an absent
    	// setting with get returning null.
    	if(prop_SystemVersionData!=null)
		{
    		logger.debug(this.getClass(), propertyname+" = "+prop_SystemVersionData);	
    		settings.put(propertyname, prop_SystemVersionData);
		}
	}



}
