// Stand-in for the host runtime (bean properties): a Class property (text: class name).
package com.teradyne.ds.gradex.beans;

import java.beans.IntrospectionException;

public class ClassPropertyDescriptor extends ObjectPropertyDescriptor
{
	public ClassPropertyDescriptor(String propertyName, Class<?> beanClass) throws IntrospectionException
	{
		super(propertyName, beanClass);
	}

	public ClassPropertyDescriptor(String propertyName, Class<?> beanClass, String readMethodName, String writeMethodName)
		throws IntrospectionException
	{
		super(propertyName, beanClass, readMethodName, writeMethodName);
	}

	private java.util.Collection<?> classes = java.util.Collections.emptyList();

	/** @return the classes offered as values */
	public java.util.Collection<?> getClasses()
	{
		return classes;
	}

	public void setClasses(java.util.Collection<?> classes)
	{
		this.classes = classes == null ? java.util.Collections.emptyList() : new java.util.ArrayList<>(classes);
	}

	@Override
	public Object parseValue(String text)
	{
		try
		{
			return Class.forName(text.trim());
		}
		catch (ClassNotFoundException e)
		{
			throw new IllegalArgumentException("Unknown class " + text, e);
		}
	}
}
