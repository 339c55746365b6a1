// Stand-in for the host runtime (CAESAR asam3d layer): a translated communication failure (Asam3dResourceBusyException).
package com.teradyne.ds.gradex.asam3d;

import com.teradyne.ds.gradex.message.MessageModel;

public class Asam3dResourceBusyException extends Asam3dApplicationException
{
	private static final long serialVersionUID = 1L;

	public Asam3dResourceBusyException()
	{
		super();
	}

	public Asam3dResourceBusyException(String message)
	{
		super(message);
	}

	public Asam3dResourceBusyException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public Asam3dResourceBusyException(String message, Throwable cause, Object exceptionData, MessageModel exceptionText)
	{
		super(message, cause, exceptionData, exceptionText);
	}
}
