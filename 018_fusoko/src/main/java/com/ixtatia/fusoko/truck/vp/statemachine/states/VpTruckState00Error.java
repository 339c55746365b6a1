package com.ixtatia.fusoko.truck.vp.statemachine.states;

import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckRequestData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckResponseData;
import com.ixtatia.fusoko.truck.vp.gui.VpTruckErrorPresentation;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckAbstractState;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckDataStoreImpl;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.tactic.FailResultType;
import com.teradyne.ds.gradex.tactic.PassResultType;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;

/**
 * Final error state. It also listens to the error presentation it starts.
 */
public class VpTruckState00Error extends VpTruckAbstractState implements TacticListener {

	/**
	 * constructor
	 */
	public VpTruckState00Error() {
		super();
	}
	


	@Override
	public boolean initState() {
		setIsFinalState();
		return true;
	}
	

	/**
	 * Submits the response directly when the GUI is off, otherwise shows the error presentation.
	 */
	@Override
	public void run() {
		VpTruckRequestData vpRequest = VpTruckDataStoreImpl.getInstance().getVpRequestData();
		// With the GUI off, nothing is shown. The response is submitted at once and tidy-up
		// becomes the next state.
		if ((vpRequest != null) && (vpRequest.isGuiOff() == true)) {
			submitVpResponse();
			VpTruckState99TidyUp state = new VpTruckState99TidyUp();
			setNextState(state);
			setStateRunSuccess();
			return;
		}


		//create the message for the error
		VpTruckErrorPresentation errorPres = new VpTruckErrorPresentation();
		//get current tactic context
		TacticContext tacticContext = VpTruckDataStoreImpl.getInstance().getTacticContext();
		if (tacticContext != null) {
			errorPres.setSession(tacticContext.getSession());
			errorPres.setErrMsg(getFailMsg(), getFailXdText());
			errorPres.execute(tacticContext, this);

			// The machine stops here. The presentation's tacticComplete or tacticException runs
			// the tidy-up state directly.
			stopStateMachineForWaiting();
		} else {
			// Without a context, no presentation runs; the response is submitted at once.
			submitVpResponse();
			setStateRunSuccess();
		}
	}




	@Override
	public void tidyUp() {
	}

	@Override
	public void tacticComplete(TacticResult tacticResult) {
		// Pass submits the response before tidy-up. Fail only tidies up. A null or any other
		// result runs nothing.
		if((tacticResult != null) && tacticResult.getTacticResultType().equals(PassResultType.passResultType)){
			submitVpResponse();
			VpTruckState99TidyUp tidyState = new VpTruckState99TidyUp();
			tidyState.runState();
			return;
		}
		
		if ((tacticResult != null) && tacticResult.getTacticResultType().equals(FailResultType.failResultType)) {
			VpTruckState99TidyUp tidyState = new VpTruckState99TidyUp();
			tidyState.runState();
			return;
		}
	}
	
	private void submitVpResponse() {
		VpTruckResponseData vpResponseData = VpTruckDataStoreImpl.getInstance().getVpResponseData();
		if (vpResponseData != null) {
			// The offset is applied only to non-negative values, so a response is never shifted
			// twice. For example, 0 becomes -99 and 2 becomes -97.
			if (vpResponseData.vpResultGlobal >= 0) {
				// mark the global result as error
				vpResponseData.vpResultGlobal = vpResponseData.vpResultGlobal - 99;
			}
			VpTruckDataStoreImpl.getInstance().getVpCallbackIfc().setVpResponse(vpResponseData);
		}
	}

	/**
	 * Called from Tactic, if an Exception was thrown and has been wrapped into an ExceptionEvent.
	 * The event is passed to the tidy up state, which is then run.
	 * 
	 * @param exceptionEvent  the event triggered by the exception, to be passed to the tidy up
	 */
	@Override
	public void tacticException(ExceptionEvent exceptionEvent) {
		VpTruckState99TidyUp vpTidyUp = new VpTruckState99TidyUp();
		// The exception event is handed to tidy-up before it runs.
		vpTidyUp.setTacticExceptionFlag(exceptionEvent);
		
		vpTidyUp.runState();
	}
	
	
	
}
