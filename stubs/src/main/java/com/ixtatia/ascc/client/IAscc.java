// Stand-in for the backend client: the client handle (online calls, offline file exchange, session ids, version).
package com.ixtatia.ascc.client;

public interface IAscc
{
	String generateSessionID();

	IAsccInfo getInfo();

	IAsccOnline getOnline();

	IAsccFallback getFallback();
}
