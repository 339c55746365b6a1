// Stand-in for the shell: sign-in (OAuth token) of the local user that the program's settings give.
package com.beltefen.indiaes.iframe.auth;

import com.beltefen.indiaes.iframe.auth.exceptions.LoginTimeoutException;
import com.beltefen.indiaes.iframe.impl.LocalUserInformationService;
import com.teradyne.ds.launcher.Program;

/**
 * The token is the setting "user.oauthToken" of the signed-in user (setting "user.id"); without a
 * user there is no token.
 */
public final class AuthenticationManager
{
	public static final String SETTING_TOKEN = "user.oauthToken";

	private static final AuthenticationManager INSTANCE = new AuthenticationManager();

	private AuthenticationManager()
	{
	}

	public static AuthenticationManager getInstance()
	{
		return INSTANCE;
	}

	/** @return the bearer token of the signed-in user, or null when there is none */
	public String getOAuthToken()
	{
		if (!LocalUserInformationService.hasUser())
		{
			return null;
		}
		String token = Program.getSetting(SETTING_TOKEN);
		return token == null || token.isEmpty() ? null : token;
	}

	/**
	 * Runs the call on its own thread. Without a signed-in user it is not run: its handleError gets
	 * a LoginTimeoutException. Whatever execute throws goes to handleError.
	 */
	public void asyncExec(final AuthenticatedCall call)
	{
		Thread thread = new Thread(() -> {
			if (!LocalUserInformationService.hasUser())
			{
				call.handleError(new LoginTimeoutException("No user signed in"));
				return;
			}
			try
			{
				call.execute();
			}
			catch (Exception e)
			{
				call.handleError(e);
			}
		}, "AuthenticatedCall");
		thread.setDaemon(true);
		thread.start();
	}
}
