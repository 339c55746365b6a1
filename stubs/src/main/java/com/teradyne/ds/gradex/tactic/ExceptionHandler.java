// Stand-in for the host runtime (tactics): a tactic that may handle the exception another tactic
// reported. @return true when it took over (it then reports to the listener itself)
package com.teradyne.ds.gradex.tactic;

import com.teradyne.ds.gradex.exception.ExceptionEvent;

public interface ExceptionHandler
{
	boolean handleException(TacticContext context, TacticListener listener, TacticResult result, ExceptionEvent event) throws Exception;
}
