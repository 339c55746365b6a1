package com.ixtatia.fusoko.truck.vp.statemachine.states;

import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckRequestData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckVehicleData;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckAbstractState;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckDataStoreImpl;
import com.ixtatia.fusoko.truck.vp.util.VpTruckUtil;

import java.io.File;

/**
 * The VPO-response from ASCC is found in the ASCC response finlog file. If that file
 * is missing, the main fin.log file is copied to it. In the offline use case the
 * content of the response file is copied onto the main fin.log file.
 */
public class VpTruckState13AnalyzingAsccVpoResponse extends VpTruckAbstractState {
	
	@Override
	public boolean initState() {
		// On success State21 follows and reads the VP result from the fin.log.
		setNextState(new VpTruckState21ReadVpResultFromFinLog());
		return true;
	}

	@Override
	public void run() {
		logger.setThreadName("VpState13");
		VpTruckRequestData vpRequest = VpTruckDataStoreImpl.getInstance().getVpRequestData();
		if (vpRequest == null) {
			setFailMsg("VpTruckRequestData is NULL in DataStore", "547");
			return;
		}
		VpTruckVehicleData vehicleData = vpRequest.getVehicleData();
		if (vehicleData == null) {
			setFailMsg("VpTruckVehicleData is NULL in DataStore", "547");
			return;
		}
		String sFin = vehicleData.getFinAin();
		if ((sFin == null) || ("".equals(sFin))) {
			setFailMsg("FIN is empty or NULL", "547");
			return;
		}
		
		File finlogFile = VpTruckDataStoreImpl.getInstance().getFinlogFile();
		if (finlogFile == null) {
			setFailMsg("The finLog File has not been getted from DataStore", "547");
			return;
		}

		// set response FinLog data
		File responseFinLog = VpTruckDataStoreImpl.getInstance().getFinlogAsccResponseFile();
		if (responseFinLog == null) {
			setFailMsg("The Response fin.log file has not been getted from DataStore", "547");
			return;
		}

		// A missing response file is replaced by a copy of the main fin.log, so the later steps
		// find a response file either way.
		if (responseFinLog.exists() == false) {
			logger.warn(getClass(), "The response finLog File has not been found on the hard disk, use main request finLog");
			if (VpTruckUtil.copyFile(finlogFile, responseFinLog) == false) {
				setFailMsg("The main fin.log file has not been copied to the Response fin.log file", "547");
				return;
			}
		}
		
		// Response content is logged in both use cases.
		logger.addNewFinLogContent(true, responseFinLog);

		// find out the use case for vehicle programming
		boolean bAsccOnline = vpRequest.isOnlineUseCaseVP();
		// if offline, transfer the content of the response fin.log file 
		// onto the fin.log file now
		if (!bAsccOnline) {
			// Offline only: the response content overwrites the main fin.log, and a failed copy
			// ends the state with code 7999. Online the main fin.log is left untouched.
			boolean copyed = VpTruckUtil.copyFile(responseFinLog, finlogFile);
			if (copyed == false) {
				setFailMsg("The ASCCresponse fin.log file has not been copied to the main fin.log file", "7999");
				return;
			}
		}
		
		setStateRunSuccess();
	}
	
	@Override
	public void tidyUp() {}

}
