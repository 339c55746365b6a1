// Stand-in for the shell: its GUI manager, which knows the diagnosis session.
package com.beltefen.xentry;

import com.teradyne.ds.gradex.base.Session;

public interface IXentryGUIManager
{
	/** @return the current diagnosis session, or null when none runs */
	Session getSession();
}
