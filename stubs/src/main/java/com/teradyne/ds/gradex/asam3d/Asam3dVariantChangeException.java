// Stand-in for the host runtime (CAESAR asam3d layer): a translated communication failure (Asam3dVariantChangeException).
package com.teradyne.ds.gradex.asam3d;

import com.teradyne.ds.gradex.message.MessageModel;

public class Asam3dVariantChangeException extends Asam3dApplicationException
{
	private static final long serialVersionUID = 1L;

	public Asam3dVariantChangeException()
	{
		super();
	}

	public Asam3dVariantChangeException(String message)
	{
		super(message);
	}

	public Asam3dVariantChangeException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public Asam3dVariantChangeException(String message, Throwable cause, Object exceptionData, MessageModel exceptionText)
	{
		super(message, cause, exceptionData, exceptionText);
	}
}
