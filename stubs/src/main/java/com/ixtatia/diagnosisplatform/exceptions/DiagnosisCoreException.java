// Stand-in for the diagnosis platform: the diagnosis core of the platform failed.
package com.ixtatia.diagnosisplatform.exceptions;

public class DiagnosisCoreException extends Exception
{
	private static final long serialVersionUID = 1L;

	public DiagnosisCoreException(String message)
	{
		super(message);
	}
}
