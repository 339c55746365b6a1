// Stand-in for the diagnosis platform: the platform core failed.
package com.ixtatia.diagnosisplatform.exceptions;

public class PlatformCoreException extends Exception
{
	private static final long serialVersionUID = 1L;

	public PlatformCoreException(String message)
	{
		super(message);
	}
}
