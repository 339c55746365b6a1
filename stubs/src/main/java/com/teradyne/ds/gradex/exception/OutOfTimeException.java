// Stand-in for the host runtime (exceptions): a time limit ran out.
package com.teradyne.ds.gradex.exception;

public class OutOfTimeException extends ControlFlowException
{
	private static final long serialVersionUID = 1L;

	public OutOfTimeException()
	{
	}

	public OutOfTimeException(String message)
	{
		super(message);
	}

	public OutOfTimeException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public OutOfTimeException(Throwable cause)
	{
		super(cause);
	}
}
