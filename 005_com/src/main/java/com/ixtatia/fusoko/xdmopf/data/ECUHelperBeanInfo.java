/*
 * Exposes the two authoring properties of ECUHelper, the ECU map file and the isODX flag, to the
 * introspection of its base bean info. getPropertyDescriptors appends both descriptors to the
 * inherited ones, and every display text is looked up from resources under one class id.
 */
package com.ixtatia.fusoko.xdmopf.data;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.atom.GrAtomBeanInfo;
import com.teradyne.ds.gradex.beans.BooleanObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.FileObjectPropertyDescriptor;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class ECUHelperBeanInfo extends GrAtomBeanInfo {
    /**
     * Resource group for all labels: index 1 names the bean, 2 and 3 describe the map file
     * property, 4 and 5 the ODX flag.
     */
    private final static int CLSID = 10383; // PropertySet ECUHelper Field
    private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(ECUHelperBeanInfo.class);

    public ECUHelperBeanInfo() {
    }

    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            return addPropertyDescriptors(super.getPropertyDescriptors(),
                    new PropertyDescriptor[]{
                    new EcuMapFilePropertyDescriptor(getBeanClass()),
                    new IsODXPropertyDescriptor(getBeanClass())
            });
        } catch (Exception e) {
            LOGGER.warn("Error adding property descriptors", e);
            // Any descriptor constructor failure yields null instead of a partial array, with only
            // the logged warning as trace.
            return null;
        }
    }

    protected Class<ECUHelper> getBeanClass() {
        return ECUHelper.class;
    }

    public BeanDescriptor getBeanDescriptor() {
        final BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
        bd.setValue("BeanGroup1", GROUP_AUTHORING);
        return bd;
    }

    private static class EcuMapFilePropertyDescriptor extends FileObjectPropertyDescriptor {
        EcuMapFilePropertyDescriptor(Class<ECUHelper> beanClass) throws Exception {
            super(ECUHelper.PROPERTY_ECUMAPFILE, beanClass);
            setDisplayName(Res.get(CLSID, 2));
            setShortDescription(Res.get(CLSID, 3));
            setPreferred(true);
            setMandatory(0);
            setMode(0);
            // ECUHelper hands this path to ECU.readECUList, which opens it as a CSV file.
            setFileSelectionMode(FileObjectPropertyDescriptor.FILES_ONLY);
        }
    }

    private static class IsODXPropertyDescriptor extends BooleanObjectPropertyDescriptor {
        IsODXPropertyDescriptor(Class<ECUHelper> beanClass) throws Exception {
            // ECUHelper.isODX reads this value and logs an error, returning false, while it is
            // unset.
            super(ECUHelper.PROPERTY_ISODX, beanClass);
            setDisplayName(Res.get(CLSID, 4));
            setShortDescription(Res.get(CLSID, 5));
            setPreferred(true);
            setMandatory(0);
        }
    }

}
