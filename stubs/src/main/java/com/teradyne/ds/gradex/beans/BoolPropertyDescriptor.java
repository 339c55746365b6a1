// Stand-in for the host runtime (bean properties): a boolean property.
package com.teradyne.ds.gradex.beans;

import java.beans.IntrospectionException;

public class BoolPropertyDescriptor extends BooleanPropertyDescriptor
{
	public BoolPropertyDescriptor(String propertyName, Class<?> beanClass) throws IntrospectionException
	{
		super(propertyName, beanClass);
	}

	public BoolPropertyDescriptor(String propertyName, Class<?> beanClass, String readMethodName, String writeMethodName)
		throws IntrospectionException
	{
		super(propertyName, beanClass, readMethodName, writeMethodName);
	}
}
