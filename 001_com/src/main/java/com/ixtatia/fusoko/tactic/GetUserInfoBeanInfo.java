/*
 * Bean metadata for GetUserInfo. It adds a Boolean-object descriptor for the forceUserLogin
 * property to the inherited descriptors and places the bean in the authoring group. Display texts
 * come from Res, keyed by CLSID and an index.
 */
package com.ixtatia.fusoko.tactic;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.BooleanObjectPropertyDescriptor;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

/**
 * Tactic to get user component object (like userID, lastname, email etc).
 *
 */
public class GetUserInfoBeanInfo extends ContainerTacticSupportBeanInfo {

	/**
	 * Resource key for this bean: index 1 gives the bean descriptor's name, and indices 2 and 3
	 * give the property's display name and short description.
	 */
	private static final int CLSID = 15045;
	
	/** Logger of this class */
	private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(GetUserInfoBeanInfo.class);

	@Override
	protected Class<GetUserInfo> getBeanClass() {
		return GetUserInfo.class;
	}

	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			// The forceUserLogin descriptor is appended after the inherited ones. If building it
			// throws, the failure is logged as a warning and null is returned.
			return addPropertyDescriptors(
					super.getPropertyDescriptors(),
					new PropertyDescriptor[] { new ForceUserLoginPropertyDescriptor(getBeanClass()) });
		} catch (Exception _exception) {
			LOGGER.warn("Error adding property descriptors", _exception);
			return null;
		}
	}

	public BeanDescriptor getBeanDescriptor() {
		BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
		bd.setValue("BeanGroup1", GROUP_AUTHORING);
		return bd;
	}

	/** Propertydescriptor, with which it can be defined, that an User is forced to be logged in */
	private static class ForceUserLoginPropertyDescriptor extends
			BooleanObjectPropertyDescriptor {

		/**
		 * The property name is taken from GetUserInfo's constant, so under JavaBeans naming it
		 * binds to getForceUserLogin and setForceUserLogin on the bean class.
		 */
		ForceUserLoginPropertyDescriptor(Class<GetUserInfo> beanClass) throws Exception {
			super(GetUserInfo.PROPERTY_FORCEUSERLOGIN, beanClass);
			setDisplayName(Res.get(CLSID, 2));
			setShortDescription(Res.get(CLSID, 3));
			setPreferred(true);
			setMandatory(0);
		}
	}
}
