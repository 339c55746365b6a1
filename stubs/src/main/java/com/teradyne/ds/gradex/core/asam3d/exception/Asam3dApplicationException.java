// Stand-in for the host runtime (asam3d layer): a communication failure translated from the
// diagnostic server's MCDException, with the data and message text it came with.
package com.teradyne.ds.gradex.core.asam3d.exception;

import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.message.MessageModel;

public class Asam3dApplicationException extends CommunicationException
{
	private static final long serialVersionUID = 1L;

	private final transient Object exceptionData;
	private final transient MessageModel exceptionText;

	public Asam3dApplicationException()
	{
		this(null, null, null, null);
	}

	public Asam3dApplicationException(String message)
	{
		this(message, null, null, null);
	}

	public Asam3dApplicationException(String message, Throwable cause)
	{
		this(message, cause, null, null);
	}

	public Asam3dApplicationException(String message, Throwable cause, Object exceptionData)
	{
		this(message, cause, exceptionData, null);
	}

	public Asam3dApplicationException(String message, Throwable cause, Object exceptionData, MessageModel exceptionText)
	{
		super(message, cause);
		this.exceptionData = exceptionData;
		this.exceptionText = exceptionText;
	}

	public Object getExceptionData()
	{
		return exceptionData;
	}

	public MessageModel getExceptionText()
	{
		return exceptionText;
	}

	/** @return the exception text in the current language when there is one, else the message */
	public String getExceptionMessage()
	{
		return exceptionText != null ? exceptionText.getLocalisedString() : getMessage();
	}
}
