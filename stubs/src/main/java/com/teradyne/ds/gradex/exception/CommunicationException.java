// Stand-in for the host runtime (exceptions): a failure of the communication with the vehicle.
package com.teradyne.ds.gradex.exception;

public class CommunicationException extends Exception
{
	private static final long serialVersionUID = 1L;

	public CommunicationException()
	{
	}

	public CommunicationException(String message)
	{
		super(message);
	}

	public CommunicationException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public CommunicationException(Throwable cause)
	{
		super(cause);
	}
}
