// Stand-in for the host runtime (CAESAR asam3d layer): an MCD error this layer reports itself.
package com.teradyne.ds.gradex.asam3d;

import asam.d.sim.SimError;

public class Asam3dMCDError extends SimError
{
	public Asam3dMCDError(int code, int vendorCode, String description)
	{
		super(code, vendorCode, description);
	}
}
