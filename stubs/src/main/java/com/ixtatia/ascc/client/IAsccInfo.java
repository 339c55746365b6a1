// Stand-in for the backend client: what the client says about itself.
package com.ixtatia.ascc.client;

public interface IAsccInfo
{
	String getAsccVersion();
}
