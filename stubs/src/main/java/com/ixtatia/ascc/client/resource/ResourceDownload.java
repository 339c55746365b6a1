// Stand-in for the backend client: a resource download on its own thread (URL to file; CANCELLED on error or timeout).
package com.ixtatia.ascc.client.resource;

import com.ixtatia.ascc.enumerations.EDownloadState;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class ResourceDownload implements IResourceDownloadHandle, IResourceDownloadDetails
{
	private static final Logger LOGGER = LogManager.getLogger(ResourceDownload.class);

	private final URL url;
	private final File target;
	private final long timeoutMillis;
	private final long start = System.currentTimeMillis();
	private volatile long end;
	private volatile EDownloadState state = EDownloadState.RUNNING;

	private ResourceDownload(URL url, File target, long timeoutMillis)
	{
		this.url = url;
		this.target = target;
		this.timeoutMillis = timeoutMillis;
	}

	/** @return the download, RUNNING until it ends DONE or CANCELLED */
	public static ResourceDownload start(URL url, File target, long timeoutMillis)
	{
		ResourceDownload download = new ResourceDownload(url, target, timeoutMillis);
		Thread thread = new Thread(download::run, "ASCC download");
		thread.setDaemon(true);
		thread.start();
		return download;
	}

	private void run()
	{
		EDownloadState result = EDownloadState.CANCELLED;
		try
		{
			URLConnection connection = url.openConnection();
			int timeout = (int) Math.min(Integer.MAX_VALUE, Math.max(0L, timeoutMillis));
			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);
			File parent = target.getAbsoluteFile().getParentFile();
			if (parent != null)
			{
				Files.createDirectories(parent.toPath());
			}
			try (InputStream in = connection.getInputStream(); OutputStream out = Files.newOutputStream(target.toPath()))
			{
				byte[] buffer = new byte[65536];
				int n;
				while ((n = in.read(buffer)) >= 0)
				{
					if (timeoutMillis > 0 && System.currentTimeMillis() - start > timeoutMillis)
					{
						throw new IOException("timeout after " + timeoutMillis + " ms");
					}
					out.write(buffer, 0, n);
				}
			}
			result = EDownloadState.DONE;
			LOGGER.info("ASCC download " + url + " -> " + target);
		}
		catch (IOException | RuntimeException e)
		{
			LOGGER.error("ASCC download " + url + " failed: " + e);
			target.delete();
		}
		end = System.currentTimeMillis();
		state = result;
	}

	@Override
	public EDownloadState getState()
	{
		return state;
	}

	@Override
	public IResourceDownloadDetails getDetails()
	{
		return this;
	}

	@Override
	public String getUrl()
	{
		return url.toString();
	}

	@Override
	public long getElapsedTime()
	{
		return (end != 0 ? end : System.currentTimeMillis()) - start;
	}
}
