// Stand-in for the host runtime (exceptions): told how a requested abort ended.
package com.teradyne.ds.gradex.exception;

public interface AbortListener
{
	void abortComplete();

	void abortVetoed();
}
