// Stand-in for the backend client: the checked error of every backend call (no answer, offline, not signed in, unreadable data).
package com.ixtatia.ascc.exceptions;

public class AsccException extends Exception
{
	private static final long serialVersionUID = 1L;

	public AsccException(String message)
	{
		super(message);
	}

	public AsccException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
