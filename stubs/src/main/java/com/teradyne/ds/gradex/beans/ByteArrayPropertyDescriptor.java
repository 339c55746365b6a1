// Stand-in for the host runtime (bean properties): a byte[] property (text: hex bytes).
package com.teradyne.ds.gradex.beans;

import java.beans.IntrospectionException;

public class ByteArrayPropertyDescriptor extends ObjectPropertyDescriptor
{
	public ByteArrayPropertyDescriptor(String propertyName, Class<?> beanClass) throws IntrospectionException
	{
		super(propertyName, beanClass);
	}

	public ByteArrayPropertyDescriptor(String propertyName, Class<?> beanClass, String readMethodName, String writeMethodName)
		throws IntrospectionException
	{
		super(propertyName, beanClass, readMethodName, writeMethodName);
	}

	@Override
	public Object parseValue(String text)
	{
		return com.teradyne.ds.launcher.Program.parseHex(text);
	}
}
