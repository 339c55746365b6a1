package com.ixtatia.fusoko.stdcontext;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.common.FuSoKoCommonAuthoring;
import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.beltefen.indiaes.iframe.auth.exceptions.AuthenticationFailedException;
import com.beltefen.indiaes.iframe.exception.ServiceNotFoundException;
import com.beltefen.indiaes.iframe.vehiclecontext.VehicleContext;
import com.beltefen.indiaes.iframe.vehiclecontext.fin.Fin;
import com.beltefen.indiaes.service.interfaces.logging.LogFileBufferService;
import com.beltefen.indiaes.service.interfaces.userinfo.UserInformationException;
import com.beltefen.indiaes.service.interfaces.userinfo.UserInformationService;
import com.beltefen.indiaes.service.userinfo.CompanyInfo;
import com.beltefen.indiaes.service.userinfo.CompanyInfoProperties;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.productOverview.PONameFolder;
import com.teradyne.ds.gradex.productOverview.TaxonomyPoElement;
import com.teradyne.ds.gradex.service.SimpleServiceSelector;
import com.teradyne.ds.gradex.service.login.LoginService;
import com.teradyne.ds.gradex.value.taxonomy.TaxonomyVariableAtom;

import java.beans.Beans;
import java.io.IOException;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.tree.TreePath;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Static lookups of user, vehicle and outlet values; each getter returns the caller's default when
 * the value is unavailable.
 */
public final class StdValuesUtil
{
	private static final Logger LOGGER = LogManager.getLogger(StdValuesUtil.class);
	
	public static String getCurrentUserID(String defaultValue)
	{		
		try
		{
			UserInformationService userInfoService = (UserInformationService) IntegrationFrameManager.getInstance().getService("UserInformationService");
			String userID = userInfoService.getId();
			// An empty ID counts as missing, just like null.
			if (userID == null || "".equals(userID))
			{
				// During design time: Forget about UIS and get the current user from the simple login
				if (Beans.isDesignTime())
				{
					// At design time the user name from the session login replaces the missing ID.
					LoginService loginService =  (LoginService) FuSoKoCommon.getSession().getService(new SimpleServiceSelector(LoginService.class));
					return loginService.getUser().getName();
				}
				return defaultValue;
			}
			else
			{
				return userID;
			}
		} catch (ServiceNotFoundException e)
		{
			LOGGER.error("Service not found!", e);
			return defaultValue;
		}
	}
	
	public static boolean isUserKnown()
	{
		// Null is passed as the default, so a null result can only mean no user ID was found.
		if (getCurrentUserID(null) != null)
		{
			return true;
		}

		return false; 	
	}
	
	/**
	 * Return the current VIN (vehicle identification number) from FIN User Value
	 * 
	 * @param defaultValue   the value to be returned if the current VIN can't be determined. 
	 * 
	 * @return the current VIN/FIN of the vehicle in context
	 */
	public static String getFinUserValue(String defaultValue)
	{
		VehicleContext vehicleContext = IntegrationFrameManager.getInstance().getVehicleContext();
		if (vehicleContext != null)
		{
			Fin fin = vehicleContext.getFin();
			if (fin != null) 
			{
				String value = fin.getFinUserValue();
				if (value != null)
				{
					return value;
				}
			}
		}
		return defaultValue;		
	}
	
	/**
	 * Return the current VIN (vehicle identification number) from FIN User Value
	 * @param defaultValue   the value to be returned if the current VIN can't be determined. 
	 * @return the current VIN of the vehicle in context
	 */
	public static String getVIN(String defaultValue)
	{
		// Same lookup as getFinUserValue: both read the FIN user value.
		VehicleContext vehicleContext = IntegrationFrameManager.getInstance().getVehicleContext();
		if (vehicleContext != null)
		{
			Fin fin = vehicleContext.getFin();
			if (fin != null)
			{
				String value = fin.getFinUserValue();
				if (value != null)
				{
					return value;
				}
			}
		}
		return defaultValue;
	}
	
	public static boolean isUnkownVINFIN()
	{
		// True only when both the FIN user value and the FIN value are missing.
		if ((getVIN(null) == null) && (getFIN(null) == null))
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Return the current FIN from Vehicle Context Service
	 * @param defaultValue   the value to be returned if the current FIN can't be determined. 
	 * @return the current FIN of the vehicle in context
	 */
	public static String getFIN(String defaultValue)
	{
		VehicleContext vehicleContext = IntegrationFrameManager.getInstance().getVehicleContext();
		if (vehicleContext != null)
		{
			Fin fin = vehicleContext.getFin();
			if (fin != null)
			{
				String value = fin.getFinValue();
				if (value != null)
				{
					return value;
				}
			}
		}
		return defaultValue;
	}

	/**
	 * Return the current model range from Vehicle Context Service . 
	 * In Design time the po is also used to get this, if range is not set in vehicle context
	 * @param defaultValue   the value to be returned if the current model range value can't be determined. 
	 * @return the current model range of the vehicle in context
	 */
	public static String getModelRange(String defaultValue)
	{
		VehicleContext vehicleContext = IntegrationFrameManager.getInstance().getVehicleContext();
		if (vehicleContext != null)
		{
			//Return the model from VCS			
			String modelRange = vehicleContext.getModelRange();
			if (modelRange != null)
			{
				return modelRange;
			}
		}
		// At design time the selected product overview element supplies the range when the vehicle
		// context has none.
		if (Beans.isDesignTime())
		{
			TaxonomyPoElement poElement = getLastPOPathElement();
			if (poElement != null)
			{
				// A six-digit id such as "123456" counts as a model, anything else such as "12345"
				// or "W12" as a range; for a model, the id of the parent element is taken as the
				// range.
				String modelID= poElement.getVinModelId();
				//Model ID is also used as range, check if this is a "real" range or model
				if (!((modelID.length() == 6) && (modelID.matches("[0-9]+"))))
				{
					//take it as a range
					return modelID;
				}
				else
				{
					//take info over 1 level up, perhaps this has a range..
					ContainerAtom parent = poElement.getParent(TaxonomyPoElement.class);
					// If the parent is not a TaxonomyPoElement, the caller's default is returned.
					if (parent instanceof TaxonomyPoElement)
					{
						return  ((TaxonomyPoElement)parent).getVinModelId();
					}
				}
			}
		}
		return defaultValue;
	}
	
	/**
	 * Return the last PO Element from the last taxonomy tab
	 * @return the last PO Element from the last POTaxonomy tab
	 */
	private static TaxonomyPoElement getLastPOPathElement()
	{
		//Get location....
		String poRootURL = FuSoKoCommon.getSystemSetting("india.context.po.vehicle", "");
		// An empty setting disables the lookup and yields null.
		if (poRootURL.length() > 0)
		{
			TaxonomyVariableAtom poRoot = FuSoKoCommonAuthoring.getContent(poRootURL, TaxonomyVariableAtom.class);
			if (poRoot != null)
			{
				// fetch taxonomy tab's state
				TreePath[] selectedPaths = poRoot.getSelectedPaths();
				
				if (selectedPaths != null && selectedPaths.length > 0)
				{
					// fetch only the first selected path in tab
					Object lastPathObject = selectedPaths[0].getLastPathComponent();
					if (lastPathObject instanceof TaxonomyPoElement)
					{
						TaxonomyPoElement lastPath = (TaxonomyPoElement) lastPathObject;
						PONameFolder poNameFolder = lastPath.getParent(PONameFolder.class);
						// Inside a PONameFolder, the taxonomy element above that folder is
						// returned rather than the selected element.
						if (poNameFolder != null)
						{
							return poNameFolder.getParent(TaxonomyPoElement.class);
						}
						else
						{
							return (TaxonomyPoElement)lastPathObject;
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Return the current model from Vehicle Context Service or PO if in Design time. 
	 * @param defaultValue   the value to be returned if the current model can't be determined. 
	 * @return the current model of the vehicle for which the FIN logged into
	 */
	public static String getModel(String defaultValue)
	{
		VehicleContext vehicleContext = IntegrationFrameManager.getInstance().getVehicleContext();
		
		if (vehicleContext != null)
		{
			Fin fin = vehicleContext.getFin();
			if (fin != null)
			{
				//Return the model of the FIN
				String value = fin.getModel();
				if (value != null)
				{
					return value;
				}
			}
			//Otherwise return the model known to VCS
			String[] modelList = vehicleContext.getModelList();
			if (modelList != null && modelList.length > 0)
			{
				String value = modelList[0];
				if (value != null && !"".equals(value))
				{
					return value;
				}
			}
		}
		if (Beans.isDesignTime())
		{
			TaxonomyPoElement poElement = getLastPOPathElement();
			if (poElement != null)
			{
				String modelID= poElement.getVinModelId();
				// Inverse of the test in getModelRange: only a six-digit numeric id is returned as
				// a model.
				if ((modelID.length() == 6) && (modelID.matches("[0-9]+")))
				{
					//Model ID is also used as range, check if this is a "real" model
					return modelID;
				}
			}
		}
		return defaultValue;
	}
	
	/**
	 * Return the current engine model from Vehicle Context Service
	 * @param defaultValue   the value to be returned if the current engine model can't be determined. 
	 * @return the current engine model of the vehicle for which the FIN logged into
	 */
	public static String getEngineModel(String defaultValue)
	{
		VehicleContext vehicleContext = IntegrationFrameManager.getInstance().getVehicleContext();
		if (vehicleContext != null)
		{
			Fin fin = vehicleContext.getFin();
			if (fin != null)
			{
				String value = fin.getEngineModel();
				if (value != null)
				{
					return value;
				}
			}
		}
		return defaultValue;
	}	
	
	/**
	 * Return the name of the current aqua logfile
	 * @param defaultValue   the value to be returned if the logfile name can't be determined.
	 * @return the logfile name of the current aqua logfile
	 */
	public static String getAquaLogfileName(String defaultValue)
	{			
		// Get log file service.
		LogFileBufferService logFileService = IntegrationFrameManager.getInstance().getServiceSafe("LogFileBufferService", LogFileBufferService.class);

		if (logFileService != null)
		{
			String logFileName = logFileService.getCurrentLogFileName();
			if (logFileName != null)
			{
				// Every ".zip" is replaced, case-insensitively, with the dot taken literally:
				// "log.ZIP" becomes "log.xml", "a.zip.zip" becomes "a.xml.xml".
				logFileName = logFileName.replaceAll("(?i)" + Pattern.quote(".zip"), ".xml");
				return logFileName;
			}
		}

		LOGGER.warn("Couldn't get the current aqua logfile name");
		return defaultValue;
	}

	/**
	 * Return the current outlet/branch ID.
	 * @param defaultValue   the value to be returned if the current ID can't be determined. 
	 * @return the current outlet ID
	 */
	public static String getOutletID(String defaultValue)
	{
		// The result stays the caller's default unless one of the sources below delivers an ID.
		String outledID = defaultValue;

		// Try to get the outled ID from UIS
		try
		{
			UserInformationService userInfoService = (UserInformationService) IntegrationFrameManager.getInstance().getService("UserInformationService");
			List<CompanyInfo> companyInfos = userInfoService.getCompanyInfo();
			if (!companyInfos.isEmpty())
			{
				// With several company entries, the first outlet ID is kept as a fallback while
				// VDS is asked for a unique one.
				outledID = companyInfos.get(0).getOutletId();
				if (companyInfos.size() == 1)
				{
					//Found exactly one - nothing to do...
					return outledID;
				}
			}
		}
		catch (UserInformationException | AuthenticationFailedException | ServiceNotFoundException e)
		{
			LOGGER.error("Failed to get OutledID from UIS", e);
		}

		// If UIS didn't deliver a single OutledID, try to fetch it from VDS
		try
		{
			String userID = getCurrentUserID(null);
			String storage = IntegrationFrameManager.getSettingsService().getSystemSetting("system.india.companyinfo.storagepath");
			
			// VDS is consulted only when both the storage path setting and a user ID are present.
			if ((storage != null) && (userID != null))
			{
				CompanyInfoProperties companyProperties = CompanyInfoProperties.loadConpanyInfoProperties(storage); // Fetch CompanyInfo from VDS
				CompanyInfo companyInfo = companyProperties.getStoredCompanyInfo(userID);
				if(companyInfo == null)
				{
					// No stored entry for this user: the first UIS outlet ID or the caller's
					// default is returned.
					return outledID;
				}
				return companyInfo.getOutletId();
			}
		}
		catch (IOException | ServiceNotFoundException e)
		{
			LOGGER.error("Failed to get OutledID from VDS", e);
		}

		LOGGER.warn("No outledID found - Is the user logged in?");
		return outledID;
	}


	/**
	 * Cut the overshooting end of a string defined by a maximum length, taking the real 
	 * number of characters into account (counting two UTF-16 codes as one character)
	 * 
	 * @param str the string to cut
	 * @param maxLength maximum length to cut
	 * @return new string of at most maxLength characters
	 */
	public static String trimToLength(String str, int maxLength)
	{
		// Counting code points keeps surrogate pairs whole: "a😀b" with maxLength 2 gives "a😀",
		// three UTF-16 chars. A negative maxLength makes limit throw IllegalArgumentException, and
		// a null str throws NullPointerException.
		return str.codePoints()
				.limit(maxLength)
				.collect(StringBuilder::new, StringBuilder::appendCodePoint, StringBuilder::append) // combine the stream to a single StringBuilder
				.toString();
	}
}
