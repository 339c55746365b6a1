// Stand-in for the diagnosis platform: the network core of the platform failed.
package com.ixtatia.diagnosisplatform.exceptions;

public class NetworkCoreException extends Exception
{
	private static final long serialVersionUID = 1L;

	public NetworkCoreException(String message)
	{
		super(message);
	}
}
