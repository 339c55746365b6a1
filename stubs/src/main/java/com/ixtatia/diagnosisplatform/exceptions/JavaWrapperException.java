// Stand-in for the diagnosis platform: the platform's Java wrapper failed.
package com.ixtatia.diagnosisplatform.exceptions;

public class JavaWrapperException extends Exception
{
	private static final long serialVersionUID = 1L;

	public JavaWrapperException(String message)
	{
		super(message);
	}
}
