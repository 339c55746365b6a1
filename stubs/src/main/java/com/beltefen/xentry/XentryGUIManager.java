// Stand-in for the shell: its GUI manager. No shell runs a diagnosis session here, so it knows none.
package com.beltefen.xentry;

import com.teradyne.ds.gradex.base.Session;

public final class XentryGUIManager implements IXentryGUIManager
{
	private static final XentryGUIManager INSTANCE = new XentryGUIManager();

	private XentryGUIManager()
	{
	}

	public static IXentryGUIManager getInstance()
	{
		return INSTANCE;
	}

	@Override
	public Session getSession()
	{
		return null;
	}
}
