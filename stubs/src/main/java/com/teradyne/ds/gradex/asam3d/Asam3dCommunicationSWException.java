// Stand-in for the host runtime (CAESAR asam3d layer): a translated communication failure (Asam3dCommunicationSWException).
package com.teradyne.ds.gradex.asam3d;

import com.teradyne.ds.gradex.message.MessageModel;

public class Asam3dCommunicationSWException extends Asam3dApplicationException
{
	private static final long serialVersionUID = 1L;

	public Asam3dCommunicationSWException()
	{
		super();
	}

	public Asam3dCommunicationSWException(String message)
	{
		super(message);
	}

	public Asam3dCommunicationSWException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public Asam3dCommunicationSWException(String message, Throwable cause, Object exceptionData, MessageModel exceptionText)
	{
		super(message, cause, exceptionData, exceptionText);
	}
}
