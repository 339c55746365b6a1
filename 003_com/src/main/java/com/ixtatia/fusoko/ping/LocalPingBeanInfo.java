/*
 * Describes LocalPing to the bean tooling. It appends four property descriptors to the inherited
 * ones: the ping, the ECU folder, the mandatory ECU folder and the retry count. It also files the
 * bean as an expert entry under the ping group of tactics. Each descriptor takes its property name
 * from the matching LocalPing constant and its label and description from localised resources.
 */
package com.ixtatia.fusoko.ping;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.beans.IntPropertyDescriptor;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LocalPingBeanInfo extends ContainerTacticSupportBeanInfo {

	private static final int CLSID = 10290;
	private static final Logger LOGGER = LogManager.getLogger(LocalPingBeanInfo.class);

	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {
		// If any descriptor cannot be built, the error is logged and null is returned instead of a
		// partial array.
		try {
			return addPropertyDescriptors(super.getPropertyDescriptors(),
					new PropertyDescriptor[] { new PingPropertyDescriptor(getBeanClass()),
							new PingEcusFolderPropertyDescriptor(getBeanClass()),
							new MandatoryPingEcusPropertyDescriptor(getBeanClass()),
							new MaxRetriesPropertyDescriptor(getBeanClass())});
		} catch (IntrospectionException e) {
			LOGGER.error("Error adding property descriptors", e);
			return null;
		}
	}

	protected Class<LocalPing> getBeanClass() {
		return LocalPing.class;
	}

	public BeanDescriptor getBeanDescriptor() {
		BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
		// The group path joins the general tactic group and the ping group with a slash.
		bd.setValue("BeanGroup1", GROUP_TACTIC + "/" + PingBeanInfo.GROUP_PING); //$NON-NLS-1$ //$NON-NLS-2$
		bd.setExpert(true);
		return bd;
	}

	private static class PingPropertyDescriptor extends ObjectPropertyDescriptor {

		PingPropertyDescriptor(Class<LocalPing> beanClass) throws IntrospectionException {

			super(LocalPing.PROPERTY_PING, beanClass);

			setDisplayName(Res.get(CLSID, 2));
			setShortDescription(Res.get(CLSID, 3));
			setPreferred(true);
			setMandatory(0);
			// Restricts the reference to Ping objects, the same type LocalPing uses when it
			// resolves this property.
			setReferenceClass(Ping.class);

		}

	}

	private static class PingEcusFolderPropertyDescriptor extends ObjectPropertyDescriptor {

		PingEcusFolderPropertyDescriptor(Class<LocalPing> beanClass) throws IntrospectionException {

			super(LocalPing.PROPERTY_PINGECUSFOLDER, beanClass);

			setDisplayName(Res.get(CLSID, 4));
			setShortDescription(Res.get(CLSID, 5));
			setPreferred(true);
			setMandatory(0);
			setReferenceClass(SimpleInternalFolder.class);

		}

	}
	
	private static class MandatoryPingEcusPropertyDescriptor extends ObjectPropertyDescriptor {

		MandatoryPingEcusPropertyDescriptor(Class<LocalPing> beanClass) throws IntrospectionException {

			super(LocalPing.PROPERTY_MANDATORYPINGECUS, beanClass);

			setDisplayName(Res.get(CLSID, 6));
			setShortDescription(Res.get(CLSID, 7));
			setPreferred(true);
			setMandatory(2);
			// Like the ECU folder, the mandatory ECUs are referenced as a folder, from which
			// LocalPing reads the PingEcu entries.
			setReferenceClass(SimpleInternalFolder.class);
		}

	}

	/**
	 * Plain integer property without a reference class; its value is stored in the nucleus as
	 * maxRetries.
	 */
	private static class MaxRetriesPropertyDescriptor extends IntPropertyDescriptor {

		MaxRetriesPropertyDescriptor(Class<LocalPing> beanClass) throws IntrospectionException {

			super(LocalPing.PROPERTY_MAXRETRIES, beanClass); 

			setDisplayName(Res.get(CLSID, 8));
			setShortDescription(Res.get(CLSID, 9));
			setPreferred(true);
			setMandatory(2);
		}

	}	
}
