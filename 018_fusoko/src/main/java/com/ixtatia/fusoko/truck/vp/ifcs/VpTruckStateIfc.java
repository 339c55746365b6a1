/*
 * Declares one state of the vp state machine: lifecycle hooks, chaining to a next state,
 * final-state marking, a failure message with its text id, and a request to pause the machine.
 */
package com.ixtatia.fusoko.truck.vp.ifcs;

/**
 * The Interface VpTruckStateIfc.
 */
public interface VpTruckStateIfc {


	public boolean initState();

	public void setStateRunSuccess();

	public boolean isFinalState();

	public void setIsFinalState();

	public void tidyUp();

	public VpTruckStateIfc getNextState();

	public String getStateName();

	public void runState();

	public void setNextState(VpTruckStateIfc oNextState);

	public void run();

	public void runFail(String failMsg, String failXdTextTbid);

	public void setFailMsg(String failMsg, String failXdTextTbid);

	public String getFailMsg();

	public String getFailXdText();

	public void stopStateMachineForWaiting();

	
	
}
