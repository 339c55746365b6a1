package com.ixtatia.fusoko.common.doip;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.atom.GrAtomBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * A BeanInfo class for viewing and configuring the properties of a ISODoIPGW atom.
 * 
 */
public class ISODoIPGWBeanInfo extends GrAtomBeanInfo {
	private static final Logger LOGGER = LogManager.getLogger(ISODoIPGWBeanInfo.class);

	/**
	 * Creates a new instance of ISODoIPGWBeanInfo.
	 */
	public ISODoIPGWBeanInfo() {
	}

	/**
	 * Returns a descriptor for this atom.
	 * 
	 * @return The descriptor for this atom.
	 */
	public BeanDescriptor getBeanDescriptor() {
		// The display name comes from resource entry 1 under this class's CLASS_ID.
		BeanDescriptor bd = getBeanDescriptor(Res.get(AbstractISODoIPGW.CLASS_ID, 1));
		bd.setValue("BeanGroup1", GROUP_VALUE);
		return bd;
	}

	/**
	 * Returns a descriptor for each property of this atom.
	 * 
	 * @return An array of property descriptors.
	 */
	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			// Only the inherited descriptors are exposed. If building them throws, a warning is
			// logged and an empty array is returned instead of propagating.
			return addPropertyDescriptors(super.getPropertyDescriptors(), new PropertyDescriptor[0]);
		} catch (Exception ex) {
			LOGGER.warn("Error adding property descriptors", ex);
			return new PropertyDescriptor[0];
		}
	}

	/**
	 * Returns the bean class of the atom being described by this bean info.
	 * 
	 * @return The atom class.
	 */
	public Class<?> getBeanClass() {
		// Must name the atom class so the descriptors above are bound to it.
		return ISODoIPGW.class;
	}
}
