/*
 * Registers the cache-clearing tactic with the bean editor in the miscellaneous tactic group,
 * named from entry 1 under CLSID. It adds no properties of its own.
 */
package com.ixtatia.fusoko.common.tactic;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class ClearSoftingCacheBeanInfo extends ContainerTacticSupportBeanInfo {
    private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(ClearSoftingCacheBeanInfo.class);
    private static final int CLSID = 10394;

    @Override
    protected Class<ClearSoftingCache> getBeanClass() {
        return ClearSoftingCache.class;
    }

    /**
     * Get the bean descriptor.
     * 
     * @return <code>BeanDescriptor</code>.
     */
    @Override
    public BeanDescriptor getBeanDescriptor() {
        final BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
        bd.setValue("BeanGroup1", GROUP_TACTIC_MISC);
        return bd;
    }

    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            final PropertyDescriptor[] superDescriptors = super.getPropertyDescriptors();
            // The array is empty, so the result holds only the inherited descriptors.
            final PropertyDescriptor[] add = new PropertyDescriptor[] {};
            return addPropertyDescriptors(superDescriptors, add);
        } catch (final Exception ex) {
            LOGGER.warn("Error adding property descriptors", ex);
        }
        // A warning is logged and null is returned when the inherited descriptors cannot be built.
        return null;
    }
}
