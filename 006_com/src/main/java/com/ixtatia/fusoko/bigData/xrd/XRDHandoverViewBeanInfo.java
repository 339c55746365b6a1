/*
 * Describes XRDHandoverView to the bean framework: the superclass descriptors plus a symptomTree
 * descriptor that refers to HierarchicalSymptomRef, and a bean descriptor in the authoring group.
 * Texts come from Res keyed by CLSID, with index 1 for the bean and 2 and 3 for the property's
 * display name and short description.
 */
package com.ixtatia.fusoko.bigData.xrd;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.hierarchicalSymptoms.HierarchicalSymptomRef;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class XRDHandoverViewBeanInfo extends ContainerTacticSupportBeanInfo {

    private static final int CLSID = 10484;
    private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(XRDHandoverViewBeanInfo.class);

    protected Class<XRDHandoverView> getBeanClass() {
        return XRDHandoverView.class;
    }

    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // If the descriptor constructor throws, the warning is logged and null is returned in
            // place of the superclass descriptors.
            return addPropertyDescriptors(super.getPropertyDescriptors(), new PropertyDescriptor[]{new XRDHandoverViewBeanInfo.SymptomTreePropertyDescriptor(getBeanClass())});
        } catch (Exception e) {
            LOGGER.warn("Error adding property descriptors", e);
            return null;
        }
    }

    public BeanDescriptor getBeanDescriptor() {
        BeanDescriptor bd = this.getBeanDescriptor(Res.get(CLSID, 1));
        bd.setValue("BeanGroup1", GROUP_AUTHORING);
        return bd;
    }

    private static class SymptomTreePropertyDescriptor extends ObjectPropertyDescriptor {

        SymptomTreePropertyDescriptor(Class<XRDHandoverView> beanClass) throws Exception {
            // Uses the bean's property constant so the name stays in line with getSymptomTree and
            // setSymptomTree.
            super(XRDHandoverView.PROPERTY_SYMPTOMTREE, beanClass);
            this.setDisplayName(Res.get(CLSID, 2));
            this.setShortDescription(Res.get(CLSID, 3));
            this.setPreferred(true);
            this.setMandatory(0);
            this.setReferenceClass(HierarchicalSymptomRef.class);
        }
    }
}
