// Stand-in for the host runtime (CAESAR asam3d layer): the CAESAR layer's translated communication failure.
package com.teradyne.ds.gradex.asam3d;

import com.teradyne.ds.gradex.message.MessageModel;

public class Asam3dApplicationException extends com.teradyne.ds.gradex.core.asam3d.exception.Asam3dApplicationException
{
	private static final long serialVersionUID = 1L;

	public Asam3dApplicationException()
	{
		super();
	}

	public Asam3dApplicationException(String message)
	{
		super(message);
	}

	public Asam3dApplicationException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public Asam3dApplicationException(String message, Throwable cause, Object exceptionData, MessageModel exceptionText)
	{
		super(message, cause, exceptionData, exceptionText);
	}
}
