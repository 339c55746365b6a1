package com.ixtatia.fusoko.common.mcd;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.atom.GrAtomBeanInfo;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.StringPropertyDescriptor;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * BeanInfo class for {@code SoftingSDGValue}.
 *
 */
public class SoftingSDGValueBeanInfo extends GrAtomBeanInfo {
	
	private static final Logger LOGGER = LogManager.getLogger(SoftingSDGValueBeanInfo.class);

	/**
	 * {@inheritDoc}
	 */
	public BeanDescriptor getBeanDescriptor() {
		// Texts come from resource entries under CLASS_ID. Entry 1 is the bean name, 2 and 3
		// belong to asamLink, 4 and 5 to sdg, and 6 and 7 to defaultValue, each as display name
		// then description.
		final BeanDescriptor result = getBeanDescriptor(Res.get(AbstractSoftingSDGValue.CLASS_ID, 1));
		result.setValue("BeanGroup1", GROUP_VALUE);
		return result;
	}
	

	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			// Appends the three properties after the inherited ones.
			return addPropertyDescriptors(super.getPropertyDescriptors(),
					new PropertyDescriptor[] {
					getPropertyDescriptorForAsamLink(),
					getPropertyDescriptorForSdg(),
					getPropertyDescriptorForDefaultValue()});
		} catch (final Exception ex) {
			// Any failure, including one in a single property descriptor, yields an empty array.
			// Then no properties are offered at all, inherited ones included.
			LOGGER.warn("Error adding property descriptors", ex);
			return new PropertyDescriptor[0];
		}
	}

	/**
	 * Returns the property descriptor for the asamLink property.
	 *
	 * @return the property descriptor for the asamLink property
	 */
	public PropertyDescriptor getPropertyDescriptorForAsamLink() throws IntrospectionException {
		return new AbstractAsamLinkPD(getBeanClass()) {
			/* No method, it fullfils it contract by being abstract */
		};
	}


	/**
	 * Returns the property descriptor for the sdg property.
	 *
	 * @return the property descriptor for the sdg property
	 */
	public PropertyDescriptor getPropertyDescriptorForSdg() throws IntrospectionException {
		return new AbstractSdgPD(getBeanClass()) {
			/* No method, it fullfils it contract by being abstract */
		};
	}
	/**
	 * Returns the property descriptor for the defaultValue property.
	 *
	 * @return the property descriptor for the defaultValue property
	 */
	public PropertyDescriptor getPropertyDescriptorForDefaultValue() throws IntrospectionException {
		return new AbstractDefaultValuePD(getBeanClass()) {
			/* No method, it fullfils it contract by being abstract */
		};
	}

	/**
	 * {@inheritDoc}
	 */
	public Class<?> getBeanClass() {
		// Every descriptor in this class is built against SoftingSDGValue, not against
		// AbstractSoftingSDGValue.
		return SoftingSDGValue.class;
	}

	
	/**
	 * Base class for the property descriptor of {@link SoftingSDGValue#getAsamLink()}.
	 */
	public abstract static class AbstractAsamLinkPD extends ObjectPropertyDescriptor {
		
		/**
		 * Constructor.
		 *
		 * @param beanClass the bean class owning the property
		 * @throws IntrospectionException when an error occurs during introspection
		 */
		protected AbstractAsamLinkPD(final Class<?> beanClass) throws IntrospectionException {
			// The property name must match the getAsamLink and setAsamLink pair of the bean.
			super(AbstractSoftingSDGValue.PROPERTY_ASAM_LINK, beanClass);
			setDisplayName(Res.get(AbstractSoftingSDGValue.CLASS_ID, 2));
			setShortDescription(Res.get(AbstractSoftingSDGValue.CLASS_ID, 3));
			setPreferred(true);
			setMandatory(1);
			// The reference type matches what getAsamLinkVal resolves the stored link to.
			setReferenceClass(ICAsam3dLink.class);
		}
	}

	/**
	 * Base class for the property descriptor of {@link SoftingSDGValue#getSdg()}.
	 */
	public abstract static class AbstractSdgPD extends StringPropertyDescriptor {
		
		/**
		 * Constructor.
		 *
		 * @param beanClass the bean class owning the property
		 * @throws IntrospectionException when an error occurs during introspection
		 */
		protected AbstractSdgPD(final Class<?> beanClass) throws IntrospectionException {
			// The property name must match the getSdg and setSdg pair of the bean.
			super(AbstractSoftingSDGValue.PROPERTY_SDG, beanClass);
			setDisplayName(Res.get(AbstractSoftingSDGValue.CLASS_ID, 4));
			setShortDescription(Res.get(AbstractSoftingSDGValue.CLASS_ID, 5));
			setPreferred(true);
			setMandatory(1);
		}
	}
	
	/**
	 * Base class for the property descriptor of {@link SoftingSDGValue#getDefaultValue()}.
	 */
	public abstract static class AbstractDefaultValuePD extends StringPropertyDescriptor {
		
		/**
		 * Constructor.
		 *
		 * @param beanClass the bean class owning the property
		 * @throws IntrospectionException when an error occurs during introspection
		 */
		protected AbstractDefaultValuePD(final Class<?> beanClass) throws IntrospectionException {
			// The property name must match the getDefaultValue and setDefaultValue pair of the
			// bean.
			super(AbstractSoftingSDGValue.PROPERTY_DEFAULT_VALUE, beanClass);
			setDisplayName(Res.get(AbstractSoftingSDGValue.CLASS_ID, 6));
			setShortDescription(Res.get(AbstractSoftingSDGValue.CLASS_ID, 7));
			setPreferred(true);
			setMandatory(1);
		}
	}
}
