// Stand-in for the host runtime (exceptions): the user or the runtime aborted.
package com.teradyne.ds.gradex.exception;

public class AbortException extends ControlFlowException
{
	private static final long serialVersionUID = 1L;

	public AbortException()
	{
	}

	public AbortException(String message)
	{
		super(message);
	}

	public AbortException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public AbortException(Throwable cause)
	{
		super(cause);
	}

	private transient Object source;

	/** @return the object (e.g. the presenter or tactic) the abort came from, or null */
	public Object getSource()
	{
		return source;
	}

	public void setSource(Object source)
	{
		this.source = source;
	}

	/** Acknowledges the abort (here no one waits for it). */
	public void abortComplete()
	{
	}
}
