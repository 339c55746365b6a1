// Stand-in for the host runtime (bean properties): a java.awt.Color property (text: #RRGGBB).
package com.teradyne.ds.gradex.beans;

import java.beans.IntrospectionException;

public class ColorPropertyDescriptor extends ObjectPropertyDescriptor
{
	public ColorPropertyDescriptor(String propertyName, Class<?> beanClass) throws IntrospectionException
	{
		super(propertyName, beanClass);
	}

	public ColorPropertyDescriptor(String propertyName, Class<?> beanClass, String readMethodName, String writeMethodName)
		throws IntrospectionException
	{
		super(propertyName, beanClass, readMethodName, writeMethodName);
	}

	@Override
	public Object parseValue(String text)
	{
		return java.awt.Color.decode(text.trim());
	}
}
