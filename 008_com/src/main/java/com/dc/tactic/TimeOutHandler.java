package com.dc.tactic;

import com.teradyne.ds.gradex.exception.OutOfTimeException;

/**
 * Told when the time limit of a running task has run out, before the task's presentation ends
 * with the time-out.
 */
public interface TimeOutHandler {

	/**
	 * @param ex the time-out the task ends with
	 */
	void timeOutTriggered(OutOfTimeException ex);
}
