// Stand-in for the host runtime (bean properties): an Integer or a reference to an integer value atom.
package com.teradyne.ds.gradex.beans;

import java.beans.IntrospectionException;

public class IntegerObjectPropertyDescriptor extends ObjectPropertyDescriptor
{
	public IntegerObjectPropertyDescriptor(String propertyName, Class<?> beanClass) throws IntrospectionException
	{
		super(propertyName, beanClass);
	}

	public IntegerObjectPropertyDescriptor(String propertyName, Class<?> beanClass, String readMethodName, String writeMethodName)
		throws IntrospectionException
	{
		super(propertyName, beanClass, readMethodName, writeMethodName);
	}

	@Override
	public Object parseValue(String text)
	{
		return Integer.valueOf(text.trim());
	}

	/** @return the property's Integer: a plain number, or the value of the referenced atom; null when unset */
	public static Integer getInteger(com.teradyne.ds.gradex.atom.GrAtom atom, String property)
	{
		Object v = com.teradyne.ds.beans.BeanUtilities.getPlainValue(atom, property, "getIntegerValue", "getValue");
		if (v instanceof Number)
		{
			return ((Number) v).intValue();
		}
		return v == null ? null : Integer.valueOf(v.toString().trim());
	}

	/** @return the property's int; 0 when unset */
	public static int getInt(com.teradyne.ds.gradex.atom.GrAtom atom, String property)
	{
		Integer i = getInteger(atom, property);
		return i == null ? 0 : i;
	}
}
