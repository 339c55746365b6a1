/*
 * Describes `SetVCIUserID` to the bean framework. It appends one descriptor for the asam3dServer
 * property to the inherited ones and restricts that property to `ICAsam3dServer` references. The
 * bean name comes from `Res` under CLSID, and the bean is placed in the authoring group.
 */
package com.ixtatia.fusoko.support.vci;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dServer;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SetVCIUserIDBeanInfo extends ContainerTacticSupportBeanInfo {
    /**
     * Resource id; index 1 is the bean name, 2 the property display name and 3 its description.
     */
    private static final int CLSID = 10202;

    private static final Logger LOGGER = LogManager.getLogger(SetVCIUserIDBeanInfo.class);

    @Override()
    protected Class<SetVCIUserID> getBeanClass() {
        return SetVCIUserID.class;
    }


    @Override()
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            return addPropertyDescriptors(super.getPropertyDescriptors(),
                    new PropertyDescriptor[]{
                        new Asam3dServerPropertyDescriptor(getBeanClass())
                    }
            );
        } catch (Exception e) {
            LOGGER.warn("Error adding property descriptors", e);
        }
        // Reached only when building the descriptors threw, so callers then get null instead of an
        // array.
        return null;
    }

    @Override()
    public BeanDescriptor getBeanDescriptor() {
        BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
        bd.setValue("BeanGroup1", GROUP_AUTHORING);
        return bd;
    }



    private static class Asam3dServerPropertyDescriptor extends ObjectPropertyDescriptor {
        Asam3dServerPropertyDescriptor(Class<SetVCIUserID> beanClass) throws Exception {
            super(SetVCIUserID.PROPERTY_ASAM3DSERVER, beanClass);
            setDisplayName(Res.get(CLSID, 2));
            setShortDescription(Res.get(CLSID, 3));
            setPreferred(true);
            setMandatory(0);
            // Matches the `ICAsam3dServer` lookup that `execute` makes through `getRefObject`.
            setReferenceClass(ICAsam3dServer.class);
        }
    }

}
