// Stand-in for the shell: gives plug-ins the shell's main window as parent of their dialogs.
package com.beltefen.xentry;

import java.awt.Frame;

public final class XentryPluginController
{
	private XentryPluginController()
	{
	}

	/** @return the first window on screen (the launcher's), or null when none shows */
	public static Frame getParentFrame()
	{
		for (Frame frame : Frame.getFrames())
		{
			if (frame.isShowing())
			{
				return frame;
			}
		}
		return null;
	}
}
