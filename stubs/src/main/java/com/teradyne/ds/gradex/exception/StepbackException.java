// Stand-in for the host runtime (exceptions): the user went one step back.
package com.teradyne.ds.gradex.exception;

public class StepbackException extends ControlFlowException
{
	private static final long serialVersionUID = 1L;

	public StepbackException()
	{
	}

	public StepbackException(String message)
	{
		super(message);
	}

	public StepbackException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public StepbackException(Throwable cause)
	{
		super(cause);
	}
}
