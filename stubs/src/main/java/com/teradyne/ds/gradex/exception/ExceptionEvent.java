// Stand-in for the host runtime (exceptions): what a tactic reports to its listener instead of a
// result: the source (usually the atom) and the exception.
package com.teradyne.ds.gradex.exception;

import java.util.EventObject;

public class ExceptionEvent extends EventObject
{
	private static final long serialVersionUID = 1L;

	private final Exception exception;

	public ExceptionEvent(Object source)
	{
		this(source, null);
	}

	public ExceptionEvent(Object source, Exception exception)
	{
		super(source == null ? ExceptionEvent.class : source);
		this.exception = exception;
	}

	public Exception getException()
	{
		return exception;
	}

	@Override
	public String toString()
	{
		return "ExceptionEvent[" + getSource() + ": " + exception + "]";
	}
}
