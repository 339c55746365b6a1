// Stand-in for the shell: an FDOK (vehicle data) request failed.
package com.beltefen.indiaes.service.interfaces.FDOKService;

public class FDOKServiceException extends Exception
{
	private static final long serialVersionUID = 1L;

	public FDOKServiceException(String message)
	{
		super(message);
	}
}
