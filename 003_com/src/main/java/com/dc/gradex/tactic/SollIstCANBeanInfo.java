/*
 * Declares the six SollIstCAN properties that bean editors show, on top of those inherited from
 * ContainerAtomBeanInfo. Each nested descriptor binds one property-name constant from SollIstCAN
 * and takes its display name and short description from resource entries keyed by CLSID and an
 * index. Each is marked preferred and given a mandatory level. The object-valued descriptors also
 * name the type that a stored reference must resolve to.
 */
package com.dc.gradex.tactic;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.atom.ContainerAtomBeanInfo;
import com.teradyne.ds.gradex.beans.BooleanPropertyDescriptor;
import com.teradyne.ds.gradex.beans.IntPropertyDescriptor;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dVarCodingDomain;
import com.teradyne.ds.gradex.message.MessageModel;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Bean information for SollIstCAN.
 */
public class SollIstCANBeanInfo extends ContainerAtomBeanInfo {
	private static final Logger LOGGER = LogManager.getLogger(SollIstCANBeanInfo.class);
	/**
	 * Resource table key shared by every lookup here: index 1 is the bean description, and indices
	 * 2 to 13 go in pairs (display name, short description) to the six descriptors.
	 */
	private static final int CLSID = 10033;

	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			// The six descriptors are appended to the parent's array. Building any one of them may
			// throw.
			return addPropertyDescriptors(super.getPropertyDescriptors(),
					new PropertyDescriptor[] { new Asam3dLinkPropertyDescriptor(getBeanClass()), new CANSollVCDDescriptor(getBeanClass()),
							new OffsetIstServicePropertyDescriptor(getBeanClass()), new OffsetSollServicePropertyDescriptor(getBeanClass()),
							new CANNamePropertyDescriptor(getBeanClass()), new SimpleCANPropertyDescriptor(getBeanClass()) });
		} catch (Exception e) {
			// A failure in any single descriptor loses all of them: nothing partial is returned,
			// only the logged error and null below.
			LOGGER.error("Error adding property descriptors", e);
		}
		return null;
	}

	@Override
	protected Class<SollIstCAN> getBeanClass() {
		return SollIstCAN.class;
	}

	@Override
	public BeanDescriptor getBeanDescriptor() {
		BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
		bd.setValue("BeanGroup1", GROUP_INDIA_TOOL);
		return bd;
	}

	private static class CANSollVCDDescriptor extends ObjectPropertyDescriptor {
		CANSollVCDDescriptor(final Class<SollIstCAN> beanClass) throws IntrospectionException {
			// The same constant that SollIstCAN passes to firePropertyChange, so editor and change
			// events refer to one property name.
			super(SollIstCAN.PROPERTY_CAN_SOLL_VCD, beanClass);
			setDisplayName(Res.get(CLSID, 2));
			setShortDescription(Res.get(CLSID, 3));
			setPreferred(true);
			setMandatory(3);
			// Matches the type SollIstCAN resolves this reference to in getCANSollVCDAsDomain, so
			// a reference of another type would resolve to nothing there.
			setReferenceClass(ICAsam3dVarCodingDomain.class);
		}
	}

	/**
	 * Integer value that SollIstCAN.performOffset uses to drop leading bytes of the Soll response
	 * before its bits are read.
	 */
	private static class OffsetSollServicePropertyDescriptor extends IntPropertyDescriptor {
		OffsetSollServicePropertyDescriptor(final Class<SollIstCAN> beanClass) throws Exception {
			super(SollIstCAN.PROPERTY_OFFSETSOLLSERVICE, beanClass);
			setDisplayName(Res.get(CLSID, 4));
			setShortDescription(Res.get(CLSID, 5));
			setPreferred(true);
			setMandatory(2);
		}
	}

	private static class OffsetIstServicePropertyDescriptor extends IntPropertyDescriptor {
		OffsetIstServicePropertyDescriptor(final Class<SollIstCAN> beanClass) throws Exception {
			super(SollIstCAN.PROPERTY_OFFSETISTSERVICE, beanClass);
			setDisplayName(Res.get(CLSID, 6));
			setShortDescription(Res.get(CLSID, 7));
			setPreferred(true);
			setMandatory(2);
		}
	}

	private static class Asam3dLinkPropertyDescriptor extends ObjectPropertyDescriptor {
		Asam3dLinkPropertyDescriptor(final Class<SollIstCAN> beanClass) throws Exception {
			super(SollIstCAN.PROPERTY_ASAM3DLINK, beanClass);
			setDisplayName(Res.get(CLSID, 8));
			setShortDescription(Res.get(CLSID, 9));
			setPreferred(true);
			setMandatory(1);
			setReferenceClass(ICAsam3dLink.class);
		}
	}

	private static class CANNamePropertyDescriptor extends ObjectPropertyDescriptor {
		CANNamePropertyDescriptor(final Class<SollIstCAN> beanClass) throws Exception {
			super(SollIstCAN.PROPERTY_CANNAME, beanClass);
			setDisplayName(Res.get(CLSID, 10));
			setShortDescription(Res.get(CLSID, 11));
			setPreferred(true);
			setMandatory(1);
			setReferenceClass(MessageModel.class);
		}
	}

	/**
	 * When true, SollIstCAN compares using each ECU's authored expressions instead of reading the
	 * two services.
	 */
	private static class SimpleCANPropertyDescriptor extends BooleanPropertyDescriptor {
		SimpleCANPropertyDescriptor(final Class<SollIstCAN> beanClass) throws Exception {
			super(SollIstCAN.PROPERTY_SIMPLECAN, beanClass);
			setDisplayName(Res.get(CLSID, 12));
			setShortDescription(Res.get(CLSID, 13));
			setPreferred(true);
			setMandatory(1);
		}
	}
}
