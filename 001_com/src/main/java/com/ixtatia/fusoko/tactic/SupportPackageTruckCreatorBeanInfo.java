/*
 * Supplies JavaBeans metadata for the support package tactic. It adds descriptors for the item,
 * function and supportPackage properties to those inherited from the base tactic. It also builds a
 * hidden bean descriptor filed under the tactic group plus this tactic's own group. Every display
 * text is read from Res with CLSID and an index: 1 for the bean name, 4 for the group, and 2–3,
 * 5–6 and 7–8 for the three properties' names and descriptions.
 */
package com.ixtatia.fusoko.tactic;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.StringObjectPropertyDescriptor;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class SupportPackageTruckCreatorBeanInfo
		extends
		ContainerTacticSupportBeanInfo
{
	/**
	 * Selects the resource block that every Res.get call in this class reads from.
	 */
	private static final int CLSID = 15055;
	private static final ApplicationLogger LOGGER = ApplicationLogger
			.getLogger( SupportPackageTruckCreatorBeanInfo.class );
	public static final String GROUP_ASCC = Res.get( CLSID, 4 );

	@Override
	protected Class<SupportPackageTruckCreator> getBeanClass()
	{
		return SupportPackageTruckCreator.class;
	}

	@Override
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		// If any descriptor constructor throws, the warning is logged and null is returned, rather
		// than only the inherited descriptors.
		PropertyDescriptor[] propertyDescriptors = null;
		try
		{
			propertyDescriptors = addPropertyDescriptors( super.getPropertyDescriptors(),
					new PropertyDescriptor[] { new ItemPropertyDescriptor( getBeanClass() ),
							new FunctionPropertyDescriptor( getBeanClass() ),
							new SupportPackagePropertyDescriptor( getBeanClass() )} );
		}
		catch( Exception e )
		{
			LOGGER.warn( "Error adding property descriptors", e );
		}
		return propertyDescriptors;
	}

	public BeanDescriptor getBeanDescriptor()
	{
		BeanDescriptor bd = getBeanDescriptor( Res.get( CLSID, 1 ) );
		// The bean is filed under a two-level path made of the base class's tactic group and the
		// group text from resource index 4.
		bd.setValue( "BeanGroup1", GROUP_TACTIC + "/" + GROUP_ASCC );
		bd.setHidden( true );
		return bd;
	}

	/**
	 * Each descriptor is keyed by one of the tactic's PROPERTY_* constants, so renaming a constant
	 * or its getter and setter pair must be done in both places.
	 */
	private static class ItemPropertyDescriptor
			extends
			StringObjectPropertyDescriptor
	{
		ItemPropertyDescriptor( Class<SupportPackageTruckCreator> beanClass ) throws Exception
		{
			super( SupportPackageTruckCreator.PROPERTY_ITEM, beanClass );
			setDisplayName( Res.get( CLSID, 2 ) );
			setShortDescription( Res.get( CLSID, 3 ) );
			setPreferred( true );
			setMandatory( 0 );
		}
	}
	private static class FunctionPropertyDescriptor
			extends
			StringObjectPropertyDescriptor
	{
		FunctionPropertyDescriptor( Class<SupportPackageTruckCreator> beanClass ) throws Exception
		{
			super( SupportPackageTruckCreator.PROPERTY_FUNCTION, beanClass );
			setDisplayName( Res.get( CLSID, 5 ) );
			setShortDescription( Res.get( CLSID, 6 ) );
			setPreferred( true );
			setMandatory( 2 );
		}
	}

	private static class SupportPackagePropertyDescriptor
			extends
			StringObjectPropertyDescriptor
	{
		SupportPackagePropertyDescriptor( Class<SupportPackageTruckCreator> beanClass ) throws Exception
		{
			super( SupportPackageTruckCreator.PROPERTY_SUPPORTPACKAGE, beanClass );
			setDisplayName( Res.get( CLSID, 7 ) );
			setShortDescription( Res.get( CLSID, 8 ) );
			setPreferred( true );
			setMandatory( 2 );
		}
	}


}
