/*
 * Supplies bean metadata for RepairState. It marks the bean as hidden in the authoring group and
 * adds no properties beyond the inherited ones.
 */
package com.ixtatia.fusoko.xdmopf.parts;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.atom.GrAtomBeanInfo;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class RepairStateBeanInfo extends GrAtomBeanInfo {

	private static final int CLSID = 10433;
	private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(RepairStateBeanInfo.class);

	@Override
	protected Class<RepairState> getBeanClass() {
		return RepairState.class;
	}

	@Override
	public BeanDescriptor getBeanDescriptor() {
		final BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
		bd.setValue("BeanGroup1", GROUP_AUTHORING);
		// Hides RepairState beans; PSKPartManipulator creates them.
		bd.setHidden(true);
		return bd;
	}

	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {

		try {
			PropertyDescriptor[] parentsDescriptors = super.getPropertyDescriptors();
			// Appends an empty array, so the result holds the inherited descriptors only, or null
			// after an exception.
			return addPropertyDescriptors(parentsDescriptors, //
					new PropertyDescriptor[] {});
		} catch (Exception e) {
			LOGGER.warn("Error adding property descriptors", e);
			return null;
		}
	}

}
