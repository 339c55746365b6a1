// Stand-in for the host runtime (utilities): something that releases what it holds.
package com.teradyne.ds.util;

public interface Disposable
{
	void dispose();
}
