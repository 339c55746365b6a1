// Stand-in for the legacy VCI access (JNI): the native calls. The VCI is the one the setting legacyvci.ip gives;
// without it there is no legacy VCI.
package com.ixtatia.fusoko.legacyvci;

import com.teradyne.ds.launcher.Program;

public final class LegacyVCINative
{
	private LegacyVCINative()
	{
	}

	/** @param refresh whether to ask the VCI again (the setting is read each time anyway) */
	public static LegacyVCIStruct getLegacyVCIStruct(boolean refresh) throws LegacyVCIException
	{
		String ip = Program.getSetting("legacyvci.ip");
		if (ip == null)
		{
			throw new LegacyVCIException("No legacy VCI");
		}
		return new LegacyVCIStruct(ip);
	}
}
