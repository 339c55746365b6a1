// Stand-in for the host runtime (exceptions): a deviation of the tactic flow (abort, step back, timeout).
package com.teradyne.ds.gradex.exception;

public class ControlFlowException extends Exception
{
	private static final long serialVersionUID = 1L;

	public ControlFlowException()
	{
	}

	public ControlFlowException(String message)
	{
		super(message);
	}

	public ControlFlowException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public ControlFlowException(Throwable cause)
	{
		super(cause);
	}
}
