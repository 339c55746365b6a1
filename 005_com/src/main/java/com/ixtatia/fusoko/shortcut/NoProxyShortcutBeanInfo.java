/*
 * Bean metadata for NoProxyShortcut, placing it in the authoring group with the inherited shortcut
 * properties unchanged. It also supplies the three conversion labels that
 * CustomShortcutManipulator uses for its actions, read from the resource table under this class's
 * id.
 */
package com.ixtatia.fusoko.shortcut;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.atom.GrShortcutBeanInfo;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class NoProxyShortcutBeanInfo extends GrShortcutBeanInfo {
	private static final int CLSID =  10473;
	private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(NoProxyShortcutBeanInfo.class);;
	/**
	 * The labels sit here rather than in the bean info of each target type, so all three actions
	 * read them from this one class.
	 */
	static final String ACTION_CONVERT_TO_NOPROXY_SHORTCUT = Res.get(CLSID, 2);
	static final String ACTION_CONVERT_TO_DEFERRED_SHORTCUT = Res.get(CLSID, 3);
	static final String ACTION_CONVERT_TO_DESIGNCACHED_SHORTCUT = Res.get(CLSID, 4);

	protected Class<NoProxyShortcut> getBeanClass() {
		return NoProxyShortcut.class;
	}

	

	public BeanDescriptor getBeanDescriptor() {
		BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
		bd.setValue("BeanGroup1", GROUP_AUTHORING);
		return bd;
	}

	/**
	 * Adds an empty array, so the result equals the inherited descriptors. On failure, null is
	 * returned.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			return (addPropertyDescriptors(super.getPropertyDescriptors(),
					new PropertyDescriptor[] { })); 
		} catch (Exception e) {
			LOGGER.warn("Error adding property descriptors", e);
			return null;
		}
	}
}
