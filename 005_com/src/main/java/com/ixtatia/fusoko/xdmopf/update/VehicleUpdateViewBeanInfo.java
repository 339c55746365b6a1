package com.ixtatia.fusoko.xdmopf.update;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.StringObjectPropertyDescriptor;
import com.teradyne.ds.gradex.message.MessagePropertyDescriptor;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

/**
 * Adds four authoring properties to those inherited from the container tactic.
 */
public class VehicleUpdateViewBeanInfo extends ContainerTacticSupportBeanInfo {

	/**
	 * CLSID for this class.
	 */
	private static final int CLSID = 10566;

	/** centralized logging. */
	private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(VehicleUpdateViewBeanInfo.class);

	/**
	 * Returns a description of the properties of this bean. If a property is not
	 * suitable for use in a user interface, the {@link PropertyDescriptor#setHidden} can
	 * be called.
	 *
	 * @return PropertyDescriptors for all properties that this bean supports.
	 * @see PropertyDescriptor
	 */
	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {
		// If any descriptor constructor throws, the failure is only logged and null is returned.
		// Under the JavaBeans contract, null tells the Introspector to fall back to automatic
		// analysis.
		try {
			return addPropertyDescriptors(
					super.getPropertyDescriptors(),
					new PropertyDescriptor[] {
							new EcuFilterPropertyDescriptor(getBeanClass()),
							new FirstParagraphTextPropertyDescriptor(getBeanClass()),
							new SecondParagraphTextPropertyDescriptor(getBeanClass()),
							new RelevantEcusPropertyDescriptor(getBeanClass()) });
		} catch (Exception e) {
			LOGGER.warn("Error adding property descriptors", e);
			return null;
		}
	}

	/**
	 * Returns the class of the associated bean.
	 *
	 * @return The class of the associated bean.
	 */
	@Override
	protected Class<VehicleUpdateView> getBeanClass() {
		return VehicleUpdateView.class;
	}

	/**
	 * Returns a {@link BeanDescriptor} with accordingly set {@link BeanDescriptor}s like
	 * the <i>Plain name</i>.
	 *
	 * @see BeanInfo#getBeanDescriptor()
	 * @return a <code>BeanDescriptor</code> for this bean.
	 */
	@Override
	public BeanDescriptor getBeanDescriptor() {
		// Resource index 1 is the bean name. Indices 2 to 9 are display name and description
		// pairs, one pair per property in declaration order; renumbering breaks the labels.
		BeanDescriptor beanDescriptor = getBeanDescriptor(Res.get(CLSID, 1));

		beanDescriptor.setValue("BeanGroup1", GROUP_AUTHORING);

		return beanDescriptor;
	}

	private static class EcuFilterPropertyDescriptor extends StringObjectPropertyDescriptor {

		EcuFilterPropertyDescriptor(Class<VehicleUpdateView> beanClass) throws Exception {
			super(VehicleUpdateView.PROPERTY_ECUFILTER, beanClass);
			this.setDisplayName(Res.get(CLSID, 2));
			this.setShortDescription(Res.get(CLSID, 3));
			this.setPreferred(true);
			this.setMandatory(2);
		}
	}

	private static class FirstParagraphTextPropertyDescriptor extends MessagePropertyDescriptor {

		FirstParagraphTextPropertyDescriptor(Class<VehicleUpdateView> beanClass) throws Exception {
			super(VehicleUpdateView.PROPERTY_FIRSTPARAGRAPHTEXT, beanClass);
			this.setDisplayName(Res.get(CLSID, 4));
			this.setShortDescription(Res.get(CLSID, 5));
			this.setPreferred(true);
			this.setMandatory(0);
		}
	}

	private static class SecondParagraphTextPropertyDescriptor extends MessagePropertyDescriptor {

		SecondParagraphTextPropertyDescriptor(Class<VehicleUpdateView> beanClass) throws Exception {
			super(VehicleUpdateView.PROPERTY_SECONDPARAGRAPHTEXT, beanClass);
			this.setDisplayName(Res.get(CLSID, 6));
			this.setShortDescription(Res.get(CLSID, 7));
			this.setPreferred(true);
			this.setMandatory(0);
		}
	}

	private static class RelevantEcusPropertyDescriptor extends ObjectPropertyDescriptor {

		RelevantEcusPropertyDescriptor(Class beanClass) throws Exception {
			super(VehicleUpdateView.PROPERTY_RELEVANTECUS, beanClass);
			this.setDisplayName(Res.get(CLSID, 8));
			this.setShortDescription(Res.get(CLSID, 9));
			this.setPreferred(true);
			this.setMandatory(2);
			// Restricts the reference to StringVariableAtom, which is the type
			// getRelevantEcusAsAtom resolves it as.
			this.setReferenceClass(StringVariableAtom.class);
		}
	}

}
