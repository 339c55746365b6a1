package com.ixtatia.fusoko.xdmopf.data;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

/**
 * The bean info class for the setup ECU helper tactic.
 */
public class SetupECUHelperBeanInfo extends ContainerTacticSupportBeanInfo {

    /** Msg storage */
    private static final int CLSID = 10474;

    /** Logger */
    private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(SetupECUHelperBeanInfo.class);

    @Override
    protected Class<SetupECUHelper> getBeanClass() {
        return SetupECUHelper.class;
    }

    /**
     * Adds the ecu helper property descriptor to the inherited ones.
     */
    @Override
    @SuppressWarnings("static-method")
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // The ecuHelper property is appended to the inherited descriptors. If building it
            // throws, a warning is logged and null is returned.
            return addPropertyDescriptors(super.getPropertyDescriptors(),
                    new PropertyDescriptor[] { new EcuHelperPropertyDescriptor(getBeanClass()) });
        } catch (final Exception e) {
            LOGGER.warn("Error adding property descriptors", e);
        }
        return null;
    }

    /**
     * This method gets the description of the bean.
     */
    @Override
    public BeanDescriptor getBeanDescriptor() {
        // Texts come from the resource table under CLSID: entry 1 describes the bean, and entries
        // 2 and 3 give the property's display name and description.
        final BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
        bd.setValue("BeanGroup1", GROUP_TACTIC_MISC);
        return bd;
    }

    /**
     * The property descriptor for the ecu helper property.
     */
    private static class EcuHelperPropertyDescriptor extends ObjectPropertyDescriptor {

        EcuHelperPropertyDescriptor(final Class<SetupECUHelper> beanClass) throws Exception {
            super(SetupECUHelper.PROPERTY_ECUHELPER, beanClass);

            setDisplayName(Res.get(CLSID, 2));
            setShortDescription(Res.get(CLSID, 3));
            setPreferred(true);
            setMandatory(1);
            // Restricts the reference to ECUHelper, matching the cast in SetupECUHelper.execute.
            setReferenceClass(ECUHelper.class);
        }
    }
}
