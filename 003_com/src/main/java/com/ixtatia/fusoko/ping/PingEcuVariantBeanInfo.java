/*
 * Supplies the JavaBeans metadata for PingEcuVariant, giving it the same tactic/ping group and
 * isImmutable descriptor as PingEcu but building on GrAtomBeanInfo instead of the container
 * variant.
 */
package com.ixtatia.fusoko.ping;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.atom.GrAtomBeanInfo;
import com.teradyne.ds.gradex.value.ImmutableDescriptor;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

/**
 * The BeanInfo class of PingEcuVariant.
 *
 */
public class PingEcuVariantBeanInfo
    extends GrAtomBeanInfo
{
	private static final int CLSID = 10244;

	private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger
		(PingEcuVariantBeanInfo.class);

	/**
	 * @see com.teradyne.ds.gradex.atom.TreeObjectBeanInfo#getBeanClass
	 */
	protected Class <PingEcuVariant>
		getBeanClass()
	{
		return PingEcuVariant.class;
	}

	/**
	 * @see java.beans.SimpleBeanInfo#getBeanDescriptor
	 */
	public BeanDescriptor
		getBeanDescriptor()
	{
		// The resource for the descriptor is looked up by this class's CLSID and index 1, separate
		// from the one PingEcuBeanInfo uses.
		BeanDescriptor bd =
			getBeanDescriptor( Res.get( CLSID, 1 ) );

		// This is the same group string as PingEcuBeanInfo, which places variants next to their
		// PingEcu parent.
		bd.setValue( "BeanGroup1",
			GROUP_TACTIC + "/" + PingBeanInfo.GROUP_PING);

		return bd;
	}

	/**
	 * @see java.beans.SimpleBeanInfo#getPropertyDescriptors
	 */
	@Override
	public PropertyDescriptor[]
		getPropertyDescriptors()
	{
		try
		{
			return addPropertyDescriptors(super.getPropertyDescriptors(),
				new PropertyDescriptor[]
				    {
				    new ImmutableDescriptor(getBeanClass(), "isImmutable", null)
					});
		}
		catch( Exception e)
		{
			LOGGER.warn( "Error adding property descriptors", e);

			// If any step fails, the exception is logged and the method returns null, so callers
			// get no descriptors at all.
			return null;
		}
	}
}
