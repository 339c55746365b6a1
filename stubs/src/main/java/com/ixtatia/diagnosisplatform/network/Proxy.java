// Stand-in for the diagnosis platform: the proxy as the network part of the platform API hands it out.
package com.ixtatia.diagnosisplatform.network;

public class Proxy extends com.ixtatia.diagnosisplatform.Proxy
{
	public Proxy(String address, int port, String userName, String password)
	{
		super(address, port, userName, password);
	}
}
