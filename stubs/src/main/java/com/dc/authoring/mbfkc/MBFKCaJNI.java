// Stand-in for the MBFKCa flash control library (JNI): the native library is not there, so every
// function call fails.
package com.dc.authoring.mbfkc;

public final class MBFKCaJNI
{
	private MBFKCaJNI()
	{
	}

	/** @return the function's result code and message; the library is missing, so it throws */
	public static String[] FCAFunctionByName(String function, String argument, String returnString)
	{
		throw new UnsupportedOperationException("MBFKCa library not available: " + function);
	}
}
