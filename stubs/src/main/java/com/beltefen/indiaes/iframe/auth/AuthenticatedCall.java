// Stand-in for the shell: a call that AuthenticationManager runs once a user is signed in.
package com.beltefen.indiaes.iframe.auth;

import com.beltefen.indiaes.iframe.auth.exceptions.AuthenticationFailedException;
import com.beltefen.indiaes.iframe.auth.exceptions.CallExecutionException;

public abstract class AuthenticatedCall
{
	/** Runs the call; AuthenticationManager hands anything it throws to {@link #handleError(Exception)}. */
	public abstract void execute() throws AuthenticationFailedException, CallExecutionException;

	/** Told when the call could not run (no sign-in: a LoginTimeoutException) or failed. */
	public abstract void handleError(Exception exception);
}
