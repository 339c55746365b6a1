// Stand-in for the host runtime (atom tree): a failure concerning an atom.
package com.teradyne.ds.gradex.atom;

public class AtomException extends Exception
{
	private static final long serialVersionUID = 1L;

	public AtomException()
	{
	}

	public AtomException(String message)
	{
		super(message);
	}

	public AtomException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public AtomException(Throwable cause)
	{
		super(cause);
	}
}
