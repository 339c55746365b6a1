// Stand-in for the backend client: what a resource download fetches and how long it has run.
package com.ixtatia.ascc.client.resource;

public interface IResourceDownloadDetails
{
	String getUrl();

	/** @return milliseconds since the download started (until it ended) */
	long getElapsedTime();
}
