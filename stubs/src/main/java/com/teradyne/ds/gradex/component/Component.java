// Stand-in for the host runtime (components): a container for a part of the vehicle (an ECU, a
// station); its children (ComponentChild) are its data and tools. A component may be derived from
// a base component (getBaseValue / getRootBase of GrAtom). It is named (Named: getName).
package com.teradyne.ds.gradex.component;

import com.teradyne.ds.gradex.atom.AtomException;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;

public class Component extends ContainerAtom implements com.teradyne.ds.gradex.base.Named
{
	@Override
	protected Nucleus createNucleus()
	{
		return new ComponentNucleus();
	}

	@Override
	public String getXmlTag()
	{
		return "Component";
	}

	/**
	 * Sets the base component. A component that has no children of its own takes copies of its
	 * base's children, as the host shows a base's contents in a component derived from it.
	 */
	@Override
	public void setBaseValue(Object base)
	{
		super.setBaseValue(base);
		if (getContentCount() == 0 && base instanceof ContainerAtom)
		{
			try
			{
				for (GrAtom child : ((ContainerAtom) base).getContents())
				{
					addContent(child.clone(null));
				}
			}
			catch (AtomException e)
			{
				throw new IllegalStateException("Cannot copy the children of the base " + base, e);
			}
		}
	}
}
