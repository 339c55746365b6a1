// Stand-in for the host runtime (CAESAR asam3d layer): whether the CAESAR server may start DoIP communication (setting
// asam.caesar.startDoIP).
package com.teradyne.ds.gradex.asam3d;

import com.teradyne.ds.launcher.Program;

public final class Asam3dStartDoIPList
{
	private Asam3dStartDoIPList()
	{
	}

	public static boolean isStartDoIPEnabled()
	{
		return Boolean.parseBoolean(Program.getSetting("asam.caesar.startDoIP", "false"));
	}
}
