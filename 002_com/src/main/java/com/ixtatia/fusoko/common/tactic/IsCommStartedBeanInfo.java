/*
 * Exposes IsCommStarted to the bean framework. It groups the tactic under communication and adds
 * one descriptor, for the asam3dLink property limited to ICAsam3dLink references, to the inherited
 * descriptors.
 */
package com.ixtatia.fusoko.common.tactic;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class IsCommStartedBeanInfo extends ContainerTacticSupportBeanInfo
{
	/**
	 * Key passed to Res.get for the bean name, the display name and the short description strings.
	 */
	private static final int CLSID = 10399;
	private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(IsCommStartedBeanInfo.class);

	protected Class<IsCommStarted> getBeanClass()
	{
		return IsCommStarted.class;
	}

	public PropertyDescriptor[] getPropertyDescriptors()
	{
		try
		{
			// If building the descriptor fails, the warning is logged and null is returned, not
			// the inherited descriptors.
			return addPropertyDescriptors(super.getPropertyDescriptors(), new PropertyDescriptor[]{new Asam3dLinkPropertyDescriptor(getBeanClass())});
		}
		catch (Exception ex)
		{
			LOGGER.warn("Error adding property descriptors", ex);
			return null;
		}
	}

	public BeanDescriptor getBeanDescriptor()
	{
		BeanDescriptor bd = getBeanDescriptor( Res.get(CLSID, 1));
		bd.setValue("BeanGroup1", GROUP_COMMUNICATION);
		return bd;
	}

	private static class Asam3dLinkPropertyDescriptor extends ObjectPropertyDescriptor
	{
		Asam3dLinkPropertyDescriptor(Class<IsCommStarted> beanClass) throws Exception
		{
			// Uses the same property name constant that IsCommStarted fires on change.
			super(IsCommStarted.PROPERTY_ASAM3DLINK, beanClass);
			setDisplayName(Res.get(CLSID, 2));
			setShortDescription(Res.get(CLSID, 3));
			setPreferred(true);
			setMandatory(0);
			setReferenceClass(ICAsam3dLink.class);
		}
	}
}
