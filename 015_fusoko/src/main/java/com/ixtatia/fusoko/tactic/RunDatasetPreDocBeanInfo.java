/*
 * Describes the RunDatasetPreDoc tactic to the bean editor. It adds three properties (VIN/FIN,
 * order UUID and step number) after the ones the superclass already supplies, and files the bean
 * under a PreDoc subgroup of the tactic group. Display texts come from Res.get calls that all
 * share this class's CLSID and differ only in their index.
 */
package com.ixtatia.fusoko.tactic;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.IntegerObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.StringObjectPropertyDescriptor;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class RunDatasetPreDocBeanInfo extends ContainerTacticSupportBeanInfo {
    /**
     * Every Res.get call in this class uses this key. Index 1 is the bean name, 2, 3 and 11 are
     * the property names, and 10 is the group name.
     */
    private static final int CLSID = 15061;

    private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(RunDatasetPreDocBeanInfo.class);

    public static final String GROUP_PREDOC = Res.get(CLSID, 10);

    /**
     * Each descriptor constructor declares throws Exception. If any one of them fails, the warning
     * is logged and null is returned, so the editor gets no descriptor list at all rather than a
     * partial one.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            PropertyDescriptor[] props = addPropertyDescriptors(super.getPropertyDescriptors(),
                                                                new PropertyDescriptor[] { new VINorFINPropertyDescriptor(getBeanClass()),
                                                                                           new OrderUUIDPropertyDescriptor(getBeanClass()),
                                                                                           new StepNumberPropertyDescriptor(getBeanClass())
                                                                                           } );

            return (props);
        } catch (Exception e) {
            LOGGER.warn("Error adding property descriptors", e);
            return (null);
        }
    }

    protected Class getBeanClass() {
        return (RunDatasetPreDoc.class);
    }

    public BeanDescriptor getBeanDescriptor() {
        BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));

        // The group path joins the inherited GROUP_TACTIC and GROUP_PREDOC with a slash.
        bd.setValue("BeanGroup1", GROUP_TACTIC + "/" + GROUP_PREDOC);

        return bd;
    }

    private static class VINorFINPropertyDescriptor extends StringObjectPropertyDescriptor {
        VINorFINPropertyDescriptor(Class beanClass) throws Exception {
            // The name is the same constant that setVINorFIN passes to firePropertyChange, which
            // ties this descriptor to that setter's events.
            super(RunDatasetPreDoc.PROPERTY_VINORFIN, beanClass);

            setDisplayName(Res.get(CLSID, 2));
            setPreferred(true);
            // not mandatory
            setMandatory(0);
        }
    }
    
    private static class StepNumberPropertyDescriptor extends IntegerObjectPropertyDescriptor {
        StepNumberPropertyDescriptor(Class beanClass) throws Exception {
            super(RunDatasetPreDoc.PROPERTY_STEPNUMBER, beanClass);

            setDisplayName(Res.get(CLSID, 3));
            setPreferred(true);
            // not mandatory
            setMandatory(0);
        }
    }

    private static class OrderUUIDPropertyDescriptor extends StringObjectPropertyDescriptor {
        OrderUUIDPropertyDescriptor(Class beanClass) throws Exception {
            super(RunDatasetPreDoc.PROPERTY_ORDERUUID, beanClass);

            setDisplayName(Res.get(CLSID, 11));
            setPreferred(true);
            // Only the order UUID is marked mandatory. At run time, execute fails with error code
            // -4 when this value is missing or names an order that PreDocInfoData does not hold.
            setMandatory(1);
        }
    }
}
