// Stand-in for the host runtime (bean properties): an int property.
package com.teradyne.ds.gradex.beans;

import java.beans.IntrospectionException;

public class IntPropertyDescriptor extends ObjectPropertyDescriptor
{
	public IntPropertyDescriptor(String propertyName, Class<?> beanClass) throws IntrospectionException
	{
		super(propertyName, beanClass);
	}

	public IntPropertyDescriptor(String propertyName, Class<?> beanClass, String readMethodName, String writeMethodName)
		throws IntrospectionException
	{
		super(propertyName, beanClass, readMethodName, writeMethodName);
	}

	@Override
	public Object parseValue(String text)
	{
		return Integer.valueOf(text.trim());
	}
}
