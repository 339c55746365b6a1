// Stand-in for the host runtime (Softing (core) asam3d layer): the interface initialiser the
// Softing server runs when its project is selected; by itself it leaves the interfaces as they are.
package com.teradyne.ds.gradex.asam3d.gal;

import asam.d.MCDException;

import com.teradyne.ds.gradex.asam3d.Asam3dVciInterfaceInitialiser;
import com.teradyne.gradex.asam3d.provider.RuntimeLoaderDelegate;

public class Asam3dDcxVciInterfaceInitialiser implements Asam3dVciInterfaceInitialiser
{
	public void prepareVciInterfaces(RuntimeLoaderDelegate mcdService) throws MCDException
	{
		mcdService.getMCDSystem();
	}
}
