package com.dc.tactic;

/**
 * A presenter whose task may run out of time: it names who is told of the time-out.
 */
public interface TimeOutAware {

	/**
	 * @return the handler told of a time-out, or null when there is none
	 */
	TimeOutHandler getTimeOutHandler();
}
