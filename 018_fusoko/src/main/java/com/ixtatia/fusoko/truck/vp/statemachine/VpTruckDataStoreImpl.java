/*
 * Holds the shared state of the VP truck state machine in one lazily created singleton. The state
 * covers request and response data, the callback, two property sets, the GSS map, debug ini data,
 * the flash path selection and the FIN log locations. Callers get the single store through
 * getInstance and fill it through setters before other code reads it back; tidyUp drops the static
 * reference so the next getInstance starts from default values. Getters that query the diagnosis
 * platform APIs turn a caught error or a null result into an empty string and log a warning. The
 * ASCC file helpers build file names from the vehicle FIN held in the request data.
 */
package com.ixtatia.fusoko.truck.vp.statemachine;

import com.ixtatia.diagnosisplatform.Diagnosis;
import com.ixtatia.diagnosisplatform.DiagnosisAPI;
import com.ixtatia.diagnosisplatform.DiagnosisReleaseInfo;
import com.ixtatia.diagnosisplatform.Network;
import com.ixtatia.diagnosisplatform.Platform;
import com.ixtatia.diagnosisplatform.PlatformAPI;
import com.ixtatia.diagnosisplatform.exceptions.DiagnosisCoreException;
import com.ixtatia.diagnosisplatform.exceptions.DiagnosisReleaseInfoException;
import com.ixtatia.diagnosisplatform.exceptions.JavaWrapperException;
import com.ixtatia.diagnosisplatform.exceptions.PlatformCoreException;
import com.ixtatia.fusoko.truck.vp.datacontainer.TruckEventLogger;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckDebugIniData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckRequestData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckResponseData;
import com.ixtatia.fusoko.truck.vp.datacontainer.flashware.IsVpSdflashPath;
import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckCallbackIfc;
import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckConstantsIfc;
import com.ixtatia.fusoko.truck.vp.util.VpTruckAquaLogging;
import com.ixtatia.fusoko.truck.vp.util.VpTruckFlashReleaseCheck;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

/**
 * Singleton data store for the VP truck state machine.
 */
public class VpTruckDataStoreImpl extends VpTruckAbstractDataStore implements VpTruckConstantsIfc {

	/* initialise the Event Logger for writing in log-file */
	public final TruckEventLogger logger = TruckEventLogger.getInstance();
	
	/**
	 * The one shared instance; null until the first getInstance call and again after tidyUp.
	 */
	private static VpTruckDataStoreImpl instance;

	private VpTruckRequestData vpRequestData = null;
	private VpTruckResponseData vpResponseData = null;
	private VpTruckCallbackIfc vpTruckCallbackIfc = null;
	
	private Properties vpTruckProps = null;
	private Properties ibCentralProps = null;
	
	private HashMap<String, String> mapGss = null;

	private VpTruckDebugIniData vpTruckDebugIni = null;

	private File finlogFile = null;
	private IsVpSdflashPath vpSdFlashPath = null;
	private ArrayList<IsVpSdflashPath> vpSdFlashPathes;
	/**
	 * Stays 0 until setLastEcuSectionNmb is called.
	 */
	private int iLastEcuSectNmb = 0; 
	private String finlogPath = null;
	private String eventLogPath = null;

	private Diagnosis diagnosis = null;
	private Platform platform = null;
	private DiagnosisReleaseInfo release = null;
	private final Network network = null;
	/**
	 * Starts false, so isOnlineConnected reports offline until setOnlineConnectionSuccess(true) is
	 * called.
	 */
	private boolean bOnlineStatus = false;
	private VpTruckFlashReleaseCheck vpReleaseChecker = null; 
	
	private VpTruckAquaLogging aquaLogger;
	/**
	 * Starts as an empty string rather than null, so getMyVersionInfo is non-null until a caller
	 * sets null.
	 */
	private String myVersionInfo = "";

	/**
	 * getInstance
	 * @return VpTruckDataStoreImpl
	 */
	public static VpTruckDataStoreImpl getInstance() {
		if (instance == null) {
			// Created on first demand; every later call returns this same object until tidyUp
			// clears it.
			instance = new VpTruckDataStoreImpl();
		}
		return instance;
	}

	private VpTruckDataStoreImpl() {
	}

	/**
	 * Drops the singleton instance.
	 */
	@Override
	public void tidyUp() {
		// Only the static reference is cleared: callers that still hold the old object keep using
		// it, while the next getInstance builds a new store with every field back at its default.
		instance = null;
	}
	
	public boolean isOnlineConnected() {
		return this.bOnlineStatus;
	}

	public void setOnlineConnectionSuccess(boolean bOnline) {
		this.bOnlineStatus = bOnline;
	}	
	
	/**
	 * Read the Diagnosis Release as String
	 * @return
	 */
	public String getSdReleaseInfoString() {
		String sErgebnis = "";
		try {
			// Each call fetches the diagnosis again and overwrites the cached diagnosis and
			// release fields, so those fields reflect the most recent call of either release
			// getter.
			this.diagnosis = DiagnosisAPI.getDiagnosis();
			// Guards the getRelease call so a null diagnosis leaves release null instead of
			// throwing.
			this.release = this.diagnosis != null ? this.diagnosis.getRelease() : null;
			if (this.diagnosis != null && this.release != null) {
				sErgebnis = this.release.getReleaseString();
			}
		}
		catch (NoClassDefFoundError ncde) {
			// NoClassDefFoundError is caught so that a missing diagnosis platform library on the
			// classpath yields "" instead of ending the caller's thread.
			this.logger.warn(this.getClass(), "cant get the ReleaseInfo from DiagnosisAPI-Class. NoClassDefFound Exception! - " + ncde.toString());
			return "";
		}
		catch (DiagnosisReleaseInfoException e) {
			this.logger.warn(this.getClass(), "cant get the ReleaseInfo from DiagnosisAPI-Class. DiagnosisReleaseInfoException Exception! - " + e.toString());
			return "";
		}
		catch (DiagnosisCoreException e) {
			this.logger.warn(this.getClass(), "cant get the ReleaseInfo from DiagnosisAPI-Class. DiagnosisCoreException Exception! - " + e.toString());
			return "";
		}
		catch (JavaWrapperException e) {
			this.logger.warn(this.getClass(), "cant get the ReleaseInfo from DiagnosisAPI-Class. JavaWrapperException Exception! - " + e.toString());
			return "";
		}
	
		// The platform may return a null release string; normalising here keeps the method's
		// result non-null on every path.
		if (sErgebnis == null) {
			sErgebnis = "";
		}
		
		return sErgebnis;
		
	}
	
	/**
	 * read the Full Diagnosis Release
	 * @return
	 */
	public String getSdReleaseStringFull() {
		String sErgebnis = "";
		try {
			// Same flow as getSdReleaseInfoString, but reads the full release string; both methods
			// share and overwrite the same diagnosis and release fields.
			this.diagnosis = DiagnosisAPI.getDiagnosis();
			this.release = this.diagnosis != null ? this.diagnosis.getRelease() : null;
			if (this.diagnosis != null && this.release != null) {
				sErgebnis = this.release.getReleaseStringFull();
			}
		}
		catch (NoClassDefFoundError ncde) {
			this.logger.warn(this.getClass(), "cant get the ReleaseInfo from DiagnosisAPI-Class. NoClassDefFound Exception! - " + ncde.toString());
			return "";
		}
		catch (DiagnosisReleaseInfoException e) {
			this.logger.warn(this.getClass(), "cant get the ReleaseInfo from DiagnosisAPI-Class. DiagnosisReleaseInfoException Exception! - " + e.toString());
			return "";
		}
		catch (DiagnosisCoreException e) {
			this.logger.warn(this.getClass(), "cant get the ReleaseInfo from DiagnosisAPI-Class. DiagnosisCoreException Exception! - " + e.toString());
			return "";
		}
		catch (JavaWrapperException e) {
			this.logger.warn(this.getClass(), "cant get the ReleaseInfo from DiagnosisAPI-Class. JavaWrapperException Exception! - " + e.toString());
			return "";
		}
	
		if (sErgebnis == null) {
			sErgebnis = "";
		}

		return sErgebnis;
			
	}
	
	/**
	 * Read the installed add ONS
	 * @return
	 */
	public String getSdInstalledAddOnsString() {
		String sErgebnis = "";
		try {
			// toString is called on the API result directly, so a null result throws
			// NullPointerException, which the second catch turns into "".
			sErgebnis = DiagnosisAPI.getInstalledAddOns().toString();
		}
		catch (NoClassDefFoundError ncde) {
			this.logger.warn(this.getClass(), "cant get the InstalledAddOns Info from DiagnosisAPI-Class. NoClassDefFound Exception! - " + ncde.toString());
			return "";
		}
		catch (NullPointerException npe) {
			// This catch is what handles a null add-ons result; no other null check happens before
			// toString.
			this.logger.warn(this.getClass(), "result of getted InstalledAddOns from DiagnosisAPI-Class is NULL. Set thsi to Empty! - " + npe.toString());
			return "";
		}

		if (sErgebnis == null) {
			sErgebnis = "";
		}

		return sErgebnis;
			
		
	}
	
	
	/**
	 * read the system serial no
	 * @return
	 */
	public String getSdSystemSerialNoString() {
		String sErgebnis = "";
		try {
			// The platform is fetched fresh and cached in the field; the serial number, platform
			// name and system name getters all overwrite this same field.
			this.platform = PlatformAPI.getPlatform();
			if (this.platform != null) {
				// A null platform skips this call and leaves the result as "".
				sErgebnis = this.platform.getSystemSerialNo();
			} 
		}
		catch (NoClassDefFoundError ncde) {
			this.logger.warn(this.getClass(), "cant get the ReleaseInfo from DiagnosisAPI-Class. NoClassDefFound Exception! - " + ncde.toString());
			return "";
		}
		catch (PlatformCoreException e) {
			this.logger.warn(this.getClass(), "cant get the ReleaseInfo from DiagnosisAPI-Class. PlatformCoreException Exception! - " + e.toString());
			return "";
		}
		catch (JavaWrapperException e) {
			this.logger.warn(this.getClass(), "cant get the ReleaseInfo from DiagnosisAPI-Class. JavaWrapperException Exception! - " + e.toString());
			return "";
		}
		

		if (sErgebnis == null) {
			sErgebnis = "";
		}

		return sErgebnis;
			
		
	}
	
	
	/**
	 * Read the Platform Name
	 * @return
	 */
	public String getSdPlatformNameString() {
		String sErgebnis = "";
		try {
			this.platform = PlatformAPI.getPlatform();
			if (this.platform != null) {
				sErgebnis = this.platform.getPlatformName();
			} 
		}
		catch (NoClassDefFoundError ncde) {
			this.logger.warn(this.getClass(), "cant get the ReleaseInfo from DiagnosisAPI-Class. NoClassDefFound Exception! - " + ncde.toString());
			return "";
		}
		catch (PlatformCoreException e) {
			this.logger.warn(this.getClass(), "cant get the ReleaseInfo from DiagnosisAPI-Class. PlatformCoreException Exception! - " + e.toString());
			return "";
		}
		catch (JavaWrapperException e) {
			this.logger.warn(this.getClass(), "cant get the ReleaseInfo from DiagnosisAPI-Class. JavaWrapperException Exception! - " + e.toString());
			return "";
		}
		

		if (sErgebnis == null) {
			sErgebnis = "";
		}

		return sErgebnis;
			
		
		
	}
	
	/**
	 * read the system name
	 * @return
	 */
	public String getSdSystemNameString() {
		String sErgebnis = "";
		try {
			this.platform = PlatformAPI.getPlatform();
			if (this.platform != null) {
				sErgebnis = this.platform.getSystemName();
			} 
		}
		catch (NoClassDefFoundError ncde) {
			this.logger.warn(this.getClass(), "cant get the ReleaseInfo from DiagnosisAPI-Class. NoClassDefFound Exception! - " + ncde.toString());
			return "";
		}
		catch (PlatformCoreException | JavaWrapperException e) {
			this.logger.warn(this.getClass(), "Exception whil gettig of SystemName from diagnosisplatform.PlatformAPI : "+e.getLocalizedMessage());
			return "";
		}
		

		if (sErgebnis == null) {
			sErgebnis = "";
		}

		return sErgebnis;
			
		
		
	}
	
	
	/* ==================================================================================================================== */
	/* ================================               GETTER AND SETTER                     ===================================== */
	/* ==================================================================================================================== */
	
 
	public void setVpRequestData(VpTruckRequestData vpRequestData) {
		this.vpRequestData = vpRequestData;		
	}

	public void setVpResponseData(VpTruckResponseData vpResponseData) {
		this.vpResponseData = vpResponseData;
	}
	
	public void setVpLoggingData(TruckEventLogger vpLoggingData) {
	}

	public VpTruckRequestData getVpRequestData() {
		return this.vpRequestData;
	}
	
	public VpTruckResponseData getVpResponseData() {
		return this.vpResponseData;
	}

	
	public void setVpCallbackIfc(VpTruckCallbackIfc vpTruckCallbackIfc) {
		this.vpTruckCallbackIfc = vpTruckCallbackIfc;
	}

	public VpTruckCallbackIfc getVpCallbackIfc() {
		return this.vpTruckCallbackIfc;
	}

	
	@Override
	public Properties getVpTruckProperties() {
		return vpTruckProps;
	}
	@Override
	public void setVpTruckProperties(Properties vpTruckProps_) {
		this.vpTruckProps = vpTruckProps_;
	}
	
	public Properties getIbCentralProperties() {
		return ibCentralProps;
	}	
	public void setIbCentralProperties(Properties ibCentralProps_) {
		this.ibCentralProps = ibCentralProps_;
	}
	
	public HashMap<String,String> getGssMap() {
		return mapGss;
	}
	public void setGssMap(HashMap<String,String> gssAccessHashMap) {
		if (mapGss == null) {
			mapGss = new HashMap<String,String>();
		}
		// Whatever map was created above is replaced, so the field ends up holding the caller's
		// map itself (or null if null was passed), and later changes the caller makes to it show
		// up here.
		mapGss = gssAccessHashMap;
		
	}
	
	
	public VpTruckDebugIniData getVpTruckDebugIniData() {
		return vpTruckDebugIni;
	}
	public void setVpTruckDebugIniData(VpTruckDebugIniData vpTruckDebugIni_) {
		this.vpTruckDebugIni = vpTruckDebugIni_;
	}
	

	@Override
	public File getFinlogFile() {
 		return finlogFile;
	}
	public File getFinlogAsccRequestFile() {
		// Returns null when no FIN log file is set or the file is not on disk; the name built
		// below also needs request data with vehicle data set, since neither is null-checked in
		// this method.
		if ( this.finlogFile != null && this.finlogFile.exists() ) {
			// The name is built in the FIN log's parent directory with a "/" separator; e.g. a FIN
			// log in /logs and a FIN of ABC give /logs/SW_ABC_Request.log.
			String sNameResp = this.finlogFile.getParent().concat("/").concat("SW")
								.concat("_").concat(getInstance().getVpRequestData().getVehicleData().getFinAin()).concat("_")
								.concat("Request").concat(".").concat("log");
			
 			// Only a File handle is built; the request log itself is not created or checked for
 			// existence.
 			File reqFinlogFile = new File(sNameResp);
			return reqFinlogFile;
		} else {
			return null;
		}
	}
	
	public File getFinlogAsccRequestFileUsb() {
		if ( this.finlogFile != null && this.finlogFile.exists() ) {
			// Same construction as getFinlogAsccRequestFile, but with a _Request_USB suffix, e.g.
			// /logs/SW_ABC_Request_USB.log.
			String sNameResp = this.finlogFile.getParent().concat("/").concat("SW")
								.concat("_").concat(getInstance().getVpRequestData().getVehicleData().getFinAin()).concat("_")
								.concat("Request_USB").concat(".").concat("log");
			
 			File reqFinlogFile = new File(sNameResp);
 			return reqFinlogFile;
		} else {
			return null;
		}
	}	
	
	/**
	 * getter of the name of ASCC EXF-File in REQUEST
	 * @return 
	 */
	public String getAsccRequestFileNameExf() {
		// Returns a bare file name with no directory, e.g. SW_ABC_Request.exf for FIN ABC, or null
		// when request or vehicle data is missing.
		if ( getInstance().getVpRequestData() != null && getInstance().getVpRequestData().getVehicleData() != null ) {
			String sNameResp = "SW".concat("_").concat(getInstance().getVpRequestData().getVehicleData().getFinAin()).concat("_")
								.concat("Request").concat(".").concat("exf");
			return sNameResp;
			
		} else {
			return null;
		}
		

	}	
	
	
	/**
	 * getter for the ASCC RESPONSE log file next to the FIN log
	 * @return
	 */
	public File getFinlogAsccResponseFile() {
		// Unlike the request variants, this method checks request data and vehicle data first and
		// returns null if either is missing.
		if (getInstance().getVpRequestData() == null) {
			return null;
		}
		if (getInstance().getVpRequestData().getVehicleData() == null) {
			return null;
		}		
		
		if (this.finlogFile != null && this.finlogFile.exists()) {
			// Built like the request log name, e.g. /logs/SW_ABC_Response.log, and likewise only
			// as a File handle.
			String sNameResp = this.finlogFile.getParent().concat("/").concat("SW")
								.concat("_").concat(getInstance().getVpRequestData().getVehicleData().getFinAin()).concat("_")
								.concat("Response").concat(".").concat("log");
			
 			File respFinlogFile = new File(sNameResp);
			return respFinlogFile;
		} else {
			return null;
		}	
	}
	
	/**
	 * getter of the name of ASCC EXF to READ
	 * @return 
	 */
	public String getAsccResponseFileNameExf() {
		if ( getInstance().getVpRequestData() != null && getInstance().getVpRequestData().getVehicleData() != null ) {
			// Bare name paired with getAsccRequestFileNameExf, e.g. SW_ABC_Response.exf.
			String sNameResp = "SW".concat("_").concat(getInstance().getVpRequestData().getVehicleData().getFinAin()).concat("_")
								.concat("Response").concat(".").concat("exf");
			return sNameResp;
			
		} else {
			return null;
		}
	}	
	
	
	@Override
	public void setFinlogFile(File finlogFile_) {
		this.finlogFile = finlogFile_;		
	}

	
	public String getFinlogPath() {
		return this.finlogPath;
	}
	public void setFinlogPath(String finlogPath_) {
		this.finlogPath = finlogPath_;
	}	
	
	
	public void setEventLogPath(String eventLogPath_) {
		this.eventLogPath = eventLogPath_;

	}
	public String getEventLogPath() {
		return this.eventLogPath;
	}	
	
	
	@Override
	public IsVpSdflashPath getSdFlashPath() {
		// The single selected flash path, kept separately from the list of all flash paths.
		return this.vpSdFlashPath;
	}
	@Override
	public void setSdFlashPath(IsVpSdflashPath oneSdFlashPath) {
		this.vpSdFlashPath = oneSdFlashPath;
	}

	public ArrayList<IsVpSdflashPath> getAllSdFlashPath() {
		// Returns the stored list itself, which is null until setSdFlashPathes is called.
		return this.vpSdFlashPathes;
	}
	public IsVpSdflashPath getSdFlashPath(int i) {
		// Throws IndexOutOfBoundsException for an index outside the list, and NullPointerException
		// if no list was ever set.
		return this.vpSdFlashPathes.get(i);
	}
	
	public void setSdFlashPathes(ArrayList<IsVpSdflashPath> allSdFlashPath) {
		// Keeps the caller's list reference, so changes made to it later affect getAllSdFlashPath
		// and getSdFlashPath(int).
		this.vpSdFlashPathes = allSdFlashPath;
	}
	
	@Override
	public int getLastEcuSectionNmb() {
		return this.iLastEcuSectNmb;
	}
	@Override
	public void setLastEcuSectionNmb(int iLastEcuSectNmb) {
		this.iLastEcuSectNmb = iLastEcuSectNmb;
	}
	
	public VpTruckAquaLogging getAquaLogger() {
		// Created on first use with a null argument and then reused until the store itself is
		// dropped by tidyUp.
		if (this.aquaLogger == null) {
			this.aquaLogger = new VpTruckAquaLogging(null);
		}
		return this.aquaLogger;
	}

	public void setVpReleaseChecker(VpTruckFlashReleaseCheck vpReleaseChecker) {
		this.vpReleaseChecker = vpReleaseChecker;
	}	
	public VpTruckFlashReleaseCheck getVpReleaseChecker() {
		return this.vpReleaseChecker;
	}
	
	/**
	 * checks whether the selected flash path is of type 6 and has an existing ASCC response FIN log
	 * @return
	 */
	public boolean isAsccOfflineResponseSelectedForVPclassic() {
		boolean bErgebnis = false;

		// True only when a flash path is selected, its type equals 6, and the ASCC response FIN
		// log it names exists on disk; any other case returns false.
		if (this.vpSdFlashPath != null && this.vpSdFlashPath.getType() == 6) {
			File respTempFile = this.vpSdFlashPath.getAcssResponseFinLog();
			if (respTempFile != null && respTempFile.exists()) {
				bErgebnis = true;
			
			}
		}

		
		return bErgebnis;
	}
	
	
	public String getMyVersionInfo() {
		return myVersionInfo;
	}
	public void setMyVersionInfo(String myVersionInfo) {
		this.myVersionInfo = myVersionInfo;
	}
	
	
}
