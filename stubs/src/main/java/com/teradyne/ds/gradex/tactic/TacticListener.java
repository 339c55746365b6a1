// Stand-in for the host runtime (tactics): told exactly once how a tactic's execution ended.
package com.teradyne.ds.gradex.tactic;

import com.teradyne.ds.gradex.exception.ExceptionEvent;

public interface TacticListener
{
	void tacticComplete(TacticResult result);

	void tacticException(ExceptionEvent event);
}
