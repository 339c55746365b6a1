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

	private transient AbortListener abortListener;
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

	/** Sets who is told when the abort has been carried out (or vetoed). */
	public void setAbortListener(AbortListener abortListener)
	{
		this.abortListener = abortListener;
	}

	/** Acknowledges the abort: tells the abort listener, if any. */
	public void abortComplete()
	{
		if (abortListener != null)
		{
			abortListener.abortComplete();
		}
	}

	public void abortVetoed()
	{
		if (abortListener != null)
		{
			abortListener.abortVetoed();
		}
	}
}
