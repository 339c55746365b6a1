// Stand-in for the backend client: state of a resource download (RUNNING until it ends DONE, or CANCELLED on error or timeout).
package com.ixtatia.ascc.enumerations;

public enum EDownloadState
{
	RUNNING,
	DONE,
	CANCELLED
}
