// Stand-in for the host runtime (exceptions): the current step was aborted.
package com.teradyne.ds.gradex.exception;

public class AbortStepException extends AbortException
{
	private static final long serialVersionUID = 1L;

	public AbortStepException()
	{
	}

	public AbortStepException(String message)
	{
		super(message);
	}

	public AbortStepException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public AbortStepException(Throwable cause)
	{
		super(cause);
	}
}
