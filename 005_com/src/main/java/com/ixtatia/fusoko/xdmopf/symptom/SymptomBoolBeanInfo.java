/*
 * Describes SymptomBool to the bean introspection of the atom framework, with a display name and
 * group but no properties of its own.
 */
package com.ixtatia.fusoko.xdmopf.symptom;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.atom.GrAtomBeanInfo;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class SymptomBoolBeanInfo extends GrAtomBeanInfo {
    private static final int CLSID = 10388;
    private static final ApplicationLogger LOGGER = ApplicationLogger
            .getLogger(SymptomBoolBeanInfo.class);

    protected Class<SymptomBool> getBeanClass() {
        return SymptomBool.class;
    }

    @Override
    public BeanDescriptor getBeanDescriptor() {
        // The display name comes from resource entry 1 of CLSID, and the bean is placed in the
        // authoring group.
        BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
        bd.setValue("BeanGroup1", GROUP_AUTHORING);
        return bd;
    }

    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // Only the base class descriptors are returned, since an empty array is added; a
            // failure is logged and yields null instead of an exception.
            PropertyDescriptor[] result = addPropertyDescriptors(
                    super.getPropertyDescriptors(), new PropertyDescriptor[] {});
            return result;
        } catch (Exception ex) {
            LOGGER.warn("Error adding property descriptors", ex);
            return null;
        }
    }
}
