// Stand-in for the host runtime (bean properties): an int property chosen from a list; tags are
// the display texts, xmlTags the names in model files. parseValue takes an xml tag, a tag or the
// index.
package com.teradyne.ds.gradex.beans;

import java.beans.IntrospectionException;

public class EnumPropertyDescriptor extends ObjectPropertyDescriptor
{
	private String[] tags = new String[0];
	private String[] xmlTags = new String[0];

	public EnumPropertyDescriptor(String propertyName, Class<?> beanClass) throws IntrospectionException
	{
		super(propertyName, beanClass);
	}

	public EnumPropertyDescriptor(String propertyName, Class<?> beanClass, String readMethodName, String writeMethodName)
		throws IntrospectionException
	{
		super(propertyName, beanClass, readMethodName, writeMethodName);
	}

	public String[] getTags()
	{
		return tags.clone();
	}

	public void setTags(String[] tags)
	{
		this.tags = tags == null ? new String[0] : tags.clone();
	}

	public String[] getXmlTags()
	{
		return xmlTags.clone();
	}

	public void setXmlTags(String[] xmlTags)
	{
		this.xmlTags = xmlTags == null ? new String[0] : xmlTags.clone();
	}

	@Override
	public Object parseValue(String text)
	{
		String t = text.trim();
		for (int i = 0; i < xmlTags.length; i++)
		{
			if (t.equals(xmlTags[i]))
			{
				return i;
			}
		}
		for (int i = 0; i < tags.length; i++)
		{
			if (t.equals(tags[i]))
			{
				return i;
			}
		}
		return Integer.valueOf(t);
	}
}
