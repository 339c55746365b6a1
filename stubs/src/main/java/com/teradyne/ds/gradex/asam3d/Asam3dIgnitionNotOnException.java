// Stand-in for the host runtime (CAESAR asam3d layer): a translated communication failure (Asam3dIgnitionNotOnException).
package com.teradyne.ds.gradex.asam3d;

import com.teradyne.ds.gradex.message.MessageModel;

public class Asam3dIgnitionNotOnException extends Asam3dApplicationException
{
	private static final long serialVersionUID = 1L;

	public Asam3dIgnitionNotOnException()
	{
		super();
	}

	public Asam3dIgnitionNotOnException(String message)
	{
		super(message);
	}

	public Asam3dIgnitionNotOnException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public Asam3dIgnitionNotOnException(String message, Throwable cause, Object exceptionData, MessageModel exceptionText)
	{
		super(message, cause, exceptionData, exceptionText);
	}
}
