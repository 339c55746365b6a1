/*
 * Describes DelegatingPingEcu for JavaBeans introspection. It appends four property descriptors to
 * those inherited from ContainerAtomBeanInfo and files the bean under the ping group within the
 * tactic group. Each descriptor is a small nested class that binds one DelegatingPingEcu
 * property-name constant to a display name and a description. Those texts are looked up through
 * Res by this class's CLSID and an index. The three delegate references are limited to
 * PingEcuInterface targets; the fourth property is a boolean flag.
 */
package com.ixtatia.fusoko.ping;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.atom.ContainerAtomBeanInfo;
import com.teradyne.ds.gradex.beans.BoolPropertyDescriptor;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class DelegatingPingEcuBeanInfo extends ContainerAtomBeanInfo {

    /**
     * Resource key for every text of this bean: index 1 gives the bean name, and 2 to 9 give each
     * property's display name and description in pairs.
     */
    private static final int CLSID = 10303;
    private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(DelegatingPingEcuBeanInfo.class);

    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        // The descriptors are built by property name against the bean class, so the names must
        // match DelegatingPingEcu's constants and accessors; a failure in any constructor lands in
        // the catch.
        try {
            return addPropertyDescriptors(
            		super.getPropertyDescriptors(), 
            		new PropertyDescriptor[]{
            				new DtcPingEcuPropertyDescriptor(getBeanClass()),
            				new EcuIdentPingEcuPropertyDescriptor(getBeanClass()),
            				new EcuAvailablePingEcuPropertyDescriptor(getBeanClass()),
            				new UseIdentifierAsAquaEcuNamePropertyDescriptor(getBeanClass())
            		});
        } catch (Exception e) {
            LOGGER.warn("Error adding property descriptors", e);
            // On failure the whole result is null, the inherited descriptors included.
            return null;
        }
    }

    protected Class<DelegatingPingEcu> getBeanClass() {
        return DelegatingPingEcu.class;
    }

    public BeanDescriptor getBeanDescriptor() {
        BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
        // Reuses PingBeanInfo's group constant so this bean sits in the same ping group under the
        // tactic group.
        bd.setValue("BeanGroup1", GROUP_TACTIC + "/" + PingBeanInfo.GROUP_PING);
        return bd;
    }
    
    private static class DtcPingEcuPropertyDescriptor extends ObjectPropertyDescriptor {

        DtcPingEcuPropertyDescriptor(Class<DelegatingPingEcu> beanClass) throws IntrospectionException {
            super(DelegatingPingEcu.PROPERTY_DTCPINGECU, beanClass);
            setDisplayName(Res.get(CLSID, 2));
            setShortDescription(Res.get(CLSID, 3));
            setPreferred(true);
            setMandatory(2);
            // Limits the referenced object to PingEcuInterface, the type DelegatingPingEcu
            // resolves the reference to when queried.
            setReferenceClass(PingEcuInterface.class);
        }
    }
    
    private static class EcuIdentPingEcuPropertyDescriptor extends ObjectPropertyDescriptor {

        EcuIdentPingEcuPropertyDescriptor(Class<DelegatingPingEcu> beanClass) throws IntrospectionException {
            super(DelegatingPingEcu.PROPERTY_ECUIDENTPINGECU, beanClass);
            setDisplayName(Res.get(CLSID, 4));
            setShortDescription(Res.get(CLSID, 5));
            setPreferred(true);
            setMandatory(2);
            setReferenceClass(PingEcuInterface.class);
        }
    }
    
    private static class EcuAvailablePingEcuPropertyDescriptor extends ObjectPropertyDescriptor {

        EcuAvailablePingEcuPropertyDescriptor(Class<DelegatingPingEcu> beanClass) throws IntrospectionException {
            super(DelegatingPingEcu.PROPERTY_ECUAVAILABLEPINGECU, beanClass);
            setDisplayName(Res.get(CLSID, 6));
            setShortDescription(Res.get(CLSID, 7));
            setPreferred(true);
            setMandatory(2);
            setReferenceClass(PingEcuInterface.class);
        }
    }
    
    /**
     * The flag descriptor sets mandatory to 0 rather than the references' 2, and sets no reference
     * class.
     */
    private static class UseIdentifierAsAquaEcuNamePropertyDescriptor extends BoolPropertyDescriptor {

    	UseIdentifierAsAquaEcuNamePropertyDescriptor(Class<DelegatingPingEcu> beanClass) throws Exception {
    		super(DelegatingPingEcu.PROPERTY_USEIDENTIFIERASAQUAECUNAME, beanClass);
    		setDisplayName(Res.get(CLSID, 8));
    		setShortDescription(Res.get(CLSID, 9));
    		setPreferred(true);
    		setMandatory(0);
    	}
    }

}
