// Stand-in for the host runtime (Softing (core) asam3d layer): the base of the layer's atoms.
package com.teradyne.ds.gradex.core.asam3d;

import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dObject;

public abstract class Asam3dObject extends ContainerAtom implements ICAsam3dObject
{
	@Override
	public Implementor getImplementor()
	{
		return Implementor.CORE;
	}

	@Override
	public ContainerAtom asContainerAtom()
	{
		return this;
	}

	/** @return the atom's name, with as many ancestor names in front as the level asks for */
	public String getDesignDescription(int level)
	{
		StringBuilder sb = new StringBuilder(getName().getLocalisedString());
		GrAtom a = getParent();
		for (int i = 1; i < level && a != null; i++, a = a.getParent())
		{
			sb.insert(0, a.getName().getLocalisedString() + "/");
		}
		return sb.toString();
	}
}
