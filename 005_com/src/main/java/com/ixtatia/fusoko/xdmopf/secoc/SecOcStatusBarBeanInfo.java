/*
 * Describes SecOcStatusBar to the bean framework. The bean descriptor takes its text from resource
 * entry 1 of CLSID and is placed in the authoring group. Property descriptors are the inherited
 * ones combined with an empty extra set. Any exception while building them is logged as a warning,
 * and null is returned.
 */
package com.ixtatia.fusoko.xdmopf.secoc;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.statusbar.StatusBarBeanInfo;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

/**
 * The BeanInfo-Class for the SecOcStatusBar bean.
 */
public class SecOcStatusBarBeanInfo extends StatusBarBeanInfo
{
	private static final int CLSID = 10541;
	private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(SecOcStatusBarBeanInfo.class);

	/**
	 * Returns the Bean class for this BeanInfo class.
	 */
	@Override
	protected Class<SecOcStatusBar> getBeanClass()
	{
		return SecOcStatusBar.class;
	}

	public BeanDescriptor getBeanDescriptor()
	{
		BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1)); // BeanDescriptor of a Class
		bd.setValue("BeanGroup1", GROUP_AUTHORING);
		return bd;
	}

	public PropertyDescriptor[] getPropertyDescriptors()
	{
		try {
			// The array is empty, so only the superclass descriptors contribute to the result.
			PropertyDescriptor[] additionalDescriptors = new PropertyDescriptor[]{
				};
			return addPropertyDescriptors(super.getPropertyDescriptors(), additionalDescriptors);
		} catch (Exception e) {
			LOGGER.warn("Error adding property descriptors", e);
			return null;
		}

	}
}
