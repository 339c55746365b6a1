// Stand-in for the shell: the sign-in needed for a call or user query failed.
package com.beltefen.indiaes.iframe.auth.exceptions;

public class AuthenticationFailedException extends Exception
{
	private static final long serialVersionUID = 1L;

	public AuthenticationFailedException(String message)
	{
		super(message);
	}
}
