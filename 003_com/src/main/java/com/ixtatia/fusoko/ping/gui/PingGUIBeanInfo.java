/*
 * Describes PingGUI to the bean tooling by adding a pingTactic property descriptor to those
 * inherited from ContainerAtomBeanInfo and by setting the bean's display name and group. Display
 * texts come from Res.get with CLSID and an index.
 */
package com.ixtatia.fusoko.ping.gui;

import com.ixtatia.fusoko.ping.PingProgressProvider;
import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.atom.ContainerAtomBeanInfo;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PingGUIBeanInfo extends ContainerAtomBeanInfo {

	/**
	 * First argument to every Res.get call in this class, paired with the indexes 1 to 3.
	 */
	private static final int CLSID = 10373;

	private static final Logger LOGGER = LogManager.getLogger(PingGUIBeanInfo.class);

	/**
	 * Returns the class of this bean.
	 */
	protected Class<PingGUI> getBeanClass() {
		return PingGUI.class;
	}

	/**
	 * Returns the property descriptors of this bean.
	 */
	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {
		// If building the extra descriptor fails, the warning is logged and null is returned
		// instead of the inherited descriptors.
		try {
			return addPropertyDescriptors(super.getPropertyDescriptors(),
					new PropertyDescriptor[] { new PingTacticPropertyDescriptor(getBeanClass()), });
		} catch (final Exception e) {
			LOGGER.warn("Error adding property descriptors", e);
			return null;
		}
	}

	public BeanDescriptor getBeanDescriptor() {
		final BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
		// Puts the bean into the authoring group.
		bd.setValue("BeanGroup1", GROUP_AUTHORING); // $NON-NLS-1$
		return bd;
	}

	// property descriptor

	/**
	 * Describes the pingTactic property
	 */
	private static class PingTacticPropertyDescriptor extends ObjectPropertyDescriptor {
		PingTacticPropertyDescriptor(Class<PingGUI> beanClass) throws Exception {
			super(PingGUI.PROPERTY_PINGTACTIC, beanClass);

			setDisplayName(Res.get(CLSID, 2));
			setShortDescription(Res.get(CLSID, 3));
			// Marked as a preferred property in the JavaBeans sense, and its values are limited to
			// PingProgressProvider objects, the type PingGUI.getProgressProvider asks for.
			setPreferred(true);
			setMandatory(0);
			setReferenceClass(PingProgressProvider.class);
		}
	}

}
