/*
 * Describes QOTactic to the authoring environment by adding two properties to those of the
 * superclass. The first is an enumerated action with two choices, and the second is a reference
 * that accepts only an ArrayVariableAtom. Display names and descriptions come from the resource
 * table under one class id. The bean descriptor places the tactic in the authoring group.
 */
package com.ixtatia.fusoko.bigData.qo;

import com.beltefen.value.array.ArrayVariableAtom;
import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.EnumPropertyDescriptor;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

/**
 * BeanInfo class for QOTactic.
 * 
 * 
 */
public class QOTacticBeanInfo extends ContainerTacticSupportBeanInfo {

    /**
     * Class ID
     */
    private static final int CLSID = 10561;

    /**
     * Logging
     */
    private static final ApplicationLogger LOGGER =
            ApplicationLogger.getLogger(QOTacticBeanInfo.class);

    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {

        try {
            // The superclass descriptors are merged with the two added here. If building either
            // one throws, the warning is logged and null is returned, so the tactic then exposes
            // no property descriptors at all.
            return (addPropertyDescriptors(super.getPropertyDescriptors(),
                    new PropertyDescriptor[] { new ActionPropertyDescriptor(getBeanClass()),
                            new ArrayPropertyDescriptor(getBeanClass()) }));
        } catch (Exception e) {
            LOGGER.warn("Error adding property descriptors", e);
            return (null);
        }
    }

    @Override
    protected Class<QOTactic> getBeanClass() {
        return (QOTactic.class);
    }

    @Override
    public BeanDescriptor getBeanDescriptor() {
        // Resource entry 1 under CLSID supplies the bean's display name. Entries 2 to 7 are used
        // by the two descriptors below.
        BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));

        // Set the BeanGroup1 property
        bd.setValue("BeanGroup1", GROUP_AUTHORING);

        return (bd);
    }

    /**
     * Over writing Enum PropertyDescriptor to support various action.
     */
    private static class ActionPropertyDescriptor extends EnumPropertyDescriptor {
        ActionPropertyDescriptor(Class<QOTactic> beanClass) throws Exception {
            super(QOTactic.PROPERTY_ACTION, beanClass);
            setDisplayName(Res.get(CLSID, 2));
            setShortDescription(Res.get(CLSID, 3));
            setPreferred(true);
            setMandatory(1);
            // Position 0 lines up with ACTION_READ and position 1 with ACTION_WRITE in QOTactic,
            // and the names match what its getActionName returns. The display tags on the next
            // line must keep the same order.
            String[] xmlTags = new String[] { "READ_FROM_SERVER", "WRITE_TO_SERVER" };
            String[] tags = new String[] { Res.get(CLSID, 4), Res.get(CLSID, 5) };
            setTags(tags);
            setXmlTags(xmlTags);
        }
    }

    /**
     * Accepts a reference to an array variable.
     */
    private static class ArrayPropertyDescriptor extends ObjectPropertyDescriptor {
        ArrayPropertyDescriptor(Class<QOTactic> beanClass) throws Exception {
            super(QOTactic.PROPERTY_ARRAY, beanClass);
            setDisplayName(Res.get(CLSID, 6));
            setShortDescription(Res.get(CLSID, 7));
            setPreferred(true);
            setMandatory(1);
            // Restricting the reference to ArrayVariableAtom matches QOTactic.execute, which
            // resolves the reference as that class and raises an exception event when nothing is
            // found.
            setReferenceClass(ArrayVariableAtom.class);
        }
    }
}
