// Stand-in for the shell: thrown when the shell's service registry has no service of the asked name.
package com.beltefen.indiaes.iframe.exception;

public class ServiceNotFoundException extends Exception
{
	private static final long serialVersionUID = 1L;

	public ServiceNotFoundException(String message)
	{
		super(message);
	}
}
