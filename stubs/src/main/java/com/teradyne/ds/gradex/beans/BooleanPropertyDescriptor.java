// Stand-in for the host runtime (bean properties): a boolean property.
package com.teradyne.ds.gradex.beans;

import java.beans.IntrospectionException;

public class BooleanPropertyDescriptor extends ObjectPropertyDescriptor
{
	public BooleanPropertyDescriptor(String propertyName, Class<?> beanClass) throws IntrospectionException
	{
		super(propertyName, beanClass);
	}

	public BooleanPropertyDescriptor(String propertyName, Class<?> beanClass, String readMethodName, String writeMethodName)
		throws IntrospectionException
	{
		super(propertyName, beanClass, readMethodName, writeMethodName);
	}

	@Override
	public Object parseValue(String text)
	{
		return Boolean.valueOf(text.trim());
	}
}
