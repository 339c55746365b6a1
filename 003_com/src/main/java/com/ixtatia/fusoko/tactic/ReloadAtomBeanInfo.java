/*
 * Describes ReloadAtom to the bean framework: a bean descriptor placed in the authoring group, and
 * one extra object property, atom, appended to the descriptors inherited from
 * ContainerTacticSupportBeanInfo. The display texts come from Res, keyed by CLSID and an index.
 */
package com.ixtatia.fusoko.tactic;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class ReloadAtomBeanInfo extends ContainerTacticSupportBeanInfo {

    private static final int CLSID = 10368;
    private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(ReloadAtomBeanInfo.class);

    @Override
    protected Class<ReloadAtom> getBeanClass() {
        return ReloadAtom.class;
    }

    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        // If building the atom descriptor or merging it with the inherited ones throws, the
        // warning is logged and the method returns null instead of a descriptor array.
        try {
            return addPropertyDescriptors(super.getPropertyDescriptors(), new PropertyDescriptor[]{
                new AtomPropertyDescriptor(getBeanClass())});
        } catch (Exception ex) {
            LOGGER.warn("Error adding property descriptors", ex);
        }
        return null;
    }

    @Override
    public BeanDescriptor getBeanDescriptor() {
        BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
        bd.setValue("BeanGroup1", GROUP_AUTHORING);
        return bd;
    }

    private static class AtomPropertyDescriptor extends ObjectPropertyDescriptor {

        AtomPropertyDescriptor(Class<ReloadAtom> beanClass) throws Exception {
            super(ReloadAtom.PROPERTY_ATOM, beanClass);
            setDisplayName(Res.get(CLSID, 2));
            setShortDescription(Res.get(CLSID, 3));
            setPreferred(true);
            setMandatory(0);
            // Restricts the atom property to GrAtom references, the same type that
            // ReloadAtom.execute resolves the stored value to.
            setReferenceClass(GrAtom.class);
        }
    }
}
