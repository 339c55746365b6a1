// Stand-in for the shell: a shell service failed to start or stop.
package com.beltefen.indiaes.service.interfaces;

public class XentryServiceException extends Exception
{
	private static final long serialVersionUID = 1L;

	public XentryServiceException(String message)
	{
		super(message);
	}
}
