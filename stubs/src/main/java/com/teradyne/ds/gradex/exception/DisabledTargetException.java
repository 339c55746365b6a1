// Stand-in for the host runtime (exceptions): the target atom of an operation is disabled.
package com.teradyne.ds.gradex.exception;

public class DisabledTargetException extends ApplicationException
{
	private static final long serialVersionUID = 1L;

	public DisabledTargetException()
	{
	}

	public DisabledTargetException(String message)
	{
		super(message);
	}

	public DisabledTargetException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public DisabledTargetException(Throwable cause)
	{
		super(null, null, cause);
	}
}
