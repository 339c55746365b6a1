// Stand-in for the backend client: a running resource download.
package com.ixtatia.ascc.client.resource;

import com.ixtatia.ascc.enumerations.EDownloadState;

public interface IResourceDownloadHandle
{
	EDownloadState getState();

	IResourceDownloadDetails getDetails();
}
