// Stand-in for the host runtime (bean properties): the java.beans BeanInfo base of atoms. A
// subclass names its bean class (getBeanClass), its descriptor text and adds its property
// descriptors to super's with addPropertyDescriptors. The base describes identifier, enabled
// and enable.
package com.teradyne.ds.gradex.atom;

import com.teradyne.ds.gradex.beans.BooleanPropertyDescriptor;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.StringPropertyDescriptor;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class GrAtomBeanInfo extends SimpleBeanInfo
{
	/** Palette groups ("BeanGroup1" values of bean descriptors). */
	public static final String GROUP_AUTHORING = "Authoring";
	public static final String GROUP_COMMUNICATION = "Communication";
	public static final String GROUP_COMPONENT = "Component";
	public static final String GROUP_INDIA_TOOL = "InDia Tool";
	public static final String GROUP_SHOWN = "Shown";
	public static final String GROUP_STRUCTURE = "Structure";
	public static final String GROUP_TACTIC = "Tactic";
	public static final String GROUP_TACTIC_COMMUNICATION = "Tactic/Communication";
	public static final String GROUP_TACTIC_MISC = "Tactic/Misc";
	public static final String GROUP_TACTIC_TOOL = "Tactic/Tool";
	public static final String GROUP_TACTIC_VALUE = "Tactic/Value";
	public static final String GROUP_TOOL = "Tool";
	public static final String GROUP_VALUE = "Value";

	protected Class<?> getBeanClass()
	{
		return GrAtom.class;
	}

	/** @return a descriptor of the bean class with the display name */
	protected BeanDescriptor getBeanDescriptor(String displayName)
	{
		BeanDescriptor bd = new BeanDescriptor(getBeanClass());
		bd.setDisplayName(displayName);
		return bd;
	}

	@Override
	public BeanDescriptor getBeanDescriptor()
	{
		return getBeanDescriptor(getBeanClass().getSimpleName());
	}

	@Override
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		try
		{
			Class<?> c = getBeanClass();
			return new PropertyDescriptor[] { new StringPropertyDescriptor("identifier", c), new BooleanPropertyDescriptor("enabled", c),
				new EnableDescriptor(c) };
		}
		catch (IntrospectionException e)
		{
			return new PropertyDescriptor[0];
		}
	}

	/** @return the descriptor of the name (a text, a message or a reference to a message atom) */
	protected PropertyDescriptor createNameDescriptor() throws IntrospectionException
	{
		return new com.teradyne.ds.gradex.message.MessagePropertyDescriptor("nameValue", getBeanClass());
	}

	/** The descriptor of the enable condition (a reference to a boolean value). */
	public static class EnableDescriptor extends ObjectPropertyDescriptor
	{
		public EnableDescriptor(Class<?> beanClass) throws IntrospectionException
		{
			super("enable", beanClass);
			setReferenceClass(com.teradyne.ds.gradex.value.BooleanValue.class);
		}
	}

	/** @return the descriptors of both arrays (a null array counts as empty); a later one replaces an earlier one of the same name */
	protected PropertyDescriptor[] addPropertyDescriptors(PropertyDescriptor[] base, PropertyDescriptor[] added)
	{
		java.util.LinkedHashMap<String, PropertyDescriptor> map = new java.util.LinkedHashMap<>();
		for (PropertyDescriptor[] array : new PropertyDescriptor[][] { base, added })
		{
			if (array != null)
			{
				for (PropertyDescriptor pd : array)
				{
					if (pd != null)
					{
						map.put(pd.getName(), pd);
					}
				}
			}
		}
		return map.values().toArray(new PropertyDescriptor[0]);
	}
}
