// Stand-in for the host runtime (bean properties): the BeanInfo of shortcuts (their target).
package com.teradyne.ds.gradex.atom;

import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class GrShortcutBeanInfo extends GrAtomBeanInfo
{
	@Override
	protected Class<?> getBeanClass()
	{
		return GrShortcut.class;
	}

	@Override
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		try
		{
			ObjectPropertyDescriptor target = new ObjectPropertyDescriptor(GrShortcut.PROPERTY_TARGET, getBeanClass(), "getTargetValue", "setTargetValue");
			target.setReferenceClass(GrAtom.class);
			return addPropertyDescriptors(super.getPropertyDescriptors(), new PropertyDescriptor[] { target });
		}
		catch (IntrospectionException e)
		{
			return super.getPropertyDescriptors();
		}
	}
}
