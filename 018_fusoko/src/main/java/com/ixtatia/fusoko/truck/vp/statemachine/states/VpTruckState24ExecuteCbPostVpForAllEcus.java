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

/**
 * Runs the post-VP callback for each ECU of the request, one ECU per pass. Each pass waits for its
 * tactic to finish before the next pass starts.
 */
public class VpTruckState24ExecuteCbPostVpForAllEcus extends VpTruckAbstractState implements TacticListener {
	
	private VpTruckEcuToolIfc ibEcuTool = null;
	
	/**
	 * This is the 1-based number of the ECU for the current pass. run() increments it before use.
	 * It survives between passes because tacticComplete() re-runs this same instance, so with 3
	 * ECUs the passes use 1, 2 and 3.
	 */
	private int lastEcuForPostCB = 0;
	
	private int countEcusForPostCB = 0;

	public VpTruckState24ExecuteCbPostVpForAllEcus () {
		super();	
	}

	public boolean initState() {
		setNextState(new VpTruckState98DoSomething());
		return true;
	}

	public void run() {
		logger.setThreadName("VpState24");
		VpTruckCallbackIfc callbackIfc  = VpTruckDataStoreImpl.getInstance().getVpCallbackIfc();
		if(callbackIfc == null) {
			setFailMsg("VpTruckCallbackIfc is NULL in VpTruckDataStore", "8064");
			return;
		}
		
		VpTruckRequestData vpRequestData = VpTruckDataStoreImpl.getInstance().getVpRequestData();
		if(vpRequestData == null) {
			setFailMsg("VpTruckRequestData is NULL in VpTruckDataStore", "8064");
			return;			
		}
		
		//Check if we have ECUs for postCb. If not abort the VP run.
		if(vpRequestData.getSize() == 0) {
			setFailMsg("No ECU data in VpTruckRequestData! VP run will be aborted.", "8064");
			return;		
		}
		
		//Increment the last position
		lastEcuForPostCB++;
		countEcusForPostCB = vpRequestData.getSize();
		

		
 		// With a count of 3, a fourth pass would land here.
 		if(lastEcuForPostCB > countEcusForPostCB) {
 			//We should not reach that point
 			setFailMsg("Overload of Post VP Callbacks", "8064");
 			return;
 		}
 		
 			VpTruckEcuData vpEcuData = vpRequestData.getEcuDataByEcuNumber(lastEcuForPostCB);
 			if(vpEcuData == null) {
 				setFailMsg("VpTruckEcuData for ECU number " 
 				+ Integer.toString(lastEcuForPostCB) + " is NULL.",
 				"8064");
 				return; 
 			}
 			
 			ibEcuTool = vpEcuData.getIbEcuTool();
 			
 			if(ibEcuTool == null) {
				logger.error(this.getClass(), "VpTruckEcuToolIfc Data for ECU number " 
				+ Integer.toString(lastEcuForPostCB) + " is NULL. Ignore the Execution of CB Post VP.");
				// An ECU without tool is skipped: this pass goes on with the next ECU number.
				if(lastEcuForPostCB < countEcusForPostCB) {
					run();
					return;
				}
				setStateRunSuccess();
				// A missing tool on the last ECU ends the loop, and
				// the run moves to State29 without waiting for a tactic.
				setNextState(new VpTruckState29CopyFwFiles());
				return;			
 			}
 			
 			//Prepare the control tree for the post VP callback
 			ibEcuTool.prepareControlTree(3);
 			
 			//Retrieve tacticmodel and execute callback
 			TacticModel ibTactic = ibEcuTool.getDiagTreeAsTacticModel();
 			TacticContext tacticContext = 
				VpTruckDataStoreImpl.getInstance().getTacticContext();
 			
 			
 			try {
 				// This instance is the listener, so the outcome arrives in tacticComplete() or
 				// tacticException(), which decide the next pass.
 				ibTactic.execute(tacticContext, this);
 			} catch (Exception e) {
 				setFailMsg("Exception while Execution of CB-PostVP in ECU number " + Integer.toString(lastEcuForPostCB)
				+ " : " + e, "7999");
 				return;
 			}
 			
 		
 		//When we reach this point set the job done
 		setStateRunSuccess();
 		
 		//Stop the state machine execution
 		//It will be started again within the callbacks.
 		stopStateMachineForWaiting();
	}

	public void tidyUp() {
		
	}

	public void tacticComplete(TacticResult tacticResult) {
		if(tacticResult != null 
				&& tacticResult.getTacticResultType().equals(FailResultType.failResultType)) {
			logger.warn(this.getClass(), "TacticResult is an FailResulType. VP run will be aborted");
			(new VpTruckState99TidyUp()).runState();
			return;
		}
		
		if(tacticResult != null) {
			logger.debug(this.getClass(), "Tactit Result: " + tacticResult.toString());
		}
		else {
			logger.error(this.getClass(), "Tactit Result is null or unknown!");
			(new VpTruckState99TidyUp()).runState();
			return;
		}
		

		//Check if we have reached all callbacks. Otherwise run this state again
 		if(lastEcuForPostCB < countEcusForPostCB) {
 			// Re-running this instance makes run() move on to the next ECU number. After the last
 			// ECU, the run goes on to State29.
 			runState();
 		}
 		else { //All callbacks reached
 			//Recursively call next state
 			VpTruckStateIfc vpTruckStateIfc = new VpTruckState29CopyFwFiles();
			vpTruckStateIfc.runState();
 		}
 		
	}

	public void tacticException(ExceptionEvent exceptionEvent) {
		logger.error(this.getClass(), "Tactit exception: " + exceptionEvent.toString());
		VpTruckState99TidyUp vpTidyUp = new VpTruckState99TidyUp();
		vpTidyUp.setTacticExceptionFlag(exceptionEvent);
		vpTidyUp.runState();
	}
	
	

}
