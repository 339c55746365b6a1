/*
 * Supplies bean metadata for DataCardValuesTactic. The descriptor takes its display text from
 * resource entry 1 of CLSID and places the bean in the tactic tool group. The property list is the
 * inherited one with nothing added.
 */
package com.ixtatia.fusoko.datacard.tactic;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class DataCardValuesTacticBeanInfo extends ContainerTacticSupportBeanInfo {
		
	/**
	 * Resource class key passed to Res.get for the bean's display text.
	 */
	private static final int CLSID = 10567;
	
	private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(DataCardValuesTacticBeanInfo.class);
	
	@Override
	protected Class<DataCardValuesTactic> getBeanClass() {
		return DataCardValuesTactic.class;
	}
	
	@Override
	public BeanDescriptor getBeanDescriptor() {
		BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
		bd.setValue("BeanGroup1", GROUP_TACTIC_TOOL);  //$NON-NLS-1$
		return bd;
	}	
		
	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			PropertyDescriptor[] descriptors = addPropertyDescriptors(super.getPropertyDescriptors(), new PropertyDescriptor[]{});

			return descriptors;

		} catch (Exception e) {
			// On failure the warning is logged and null is returned instead of a descriptor array.
			LOGGER.warn("Error adding property descriptors", e); //$NON-NLS-1$		
		}
		
		return null;
	}
	
}
