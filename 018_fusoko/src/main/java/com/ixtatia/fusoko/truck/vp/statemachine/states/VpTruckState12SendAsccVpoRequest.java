/*
 * Checks that the request data, vehicle data, FIN and main fin.log are in the data store, then
 * copies the main fin.log onto the ASCC request fin.log. In the online use case it first sends the
 * VPO request to ASCC, and any error text is kept in the static
 * VpTruckFlashdataSelection.localErrText. It then hands the request files to the selection view
 * tactic, runs that tactic with this state as its listener, and pauses the state machine.
 * tacticComplete resumes the flow with state 13 when no error text is set, or with the error state
 * otherwise; a null result or a tactic exception leads to the tidy-up state.
 */
package com.ixtatia.fusoko.truck.vp.statemachine.states;

import com.ixtatia.fusoko.truck.vp.datacontainer.TruckEventLogger;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckRequestData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckVehicleData;
import com.ixtatia.fusoko.truck.vp.gui.VpTruckFlashdataSelection;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckAbstractState;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckDataStoreImpl;
import com.ixtatia.fusoko.truck.vp.util.VpTruckAsccAccess;
import com.ixtatia.fusoko.truck.vp.util.VpTruckUtil;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.io.File;

/**
 * This state sends a VPO request to ASCC for the actual finlog.
 */
public class VpTruckState12SendAsccVpoRequest extends VpTruckAbstractState implements TacticListener {
	public static final TruckEventLogger logger = TruckEventLogger.getInstance();
	/**
	 * Created on the first run and reused by later runs of the same instance; the session is set
	 * again on each run.
	 */
	private VpTruckFlashdataSelection selectionView = null;

	@Override
	public boolean initState() {
		// tacticComplete also starts state 13 directly once the tactic finishes without error.
		setNextState(new VpTruckState13AnalyzingAsccVpoResponse());
		return true;
	}

	@Override
	public void run() {
		logger.setThreadName("VpState12");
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
			setFailMsg("The finLog file has not been getted from DataStore", "547");
			return;
		}
		// set request FinLog data
		File reqFinlogFile = VpTruckDataStoreImpl.getInstance().getFinlogAsccRequestFile();
		File reqFinlogFileUsb = VpTruckDataStoreImpl.getInstance().getFinlogAsccRequestFileUsb();
		if (reqFinlogFile != null) {
			// copy the main Finlog as the source for our Request FinLog
			VpTruckUtil.copyFile(finlogFile, reqFinlogFile);
		}
		
		// The copy's return value is not checked here, so the existence test is what detects a
		// failed copy or a missing request file path.
		if (reqFinlogFile == null || reqFinlogFile.exists() == false) {
			setFailMsg("The copy of request fin.log file has not been created [" + (reqFinlogFile == null ? "null" : reqFinlogFile.getAbsolutePath()) + "]", "547");
			return;
		}
		logger.debug(getClass(), "actual context of main FinLog bevore VPO request:");
		logger.addNewFinLogContent(true, finlogFile);
		logger.debug(getClass(), "Request FinLog for VPO request:");
		logger.addNewFinLogContent(true, reqFinlogFileUsb);
		
		// init view tactic
		if (selectionView == null) {
			selectionView = new VpTruckFlashdataSelection();
		}
		TacticContext tacticContext = VpTruckDataStoreImpl.getInstance().getTacticContext();
		selectionView.setSession(tacticContext.getSession());
		
		// find out the use case for vehicle programming
		VpTruckFlashdataSelection.localErrText = "";
		// Read before the ASCC call so that the original value can be written back and passed on
		// afterwards.
		boolean bAsccOnline = vpRequest.isOnlineUseCaseVP();
		if (bAsccOnline) {
			// send valid and full Finlog to ASCC
			sendAndReceiveAsccFinlog();
			VpTruckFlashdataSelection.localErrText = "";
			// restore the online flag
			vpRequest.setOnlineUseCaseVP(bAsccOnline);
		}
		
		// Passes the current online flag and the value captured before the ASCC call; in the
		// online branch both are equal after the restore.
		selectionView.setAsccRequestFinLog( reqFinlogFile, reqFinlogFileUsb, vpRequest.isOnlineUseCaseVP(), bAsccOnline, false);
		// preset state for OK, change it if anything goes wrong
		setStateRunSuccess();

		// this state is the listener of the execution
		selectionView.execute(tacticContext, this);

		// From here the flow continues only through tacticComplete or tacticException.
		stopStateMachineForWaiting();
	
	}

	@Override
	public void tidyUp() {}

	@Override
	public void tacticComplete(TacticResult tacticResult) {
		// A null result skips the error check and goes straight to tidy-up.
		if (tacticResult != null) {
			logger.info(getClass(), "ASCC Request tacticComplete with result "+tacticResult.toString());
			// start the new State to investigate to results in the response fin.log file
			if (VpTruckFlashdataSelection.localErrText.equals("")) {
				VpTruckState13AnalyzingAsccVpoResponse nextState = new VpTruckState13AnalyzingAsccVpoResponse();
				nextState.runState();
			}else {
				logger.error(getClass(), "ASCC Request Error result: " + VpTruckFlashdataSelection.localErrText);
				VpTruckState00Error errorState = new VpTruckState00Error();
				errorState.runFail(VpTruckFlashdataSelection.localErrText, "52537");
			}
		} else {
			logger.error(getClass(), "ASCC Request tacticComplete with NULL result ");
			VpTruckState99TidyUp tidyUpState = new VpTruckState99TidyUp();
			tidyUpState.runState();
		}
	}

	@Override
	public void tacticException(ExceptionEvent arg0) {
		// The exception event is handed to the tidy-up state so it can report it.
		logger.warn(getClass(), "Tactic exception: " + arg0.toString());
		VpTruckState99TidyUp vpTidyUp = new VpTruckState99TidyUp();
		vpTidyUp.setTacticExceptionFlag(arg0);
		vpTidyUp.runState();
	}

	/**
	 * Returns the result of sending the VPO request; on failure it joins state, code, text and
	 * source, e.g. state 4, code "E12", text "timeout", source "srv" gives "4\nE12:
	 * timeout\n{srv}".
	 */
	private boolean sendAndReceiveAsccFinlog() {
		int iState = 0;
		String sErrCode = "";
		String sErrSource = "";
		String sErrText = "";
		VpTruckFlashdataSelection.localErrText = "";
		// send the VPO request to ASCC
		VpTruckAsccAccess myAscc = new VpTruckAsccAccess();
		boolean bAsccConnect = myAscc.sendAsccVpoRequest();
		if (!bAsccConnect) {
			iState = myAscc.getRespstate();
			sErrCode = myAscc.getsAsccErrorCode();
			sErrSource = myAscc.getsAsccErrorSource();
			sErrText = myAscc.getsAsccErrorText();
			VpTruckFlashdataSelection.localErrText = Integer.toString(iState) + "\n" + 
									sErrCode + ": " + sErrText + "\n" + "{" + sErrSource + "}";
			logger.error(getClass(), VpTruckFlashdataSelection.localErrText );
		}

		return bAsccConnect;
	}	

}
