// Stand-in for the diagnosis platform: a network configuration (a backend's base URL) by its id.
package com.ixtatia.diagnosisplatform.network;

public class Configuration
{
	private final int id;
	private final String url;

	public Configuration(int id, String url)
	{
		this.id = id;
		this.url = url;
	}

	public int getId()
	{
		return id;
	}

	/** @return the base URL, e.g. "http://127.0.0.1:8080/afs" */
	public String getUrl()
	{
		return url;
	}
}
