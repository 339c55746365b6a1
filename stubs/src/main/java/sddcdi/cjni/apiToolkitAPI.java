// Stand-in for the SDconnect VCI toolkit (JNI): the toolkit's functions. The selected VCI is the one the setting
// sdconnect.ip gives (its IP address); without it the toolkit is not available.
package sddcdi.cjni;

import com.teradyne.ds.launcher.Program;

public final class apiToolkitAPI
{
	/** Error code: no VCI selected. */
	public static final int ERROR_NO_VCI = 1;

	private apiToolkitAPI()
	{
	}

	public static boolean isAvailable()
	{
		return Program.getSetting("sdconnect.ip") != null;
	}

	/** @return non-zero when the toolkit is initialised */
	public static int DCDIToolkitIsInitialised()
	{
		return isAvailable() ? 1 : 0;
	}

	/** Fills the structure with the selected VCI; @return 0, or an error code */
	public static int DCDIToolkitGetSelectedVCIEx(int version, VCIStructEx vci)
	{
		String ip = Program.getSetting("sdconnect.ip");
		if (ip == null)
		{
			return ERROR_NO_VCI;
		}
		vci.setEthernetAccess(new LanParameters(new Address(ip)));
		return 0;
	}
}
