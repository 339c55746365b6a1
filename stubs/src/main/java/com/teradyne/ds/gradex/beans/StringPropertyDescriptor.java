// Stand-in for the host runtime (bean properties): a String property.
package com.teradyne.ds.gradex.beans;

import java.beans.IntrospectionException;

public class StringPropertyDescriptor extends ObjectPropertyDescriptor
{
	public StringPropertyDescriptor(String propertyName, Class<?> beanClass) throws IntrospectionException
	{
		super(propertyName, beanClass);
	}

	public StringPropertyDescriptor(String propertyName, Class<?> beanClass, String readMethodName, String writeMethodName)
		throws IntrospectionException
	{
		super(propertyName, beanClass, readMethodName, writeMethodName);
	}
}
