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
import com.teradyne.ds.gradex.tactic.PassResultType;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticModel;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.util.ArrayList;

/**
 * This state adds one missed ECU as new ECU-data-container, requested
 * from the central tool via the callback interface.
 */

public class VpTruckState22AddEcuToReloadRequest extends VpTruckAbstractState implements TacticListener {
	// name of the ECU which should be added now
	private String sEcuDiogNameToAdd = ""; 
	/**
	 * Remaining names after the first one, e.g. "B|C" after setting "A|B|C". An empty string means
	 * nothing is left to load.
	 */
	private String sOpenEcusForLoad = ""; // '|'-separated ECU's names list, which sholud be included
	private ArrayList<String> aEcuListForReload = null; // list of ECU's names, which sholud be included
	private VpTruckEcuToolIfc ibEcuTool = null;
	
	@Override
	public boolean initState() {
		// An empty name fails here. A null name passes this check and is rejected in run().
		if ("".equalsIgnoreCase(sEcuDiogNameToAdd)) {
			setFailMsg("the ecu name for adding has not been setted", "547");
			return false;
		}
		setNextState(new VpTruckState98DoSomething());
		return true;
	}

	@Override
	public void run() {
		logger.setThreadName("VpState22");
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
		if (sEcuDiogNameToAdd == null) {
			setFailMsg("The ECU name for adding has not been existed", "8064");
			return;
		}
		// From here on the request data returned by the callback for this ECU is used. The data
		// store's request data is only checked for null.
		vpRequestData = callbackIfc.getVpEcuTool(sEcuDiogNameToAdd);
		if (vpRequestData == null) {
			setFailMsg("VpTruckRequestData from CallBack of depended ECU '" + sEcuDiogNameToAdd + "' is null.", "8064");
			return;
		}
		int iLastCreatedEcuSectNmb = VpTruckDataStoreImpl.getInstance().getLastEcuSectionNmb();
		int iLastRequestEcuNmb = vpRequestData.getSize();
		// The callback must have appended an ECU. If the ECU count still equals the last created
		// ECU section number, nothing was added, e.g. last section 5 and size 5 fail, while size 6
		// takes ECU 6 as the new one.
		if (iLastCreatedEcuSectNmb == iLastRequestEcuNmb) {
			setFailMsg("The VpTruckRequestData for depended ECU '" + sEcuDiogNameToAdd + "' has not be given from central tool.", "8064");
			return;
		}
		// The ECU whose number equals the count is taken as the one just added.
		VpTruckEcuData vpEcuData = vpRequestData.getEcuDataByEcuNumber(iLastRequestEcuNmb);
		if (vpEcuData == null) {
			setFailMsg("VpTruckEcuData for depended ECU '" + sEcuDiogNameToAdd + "' is NULL.", "8064");
			return;
		}

		// declare the ECU as dependent ECU of another module
		vpEcuData.setECU_Dependent(true);
		
		// Without a tool the state still counts as successful and the chain continues directly
		// below, without a tactic.
		ibEcuTool = vpEcuData.getIbEcuTool();
		if (ibEcuTool != null) {
			// init tactic only to add a dependent ECU module (control tree 1)
			ibEcuTool.prepareControlTree(1);
			TacticModel ibTactic = ibEcuTool.getDiagTreeAsTacticModel();
			TacticContext tacticContext = VpTruckDataStoreImpl.getInstance().getTacticContext();
			try {
				// This state is the listener, so the result arrives in tacticComplete.
				ibTactic.execute(tacticContext, this);
			}catch (Exception e) {
				setFailMsg("Exception while initilizing of new ECU: " + e, "7999");
				return;
			}
			
			setStateRunSuccess();
			// Success is preset before waiting. The real outcome follows in the tactic callbacks.
			stopStateMachineForWaiting();
			
		}else {
			setStateRunSuccess();
			logger.error(getClass(), "VpTruckEcuToolIfc Data for depended ECU '" + sEcuDiogNameToAdd + "' is null. Try to go on anyway!!!");
			if ((sOpenEcusForLoad != null) && (sOpenEcusForLoad.length() > 0)) {
				logger.info(getClass(), "Load next depended ECU "+sOpenEcusForLoad);
				VpTruckState22AddEcuToReloadRequest addNewEcuState = new VpTruckState22AddEcuToReloadRequest();
				// Passes the '|' remainder on. The new instance splits off its first name again.
				addNewEcuState.setEcuReloadingDiogName(sOpenEcusForLoad);
				addNewEcuState.runState();
			}else if ((aEcuListForReload != null) && (aEcuListForReload.size() > 1)) {
				// remove the ECU at index 0 of the list and add the next one
				aEcuListForReload.remove(0);
				logger.info(getClass(), "Load next depended ECU "+aEcuListForReload.get(0));
				VpTruckState22AddEcuToReloadRequest addNewEcuState = new VpTruckState22AddEcuToReloadRequest();
				addNewEcuState.setEcuListForReloading(aEcuListForReload);
				addNewEcuState.runState();
			}else {
				// continue to create Last Ecu-Sections and close module's adding process
				VpTruckStateIfc nextState = new VpTruckState09CreateEcuSection();
				nextState.runState();				
			}
		}
	}
	
	@Override
	public void tidyUp() {
	}
	
	/**
	 * Sets the ECU to add. For a '|'-separated list the first name is added
	 * and the remaining names are kept for loading afterwards.
	 * @param sEcuReloadingDiogName
	 */
	public void setEcuReloadingDiogName(String sEcuReloadingDiogName) {
		// Reset, so a plain name without '|' leaves nothing open. "A|B|C" gives name "A" and open
		// "B|C". "A" gives name "A" and open "".
		sOpenEcusForLoad = "";
		sEcuDiogNameToAdd = sEcuReloadingDiogName;
		if ((sEcuReloadingDiogName != null) && (sEcuReloadingDiogName.contains("|"))) {
			String[] parts = sEcuReloadingDiogName.split("\\|");
			if ((parts != null) && (parts.length > 0) ) {
				sEcuDiogNameToAdd = parts[0];
				// Skips the first name plus its '|', e.g. "A|B" gives pos 2 and remainder "B".
				int pos = sEcuDiogNameToAdd.length()+1;
				sOpenEcusForLoad = sEcuReloadingDiogName.substring(pos);
			}
		}
	}
	
	/**
	 * Sets the list of ECUs to reload; the first entry becomes the ECU to add.
	 * @param aEcuList
	 */
	public void setEcuListForReloading(ArrayList<String> aEcuList) {
		// Stored by reference. tacticComplete removes loaded entries from this same list, so the
		// caller's list shrinks too.
		aEcuListForReload = aEcuList;
		// A null or empty list leaves the ECU name unchanged.
		if ((aEcuListForReload == null) || (aEcuListForReload.size() < 1)) {
			return;
		}else {
			setEcuReloadingDiogName(aEcuListForReload.get(0));
		}
	}
	
	@Override
	public void tacticComplete(TacticResult tacticResult) {
		// Only a pass result continues to State23. A fail result goes to tidy-up, and any other or
		// null result is logged and also goes to tidy-up.
		if ((tacticResult != null) && (tacticResult.getTacticResultType().equals(PassResultType.passResultType))) {
			if (ibEcuTool == null) {
				VpTruckStateIfc errState = new VpTruckState00Error();
				errState.setFailMsg("ibEcuTool for ECU: "+sEcuDiogNameToAdd+" is NULL", "547");
				errState.runState();
			}else {
				// continue
				logger.info(getClass(), "Initializing of Added ECU '" + sEcuDiogNameToAdd  + "' was done.");
				// remove the already loaded ECU, which now was at the index 0 of the list 
				if ((aEcuListForReload != null) && (aEcuListForReload.size() > 0)) {
					aEcuListForReload.remove(0);
				}
				VpTruckState23ExecuteCbPreVpForAddedEcu nextState = new VpTruckState23ExecuteCbPreVpForAddedEcu();
				// State23 gets both the list and the '|' remainder and picks the next ECU from
				// them.
				nextState.setEcuListForReload(aEcuListForReload);
				nextState.setOpenEcusForReloading(sOpenEcusForLoad);
				nextState.runState();
			}
		}else if ((tacticResult != null) && (tacticResult.getTacticResultType().equals(FailResultType.failResultType))) {
			new VpTruckState99TidyUp().runState();
		}else {
			logger.error(getClass(), "Tactit Result unknown: "+String.valueOf(tacticResult));
			new VpTruckState99TidyUp().runState();
		}
	}

	@Override
	public void tacticException(ExceptionEvent arg0) {
		logger.error(getClass(), "Tactit exception: "+arg0.toString());
		VpTruckState99TidyUp vpTidyUp = new VpTruckState99TidyUp();
		vpTidyUp.setTacticExceptionFlag(arg0);
		vpTidyUp.runState();
	}

}
