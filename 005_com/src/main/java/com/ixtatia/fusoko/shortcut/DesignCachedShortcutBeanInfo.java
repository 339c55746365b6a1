/*
 * Bean metadata for DesignCachedShortcut, with texts looked up in the resource table under this
 * class's id. It adds one preferred, expert, mandatory string property for the cached design name
 * to the inherited shortcut properties. It also provides the label of the refresh action used by
 * the manipulator and places the bean in the authoring group.
 */
package com.ixtatia.fusoko.shortcut;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.atom.GrShortcutBeanInfo;
import com.teradyne.ds.gradex.beans.StringPropertyDescriptor;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class DesignCachedShortcutBeanInfo extends GrShortcutBeanInfo {
	private static final int CLSID = 10557;
	private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(DesignCachedShortcutBeanInfo.class);
	/**
	 * Label of the refresh action in CustomShortcutManipulator, fetched once when the class loads.
	 */
	static final String ACTION_UPDATE_CACHED_DESIGN_NAME = Res.get(CLSID, 2);

	protected Class<DesignCachedShortcut> getBeanClass() {
		return DesignCachedShortcut.class;
	}

	/**
	 * On any failure while building the descriptors, the warning is logged and null is returned in
	 * place of an array.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			return (addPropertyDescriptors(super.getPropertyDescriptors(),
					new PropertyDescriptor[] { new CachedDesignNamePropertyDescriptor(getBeanClass()) })); 
		} catch (Exception e) {
			LOGGER.warn("Error adding property descriptors", e);
			return null;
		}
	}

	public BeanDescriptor getBeanDescriptor() {
		BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
		bd.setValue("BeanGroup1", GROUP_AUTHORING);
		return bd;
	}
		
	private static class CachedDesignNamePropertyDescriptor extends StringPropertyDescriptor {

		CachedDesignNamePropertyDescriptor(Class<DesignCachedShortcut> beanClass) throws Exception {

			super(DesignCachedShortcut.PROPERTY_CACHEDDESIGNNAME, beanClass);
			setDisplayName(Res.get(CLSID, 5));
			setShortDescription(Res.get(CLSID, 6));
			setPreferred(true);
			setMandatory(1);
			setExpert(true);
		}
	}
	
	
}
