/*
 * Describes DP1ConfigReader to the bean framework: its display name, its tactic group and three
 * editable properties, showGUI, ping and asam3dLink. It also holds the five CAN labels, all read
 * from one resource table. The descriptors are registered under the same PROPERTY_* names that
 * DP1ConfigReader uses in its change events, which keeps the editor and the events in step.
 */
package com.ixtatia.fusoko.support.dp1;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.BoolPropertyDescriptor;
import com.teradyne.ds.gradex.beans.BooleanPropertyDescriptor;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class DP1ConfigReaderBeanInfo extends ContainerTacticSupportBeanInfo {

    /**
     * Resource table id shared by every Res.get call in this class.
     */
    private static final int CLSID = 10188;

    /**
     * Labels at entries 4 to 8 of the resource table, one for each of the five CAN groups.
     */
    static final String UNDEFINDED_CAN = Res.get(CLSID, 4);
    static final String DIAGNOSTIC_CAN = Res.get(CLSID, 5);
    static final String BODY_CAN = Res.get(CLSID, 6);
    static final String CHASSIS_1_CAN = Res.get(CLSID, 7);
    static final String CHASSIS_2_CAN = Res.get(CLSID, 8);

    private static final ApplicationLogger LOGGER =
        ApplicationLogger.getLogger(DP1ConfigReaderBeanInfo.class);

    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        // Adds the three descriptors to the inherited ones rather than replacing them.
        try {
            return addPropertyDescriptors(
                super.getPropertyDescriptors(),
                new PropertyDescriptor[] {
                    new ShowGUIPropertyDescriptor(getBeanClass()),
                    new PingPropertyDescriptor(getBeanClass()),
                    new Asam3dLinkPropertyDescriptor(getBeanClass())
                });
        } catch (Exception e) {
            LOGGER.warn("Error adding property descriptors", e);
            // Any failure while building a descriptor leaves the bean with no property descriptors
            // at all.
            return null;
        }
    }

    @Override
    protected Class<DP1ConfigReader> getBeanClass() {
        return DP1ConfigReader.class;
    }

    @Override
    public BeanDescriptor getBeanDescriptor() {
        // The bean's name comes from entry 1 of the resource table, and it is shown in the
        // GROUP_TACTIC_MISC group.
        BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
        bd.setValue("BeanGroup1", GROUP_TACTIC_MISC);

        return bd;
    }

    private static class ShowGUIPropertyDescriptor extends BooleanPropertyDescriptor {
        ShowGUIPropertyDescriptor(Class<DP1ConfigReader> beanClass)
            throws Exception {
            super(DP1ConfigReader.PROPERTY_SHOWGUI, beanClass);
            setDisplayName(Res.get(CLSID, 2));
            setShortDescription(Res.get(CLSID, 3));
            setPreferred(true);
            setMandatory(0);
        }
    }

    private static class PingPropertyDescriptor extends BoolPropertyDescriptor {
        PingPropertyDescriptor(Class<DP1ConfigReader> beanClass)
            throws Exception {
            super(DP1ConfigReader.PROPERTY_PING, beanClass);
            setDisplayName(Res.get(CLSID, 9));
            setShortDescription(Res.get(CLSID, 10));
            setPreferred(true);
            setMandatory(0);
        }
    }

    private static class Asam3dLinkPropertyDescriptor extends ObjectPropertyDescriptor {
        Asam3dLinkPropertyDescriptor(Class<DP1ConfigReader> beanClass)
                throws Exception {
            super(DP1ConfigReader.PROPERTY_ASAM3DLINK, beanClass);
            setDisplayName(Res.get(CLSID, 11));
            setShortDescription(Res.get(CLSID, 12));
            setPreferred(true);
            setMandatory(0);
            // Limits the property to objects implementing ICAsam3dLink, the type that doPing
            // resolves the value to.
            setReferenceClass(ICAsam3dLink.class);
        }
    }
}
