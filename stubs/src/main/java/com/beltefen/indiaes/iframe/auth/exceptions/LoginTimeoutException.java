// Stand-in for the shell: no sign-in came about for an authenticated call.
package com.beltefen.indiaes.iframe.auth.exceptions;

public class LoginTimeoutException extends AuthenticationFailedException
{
	private static final long serialVersionUID = 1L;

	public LoginTimeoutException(String message)
	{
		super(message);
	}
}
