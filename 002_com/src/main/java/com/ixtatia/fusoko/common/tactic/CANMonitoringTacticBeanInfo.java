/*
 * Describes CANMonitoringTactic through java.beans descriptors. It appends an enumerated action
 * property and an ASAM server reference property to the inherited descriptors, and builds a bean
 * descriptor flagged expert and hidden. All display texts come from Res under this class's CLSID,
 * picked by small index numbers. Each nested descriptor binds to one of the tactic's property name
 * constants, so those names must keep matching the tactic's getters and setters.
 */
package com.ixtatia.fusoko.common.tactic;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.EnumPropertyDescriptor;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dServer;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class CANMonitoringTacticBeanInfo extends ContainerTacticSupportBeanInfo {

    /** CLSID of the Bean info. */
    private static final int CLSID = 10318;

    /** The Constant LOGGER. */
    private static final ApplicationLogger LOGGER =
        ApplicationLogger.getLogger(CANMonitoringTacticBeanInfo.class);

    /**
     * addPropertyDescriptors merges the two new descriptors with the inherited ones. If either
     * constructor throws, a warning is logged and null is returned rather than a partial array.
     */
    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            return addPropertyDescriptors(
                super.getPropertyDescriptors(), new PropertyDescriptor[] {
                    new ActionPropertyDescriptor(getBeanClass()),
                    new Asam3dServerPropertyDescriptor(getBeanClass())
                });
        } catch (Exception ex) {
            LOGGER.warn("Error adding property descriptors", ex);

            return null;
        }
    }

    /**
     * Gets the bean class.
     *
     * @return the bean class
     */
    protected java.lang.Class<CANMonitoringTactic> getBeanClass() {
        return CANMonitoringTactic.class;
    }

    public BeanDescriptor getBeanDescriptor() {
        // The name text is Res entry 1. BeanGroup1 places the tactic in the miscellaneous tactic
        // group, and expert and hidden are the standard java.beans feature flags.
        BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
        bd.setValue("BeanGroup1", GROUP_TACTIC_MISC);
        bd.setExpert(true);
        bd.setHidden(true);

        return bd;
    }

    /**
     * The Class ActionPropertyDescriptor.
     */
    private static class ActionPropertyDescriptor extends EnumPropertyDescriptor {

        /**
         * Instantiates a new action property descriptor.
         *
         * @param beanClass the bean class
         * @throws Exception the exception
         */
        ActionPropertyDescriptor(Class<CANMonitoringTactic> beanClass) throws Exception {
            // Binds to the tactic's "action" property, which the tactic holds as an int through
            // getAction and setAction.
            super(CANMonitoringTactic.PROPERTY_ACTION, beanClass);
            setDisplayName(Res.get(CLSID, 2));
            setShortDescription(Res.get(CLSID, 3));
            setPreferred(true);
            setMandatory(0);

            // Both arrays list five entries in the order of the tactic's action constants 0 to 4:
            // start, stop, start on startup, init and deinitialize. When adding an action, keep
            // the two arrays the same length and in that order.
            String[] xmlTags = { "start", "stop", "startOnStartup", "init", "deinitialize" };

            String[] tags =
                new String[] {
                    Res.get(CLSID, 4), Res.get(CLSID, 5),Res.get(CLSID, 6), Res.get(CLSID, 7), Res.get(CLSID, 8)
                };

            setTags(tags);
            setXmlTags(xmlTags);
        }
    }

    /**
     * The Class Asam3dServerPropertyDescriptor.
     */
    private static class Asam3dServerPropertyDescriptor extends ObjectPropertyDescriptor {

        /**
         * Instantiates a new Asam3dServer property descriptor.
         *
         * @param beanClass the bean class
         * @throws Exception the exception
         */
        Asam3dServerPropertyDescriptor(Class<CANMonitoringTactic> beanClass)
                                throws Exception {
            // Binds to "asam3dServer" and names ICAsam3dServer as the referenced type, the same
            // type getICAsam3dServer resolves the stored value to.
            super(CANMonitoringTactic.PROPERTY_ASAM3DSERVER, beanClass);
            setDisplayName(Res.get(CLSID, 9));
            setShortDescription(Res.get(CLSID, 10));
            setPreferred(true);
            setMandatory(2);
            setReferenceClass(ICAsam3dServer.class);
        }
    }
}
