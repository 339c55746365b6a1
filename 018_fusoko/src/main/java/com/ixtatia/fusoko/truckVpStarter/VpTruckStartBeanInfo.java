/*
 * Describes VpTruckStart to bean introspection by adding the four tactic properties Sparte,
 * TestVIN, FlashRelease and finLog to the base-class descriptors, and supplies a bean descriptor
 * placed in the authoring group. Each custom descriptor pairs a property-name constant from
 * VpTruckStart with the class from getBeanClass, and those names line up with the getter/setter
 * pairs that VpTruckStart forwards to its nucleus. Display names come from the resource table
 * keyed by CLSID, except for Sparte.
 */
package com.ixtatia.fusoko.truckVpStarter;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.FileObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.StringObjectPropertyDescriptor;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

/** 
 * BeanInfo für <CODE>VpTruckStart</CODE>
 */
public class VpTruckStartBeanInfo extends ContainerTacticSupportBeanInfo {

    /** Klassen-ID für die Ressourcen */
    private static final int CLSID            = 15054;
    /** Logger */
    private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(VpTruckStartBeanInfo.class);

    /**
     * Get the property descriptors of the bean
     */
    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {

        try {
            // The base-class descriptors come first and the four custom ones follow. If any custom
            // constructor throws, no array is built at all.
            return addPropertyDescriptors(
                    super.getPropertyDescriptors(),
                    new PropertyDescriptor[] {
                        new SpartePropertyDescriptor(getBeanClass()), 
                        new TestVINPropertyDescriptor(getBeanClass()), 
                        new FlashReleasePropertyDescriptor(getBeanClass()),
                        new FinLogPropertyDescriptor(getBeanClass())
                    });
        } catch (Exception e) {
            LOGGER.warn("Error adding property descriptors", e);
            // Returning null instead of a partial array means, under the java.beans BeanInfo
            // contract, that the Introspector falls back to reflection for this bean's properties.
            return null;
        }
    }

    /**
     * Get the <CODE>VpTruckStart</CODE> class.
     */
    protected Class getBeanClass() {
        // Every custom descriptor is built against this class, so renaming an accessor in
        // VpTruckStart without changing the matching property constant breaks the descriptors.
        return VpTruckStart.class;
    }

    /**
     * Get the bean descriptor of the bean
     */
    public BeanDescriptor getBeanDescriptor() {
        BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID,1));
        // The BeanGroup1 value puts this tactic into the authoring group. The title comes from
        // resource entry 1 of CLSID.
        bd.setValue("BeanGroup1", GROUP_AUTHORING);
        return bd;
    }

    // -----------------------------------------------------
    // Custom Properties
    // -----------------------------------------------------
    /** <CODE>PropertyDescriptor</CODE> for property "Sparte" */
    private static class SpartePropertyDescriptor extends StringObjectPropertyDescriptor {
        SpartePropertyDescriptor(Class beanClass) throws Exception {
            super(VpTruckStart.PROPERTY_SPARTE, beanClass);
            // Unlike the other three descriptors, this one shows the raw property name instead of
            // a resource string.
            setDisplayName(VpTruckStart.PROPERTY_SPARTE);
            setPreferred(true);
            setMandatory(0); 
        }
    }
    
    /** <CODE>PropertyDescriptor</CODE> for property "TestVIN" */
    private static class TestVINPropertyDescriptor extends StringObjectPropertyDescriptor {
        TestVINPropertyDescriptor(Class beanClass) throws Exception {
            super(VpTruckStart.PROPERTY_VIN, beanClass);
            setDisplayName(Res.get(CLSID,3));
            setPreferred(true);
            setMandatory(0); 
        }
    }
    
    /** <CODE>PropertyDescriptor</CODE> for property "FlashRelease" */
    private static class FlashReleasePropertyDescriptor extends StringObjectPropertyDescriptor {
        FlashReleasePropertyDescriptor(Class beanClass) throws Exception {
            super(VpTruckStart.PROPERTY_FLASHRELEASE, beanClass);
            setDisplayName(Res.get(CLSID,4));
            setPreferred(true);
            setMandatory(0); 
        }
    }
    
    /** <CODE>PropertyDescriptor</CODE> for property "finLog" */
    private static class FinLogPropertyDescriptor extends FileObjectPropertyDescriptor {
        /**
         * This is a file descriptor rather than a string descriptor because VpTruckStart resolves
         * finLog as a FileVariable, while it reads the other three as StringVariables.
         */
        FinLogPropertyDescriptor(Class beanClass) throws Exception {
            super(VpTruckStart.PROPERTY_FINLOG, beanClass);
            setDisplayName(Res.get(CLSID,5));
            setPreferred(true);
            setMandatory(0); 
        }
    }


}
