/*
 * Describes CallXRDHandoverService to the bean-based editor. The display name comes from a
 * resource keyed by CLSID, the tactic is placed in the misc tactic group, and it adds no
 * properties to those it inherits.
 */
package com.ixtatia.fusoko.bigData.xrd;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class CallXRDHandoverServiceBeanInfo extends ContainerTacticSupportBeanInfo {

    private static final int CLSID = 10483;

    private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(CallXRDHandoverServiceBeanInfo.class);

    @Override
    protected Class<CallXRDHandoverService> getBeanClass() {
        return CallXRDHandoverService.class;
    }

    @Override
    public BeanDescriptor getBeanDescriptor() {
        // The display text is entry 1 under CLSID, so CLSID must match the resource table.
        final BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
        bd.setValue("BeanGroup1", GROUP_TACTIC_MISC);
        return bd;
    }

    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // inherit property descriptors of the super class and
            // add descriptors of this class
            return addPropertyDescriptors(super.getPropertyDescriptors(), new PropertyDescriptor[] {
            });

        } catch (final Exception e) {
            LOGGER.warn("Error adding property descriptors", e); //$NON-NLS-1$
            // If adding descriptors throws, the error is logged and null is returned instead of an
            // array.
            return null;
        }
    }
}
