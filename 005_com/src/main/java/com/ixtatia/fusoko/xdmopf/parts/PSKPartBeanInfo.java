/*
 * Supplies bean metadata for PSKPart. It extends the inherited property descriptors with a name
 * descriptor and a pskName string descriptor, and builds the bean descriptor from resource texts
 * in the component group.
 */
package com.ixtatia.fusoko.xdmopf.parts;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.atom.ContainerAtomBeanInfo;
import com.teradyne.ds.gradex.beans.StringPropertyDescriptor;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class PSKPartBeanInfo extends ContainerAtomBeanInfo {

	/**
	 * Key for Res text lookups; indices 1 to 3 are used in this class.
	 */
	private static final int CLSID = 10432;
	private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(PSKPartBeanInfo.class);

	@Override
	protected Class<PSKPart> getBeanClass() {
		return PSKPart.class;
	}

	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {

		try {
			PropertyDescriptor[] parentsDescriptors = super.getPropertyDescriptors();
			return addPropertyDescriptors(parentsDescriptors, //
					new PropertyDescriptor[] { createNameDescriptor(), //
							new PskNamePropertyDescriptor(getBeanClass()) });
		} catch (Exception e) {
			LOGGER.warn("Error adding property descriptors", e);
			// If creating any descriptor throws, the failure is logged and null is returned
			// instead of the inherited list.
			return null;
		}
	}

	@Override
	public BeanDescriptor getBeanDescriptor() {
		final BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
		bd.setValue("BeanGroup1", GROUP_COMPONENT);
		return bd;
	}

	private static class PskNamePropertyDescriptor extends StringPropertyDescriptor {

		PskNamePropertyDescriptor(Class<PSKPart> beanClass) throws Exception {
			super(PSKPart.PROPERTY_PSKNAME, beanClass);
			setDisplayName(Res.get(CLSID, 2));
			setShortDescription(Res.get(CLSID, 3));
			// Marks pskName as a preferred property and sets its mandatory flag.
			setPreferred(true);
			setMandatory(1);
		}
	}

}
