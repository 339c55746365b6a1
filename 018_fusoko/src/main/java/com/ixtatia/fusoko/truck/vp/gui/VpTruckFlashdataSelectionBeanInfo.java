/*
 * Describes the flashdata selection tactic to the bean tooling. It names VpTruckFlashdataSelection
 * as the bean class, labels its descriptor from the string resource for CLSID, places it in the
 * authoring group, and exposes only the inherited properties.
 */
package com.ixtatia.fusoko.truck.vp.gui;

import com.ixtatia.fusoko.truck.vp.datacontainer.TruckEventLogger;
import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class VpTruckFlashdataSelectionBeanInfo extends ContainerTacticSupportBeanInfo {

    private static final int CLSID = 15027;
    private static final TruckEventLogger logger = TruckEventLogger.getInstance();

    @Override
    protected Class<VpTruckFlashdataSelection> getBeanClass() {
        return VpTruckFlashdataSelection.class;
    }

    @Override
    public BeanDescriptor getBeanDescriptor() {
        BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
        bd.setValue("BeanGroup1", GROUP_AUTHORING);
        return (bd);
    }

    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        PropertyDescriptor[] desc = null;

        try {
            // Merging with an empty array adds no properties of its own; if the merge throws, the
            // error is logged and null is returned.
            desc = addPropertyDescriptors(super.getPropertyDescriptors(), new PropertyDescriptor[]{});
        } catch (Exception e) {
            logger.error(this.getClass(), "Error adding property descriptors", e);
        }

        return (desc);
    }
}
