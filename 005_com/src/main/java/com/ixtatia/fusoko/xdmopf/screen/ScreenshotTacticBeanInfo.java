/*
 * Describes ScreenshotTactic to bean introspection with a bean descriptor titled from Res entry 1
 * of this class's CLSID and placed in the authoring group. It extends the inherited property
 * descriptors with a boolean fullScreen property whose display name and description are entries 2
 * and 3.
 */
package com.ixtatia.fusoko.xdmopf.screen;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.BoolPropertyDescriptor;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class ScreenshotTacticBeanInfo extends ContainerTacticSupportBeanInfo
{
	private static final int CLSID = 10584;

	private static final ApplicationLogger LOGGER;

	static
	{
		LOGGER = ApplicationLogger.getLogger( ScreenshotTacticBeanInfo.class);
	}

	@Override
	protected Class<ScreenshotTactic> getBeanClass()
	{
		return ScreenshotTactic.class;
	}

	@Override
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		try
		{
			// If creating the extra descriptor throws, a warning is logged and null is returned in
			// place of any descriptor array.
			return addPropertyDescriptors(super.getPropertyDescriptors(), new PropertyDescriptor[]
			{
				new FullScreenPropertyDescriptor(getBeanClass())
			});
		}
		catch (Exception e)
		{
			LOGGER.warn( "Error adding property descriptors", e);

			return null;
		}
	}

	@Override
	public BeanDescriptor getBeanDescriptor()
	{
		BeanDescriptor bd = getBeanDescriptor( Res.get( CLSID, 1));
		bd.setValue( "BeanGroup1", GROUP_AUTHORING);

		return bd;
	}

	private static class FullScreenPropertyDescriptor
			extends
			BoolPropertyDescriptor
	{
		FullScreenPropertyDescriptor(Class beanClass)
				throws Exception
		{
			// Using the tactic's constant keeps this descriptor's name tied to the
			// getFullScreen/setFullScreen accessors.
			super(ScreenshotTactic.PROPERTY_FULLSCREEN, beanClass);

			setDisplayName(Res.get( CLSID, 2));
			setShortDescription(Res.get( CLSID, 3));
			setPreferred( true);
			setMandatory( 0);
		}
	}
}
