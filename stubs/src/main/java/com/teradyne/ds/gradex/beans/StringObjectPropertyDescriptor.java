// Stand-in for the host runtime (bean properties): a String or a reference to a string value atom.
package com.teradyne.ds.gradex.beans;

import java.beans.IntrospectionException;

public class StringObjectPropertyDescriptor extends ObjectPropertyDescriptor
{
	public StringObjectPropertyDescriptor(String propertyName, Class<?> beanClass) throws IntrospectionException
	{
		super(propertyName, beanClass);
	}

	public StringObjectPropertyDescriptor(String propertyName, Class<?> beanClass, String readMethodName, String writeMethodName)
		throws IntrospectionException
	{
		super(propertyName, beanClass, readMethodName, writeMethodName);
	}

	/** @return the property's string: a plain String, or the value of the referenced atom */
	public static String getString(com.teradyne.ds.gradex.atom.GrAtom atom, String property)
	{
		Object v = com.teradyne.ds.beans.BeanUtilities.getPlainValue(atom, property, "getStringValue", "getValue");
		return v == null ? null : v.toString();
	}
}
