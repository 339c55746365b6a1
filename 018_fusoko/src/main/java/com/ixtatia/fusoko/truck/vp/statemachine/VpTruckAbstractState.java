/*
 * Supplies the default lifecycle of a vp state. runState calls initState, then run through a
 * wrapper that turns any Throwable into a fail message, then tidyUp. After that it either starts
 * the next state, logs the final state, or hands the failure to a new VpTruckState00Error. Each
 * successor runs inside its predecessor's runState, so a whole chain runs on one call stack.
 * Subclasses mark success with setStateRunSuccess and can pause the chain with
 * stopStateMachineForWaiting.
 */
package com.ixtatia.fusoko.truck.vp.statemachine;

import com.ixtatia.fusoko.truck.vp.datacontainer.TruckEventLogger;
import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckConstantsIfc;
import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckStateIfc;
import com.ixtatia.fusoko.truck.vp.statemachine.states.VpTruckState00Error;

/**
 * Class VpTruckAbstractState is responsible to run as abstract state with default methods.
 */
public abstract class VpTruckAbstractState implements VpTruckStateIfc, VpTruckConstantsIfc{

	public static final TruckEventLogger logger = TruckEventLogger.getInstance();
	
	private VpTruckStateIfc nextStateIfc=null;  
	private boolean bIsFinalState=Boolean.FALSE;
	private boolean bIsStateRunSucces=Boolean.FALSE;
	private boolean bIsStateStopForWaiting=Boolean.FALSE;
	private String	sFailMsg = "";
	private String	sFailXdTextTbid = "";

	public VpTruckAbstractState(){
	}

	@Override
	public void setStateRunSuccess() {
		bIsStateRunSucces=Boolean.TRUE;
	}

	@Override
	public final VpTruckStateIfc getNextState() {
		return nextStateIfc;
	}

	@Override
	public boolean isFinalState() {
		return bIsFinalState;
	}



	/**
	 * A throw is stored as the fail message with text id 547. If run had already called
	 * setStateRunSuccess, the state still counts as succeeded.
	 */
	private void throwableRunWrapper() 	{
		try {
			run();
		} catch (Throwable th) {
			setFailMsg( "State:" + this.getStateName() + "throws in run():" + th,"547");
			return;
		}
	}



	/**
	 * This method calls the initState, run and tidyUp method of the current state.<br>
	 * If the state does not finish with success, the runFail method will be called.<br>
	 */
	@Override
	public void runState() {
		logger.debug(getClass(),
				"Start State: '" + this.getStateName() + "'");		

		// On init failure the error state gets the current sFailMsg, which is empty unless
		// setFailMsg ran, and id 547 instead of sFailXdTextTbid.
		if (!this.initState()) {
			logger.error(getClass(),
					"Unable to initialize State: '"+ this.getStateName() + "'" );
			this.runFail(sFailMsg,"547");
			return;
		}

		this.throwableRunWrapper();
		// A paused state skips tidyUp and its successor. The flag is private and never cleared in
		// this class.
		if ( bIsStateStopForWaiting ) {
			return;
		}
		this.tidyUp();

		// Success with a successor wins over the final flag. Success with neither a successor nor
		// the final flag matches no branch and ends without a log.
		if ((bIsStateRunSucces) && (nextStateIfc != null)) {
			logger.debug(getClass(),
					"State:\"" + getStateName() + "\" is done with succes");
			nextStateIfc.runState();
		} else if (( bIsStateRunSucces) && (bIsFinalState)) {
			logger.info(getClass(),
					"State:\"" + getStateName() + "\" is the final state.");
		} else if (!bIsStateRunSucces) {
			logger.error(getClass(),"State:\"" + getStateName() + "\" is done without succes");
			this.runFail(sFailMsg,sFailXdTextTbid);
		} 
	}



	/**
	 * Returns the state name of the current state.
	 * 
	 */
	@Override
	public String getStateName() {
		String stateName="";
		stateName=getClass().getName();
		// The greedy match keeps only the text after the last dot, so "a.b.VpTruckState00Error"
		// becomes "VpTruckState00Error".
		stateName=stateName.replaceAll( ".*\\.([.[^\\.]]*$)", "$1");
		return stateName;
	}


	/**
	 * Store the next state in a private  member variable.
	 */
	@Override
	public void setNextState(VpTruckStateIfc state) {
		// A null argument is logged and ignored, so any next state stored earlier stays.
		if (state==null){
			logger.error(getClass(),this.getStateName() + 
					" called setNextState with null parameter" );
			return;
		}
		
		logger.debug(getClass(), this.getStateName() + 
				" called setNextState to " + state.getStateName());
		this.nextStateIfc=state;
	}

	@Override
	public void setIsFinalState() {
		this.bIsFinalState = Boolean.TRUE;

	}

	@Override
	public void runFail(String failMsg, String failXdTextTbid) {
		logger.error(getClass(),"State\"" + this.getStateName() + 
				"\" called  runFail with FailMsg:" + failMsg );
		
		// Each failure builds a fresh error state and runs its whole runState before this call
		// returns.
		VpTruckStateIfc state00Error = new VpTruckState00Error();
		state00Error.setFailMsg(failMsg, failXdTextTbid);
		state00Error.runState();
	}

	@Override
	public void setFailMsg(String failMsg, String failXdTextTbid) {
		this.sFailMsg = failMsg;
		this.sFailXdTextTbid = failXdTextTbid;
	}

	@Override
	public String getFailMsg() {
		return sFailMsg;
	}

	@Override
	public String getFailXdText() {
		return sFailXdTextTbid;
	}

	@Override
	public void stopStateMachineForWaiting() {
		logger.info(getClass(),"State\"" + this.getStateName() + 
				"\" called  stop-state-machine method");
		this.bIsStateStopForWaiting = Boolean.TRUE;
	}


}
