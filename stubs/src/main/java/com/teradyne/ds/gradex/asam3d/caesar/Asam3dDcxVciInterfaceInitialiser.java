// Stand-in for the host runtime (CAESAR asam3d layer): the interface initialiser the CAESAR server runs when its project is
// selected: without a default VCI interface yet, it takes the system's connected interface, else
// connects the first available one.
package com.teradyne.ds.gradex.asam3d.caesar;

import asam.d.MCDException;
import asam.d.MCDInterfaces;

import caesar.asam.d.MCDInterface;
import caesar.asam.d.MCDSystem;

import com.teradyne.ds.gradex.asam3d.Asam3dVciInterfaceInitialiser;

public class Asam3dDcxVciInterfaceInitialiser implements Asam3dVciInterfaceInitialiser
{
	private static volatile MCDInterface defaultVciInterface;

	public void prepareVciInterfaces(MCDSystem mcdSystem) throws MCDException
	{
		if (defaultVciInterface != null)
		{
			return;
		}
		MCDInterface available = null;
		MCDInterfaces all = mcdSystem.getCurrentInterfaces();
		for (long i = 0; i < all.getCount(); i++)
		{
			MCDInterface m = (MCDInterface) all.getItemByIndex(i);
			if (m.getStatus() == 29440)
			{
				setDefaultVciInterface(m);
				return;
			}
			if (available == null && m.getStatus() == 29442)
			{
				available = m;
			}
		}
		if (available != null)
		{
			available.connect();
			setDefaultVciInterface(available);
		}
	}

	public MCDInterface getDefaultVciInterface()
	{
		return defaultVciInterface;
	}

	public void setDefaultVciInterface(MCDInterface mcdInterface)
	{
		defaultVciInterface = mcdInterface;
	}
}
