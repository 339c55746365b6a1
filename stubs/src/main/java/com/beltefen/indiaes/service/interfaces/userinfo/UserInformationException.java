// Stand-in for the shell: the user information could not be read.
package com.beltefen.indiaes.service.interfaces.userinfo;

public class UserInformationException extends Exception
{
	private static final long serialVersionUID = 1L;

	public UserInformationException(String message)
	{
		super(message);
	}
}
