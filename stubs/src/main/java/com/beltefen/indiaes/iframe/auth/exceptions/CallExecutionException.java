// Stand-in for the shell: an authenticated call failed while it ran.
package com.beltefen.indiaes.iframe.auth.exceptions;

public class CallExecutionException extends Exception
{
	private static final long serialVersionUID = 1L;

	public CallExecutionException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
