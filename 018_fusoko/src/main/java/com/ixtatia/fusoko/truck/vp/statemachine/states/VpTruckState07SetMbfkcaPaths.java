package com.ixtatia.fusoko.truck.vp.statemachine.states;

import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckVehicleData;
import com.ixtatia.fusoko.truck.vp.datacontainer.flashware.IsVpSdflashPath;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckAbstractState;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckDataStoreImpl;
import com.ixtatia.fusoko.truck.vp.util.VpTruckAsamAccess;
import com.ixtatia.fusoko.truck.vp.util.VpTruckMbfkcaAccess;
import com.ixtatia.fusoko.truck.vp.util.VpTruckUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * This State-Class setted all, for the VP required directory paths, 
 * in the MBFKCA-API.
 * 
 * 
 * This State sets following paths:
 *   - the log-path and the finlog-path (directory of the finlog file)
 *   - #FDOK-path, etl-path and ets-path
 *   - the CFF-paths of the SD-flash paths and the USB-drives
 *   - the CFF sink path from the Asam3d ini
 * 
 */
public class VpTruckState07SetMbfkcaPaths extends VpTruckAbstractState {
	
	
	
	/**
	 * @see com.ixtatia.fusoko.truck.vp.statemachine.VpTruckAbstractState#initState()
	 */
	@Override
	public boolean initState() {
		// Fixed order: the FDOK copy in the next state needs the MBFKCA paths set here.
		setNextState(new VpTruckState08CopyFdokData());
		return true;
	}
	
	

	/**
	 * @see com.ixtatia.fusoko.truck.vp.statemachine.VpTruckAbstractState#run()
	 */
	@Override
	public void run() {
		logger.setThreadName("VpState07");
		
		final VpTruckVehicleData		vVP_FzgData 	= VpTruckDataStoreImpl.getInstance().getVpRequestData().getVehicleData();
		if (vVP_FzgData == null) {
			setFailMsg("Get VpTruckVehicleData is NULL in DataStore", "8064");
			return;
		}
		
		final String 			sFin 			= vVP_FzgData.getFinAin();		
		if (sFin == null || "".equals(sFin)) {
			setFailMsg("FIN is empty or NULL in VpTruckVehicleData", "8064");
			return;
		}
		
		final File finlogFile = VpTruckDataStoreImpl.getInstance().getFinlogFile();
		if (finlogFile == null) {
			setFailMsg("The finLog File has not been getted from DataStore", "8064");
			return;
		}
		
		final IsVpSdflashPath vpSdflashPath = VpTruckDataStoreImpl.getInstance().getSdFlashPath();
		// The primary SD-flash path is the base for the #FDOK, etl and ets paths, and it is the
		// first SD entry in the CFF path list.
		String sSdFlashPath = vpSdflashPath.getPath();		
		if (sSdFlashPath == null || "".equals(sSdFlashPath)) {
			setFailMsg("The SdFlashPath has not been getted from DataStore", "8064");
			return;
		}
		
		String finlogFileDirPath = finlogFile.getAbsolutePath().replace("\\".concat(finlogFile.getName()), "");
		
		// Set log-level
		VpTruckMbfkcaAccess.setMbfkcaLogLevel(2);

		// Set log-path
		VpTruckMbfkcaAccess.setMbfkcaLogPath(finlogFileDirPath);
		
		// Set #FDOK-path
		VpTruckMbfkcaAccess.setMbfkcaFdokPath(sSdFlashPath.concat("\\#FDOK"));
		
		// Set etl-path
		VpTruckMbfkcaAccess.setMbfkcaEtlPath(sSdFlashPath);
		
		// Set ets-path
		VpTruckMbfkcaAccess.setMbfkcaEtsPath(sSdFlashPath);
		
		// Set finlog-path
		VpTruckMbfkcaAccess.setMbfkcaFinlogFilePath(finlogFileDirPath);
		
		// Set possible CFF-Path of the USB-Drives and the SD-Path
		final ArrayList<IsVpSdflashPath> vpAllSdflashPathes = VpTruckDataStoreImpl.getInstance().getAllSdFlashPath();
		// Joins all SD-flash paths with "|", starting with the primary one. Empty entries and
		// repeats of the primary path are skipped, e.g. "<primary>|<second>".
		String sSdFlashPathMulti = sSdFlashPath;
		
		if (vpAllSdflashPathes != null) {
			for (IsVpSdflashPath oneSdflashPath : vpAllSdflashPathes) {
				String stmp = oneSdflashPath.getPath();
				if (stmp != null && ! stmp.equals("") && ! stmp.equals(sSdFlashPath)) {
					sSdFlashPathMulti = sSdFlashPathMulti.concat("|").concat(stmp);
				}
			}
		}
		
		// Add USB-Drives
		String sUsbDrives = VpTruckUtil.getAllUsbDrives();
		if (sUsbDrives != null && ! sUsbDrives.equalsIgnoreCase("")) {
			// USB drives are put in front of the SD paths: "<usb drives>|<primary>|<second>".
			sSdFlashPathMulti = sUsbDrives.concat("|").concat(sSdFlashPathMulti);						
		}

		VpTruckMbfkcaAccess.setMbfkcaCFFPathesMulti(sSdFlashPathMulti);
		
		// Set CFF sink path from the Asam3d ini
		final String sCffSinkPath = VpTruckAsamAccess.getCffSinkPathFromAsam3dIni("cff");
		
		// If mkdirs fails, the error is only logged; the sink path is still passed to MBFKCA and
		// the state still succeeds.
		File fSinkPath = new File(sCffSinkPath);		
		if (! fSinkPath.exists()) {
			logger.warn(getClass(), "CFF sink folder '".concat(sCffSinkPath).concat("' doesnt exists. Try to create this..."));
			if (! fSinkPath.mkdirs()) {
				// Do not interrupt the process
				logger.error(getClass(), "The CFF sink folder has not been created. Try to execute the VP without sink folder");
			}
		}				
		
		VpTruckMbfkcaAccess.setMbfkcaCffSinkPaths(sCffSinkPath);
		
		setStateRunSuccess();
	}
	
	
	
	@Override
	public void tidyUp() {
		// nothing to do here
	}
}
