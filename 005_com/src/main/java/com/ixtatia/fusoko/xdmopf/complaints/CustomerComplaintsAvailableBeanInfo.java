/*
 * Bean metadata for CustomerComplaintsAvailable: the descriptor takes its display text from
 * resource class 10379, entry 1, and is placed in the authoring group. It exposes only the
 * inherited property descriptors.
 */
package com.ixtatia.fusoko.xdmopf.complaints;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.atom.GrAtomBeanInfo;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class CustomerComplaintsAvailableBeanInfo extends GrAtomBeanInfo {
	private static final int CLSID = 10379;
	private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(CustomerComplaintsAvailableBeanInfo.class);

	@Override
	protected Class<CustomerComplaintsAvailable> getBeanClass() {
		return CustomerComplaintsAvailable.class;
	}

	@Override
	public BeanDescriptor getBeanDescriptor() {
		BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
		bd.setValue("BeanGroup1", GROUP_AUTHORING); 
		return bd;
	}

	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			// The added array is empty, so the result equals the inherited descriptors. If
			// anything throws, the error is logged and null is returned rather than a partial
			// array.
			return addPropertyDescriptors(super.getPropertyDescriptors(), 
					new PropertyDescriptor[] {

			});
		} catch (Exception e) {
			LOGGER.warn("Error adding property descriptors", e);
		}
		return null;
	}
}
