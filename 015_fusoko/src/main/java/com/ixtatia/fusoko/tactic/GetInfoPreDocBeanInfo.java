/*
 * Describes the GetInfoPreDoc tactic to the bean-based editor. It appends a VINorFIN string
 * property and an Offline boolean property to the inherited tactic properties, and files the bean
 * under the tactic group plus a PreDoc subgroup. Display names, descriptions and the group label
 * are looked up from resources keyed by CLSID and an index.
 */
package com.ixtatia.fusoko.tactic;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.BooleanObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.StringObjectPropertyDescriptor;
import com.teradyne.ds.gradex.tactic.TacticSupportBeanInfo;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

/**
 * DS bean descriptor of the GetInfoPreDoc tactic.
 * 
 */
public class GetInfoPreDocBeanInfo extends TacticSupportBeanInfo{

    private static final int CLSID = 15059;
	private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(GetInfoPreDocBeanInfo.class);
	
	public static final String GROUP_PREDOC = Res.get(CLSID,10);
	
	/**
	 * Adds the PreDoc Properties to the TacticBeanInfo-defaults
	 */
	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {
		// If building either descriptor throws, a warning is logged and the method returns null
		// instead of even the inherited descriptors.
		try {
			PropertyDescriptor[] defaultProperties = super.getPropertyDescriptors();
			PropertyDescriptor[] getInfoPreDocProperties = new PropertyDescriptor[2];
			// Both descriptors take the bean class from getBeanClass. Their property names are the
			// GetInfoPreDoc constants under which its setters fire property changes.
			getInfoPreDocProperties[0] = new VINorFINPropertyDescriptor(getBeanClass());
			getInfoPreDocProperties[1] = new OfflinePropertyDescriptor(getBeanClass());
			return addPropertyDescriptors(defaultProperties, getInfoPreDocProperties);
		} catch (Exception e) {
			LOGGER.warn("Error adding property descriptors", e);
		}
		return null;
	}
	
	protected Class getBeanClass() {
		return GetInfoPreDoc.class;
	}
	
	public BeanDescriptor getBeanDescriptor() {
		final BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID,1));
        // The group path is the inherited tactic group, a slash, then the PreDoc group label.
        bd.setValue("BeanGroup1", GROUP_TACTIC + "/" + GROUP_PREDOC);
        return bd;
	}
	
	private static class VINorFINPropertyDescriptor extends StringObjectPropertyDescriptor {
		VINorFINPropertyDescriptor(Class beanClass) throws Exception {
			super(GetInfoPreDoc.PROPERTY_VINORFIN, beanClass);
			setDisplayName(Res.get(CLSID,2));
			setShortDescription(Res.get(CLSID,3));
			setPreferred(true);
			setMandatory(1);
		}
	}
	private static class OfflinePropertyDescriptor extends BooleanObjectPropertyDescriptor {
		OfflinePropertyDescriptor(Class beanClass) throws Exception {
			super(GetInfoPreDoc.PROPERTY_OFFLINE, beanClass);
			setDisplayName(Res.get(CLSID,4));
			setShortDescription(Res.get(CLSID,5));
			setPreferred(true);
			setMandatory(2);
		}
	}

}
