// Stand-in for the host runtime (bean properties): the BeanInfo of SimpleInternalFolder.
package com.teradyne.ds.gradex.atom;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class SimpleInternalFolderBeanInfo extends ContainerAtomBeanInfo
{
	@Override
	protected Class<?> getBeanClass()
	{
		return SimpleInternalFolder.class;
	}

	/** @return the container's descriptors and the type of the children */
	@Override
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		try
		{
			return addPropertyDescriptors(super.getPropertyDescriptors(), new PropertyDescriptor[] { new TypeDescriptor(getBeanClass()) });
		}
		catch (IntrospectionException e)
		{
			return super.getPropertyDescriptors();
		}
	}

	/** The descriptor of the folder's child type (a class name). */
	public static class TypeDescriptor extends com.teradyne.ds.gradex.beans.ClassPropertyDescriptor
	{
		public TypeDescriptor(Class<?> beanClass) throws IntrospectionException
		{
			super("type", beanClass);
		}
	}
}
