// Stand-in for the shell: the sign-in service; the local user's token (setting "user.oauthToken") does not expire.
package com.beltefen.indiaes.iframe.impl;

import com.beltefen.indiaes.service.interfaces.login.LoginService;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LocalLoginService implements LoginService
{
	public static final String NAME = "LoginService";

	private static final Logger LOGGER = LogManager.getLogger(LocalLoginService.class);

	@Override
	public void checkOidcTokenValidity()
	{
		LOGGER.debug("Token of the local user stays valid");
	}
}
