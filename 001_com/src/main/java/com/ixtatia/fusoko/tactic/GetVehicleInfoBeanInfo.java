/*
 * Bean metadata for GetVehicleInfo. It places the bean in a subgroup of the tactic group, named
 * from a resource string, and adds no properties of its own.
 */
package com.ixtatia.fusoko.tactic;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class GetVehicleInfoBeanInfo extends ContainerTacticSupportBeanInfo {

    /**
     * Resource key: index 1 gives the bean descriptor's name and index 2 gives the group name held
     * in GROUP_ASCC.
     */
    private static final int CLSID = 15031;
    /** Logger of this class. */
    private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(GetVehicleInfoBeanInfo.class);
    /** String representing the ASCC Group in the Gradex Tree. */
    public static final String GROUP_ASCC = Res.get(CLSID, 2);

    @Override
    protected Class getBeanClass() {
        return GetVehicleInfo.class;
    }

    @Override
    public BeanDescriptor getBeanDescriptor() {
        BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
        // The group value is a slash-joined path: the inherited tactic group, then "/", then the
        // resource-based GROUP_ASCC name.
        bd.setValue("BeanGroup1", (GROUP_TACTIC + "/" + GROUP_ASCC));
        return bd;
    }

    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // An empty array is added, so on success the result has the same contents as the
            // inherited descriptors. On an exception, a warning is logged and null is returned.
            return addPropertyDescriptors(super.getPropertyDescriptors(), new PropertyDescriptor[] { });
        } catch (Exception e) {
            LOGGER.warn("Error adding property descriptors", e);
            return null;
        }
    }
}
