/*
 * Looks up localized text blocks for a session. getLocale reads the user language from the
 * integration frame's GlobalSettingsService and matches it against the installed locales.
 * getTextBlock passes that locale to the session's text block storage service and returns the
 * display translation. If the lookup fails, it returns the ID itself.
 */
package com.ixtatia.fusoko.utility;

import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.beltefen.indiaes.iframe.exception.ServiceNotFoundException;
import com.beltefen.indiaes.service.interfaces.globalsettings.GlobalSettingsService;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.service.textblock.TextBlockLocalStorageService;
import com.teradyne.ds.gradex.textblock.TextBlockException;

import java.io.IOException;
import java.util.Locale;

import org.apache.log4j.Logger;

public class Utility{
	
	/**
	 * Supplies the TextBlockLocalStorageService that getTextBlock queries.
	 */
	Session session;
	
	public Utility(		Session session	)
	{
		this.session = session;
    }

    Logger LOGGER = Logger.getLogger( Utility.class );


    public String getTextBlock (String strTbID) {

    	TextBlockLocalStorageService lss = (TextBlockLocalStorageService)session
                                              .getService (TextBlockLocalStorageService.SERVICE_SELECTOR);
	  // Each of the three caught exceptions returns the ID unchanged. A null result from
	  // findTranslation ends up in the NullPointerException branch.
	  try {
		  return lss.findTranslation( strTbID, getLocale() ).getDisplayTranslation();
	  } 
      catch (IOException e){
		  LOGGER.error("Error getting Textblock " + strTbID ,e);
		  return strTbID;
	  } 
      catch (TextBlockException e){
		  LOGGER.error("Error getting Textblock " + strTbID , e);
		  return strTbID;
      }catch (NullPointerException e){
		  LOGGER.error("Error getting Textblock " + strTbID , e);
		  return strTbID;
      }
    }
    
	/**
	 * Returns null if the settings service is missing or if no installed locale's toString equals
	 * the setting exactly. For example, "de_DE" matches the locale whose toString is "de_DE",
	 * while "de-DE" matches nothing.
	 */
	public Locale getLocale(){
    	
    	Locale locale = null;     	
    	GlobalSettingsService globalSettings = null; 
    	Locale[] allLanguage = Locale.getAvailableLocales();
    	
		try {			
			globalSettings =(GlobalSettingsService) IntegrationFrameManager.getInstance().getService( "GlobalSettingsService" );
		} catch (ServiceNotFoundException e)
		{
			LOGGER.error("GlobalSettingsService not found!",e);   			
		}    	
    	
		if( globalSettings == null)
			return locale;
		else
		{
			String testGlobal = globalSettings.getUserSettingLanguage();
    		
    		// The first exact match wins; the comparison is case-sensitive and does no
    		// language-only fallback.
    		for( int i = 0; i<allLanguage.length;i++)
    		{
    			if(allLanguage[i].toString().equals(testGlobal))
    			{
    				locale = allLanguage[i];
    				return locale;
    			}    				
    		}
    		return locale;
		}
   }
}
