// Stand-in for the host runtime (exceptions): a failure of the application, naming the object
// (usually the atom) it concerns.
package com.teradyne.ds.gradex.exception;

public class ApplicationException extends Exception
{
	private static final long serialVersionUID = 1L;

	private final transient Object source;

	public ApplicationException()
	{
		this(null, null, null);
	}

	public ApplicationException(Object source)
	{
		this(source, null, null);
	}

	public ApplicationException(Object source, String message)
	{
		this(source, message, null);
	}

	public ApplicationException(Object source, String message, Throwable cause)
	{
		super(message, cause);
		this.source = source;
	}

	public ApplicationException(String message)
	{
		this(null, message, null);
	}

	public ApplicationException(String message, Throwable cause)
	{
		this(null, message, cause);
	}

	/** @return the object (usually the atom) the failure concerns */
	public Object getSource()
	{
		return source;
	}
}
