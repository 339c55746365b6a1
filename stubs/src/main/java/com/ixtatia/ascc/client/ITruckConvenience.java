// Stand-in for the backend client: truck shortcuts (downloads by a path of the backend).
package com.ixtatia.ascc.client;

import com.ixtatia.ascc.client.resource.IResourceDownloadHandle;
import com.ixtatia.ascc.exceptions.AsccException;

import java.io.File;

public interface ITruckConvenience
{
	/** @param resourcePath the backend's path with query, e.g. /data-manager/api/image/export?sparte=LKW */
	IResourceDownloadHandle startResourceDownload(File target, long timeoutMillis, String resourcePath) throws AsccException;
}
