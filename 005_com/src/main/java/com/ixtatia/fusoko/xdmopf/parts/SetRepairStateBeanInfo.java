/*
 * Describes SetRepairState to bean introspection with a bean descriptor titled from Res entry 1 of
 * this class's CLSID and placed in the authoring group. It also appends one "repairState" property
 * descriptor to the inherited ones, with its display name and description from entries 2 and 3.
 */
package com.ixtatia.fusoko.xdmopf.parts;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class SetRepairStateBeanInfo extends ContainerTacticSupportBeanInfo
{
	private static final int CLSID = 10436;

	private static final ApplicationLogger LOGGER;

	static
	{
		LOGGER = ApplicationLogger.getLogger( SetRepairStateBeanInfo.class);
	}

	@Override
	protected Class<SetRepairState> getBeanClass()
	{
		return SetRepairState.class;
	}

	@Override
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		try
		{
			// The inherited descriptors come first and the repairState descriptor is appended
			// after them. If building it throws, a warning is logged and null is returned instead
			// of an array.
			return addPropertyDescriptors(super.getPropertyDescriptors(), new PropertyDescriptor[]
			{
				new RepairStatePropertyDescriptor(getBeanClass())
			});

		}
		catch (Exception e)
		{
			LOGGER.warn( "Error adding property descriptors", e);

			return null;
		}
	}

	private static class RepairStatePropertyDescriptor
			extends ObjectPropertyDescriptor
	{

		RepairStatePropertyDescriptor(Class<SetRepairState> beanClass)
				throws Exception
		{
			super("repairState", beanClass);
			setDisplayName( Res.get( CLSID, 2));
			setShortDescription( Res.get( CLSID, 3));
			setPreferred(true);
			setMandatory(0);
			setReferenceClass(RepairState.class);
		}
	}

	@Override
	public BeanDescriptor getBeanDescriptor()
	{
		BeanDescriptor bd = getBeanDescriptor( Res.get( CLSID, 1));
		bd.setValue( "BeanGroup1", GROUP_AUTHORING);

		return bd;
	}

}
