// Stand-in for the host runtime (exceptions): the authored data of an atom is wrong or missing.
package com.teradyne.ds.gradex.exception;

public class ApplicationDataException extends ApplicationException
{
	private static final long serialVersionUID = 1L;

	public ApplicationDataException()
	{
		super();
	}

	public ApplicationDataException(Object source)
	{
		super(source);
	}

	public ApplicationDataException(Object source, String message)
	{
		super(source, message);
	}

	public ApplicationDataException(Object source, Throwable cause)
	{
		super(source, cause == null ? null : cause.toString(), cause);
	}

	public ApplicationDataException(Object source, String message, Throwable cause)
	{
		super(source, message, cause);
	}

	public ApplicationDataException(String message)
	{
		super(message);
	}

	public ApplicationDataException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
