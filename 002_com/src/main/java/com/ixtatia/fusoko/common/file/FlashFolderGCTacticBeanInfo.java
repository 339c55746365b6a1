package com.ixtatia.fusoko.common.file;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * A BeanInfo class for viewing and configuring the properties of
 * a FlashFolderGCTactic tactic.
 */
public class FlashFolderGCTacticBeanInfo extends ContainerTacticSupportBeanInfo {
    private static final Logger LOGGER = LogManager.getLogger(FlashFolderGCTacticBeanInfo.class);

    public FlashFolderGCTacticBeanInfo() {
    }
    
    /**
	 * Returns a descriptor for this tactic.
	 * 
	 * @return The descriptor for this tactic.
	 */
	public BeanDescriptor getBeanDescriptor() {
		// The display name comes from resource entry 1 under this tactic's CLASS_ID. The tactic is
		// grouped with the miscellaneous tactics.
		BeanDescriptor bd = getBeanDescriptor(Res.get(AbstractFlashFolderGCTactic.CLASS_ID, 1));
		bd.setValue("BeanGroup1", GROUP_TACTIC_MISC);
		return bd;
	}

	/**
	 * Returns a descriptor for each property of this tactic.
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
	 * Returns the bean class of the tactic being described by this bean info.
	 * 
	 * @return The tactic class.
	 */
	public Class<?> getBeanClass() {
		// Must name the tactic class so the descriptors above are bound to it.
		return FlashFolderGCTactic.class;
	}
}
