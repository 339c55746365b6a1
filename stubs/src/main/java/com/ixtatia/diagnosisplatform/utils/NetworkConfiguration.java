// Stand-in for the diagnosis platform: helper that builds a backend URL from a network configuration id.
package com.ixtatia.diagnosisplatform.utils;

import com.ixtatia.diagnosisplatform.NetworkAPI;
import com.ixtatia.diagnosisplatform.network.Configuration;

public class NetworkConfiguration
{
	private final Configuration configuration;

	public NetworkConfiguration(int id)
	{
		configuration = NetworkAPI.getConfigurationById(id);
	}

	/** @return true when the settings give the configuration */
	public boolean isInitialized()
	{
		return configuration != null;
	}

	/** @return the configuration's base URL followed by the path, e.g. "http://127.0.0.1:8080" + "/a/b" */
	public String getConstructedUrlAsString(String path)
	{
		String base = configuration.getUrl();
		if (path == null || path.isEmpty())
		{
			return base;
		}
		if (base.endsWith("/") && path.startsWith("/"))
		{
			return base + path.substring(1);
		}
		if (!base.endsWith("/") && !path.startsWith("/"))
		{
			return base + "/" + path;
		}
		return base + path;
	}
}
