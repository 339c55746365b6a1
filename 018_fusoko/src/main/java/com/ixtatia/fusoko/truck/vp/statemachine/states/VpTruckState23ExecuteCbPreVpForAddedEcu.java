/*
 * Runs control tree 2 (the CB-PreVP) of the ECU tool that belongs to the most recently added ECU,
 * executes it as a tactic with this state as listener, and pauses the state machine. State 22
 * starts it after an added ECU has been initialised, passing the shared reload list and any
 * remaining '|'-separated names. On a non-failing result it starts state 22 for the next open ECU,
 * or state 09 to create the ECU sections when none is left. A fail result, a null result or a
 * tactic exception leads to the tidy-up state.
 */
package com.ixtatia.fusoko.truck.vp.statemachine.states;

import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckEcuData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckRequestData;
import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckCallbackIfc;
import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckEcuToolIfc;
import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckStateIfc;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckAbstractState;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckDataStoreImpl;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.tactic.FailResultType;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticModel;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.util.ArrayList;

/**
 * Executes the CB-PreVP for the last added dependent ECU and afterwards
 * continues with the next dependent ECU to load, or with creating the ECU sections.
 */

public class VpTruckState23ExecuteCbPreVpForAddedEcu extends VpTruckAbstractState implements TacticListener {
	private VpTruckEcuToolIfc ibEcuTool = null;
	/**
	 * Replaced by the head of aEcuListForReload in tacticComplete when that list is not empty.
	 */
	private String sOpenEcusForLoad = ""; // '|'-separated ECU's names list, which sholud be included
	/**
	 * The same list instance that state 22 shortens by removing loaded entries; this state only
	 * reads its head.
	 */
	private ArrayList<String> aEcuListForReload = null;

	@Override
	public boolean initState() {
		setNextState(new VpTruckState98DoSomething());
		return true;
	}

	@Override
	public void run() {
		logger.setThreadName("VpState23");
		VpTruckCallbackIfc callbackIfc = VpTruckDataStoreImpl.getInstance().getVpCallbackIfc();
		if (callbackIfc == null) {
			setFailMsg("VpTruckCallbackIfc is NULL in VpTruckDataStore", "8064");
			return;
		}
		VpTruckRequestData vpRequestData = VpTruckDataStoreImpl.getInstance().getVpRequestData();
		if (vpRequestData == null) {
			setFailMsg("VpTruckRequestData is NULL in VpTruckDataStore", "8064");
			return;
		}

		// get tool for ECU
		int iLastRequestEcuNmb = vpRequestData.getSize();
		// The request size is used as the ECU number, so this addresses the last appended ECU, the
		// same lookup state 22 uses when adding it.
		VpTruckEcuData vpEcuData = vpRequestData.getEcuDataByEcuNumber(iLastRequestEcuNmb);
		if (vpEcuData == null) {
			setFailMsg("VpTruckEcuData for depended ECU is null.", "8064");
			return;
		}
		ibEcuTool = vpEcuData.getIbEcuTool();
		if (ibEcuTool == null) {
			setFailMsg("ibEcuTool Data for depended ECU is null.", "8064");
			return;
		}

		// control tree 2 executes the CB-PreVP
		ibEcuTool.prepareControlTree(2);
		TacticModel ibTactic = ibEcuTool.getDiagTreeAsTacticModel();
		TacticContext tacticContext = VpTruckDataStoreImpl.getInstance().getTacticContext();
		try {
			// If execute throws, the state fails with 7999 and returns before the machine is
			// paused.
			ibTactic.execute(tacticContext, this);
		}catch (Exception e) {
			setFailMsg("Exception while Execution of CB-PreVP: " + e, "7999");
			return;
		}
		
		// Success is preset before pausing; the real outcome arrives through the listener
		// callbacks.
		setStateRunSuccess();
		stopStateMachineForWaiting();

	}
	public void setOpenEcusForReloading(String sEcusDiogName) {
		sOpenEcusForLoad = sEcusDiogName;
	}

	@Override
	public void tidyUp() {}

	@Override
	public void tacticComplete(TacticResult tacticResult) {
		// A fail result stops loading further dependent ECUs and goes straight to tidy-up.
		if ((tacticResult != null) && (tacticResult.getTacticResultType().equals(FailResultType.failResultType))) {
			new VpTruckState99TidyUp().runState();
		}else if (tacticResult != null) {
			logger.debug(getClass(), "Tactit Result: "+tacticResult.toString());

			// load more depended ECU's
			if ((aEcuListForReload != null) && (aEcuListForReload.size() > 0)) {
				// The list head wins over the '|' string, e.g. list [B, C] and an empty string
				// give "B".
				sOpenEcusForLoad = aEcuListForReload.get(0);
			}
			if ((sOpenEcusForLoad != null) && (sOpenEcusForLoad.length() > 0)) {
				logger.info(getClass(), "Load next depended ECU "+sOpenEcusForLoad);
				VpTruckState22AddEcuToReloadRequest addNewEcuState = new VpTruckState22AddEcuToReloadRequest();
				// The list is set first and the name second, so the explicit name wins; for "B|C"
				// with a null list, state 22 adds B and keeps "C" open.
				addNewEcuState.setEcuListForReloading(aEcuListForReload);
				addNewEcuState.setEcuReloadingDiogName(sOpenEcusForLoad);
				addNewEcuState.runState();
			}else {
				// continue to create Last Ecu-Sections and close module's adding process
				VpTruckStateIfc nextState = new VpTruckState09CreateEcuSection();
				nextState.runState();				
			}
			
		}else {
			logger.error(getClass(), "Tactit Result is null!");
			new VpTruckState99TidyUp().runState();
		}
	}

	@Override
	public void tacticException(ExceptionEvent arg0) {
		// The exception event is handed to the tidy-up state so it can report it.
		logger.error(getClass(), "Tactit exception: "+arg0.toString());
		VpTruckState99TidyUp vpTidyUp = new VpTruckState99TidyUp();
		vpTidyUp.setTacticExceptionFlag(arg0);
		vpTidyUp.runState();
	}
	
	public ArrayList<String> getEcuListForReload() {
		return aEcuListForReload;
	}
	
	public void setEcuListForReload(ArrayList<String> aEcuListForReload) {
		this.aEcuListForReload = aEcuListForReload;
	}


}
