// Stand-in for the legacy VCI access (JNI): the description of the legacy VCI.
package com.ixtatia.fusoko.legacyvci;

public class LegacyVCIStruct
{
	private final String ipAddress;

	public LegacyVCIStruct(String ipAddress)
	{
		this.ipAddress = ipAddress;
	}

	public String getIPAddress()
	{
		return ipAddress;
	}
}
