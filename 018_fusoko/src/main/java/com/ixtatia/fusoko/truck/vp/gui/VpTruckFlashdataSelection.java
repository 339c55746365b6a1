package com.ixtatia.fusoko.truck.vp.gui;

import com.ixtatia.fusoko.truck.vp.datacontainer.TruckEventLogger;
import com.ixtatia.fusoko.truck.vp.datacontainer.flashware.IsVpSdflashPath;
import com.ixtatia.fusoko.truck.vp.datacontainer.flashware.SdflashPathValidation;
import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckConstantsIfc;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckDataStoreImpl;
import com.ixtatia.fusoko.truck.vp.util.VpTruckAquaLogging;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.component.ComponentChild;
import com.teradyne.ds.gradex.presentation.Presentation;
import com.teradyne.ds.gradex.presentation.SimplePresenterListener;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;

import java.io.File;
import java.util.ArrayList;

/**
 * Tactic model for the SD flash data selection screen. It holds the detected flash paths, the
 * chosen path, and the ASCC request/response files and connection state.
 */
public class VpTruckFlashdataSelection extends ContainerTacticSupport implements ComponentChild, VpTruckConstantsIfc {

	/** Object implementation for tactic framework */
	@Override
	protected Nucleus createNucleus() {
		return new VpTruckFlashdataSelectionNucleus();
	}

	@Override
	public String getXmlTag() {
		return "VPTRUCK-FLASHDATA-SELECTION";
	}

	private static final TruckEventLogger logger = TruckEventLogger.getInstance();

	private boolean bSDflashPathSelectionActive = false;
	private IsVpSdflashPath vpSdflashPath;
	private ArrayList<IsVpSdflashPath> vpSdflashPathArrayList;
	/**
	 * When true, path detection skips the date checks. isDateValidationActive reports the inverse,
	 * so the default is validation on.
	 */
	private boolean noDateValidation = false;

	// Input parameters for SD flash path detection
	private String strInDiaDateGss = "";
	private ArrayList<String> debugPathsAsArrayList = null;

	private String sdflashIniPath = "";
	private String strPathProficdIniRCD = "";
	private String strPathProficdIniSRCD = "";
	private String vpSparte = "";

	private IsVpSdflashPath vpSelectedSDflashPath = null;

	private File fAsccResponseFinLog = null;
	private ArrayList<File> fAsccResponseFinLogsUSB = null;
	private File fAsccRequestFinLog = null;
	private File fAsccRequestFinLogUsb = null;
	private boolean bShowAsccOfflineScreen = false;

	/**
	 * true: online use case via ASCC, false: offline (fallback, USB)
	 */

	private boolean bAsccOnlineUseCase = true;

	private boolean bAsccOnlineConnectSuccess = false;

	private boolean bVPOmode=true;

	public static String localErrText = "";
	
	/**
	 * execute snippet, prepare data if required
	 */
	@Override
	public void execute(TacticContext tacticContext, TacticListener tacticListener) {
		// Paths are re-detected on each execution, but only after loadSdflashPathes has found at
		// least one. The list then reflects drives inserted since.
		if (bSDflashPathSelectionActive) {
			updateSdflashPathes();
		}
		Presentation p = tacticContext.getPresentation();
		SimplePresenterListener simplePresenterListener = new SimplePresenterListener(p, this, tacticListener);
		p.addPresenterModel(this, simplePresenterListener);
	}

	/**
	 * @param ibSdflashPathes
	 * @param selectedIndex
	 */
	public void setSelectedSdflashPath(ArrayList<IsVpSdflashPath> ibSdflashPathes, int selectedIndex) {
		this.vpSdflashPathArrayList = ibSdflashPathes;
		VpTruckDataStoreImpl.getInstance().setSdFlashPathes(this.vpSdflashPathArrayList);

		// An index outside the list throws here, after the list has already been put in the data
		// store.
		vpSelectedSDflashPath = ibSdflashPathes.get(selectedIndex);
		VpTruckDataStoreImpl.getInstance().setSdFlashPath(vpSelectedSDflashPath);

		logger.debug(this.getClass(), "selected SDflash path is '" + vpSelectedSDflashPath.getPath() + "'");

		VpTruckAquaLogging aquaLogger = VpTruckDataStoreImpl.getInstance().getAquaLogger();
		// Version and flash data of the chosen path are logged once per selection.
		aquaLogger.logStartVp("SDFLASH_OFFLINE_VER", vpSelectedSDflashPath.getVersion());
		aquaLogger.logStartVp("FlashDataVersion", vpSelectedSDflashPath.getVpoFlashData());
		
	}

	/**
	 * @return current selected flashpath for ViPro
	 */
	public IsVpSdflashPath getSelectedSdflashPath() {
		return this.vpSelectedSDflashPath;
	}

	/**
	 * @return true if SDflash paths are available for selection
	 */
	public boolean isSDflashPathSelectionScreenActive() {
		return bSDflashPathSelectionActive;
	}

	public void updateSdflashPathes() {
		ArrayList<IsVpSdflashPath> vpSdFlashPathes = SdflashPathValidation.prepareSdFlashPath(strInDiaDateGss,
				debugPathsAsArrayList, noDateValidation, sdflashIniPath, strPathProficdIniRCD, strPathProficdIniSRCD,
				vpSparte);

		// Unlike loadSdflashPathes, a null or empty result is still stored below, and the
		// selection flag is left unchanged.
		if ((vpSdFlashPathes == null) || (vpSdFlashPathes.isEmpty())) {
			// No Sdflash paths found is an error case
			logger.error(this.getClass(), "Cant update SDflash pathes");
		}

		this.vpSdflashPathArrayList = vpSdFlashPathes;
	}

	public ArrayList<IsVpSdflashPath> getSdflashPaths() {
		return vpSdflashPathArrayList;
	}

	/**
	 * @param strInDiaDateGss
	 * @param debugPathsAsArrayList
	 * @param sdflashIniPath
	 * @param strPathProficdIniRCD
	 * @param strPathProficdIniSRCD
	 * @param vpSparte
	 * @return detected SDflash paths, or null if none were found
	 */
	@SuppressWarnings("boxing")
	public ArrayList<IsVpSdflashPath> loadSdflashPathes(String strInDiaDateGss, ArrayList<String> debugPathsAsArrayList,
			String sdflashIniPath, String strPathProficdIniRCD, String strPathProficdIniSRCD, String vpSparte) {

		// Inputs are kept before detection so that updateSdflashPathes and checkIfDiskInDrive
		// reuse them, even when detection here fails.
		this.strInDiaDateGss = strInDiaDateGss;
		this.debugPathsAsArrayList = debugPathsAsArrayList;

		this.sdflashIniPath = sdflashIniPath;
		this.strPathProficdIniRCD = strPathProficdIniRCD;
		this.strPathProficdIniSRCD = strPathProficdIniSRCD;
		this.vpSparte = vpSparte;

		ArrayList<IsVpSdflashPath> vpSdFlashPathes = SdflashPathValidation.prepareSdFlashPath(strInDiaDateGss,
				debugPathsAsArrayList, noDateValidation, sdflashIniPath, strPathProficdIniRCD, strPathProficdIniSRCD,
				vpSparte);

		if ((vpSdFlashPathes == null) || (vpSdFlashPathes.isEmpty())) {
			// No Sdflash paths detected is an error case
			logger.error(this.getClass(), "Cant detect SDflash paths");
			// On failure the previous path list and the selection flag stay as they were.
			return null;
		}

		// Set only once paths exist. From then on execute refreshes the list each time.
		this.bSDflashPathSelectionActive = true;

		this.vpSdflashPathArrayList = vpSdFlashPathes;

		return vpSdFlashPathes;
	}

	/**
	 * @return updated list of available flashpathes with detected drives after disk
	 *         insertion
	 */
	public ArrayList<IsVpSdflashPath> checkIfDiskInDrive() {

		// Uses the inputs stored by the last loadSdflashPathes call plus the current date
		// validation setting.
		return SdflashPathValidation.checkDiskInDriveRefresh(strInDiaDateGss, strPathProficdIniRCD,
				strPathProficdIniSRCD, noDateValidation, localErrText);
	}

	/**
	 * Set original path of submission for the DaSS request
	 * 
	 * @param finlogRequest original file path
	 */
	public void setAsccRequestFinLog(File finlogRequest, File finlogRequestUsb, boolean bOnline,
			boolean bAsccConnectStatus, boolean bShowAsccOfflineScreen_) {
		// All five values are replaced together. The connect status is not copied to the data
		// store, unlike in setAsccOnlineConnectStatus.
		fAsccRequestFinLog = finlogRequest;
		fAsccRequestFinLogUsb = finlogRequestUsb;
		bAsccOnlineUseCase = bOnline;
		bAsccOnlineConnectSuccess = bAsccConnectStatus;
		bShowAsccOfflineScreen = bShowAsccOfflineScreen_;
	}

	/**
	 * Returns the DaSS request file
	 * 
	 * @return DaSS request file
	 */
	public File getAsccRequestFinLog() {
		return fAsccRequestFinLog;
	}

	/**
	 * Returns the DaSS request file from USB
	 * 
	 * @return DaSS USB request file
	 */
	public File getAsccRequestFinLogUsb() {
		return fAsccRequestFinLogUsb;
	}

	/**
	 * Sets the original path of input for the DaSS response
	 * 
	 * @param finlogResp ASCC response file, which has been received
	 */
	public void setAsccResponseFinLog(File finlogResp) {
		fAsccResponseFinLog = finlogResp;
	}

	/**
	 * Each call replaces the cached USB response list with a fresh search result.
	 */
	public ArrayList<File> searchAsccResponseFinLogsUSB() {
		// Check for new finlog responses from DaSS ASCC

		fAsccResponseFinLogsUSB = SdflashPathValidation
				.getAllUsbResponseFinLogs(VpTruckDataStoreImpl.getInstance().getAsccResponseFileNameExf());
		return fAsccResponseFinLogsUSB;
	}

	/**
	 * Return the File object reference for the DaSS response file
	 * 
	 * @return DaSS response file
	 */
	public File getAsccResponseFinLog() {
		return fAsccResponseFinLog;
	}

	/**
	 * Calling tactic can set a new status after connection has been established
	 * (online or offline)
	 * 
	 * @param bOnline
	 */
	public void setAsccOnlineConnectStatus(boolean bOnline) {
		// The status is kept here and in the data store so that both report the same value.
		bAsccOnlineConnectSuccess = bOnline;
		
		// set this information in the DataStore as well
		VpTruckDataStoreImpl.getInstance().setOnlineConnectionSuccess(this.bAsccOnlineConnectSuccess);
	}

	/**
	 * Get used online connection status for ASCC
	 */
	public boolean getAsccOnlineConnectStatus() {
		return bAsccOnlineConnectSuccess;
	}

	/**
	 * 
	 * @return current system use case: online or offline (fallback, USB) via ASCC
	 */
	public boolean isAsccOnlineUseCase() {
		return bAsccOnlineUseCase;
	}

	/**
	 * Sets system use case: online or offline (fallback, USB) via ASCC
	 * 
	 * @param bOnline
	 */
	public void setAsccOnlineUseCase(boolean bOnline) {
		bAsccOnlineUseCase = bOnline;
	}

	public void setNoDateValidation(boolean noDateValidation) {
		this.noDateValidation = noDateValidation;
	}

	public boolean isDateValidationActive() {
		return !noDateValidation;
	}

	public void dispose() {
		if (null != vpSdflashPathArrayList) {
			vpSdflashPathArrayList = null;
		}

		if (null != vpSdflashPath) {
			vpSdflashPath = null;
		}

		if (null != vpSelectedSDflashPath) {
			vpSelectedSDflashPath = null;
		}
	}

	public boolean isbVPOmode() {
		return bVPOmode;
	}

	public void setbVPOmode(boolean bVPOmode) {
		this.bVPOmode = bVPOmode;
	}
}
