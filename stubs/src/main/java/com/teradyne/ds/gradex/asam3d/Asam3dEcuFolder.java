// Stand-in for the host runtime (CAESAR asam3d layer): the folder of an ECU's definitions: its base ECU and variants.
package com.teradyne.ds.gradex.asam3d;

import com.teradyne.ds.gradex.atom.GrAtom;

public class Asam3dEcuFolder extends Asam3dObject
{
	/** @return the enabled variant, else the enabled base ECU, or null */
	public Asam3dEcu getActiveEcu()
	{
		Asam3dEcu base = null;
		for (Asam3dEcu e : getEnabledContents(Asam3dEcu.class))
		{
			if (e instanceof Asam3dEcuVariant)
			{
				return e;
			}
			if (base == null)
			{
				base = e;
			}
		}
		return base;
	}

	public Asam3dEcuBase getBaseAsam3dEcu()
	{
		return findChild(Asam3dEcuBase.class);
	}

	/** Enables every ECU definition of the folder again. */
	public void resetEnables()
	{
		for (GrAtom a : getContents())
		{
			a.setEnabled(true);
		}
	}
}
