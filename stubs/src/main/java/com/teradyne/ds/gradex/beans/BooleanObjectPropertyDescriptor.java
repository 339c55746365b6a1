// Stand-in for the host runtime (bean properties): a Boolean or a reference to a boolean value atom.
package com.teradyne.ds.gradex.beans;

import java.beans.IntrospectionException;

public class BooleanObjectPropertyDescriptor extends ObjectPropertyDescriptor
{
	public BooleanObjectPropertyDescriptor(String propertyName, Class<?> beanClass) throws IntrospectionException
	{
		super(propertyName, beanClass);
	}

	public BooleanObjectPropertyDescriptor(String propertyName, Class<?> beanClass, String readMethodName, String writeMethodName)
		throws IntrospectionException
	{
		super(propertyName, beanClass, readMethodName, writeMethodName);
	}

	@Override
	public Object parseValue(String text)
	{
		return Boolean.valueOf(text.trim());
	}

	/** @return the property's boolean (as getBoolean; false when unset) */
	public static boolean get_boolean(com.teradyne.ds.gradex.atom.GrAtom atom, String property)
	{
		return Boolean.TRUE.equals(getBoolean(atom, property));
	}

	/** @return the property's boolean: a plain Boolean, or the value of the referenced atom; null when unset */
	public static Boolean getBoolean(com.teradyne.ds.gradex.atom.GrAtom atom, String property)
	{
		Object v = com.teradyne.ds.beans.BeanUtilities.getPlainValue(atom, property, "getBooleanValue", "getValue");
		if (v instanceof Boolean)
		{
			return (Boolean) v;
		}
		return v == null ? null : Boolean.valueOf(v.toString());
	}
}
