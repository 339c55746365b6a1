/*
 * Describes UsageLogger to the bean editor. It appends an enum property for the item index and a
 * string-object property for ecuName to the inherited descriptors, and it places the bean in the
 * authoring group. Display names and descriptions are looked up from Res under CLSID with fixed
 * indices.
 */
package com.ixtatia.fusoko.common.tactic;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.EnumPropertyDescriptor;
import com.teradyne.ds.gradex.beans.StringObjectPropertyDescriptor;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class UsageLoggerBeanInfo extends ContainerTacticSupportBeanInfo
{
	private static final int CLSID = 10320;
	private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(UsageLoggerBeanInfo.class);

	@Override
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		try
		{
			return addPropertyDescriptors(super.getPropertyDescriptors(),
				new PropertyDescriptor[] { 
					new ItemPropertyDescriptor(getBeanClass()),
					new DiogenesNamePropertyDescriptor(getBeanClass()) });
		}
		catch (Exception e)
		{
			LOGGER.warn("Error adding property descriptors", e);
			// Any exception while building either descriptor leaves the bean with no property list
			// at all; the cause appears only in this warning.
			return null;
		}
	}
	
	@Override
	protected Class<UsageLogger> getBeanClass()
	{
		return UsageLogger.class;
	}

	@Override
	public BeanDescriptor getBeanDescriptor()
	{
		BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
		bd.setValue("BeanGroup1", GROUP_AUTHORING);
		return bd;
	}

	private static class ItemPropertyDescriptor extends EnumPropertyDescriptor
	{
		ItemPropertyDescriptor(Class<UsageLogger> beanClass) throws Exception
		{
			super(UsageLogger.PROPERTY_ITEM, beanClass);
			
			setDisplayName(Res.get(CLSID, 2));
			setShortDescription(Res.get(CLSID, 3));
			setPreferred(true);

			setMandatory(0);
			
			// Editor choices and persisted XML names both come from the same array, so the
			// selected index, the label shown and the saved name all follow XML_TAGS order.
			setTags(UsageLogger.XML_TAGS);			
			setXmlTags(UsageLogger.XML_TAGS);
		}
	}
		
	private static class DiogenesNamePropertyDescriptor extends StringObjectPropertyDescriptor
	{
		DiogenesNamePropertyDescriptor(Class<UsageLogger> beanClass) throws Exception
		{
			super(UsageLogger.PROPERTY_ECUNAME, beanClass);
			
			setDisplayName(Res.get(CLSID, 12));
			setShortDescription(Res.get(CLSID, 13));
			setPreferred(true);
			
			setMandatory(0);
		}
	}

}
