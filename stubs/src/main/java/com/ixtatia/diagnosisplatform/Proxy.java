// Stand-in for the diagnosis platform: the proxy the platform's network settings give.
package com.ixtatia.diagnosisplatform;

public class Proxy
{
	private final String address;
	private final int port;
	private final String userName;
	private final String password;

	public Proxy(String address, int port, String userName, String password)
	{
		this.address = address;
		this.port = port;
		this.userName = userName;
		this.password = password;
	}

	/** @return the proxy host */
	public String getAddress()
	{
		return address;
	}

	/** @return the proxy port; 0: not given */
	public int getPort()
	{
		return port;
	}

	public String getUserName()
	{
		return userName;
	}

	public String getPassword()
	{
		return password;
	}
}
