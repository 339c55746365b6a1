// Stand-in for the diagnosis platform: the diagnosis release information is not available.
package com.ixtatia.diagnosisplatform.exceptions;

public class DiagnosisReleaseInfoException extends DiagnosisCoreException
{
	private static final long serialVersionUID = 1L;

	public DiagnosisReleaseInfoException(String message)
	{
		super(message);
	}
}
