// Stand-in for the host runtime (bean properties): a java.beans property descriptor of an atom
// property whose value may be a plain value or a reference to another atom (referenceClass tells
// which atoms fit). parseValue turns a program file's text into the property's plain value.
package com.teradyne.ds.gradex.beans;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class ObjectPropertyDescriptor extends PropertyDescriptor
{
	/** Mandatory levels: 0 optional, 1 mandatory, 2 mandatory under conditions. */
	private int mandatory;
	private Class<?> referenceClass;
	private boolean allowTemplateObject;
	private Object initialValue;
	private boolean saveAsAttribute = true;
	private int storageType;
	private boolean inherits;
	private java.lang.reflect.Method isReadOnlyMethod;

	public ObjectPropertyDescriptor(String propertyName, Class<?> beanClass) throws IntrospectionException
	{
		super(propertyName, beanClass);
	}

	public ObjectPropertyDescriptor(String propertyName, Class<?> beanClass, String readMethodName, String writeMethodName)
		throws IntrospectionException
	{
		super(propertyName, beanClass, readMethodName, writeMethodName);
	}

	public int getMandatory()
	{
		return mandatory;
	}

	public void setMandatory(int mandatory)
	{
		this.mandatory = mandatory;
	}

	public Class<?> getReferenceClass()
	{
		return referenceClass;
	}

	public void setReferenceClass(Class<?> referenceClass)
	{
		this.referenceClass = referenceClass;
	}

	public boolean isAllowTemplateObject()
	{
		return allowTemplateObject;
	}

	public void setAllowTemplateObject(boolean allowTemplateObject)
	{
		this.allowTemplateObject = allowTemplateObject;
	}

	public Object getInitialValue()
	{
		return initialValue;
	}

	public void setInitialValue(Object initialValue)
	{
		this.initialValue = initialValue;
	}

	/** @return whether the value is written as an XML attribute (else as an element) */
	public boolean isSaveAsAttribute()
	{
		return saveAsAttribute;
	}

	public void setSaveAsAttribute(boolean saveAsAttribute)
	{
		this.saveAsAttribute = saveAsAttribute;
	}

	/** @return how the value is stored: 0 in the model, 1 computed (not stored) */
	public int getStorageType()
	{
		return storageType;
	}

	public void setStorageType(int storageType)
	{
		this.storageType = storageType;
	}

	/** @return whether a derived atom inherits the value from its base */
	public boolean isInherits()
	{
		return inherits;
	}

	public void setInherits(boolean inherits)
	{
		this.inherits = inherits;
	}

	/** Sets the bean's no-argument method that tells whether the property is read-only. */
	public void setIsReadOnlyMethod(java.lang.reflect.Method isReadOnlyMethod)
	{
		this.isReadOnlyMethod = isReadOnlyMethod;
	}

	public java.lang.reflect.Method getIsReadOnlyMethod()
	{
		return isReadOnlyMethod;
	}

	/** @return whether the property is read-only for the bean (its read-only method says so) */
	public boolean isReadOnly(Object bean)
	{
		if (isReadOnlyMethod == null || getWriteMethod() == null)
		{
			return getWriteMethod() == null;
		}
		try
		{
			return Boolean.TRUE.equals(isReadOnlyMethod.invoke(bean));
		}
		catch (ReflectiveOperationException | RuntimeException e)
		{
			return false;
		}
	}

	/** @return whether the model check looks at this property */
	public boolean getCheckEnabled()
	{
		return true;
	}

	/** @return the plain value a program file's text stands for (here: the text itself) */
	public Object parseValue(String text)
	{
		return text;
	}
}
