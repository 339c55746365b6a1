/*
 * Declares SecOcView to the bean framework. Its descriptor text comes from resource entry 1 of
 * CLSID in the authoring group. Two object properties, ping and checkOnStartup, are appended to
 * the inherited ones. Each takes its display name and description from further entries of the same
 * CLSID and sets its own reference class. A failure creating either descriptor is logged, and null
 * is returned in place of a partial list.
 */
package com.ixtatia.fusoko.xdmopf.secoc;

import com.ixtatia.fusoko.ping.Ping;
import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.gradex.value.BooleanVariable;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

/**
 * The BeanInfo-Class for the SecOcView bean.
 */
public class SecOcViewBeanInfo extends ContainerTacticSupportBeanInfo {

	private static final int CLSID = 10540;

	private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(SecOcViewBeanInfo.class);

	/**
	 * Adds the property descriptors.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {

		try {
			// Descriptors are built anew on each call, with ping placed before checkOnStartup.
			PropertyDescriptor[] additionalDescriptors = new PropertyDescriptor[] {
					new PingPropertyDescriptor(getBeanClass()),
					new CheckOnStartupPropertyDescriptor(getBeanClass())
			};
			return addPropertyDescriptors(super.getPropertyDescriptors(), additionalDescriptors);
		}
		catch (Exception e) {
			LOGGER.warn("Error adding property descriptors", e);
			return null;
		}
	}

	/**
	 * Returns the Bean class for this BeanInfo class.
	 */
	@Override
	protected Class<SecOcView> getBeanClass() {
		return SecOcView.class;
	}

	/**
	 * Sets other bean properties.
	 */
	@Override
	public BeanDescriptor getBeanDescriptor() {

		BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1)); // BeanDescriptor of a Class
		bd.setValue("BeanGroup1", GROUP_AUTHORING);
		return bd;
	}

	/**
	 * Descriptor of property.
	 */
	private static class PingPropertyDescriptor extends ObjectPropertyDescriptor {

		/**
		 * Uses resource entries 2 and 3, and sets Ping as the reference class. setPreferred is the
		 * java.beans flag marking the property as important.
		 */
		PingPropertyDescriptor(Class<SecOcView> beanClass) throws Exception {

			super(SecOcView.PROPERTY_PING, beanClass);
			setDisplayName(Res.get(CLSID, 2));
			setShortDescription(Res.get(CLSID, 3));
			setPreferred(true);
			setMandatory(0);
			setReferenceClass(Ping.class);
		}
	}

	/**
	 * Descriptor of property.
	 */
	private static class CheckOnStartupPropertyDescriptor extends ObjectPropertyDescriptor {

		/**
		 * Uses resource entries 4 and 5. BooleanVariable matches the type that
		 * SecOcView.activateStartupCheck resolves this reference to before setting its value.
		 */
		CheckOnStartupPropertyDescriptor(Class<SecOcView> beanClass) throws Exception {

			super(SecOcView.PROPERTY_CHECKONSTARTUP, beanClass);
			setDisplayName(Res.get(CLSID, 4));
			setShortDescription(Res.get(CLSID, 5));
			setPreferred(true);
			setMandatory(0);
			setReferenceClass(BooleanVariable.class);
		}
	}
}
