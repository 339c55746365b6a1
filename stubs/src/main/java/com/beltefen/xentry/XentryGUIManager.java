// Stand-in for the shell: its GUI manager; the launcher tells it the session it created.
package com.beltefen.xentry;

import com.teradyne.ds.gradex.base.Session;

public final class XentryGUIManager implements IXentryGUIManager
{
	private static final XentryGUIManager INSTANCE = new XentryGUIManager();

	private volatile Session session;

	private XentryGUIManager()
	{
	}

	public static IXentryGUIManager getInstance()
	{
		return INSTANCE;
	}

	/** Set by the launcher when it starts (null: ends) the diagnosis session. */
	public static void setSession(Session session)
	{
		INSTANCE.session = session;
	}

	@Override
	public Session getSession()
	{
		return session;
	}
}
