// Stand-in for the legacy VCI access (JNI): a failure to reach the legacy VCI.
package com.ixtatia.fusoko.legacyvci;

public class LegacyVCIException extends Exception
{
	private static final long serialVersionUID = 1L;

	public LegacyVCIException(String message)
	{
		super(message);
	}
}
