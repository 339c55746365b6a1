// Stand-in for the host runtime (templates): a container that stands for an atom of a given type
// to be supplied; what is supplied becomes its child.
package com.teradyne.ds.gradex.atom;

import com.teradyne.ds.gradex.base.Placeholder;

public class PlaceholderAtom extends ContainerAtom implements Placeholder
{
	private Class<?> type;

	public Class<?> getType()
	{
		return type;
	}

	public void setType(Class<?> type)
	{
		Class<?> old = this.type;
		this.type = type;
		firePropertyChange("type", old, type);
	}

	@Override
	public String getXmlTag()
	{
		return "Placeholder";
	}
}
