package com.ixtatia.exception.handling;

import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.tactic.ContinueResultType;
import com.teradyne.ds.gradex.tactic.ExceptionHandler;
import com.teradyne.ds.gradex.tactic.PassResultType;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;

/**
 * Base class for error checks.
 */
public abstract class AbstractErrorCheck extends AbstractExceptionSupport implements ExceptionHandler
{
	/**
	 * Clears any exception recorded by an earlier handling pass, then always completes with the
	 * shared continue result.
	 */
	public void execute(TacticContext context, TacticListener listener) throws Exception
	{
		// Reset handlingException
		context.setHandlingException(null);

		listener.tacticComplete(continueResult);
	}

	/**
	 * Indicates whether the exception should be handled or not (that is if the exception handlers should handle the
	 * exception or not). An exception is only handled if the given result is a continue or a pass result.
	 * 
	 * @param result
	 *            The tactic result.
	 * @return True if the exception should be handled, False otherwise.
	 */
	protected static boolean handleException(TacticResult result)
	{
		if (ContinueResultType.continueResultType.equals(result.getTacticResultType()) ||
				PassResultType.passResultType.equals(result.getTacticResultType()))
		{
			return true;
		}
		return false;
	}

	public boolean handleException(TacticContext context, TacticListener listener, TacticResult result, ExceptionEvent ee)
	{
		if (handleException(result))
		{
			Throwable ex = ee.getException();
			// Passing TRUE makes control flow exceptions yield null, so they are never handled
			// here.
			TacticResult pr = getResultForException(ex, Boolean.TRUE);
			if (pr != null)
			{
				// The event is recorded only when a matching atom produced a result, so later
				// steps can see which exception is being handled.
				context.setHandlingException(ee);
				listener.tacticComplete(pr);
				return true;
			}
		}

		return false;
	}
}
