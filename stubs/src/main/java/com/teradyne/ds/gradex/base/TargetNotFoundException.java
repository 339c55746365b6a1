// Stand-in for the host runtime (sessions): a URL or reference leads to no atom.
package com.teradyne.ds.gradex.base;

public class TargetNotFoundException extends Exception
{
	private static final long serialVersionUID = 1L;

	public TargetNotFoundException()
	{
	}

	public TargetNotFoundException(String message)
	{
		super(message);
	}

	public TargetNotFoundException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
