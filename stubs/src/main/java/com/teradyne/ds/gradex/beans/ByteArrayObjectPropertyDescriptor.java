// Stand-in for the host runtime (bean properties): a byte[] or a reference to a byte array value atom (text: hex bytes).
package com.teradyne.ds.gradex.beans;

import java.beans.IntrospectionException;

public class ByteArrayObjectPropertyDescriptor extends ObjectPropertyDescriptor
{
	public ByteArrayObjectPropertyDescriptor(String propertyName, Class<?> beanClass) throws IntrospectionException
	{
		super(propertyName, beanClass);
	}

	public ByteArrayObjectPropertyDescriptor(String propertyName, Class<?> beanClass, String readMethodName, String writeMethodName)
		throws IntrospectionException
	{
		super(propertyName, beanClass, readMethodName, writeMethodName);
	}

	@Override
	public Object parseValue(String text)
	{
		return com.teradyne.ds.launcher.Program.parseHex(text);
	}

	/** @return the property's bytes: plain, or the value of the referenced atom; null when unset */
	public static byte[] getByteArray(com.teradyne.ds.gradex.atom.GrAtom atom, String property)
	{
		Object v = com.teradyne.ds.beans.BeanUtilities.getPlainValue(atom, property, "getByteArrayValue", "getValue");
		return v instanceof byte[] ? (byte[]) v : null;
	}
}
