// Stand-in for the host runtime (bean properties): an Integer property.
package com.teradyne.ds.gradex.beans;

import java.beans.IntrospectionException;

public class IntegerPropertyDescriptor extends IntPropertyDescriptor
{
	public IntegerPropertyDescriptor(String propertyName, Class<?> beanClass) throws IntrospectionException
	{
		super(propertyName, beanClass);
	}

	public IntegerPropertyDescriptor(String propertyName, Class<?> beanClass, String readMethodName, String writeMethodName)
		throws IntrospectionException
	{
		super(propertyName, beanClass, readMethodName, writeMethodName);
	}
}
