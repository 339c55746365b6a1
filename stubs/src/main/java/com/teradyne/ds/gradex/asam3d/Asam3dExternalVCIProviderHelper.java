// Stand-in for the host runtime (CAESAR asam3d layer): whether an external VCI provider is registered for the CAESAR server.
package com.teradyne.ds.gradex.asam3d;

import com.teradyne.ds.launcher.Descriptors;

public final class Asam3dExternalVCIProviderHelper
{
	private Asam3dExternalVCIProviderHelper()
	{
	}

	public static boolean isExternalProviderEnabled()
	{
		return !Descriptors.extensions(Asam3dServer.PROVIDER_POINT).isEmpty();
	}
}
