/*
 * Describes the BatteryDiag tactic's editable properties to the framework. getPropertyDescriptors
 * appends seven descriptors to the parent's list. Each descriptor binds one of BatteryDiag's
 * PROPERTY_ name constants and pulls its display name and description from the resource table
 * under CLSID. Five descriptors reference ByteArrayValue data and two are boolean flags that
 * BatteryDiag reads back through BooleanObjectPropertyDescriptor.getBoolean.
 */
package com.ixtatia.fusoko.batterydiag;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.BooleanObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.gradex.value.ByteArrayValue;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

/**
 * Outline the properties of Battery Diag.
 */
public class BatteryDiagBeanInfo extends ContainerTacticSupportBeanInfo {

    /**
     * Resource key for every Res.get call here: index 1 names the bean, then each property uses a
     * consecutive pair, display name then short description, from 2/3 up to 14/15.
     */
    private static final int CLSID = 10206;
    private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(BatteryDiagBeanInfo.class);

    /**
     * update parent
     * add Field
     */
    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // Results in the parent's descriptors followed by these seven in the listed order; a
            // new property needs a new class below, a new resource pair and an entry here.
            return addPropertyDescriptors(super.getPropertyDescriptors(),
                    new PropertyDescriptor[] {
                            new CycleLogDataPropertyDescriptor(getBeanClass()),
                            new CurrentTraceDataPropertyDescriptor(getBeanClass()),
                            new CycleLog2PropertyDescriptor(getBeanClass()),
                            new LoadBalanceCorrectPropertyDescriptor(getBeanClass()),
                            new CycleLog48VPropertyDescriptor(getBeanClass()),
                            new CycleLog48VIsDumpPropertyDescriptor(getBeanClass()),
                            new CycleLogHVPropertyDescriptor(getBeanClass()),
            });
        } catch (IntrospectionException e) {
            // If any one constructor throws, no partial list is built; the empty array also drops
            // the parent's descriptors.
            LOGGER.warn("Error adding property descriptors", e);
            return new PropertyDescriptor[0];
        }
    }

    /**
     * Narrowed to Class<BatteryDiag> so the nested descriptor constructors, which accept only that
     * type, can take it directly.
     */
    @Override
    protected Class<BatteryDiag> getBeanClass() {
        return BatteryDiag.class;
    }

    @Override
    public BeanDescriptor getBeanDescriptor() {
        // Uses resource index 1 as the bean's name and files the tactic under the miscellaneous
        // tactic group.
        BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
        bd.setValue("BeanGroup1", GROUP_TACTIC_MISC);
        return bd;
    }
    
    /**
     * The reference class ByteArrayValue matches what BatteryDiag.getCycleLogDataAsByteArray
     * resolves the stored reference to; this and the current-trace property are the only ones set
     * to mandatory level 1.
     */
    private static class CycleLogDataPropertyDescriptor extends ObjectPropertyDescriptor {
        CycleLogDataPropertyDescriptor(Class<BatteryDiag> beanClass) throws IntrospectionException {
            super(BatteryDiag.PROPERTY_CYCLELOGDATA, beanClass);
            setDisplayName(Res.get(CLSID, 2));
            setShortDescription(Res.get(CLSID, 3));
            setPreferred(true);
            setMandatory(1);
            setReferenceClass(ByteArrayValue.class);
        }
    }

    /**
     * Same pattern as the cycle log property, with resource pair 4/5.
     */
    private static class CurrentTraceDataPropertyDescriptor extends ObjectPropertyDescriptor {
        CurrentTraceDataPropertyDescriptor(Class<BatteryDiag> beanClass) throws IntrospectionException {
            super(BatteryDiag.PROPERTY_CURRENTTRACEDATA, beanClass);
            setDisplayName(Res.get(CLSID, 4));
            setShortDescription(Res.get(CLSID, 5));
            setPreferred(true);
            setMandatory(1);
            setReferenceClass(ByteArrayValue.class);
        }
    }

    /**
     * Mandatory level 2, unlike the two properties above; resource pair 6/7.
     */
    private static class CycleLog2PropertyDescriptor extends ObjectPropertyDescriptor {
        CycleLog2PropertyDescriptor(Class<BatteryDiag> beanClass) throws IntrospectionException {
            super(BatteryDiag.PROPERTY_CYCLELOG2, beanClass);
            setDisplayName(Res.get(CLSID, 6));
            setShortDescription(Res.get(CLSID, 7));
            setPreferred(true);
            setMandatory(2);
            setReferenceClass(ByteArrayValue.class);
        }
    }

    /**
     * BatteryDiag.isLoadBalanceShifted reads this flag by the same name and inverts it, so true
     * here means not shifted; unset logs a warning and counts as not shifted. Only this property
     * has mandatory level 0.
     */
    private static class LoadBalanceCorrectPropertyDescriptor extends BooleanObjectPropertyDescriptor {
        LoadBalanceCorrectPropertyDescriptor(Class<BatteryDiag> beanClass) throws IntrospectionException {
            super(BatteryDiag.PROPERTY_LOADBALANCECORRECT, beanClass);
            setDisplayName(Res.get(CLSID, 8));
            setShortDescription(Res.get(CLSID, 9));
            setPreferred(true);
            setMandatory(0);
        }
    }

    /**
     * Holds the 48V cycle log; whether it came from a dump is recorded by the next property.
     */
    private static class CycleLog48VPropertyDescriptor extends ObjectPropertyDescriptor {
        CycleLog48VPropertyDescriptor(Class<BatteryDiag> beanClass) throws IntrospectionException {
            super(BatteryDiag.PROPERTY_CYCLELOGDATA48V, beanClass);
            setDisplayName(Res.get(CLSID, 10));
            setShortDescription(Res.get(CLSID, 11));
            setPreferred(true);
            setMandatory(2);
            setReferenceClass(ByteArrayValue.class);
        }
    }

    /**
     * Read by BatteryDiag.isCycleLog48VDump without inversion; when unset it logs a warning and
     * reports true.
     */
    private static class CycleLog48VIsDumpPropertyDescriptor extends BooleanObjectPropertyDescriptor {
        CycleLog48VIsDumpPropertyDescriptor(Class<BatteryDiag> beanClass) throws IntrospectionException {
            super(BatteryDiag.PROPERTY_CYCLELOGDATA48VISDUMP, beanClass);
            setDisplayName(Res.get(CLSID, 12));
            setShortDescription(Res.get(CLSID, 13));
            setPreferred(true);
            setMandatory(2);
        }
    }

    /**
     * Last descriptor, resource pair 14/15; same shape as the 48V cycle log property.
     */
    private static class CycleLogHVPropertyDescriptor extends ObjectPropertyDescriptor {
        CycleLogHVPropertyDescriptor(Class<BatteryDiag> beanClass) throws IntrospectionException {
            super(BatteryDiag.PROPERTY_CYCLELOGDATAHV, beanClass);
            setDisplayName(Res.get(CLSID, 14));
            setShortDescription(Res.get(CLSID, 15));
            setPreferred(true);
            setMandatory(2);
            setReferenceClass(ByteArrayValue.class);
        }
    }
}
