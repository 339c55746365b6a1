/*
 * Describes the interface-detection tactic to the bean editor: a name from resource 10307 entry 1,
 * the communication tactic group, and one asamLink property added after the inherited properties.
 * That property is limited to ICAsam3dLink references.
 */
package com.ixtatia.fusoko.common.tactic;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CurrentInterfaceTacticBeanInfo extends ContainerTacticSupportBeanInfo {

	private static final Logger LOGGER = LogManager.getLogger(CurrentInterfaceTacticBeanInfo.class);

	@Override
	public BeanDescriptor getBeanDescriptor() {
		final BeanDescriptor bd = getBeanDescriptor(Res.get(10307, 1));
		bd.setValue("BeanGroup1", GROUP_TACTIC_COMMUNICATION);
		return bd;
	}

	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			final PropertyDescriptor[] pds = super.getPropertyDescriptors();
			final PropertyDescriptor[] add = new PropertyDescriptor[] { getPropertyDescriptorForAsamLink(), };
			return addPropertyDescriptors(pds, add);
		} catch (final Exception ex) {
			LOGGER.warn("Error adding property descriptors", ex); //$NON-NLS-1$
			// On failure an empty array is returned rather than null, so the bean then exposes no
			// properties at all.
			return new PropertyDescriptor[0];
		}
	}

	public PropertyDescriptor getPropertyDescriptorForAsamLink() throws IntrospectionException {
		// AbstractAsamLinkPD is abstract with a protected constructor, so an empty anonymous
		// subclass is created here.
		return new AbstractAsamLinkPD(getBeanClass()) {

		};
	}

	@Override
	public Class<?> getBeanClass() {
		return CurrentInterfaceTactic.class;
	}

	public abstract static class AbstractAsamLinkPD extends ObjectPropertyDescriptor {
		protected AbstractAsamLinkPD(final Class<?> beanClass) throws IntrospectionException {
			// Binds the descriptor to the asamLink property of the given bean class; the raw Class
			// cast lets any class type be passed.
			super("asamLink", (Class) beanClass);
			setDisplayName(Res.get(10307, 2)); //$NON-NLS-1$
			setShortDescription(Res.get(10307, 3)); //$NON-NLS-1$
			setPreferred(true);
			// Mandatory level 1 is set, and setReferenceClass below limits the property's values
			// to ICAsam3dLink references.
			setMandatory(1);
			setReferenceClass(ICAsam3dLink.class);

		}
	}
}
