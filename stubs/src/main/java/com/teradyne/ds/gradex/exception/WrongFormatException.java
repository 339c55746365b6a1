// Stand-in for the host runtime (exceptions): a text does not have the expected format.
package com.teradyne.ds.gradex.exception;

public class WrongFormatException extends Exception
{
	private static final long serialVersionUID = 1L;

	public WrongFormatException()
	{
	}

	public WrongFormatException(String message)
	{
		super(message);
	}

	public WrongFormatException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public WrongFormatException(Throwable cause)
	{
		super(cause);
	}
}
