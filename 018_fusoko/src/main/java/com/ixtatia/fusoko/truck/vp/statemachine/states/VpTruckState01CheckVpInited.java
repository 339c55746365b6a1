package com.ixtatia.fusoko.truck.vp.statemachine.states;

import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckDebugIniData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckFdokData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckRequestData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckVehicleData;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckAbstractState;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckDataStoreImpl;
import com.ixtatia.fusoko.truck.vp.util.VpTruckAquaLogging;
import com.ixtatia.fusoko.truck.vp.util.VpTruckTextBlockMapper;
import com.teradyne.ds.gradex.base.Session;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.Properties;

import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
* first state in vp statemachine
* The state checks, whether all required objects are set.
* It will also get the globalswitch for the usage of VPO.
* If the global switch is set, it will also read the local switches
* for sparte based switchof vpo
*
*/
public class VpTruckState01CheckVpInited extends VpTruckAbstractState
{

	/**
	 * default  init state
	 * sets the next state
	 * @see com.ixtatia.fusoko.truck.vp.statemachine.VpTruckAbstractState#initState()
	 */
	@Override
	public boolean initState()
	{
		setNextState(new VpTruckState02CreateDirsAndFinlogFile());
		return true;
	}

	/**
	 * run method: performs this state
	 */
	@Override
	public void run()
	{
		logger.setThreadName("VpState01");
		Session session = null;

		if(VpTruckDataStoreImpl.getInstance().getTacticContext()!=null)
		{
			session = VpTruckDataStoreImpl.getInstance().getTacticContext().getSession();
		}

		if (session==null || !VpTruckTextBlockMapper.getInstance().init(session))
		{
			setFailMsg("VpTruckTextBlockMapper has not been initialized", "8064");
			return;
		}

		//check, wether the rootpath has been given or not
		String sRootPath = VpTruckDataStoreImpl.getInstance().getRootPath();
		if((sRootPath == null) || ("".equals(sRootPath)))
		{
			setFailMsg("The root path has not been getted from VpTruckDataStore", "8064");
			return;
		}

		Properties ibCentralProps = VpTruckDataStoreImpl.getInstance().getIbCentralProperties();
		if(ibCentralProps == null)
		{
			setFailMsg("IB central properties have not been read", "8064");
			return;
		}

		Properties vpTruckProps = VpTruckDataStoreImpl.getInstance().getVpTruckProperties();
		if(vpTruckProps == null)
		{
			setFailMsg("Vp truck properties have not been read", "8064");
			return;
		}

		VpTruckRequestData vpRequest = VpTruckDataStoreImpl.getInstance().getVpRequestData();
		if(vpRequest == null)
		{
			setFailMsg("Missing VpTruckRequestData in Data Store", "8064");
			return;
		}

		VpTruckVehicleData vpVehData = vpRequest.getVehicleData();
		if(vpVehData == null)
		{
			setFailMsg("Missing VpTruckVehicleData in VpRequestData", "8064");
			return;
		}

		HashMap<String, String> mapGss = VpTruckDataStoreImpl.getInstance().getGssMap();
		if((mapGss == null) || (mapGss.isEmpty() == true))
		{
			setFailMsg("GSS have not been loaded", "8064");
			return;
		}

		// get the Logging Root Path from the GSS
		String sLoggingRoot = mapGss.get("system.xentry.logging.filepath");

		// fall back to the root path
		if (sLoggingRoot == null)
		{
			// This is plain concatenation, so the root path must already end with a separator.
			// "/opt/x/" gives "/opt/x/var/logs", but "/opt/x" would give "/opt/xvar/logs".
			sLoggingRoot = sRootPath.concat("var/logs");
			logger.warn(getClass(),"cant get the Logging Root Path from GSS, "
					+ "try with '"+sLoggingRoot+"'");
		}
		// The trailing "/" lets later concatenations form child paths. A GSS value that already
		// ends in "/" gets a double slash.
		sLoggingRoot = sLoggingRoot.concat("/");


		//read Finlog property from ibCentral and from the VpTruck props
		String sIbCentralPathToFinlogDir = null;
		String sVpTruckPathToFinlogDir = null;
		sIbCentralPathToFinlogDir = ibCentralProps.getProperty("vp.userDataLkwConst");
		sVpTruckPathToFinlogDir = vpTruckProps.getProperty("vp.truck.path.to.finlog.dir");

		// If both properties are empty, the fail message is recorded but execution goes on. Both
		// parts become "", so the checks below test the logging root directory itself.
		if((sIbCentralPathToFinlogDir == null || "".equals(sIbCentralPathToFinlogDir))
			&& (sVpTruckPathToFinlogDir == null || "".equals(sVpTruckPathToFinlogDir)))
		{
			setFailMsg("The path to Fin.log dir has not been found", "8064");
			sIbCentralPathToFinlogDir = "";
			sVpTruckPathToFinlogDir = "";
		}

		// Fallunterscheidung
		// erst prüfen, ob das Finlogverzeichnis aus dem zentralem Properties
		// oder aus den VpTruck Props existiert
		String tmpFinlogPath = null;
		// The central property wins; the VpTruck property is tried only when the first directory
		// cannot be created or is not readable and writable. A directory may be created as a side
		// effect even when the second one ends up selected.
		if (validateFinlogPath(sLoggingRoot.concat(sIbCentralPathToFinlogDir)))
		{
			tmpFinlogPath = sLoggingRoot.concat(sIbCentralPathToFinlogDir);
		}
		else if (validateFinlogPath(sLoggingRoot.concat(sVpTruckPathToFinlogDir)))
		{
			tmpFinlogPath = sLoggingRoot.concat(sVpTruckPathToFinlogDir);
		}
		else
		{
			setFailMsg("The Finlog directory has not been created", "8064");
			return;
		}

		// State 02 reads this path and fails if it is unset.
		VpTruckDataStoreImpl.getInstance().setFinlogPath(tmpFinlogPath);
		logger.debug(getClass(),"Selected FinLog Path: '"+tmpFinlogPath+"'");
		//-------------- read global Switch for VPO -----------------//
		String sVpoGlobalSwitch = ibCentralProps.getProperty("vp.vpo.active");
		//--------------------------------------------------------//

		//--------------- read Sparte specific Switch for VPO --------//
		// --> vp.vpo.active.<Sparte>
		String sTempBr = vpVehData.getBr();

		VpTruckFdokData fDokData = vpRequest.getFdokData();
		if(fDokData != null && fDokData.isValid())
		{
			String sFin = fDokData.getFinInternal();
			if(sFin != null && sFin.length()> 6)
			{
				// Characters at index 3 to 5 of the FIN replace the BR from the vehicle data. For
				// example, "ABCDEFGH" gives "DEF".
				sTempBr = sFin.substring(3, 6);
				logger.debug(getClass(),"Use BR value from VeDoc data: "
						+"FIN = '"+sFin+"'. BR = '"+sTempBr+"'" );

				vpVehData.setFinAin(sFin);

				String sTmpBm = fDokData.getModelListWithoutPoint();
				if(sTmpBm != null && sTmpBm.length()>5)
				{
					// The first six characters are split into 3+3 with a dot: "ABCDEFG" gives
					// "ABC.DEF". Longer input is truncated.
					sTmpBm = sTmpBm.substring(0, 3).concat(".").concat(sTmpBm.substring(3, 6));
					vpVehData.setBm(sTmpBm);
				}
			}
		}

		String sparte = vpVehData.getSparte();
		if (sparte == null)
		{
			sparte = "";
		}
		// A null Sparte yields the key "vp.vpo.active.". A missing key defaults to "true", so only
		// an explicit non-"true" value switches VPO off for a Sparte.
		String sVpoSwitchKey = "vp.vpo.active".concat(".").concat(sparte);
		String sVpoBrSwitch = vpTruckProps.getProperty(sVpoSwitchKey);
		logger.debug(getClass(),"Read properties value from key '"+sVpoSwitchKey+"' is: '"+sVpoBrSwitch+"'");
		if (sVpoBrSwitch == null)
		{
			sVpoBrSwitch = "true";
		}

		logger.debug(getClass(),"VPO-Global Switch is '"+sVpoGlobalSwitch+"'. VPO-SPARTE Switch is: '"+sVpoBrSwitch+"'" );
		//--------------------------------------------------------//

		if (sVpoGlobalSwitch == null)
		{
			// A missing global switch disables VPO whatever the Sparte switch says.
			vpRequest.setVPOactiv(false);
		}
		else
		{
			// The comparison is case-sensitive. VPO is active only when the global switch is
			// exactly "true" and the Sparte switch is "true" or absent.
			if (sVpoGlobalSwitch.equals("true") && sVpoBrSwitch.equals("true"))
			{
				vpRequest.setVPOactiv(true);
			}
			else
			{
				vpRequest.setVPOactiv(false);
			}
		}

		//--------------------------------------------------------//
		// set VPO loglevel
		String sVPOloglevel  = ibCentralProps.getProperty("vp.vpo.loglevel");
		if(sVPOloglevel == null)
		{
			vpRequest.setVPOlogLevel("0");
		}
		else
		{
			vpRequest.setVPOlogLevel(sVPOloglevel);
		}

		VpTruckDataStoreImpl.getInstance().setVpRequestData(vpRequest);

		/*
		 * Debug.ini laden
		 */
		String sGssConfigPath = mapGss.get("system.xentry.configuration.filepath");

		String sDebugIniPath = ibCentralProps.getProperty("debug.pathToDebugIni");
		String sDebugIniFileName = ibCentralProps.getProperty("debug.fileName");

		if(sDebugIniPath!=null && sDebugIniFileName!=null && sGssConfigPath!=null)
		{
			// filename des debug.ini zusammenbauen aus GssPath, pathToDebugIni und fileName
			String sFullNameDebugIni = sGssConfigPath.concat("/")
						.concat(sDebugIniPath).concat("/").concat(sDebugIniFileName);

			// und geladen
			VpTruckDebugIniData vpTruckDebugIni = new VpTruckDebugIniData();
			vpTruckDebugIni.loadDebugIni(sFullNameDebugIni);

			// The debug data is stored only when settings were actually found in the file.
			if (vpTruckDebugIni.isbDebugSettingsFound()==true)
			{
				VpTruckDataStoreImpl.getInstance().setVpTruckDebugIniData(vpTruckDebugIni);
			}
		}
		else
		{
			logger.warn(getClass(), "Missing path and file name for the debug.ini file from central props");
		}

		// get the relative subdirectory path for the EventLog files from the central property
		String sSubPathToEventLog = ibCentralProps.getProperty("logging.pathSubDirs");
		if(sSubPathToEventLog == null)
		{
			logger.warn(getClass(),"The SubDir for EventLogs has not been detected, try with 'Inbetriebnahme'");
			sSubPathToEventLog = "Inbetriebnahme";
		}

		String sFullPathToEventLogs = sLoggingRoot.concat(sSubPathToEventLog);
		VpTruckDataStoreImpl.getInstance().setEventLogPath(sFullPathToEventLogs);
		logger.debug(getClass(),"selected path for EventLogs: '"+sFullPathToEventLogs+"'");

		// ------------------------------------------
		//    create the EventLog file name
		//-------------------------------------------
		String sFin = "UNKNOWNFIN";
		String sBr = "XXX";
		if(vpVehData != null)
		{
			sFin = vpVehData.getFinAin();
			sBr = vpVehData.getBr();
		}

		if(sFin == null || sFin.equals(""))
		{
			sFin = "UNKNOWNFIN";
		}

		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
		Date dt = new Date();
		String sIstZeit = sdf.format(dt);

		String sAquaStempel = vpRequest.getAquaLoggingStamp();
		String sAquaBusinesCase = vpRequest.getAquaLoggingBusinesCase();

		String sZeitStempel= null;
		// fill the timeStamp for the EventLog-fileName
		if(sAquaStempel != null && !sAquaStempel.equals(""))
		{
			sZeitStempel = sAquaStempel;
		}

		// use the actual time instead
		if(sZeitStempel == null || sZeitStempel.equals(""))
		{
			sZeitStempel = sIstZeit;
		}

		// add a separator if not set at the end of the path
		if(!sFullPathToEventLogs.endsWith("/")
				&& !sFullPathToEventLogs.endsWith("\\"))
		{
			sFullPathToEventLogs = sFullPathToEventLogs.concat("/");
		}

		// eventlog file name = "EventLog_<FIN>_<ZEITSTEMPEL>.html"
		String sFileNameAndPath = sFullPathToEventLogs
									.concat("EventLog_")
									.concat(sFin)
									.concat("_")
									.concat(sZeitStempel)
									.concat(".")
									.concat("html");

		File fEventLog = new File(sFileNameAndPath);
		logger.createEventLogFile(fEventLog, false);
		VpTruckAquaLogging aquaLogger = VpTruckDataStoreImpl.getInstance().getAquaLogger();
		// This passes the raw AQUA stamp, which may be null or empty, not the fallback timestamp
		// used in the file name.
		aquaLogger.setAquaStamp(sAquaStempel, sAquaBusinesCase);
		aquaLogger.logStartVp("FIN", sFin);
		aquaLogger.logStartVp("BR", sBr);

		String sVersion = getProjectManifestVersions();

		if (sVersion == null)
		{
			sVersion = "UNKNOWN";
		}
		VpTruckDataStoreImpl.getInstance().setMyVersionInfo(sVersion);

		//set the next State as active State
		setStateRunSuccess();
	}

	/**
	 * scans the fusoko bundle manifest.mf and returns the release version stamp
	 * search for Bundle-Version which is defined in the manifest
	 *
	 * @return bundle version
	 */
	private String getProjectManifestVersions()
	{
		String releaseBundleStamp = "UNKNOWN";
		Bundle tmpBundle = null;
		String bundleVersion = null;

		tmpBundle = Platform.getBundle("com.ixtatia.fusoko.initialStartupTruckVp");

		if (tmpBundle != null)
		{
			// The bundle's toString value is kept when the manifest has no Bundle-Version header.
			// "UNKNOWN" is returned only when the bundle is not found.
			releaseBundleStamp = tmpBundle.toString();
			logger.info(getClass(), "Fusoko in use: " + releaseBundleStamp);

			Dictionary<?,?> headers = tmpBundle.getHeaders();
			if (headers != null && headers.get("Bundle-Version") != null)
			{
				bundleVersion = (String)headers.get("Bundle-Version");
				if (!(bundleVersion == null))
				{
					releaseBundleStamp = bundleVersion.toString();
				}
			}
		}
		return releaseBundleStamp;
	}

	@Override
	public void tidyUp()
	{
	}

	/**
	 * Returns true only if the directory exists after mkdirs, including missing parents, and is
	 * both readable and writable. A failure is logged as a warning, not reported through
	 * setFailMsg.
	 */
	private Boolean validateFinlogPath(String finLogPath)
	{
		File fileFinlogDir = new File(finLogPath);

		if((fileFinlogDir != null) && (fileFinlogDir.isDirectory() == false))
		{
			// check if the directory is available,
			// if no then try to create the missing dir
			try
			{
				fileFinlogDir.mkdirs();
			}
			finally
			{
				if(fileFinlogDir.isDirectory() == false)
				{
					logger.warn(getClass(),"The Folder '"+fileFinlogDir.toString()+"' has not been created.");
					return false;
				}
			}
		}

		// check if we have read/write rights
		if(fileFinlogDir.canRead() == false || fileFinlogDir.canWrite() == false)
		{
			logger.warn(getClass(),"No write access rights for Finlog directory '"+fileFinlogDir.toString()+"'");
			return false;
		}

		return true;
	}
}
