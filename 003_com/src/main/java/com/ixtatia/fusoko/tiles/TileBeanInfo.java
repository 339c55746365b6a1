/*
 * Supplies the bean descriptor for Tile in the authoring group and passes on the inherited
 * ContainerAtomBeanInfo properties without adding any.
 */
package com.ixtatia.fusoko.tiles;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.atom.ContainerAtomBeanInfo;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class TileBeanInfo extends ContainerAtomBeanInfo {

    private static final int CLSID = 10325;
    private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(TileBeanInfo.class);

    @Override
    protected Class<Tile> getBeanClass() {
        return Tile.class;
    }

    @Override
    public BeanDescriptor getBeanDescriptor() {
        BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
        bd.setValue("BeanGroup1", GROUP_AUTHORING);
        return bd;
    }

    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // The empty array adds nothing of its own. If merging the inherited descriptors
            // throws, a warning is logged and null is returned.
            return addPropertyDescriptors(super.getPropertyDescriptors(), new PropertyDescriptor[]{});
        } catch (Exception ex) {
            LOGGER.warn("Error adding property descriptors", ex);
        }
        return null;
    }
}
