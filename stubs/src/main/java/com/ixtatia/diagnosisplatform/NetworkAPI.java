// Stand-in for the diagnosis platform: entry to its network part; configurations and proxy come from the program file's settings.
package com.ixtatia.diagnosisplatform;

import com.beltefen.indiaes.iframe.impl.Settings;
import com.ixtatia.diagnosisplatform.network.Configuration;
import com.ixtatia.diagnosisplatform.network.Proxy;

/**
 * Network configuration ID is the setting "network.ID" (its URL, pointed at this machine). The proxy
 * is "network.proxy" (HOST or HOST:PORT) with "network.proxy.user" and "network.proxy.password";
 * without it there is none.
 */
public final class NetworkAPI
{
	private static final Network NETWORK = new Network();

	private NetworkAPI()
	{
	}

	public static Network getNetwork()
	{
		return NETWORK;
	}

	/** @return the configuration, or null when the settings have none for the id */
	public static Configuration getConfigurationById(int id)
	{
		String url = Settings.get("network." + id);
		return url == null ? null : new Configuration(id, url);
	}

	/** @return the proxy to reach the URL through, or null: direct */
	public static Proxy getProxy(String url)
	{
		String proxy = Settings.get("network.proxy");
		if (proxy == null)
		{
			return null;
		}
		String host = proxy;
		int port = 0;
		int colon = proxy.lastIndexOf(':');
		if (colon > 0)
		{
			host = proxy.substring(0, colon);
			try
			{
				port = Integer.parseInt(proxy.substring(colon + 1));
			}
			catch (NumberFormatException e)
			{
				host = proxy;
			}
		}
		return new Proxy(host, port, Settings.get("network.proxy.user"), Settings.get("network.proxy.password"));
	}
}
