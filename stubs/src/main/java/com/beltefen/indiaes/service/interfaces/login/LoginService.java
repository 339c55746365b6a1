// Stand-in for the shell: the sign-in service.
package com.beltefen.indiaes.service.interfaces.login;

public interface LoginService
{
	/** Renews the user's sign-in token when it is about to expire. */
	void checkOidcTokenValidity();
}
