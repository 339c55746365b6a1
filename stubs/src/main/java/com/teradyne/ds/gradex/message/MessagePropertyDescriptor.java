// Stand-in for the host runtime (bean properties): a message property: a reference to a message
// atom, or a text (a program file's text becomes a SimpleMessage).
package com.teradyne.ds.gradex.message;

import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;

import java.beans.IntrospectionException;

public class MessagePropertyDescriptor extends ObjectPropertyDescriptor
{
	public MessagePropertyDescriptor(String propertyName, Class<?> beanClass) throws IntrospectionException
	{
		super(propertyName, beanClass);
		setReferenceClass(MessageModel.class);
	}

	public MessagePropertyDescriptor(String propertyName, Class<?> beanClass, String readMethodName, String writeMethodName)
		throws IntrospectionException
	{
		super(propertyName, beanClass, readMethodName, writeMethodName);
		setReferenceClass(MessageModel.class);
	}

	@Override
	public Object parseValue(String text)
	{
		return new SimpleMessage(text);
	}
}
