/*
 * Describes IOErrorDownloadWaitTactic as a bean in the authoring group and adds a maxWaitTime
 * integer property to the inherited property descriptors. The bean name, display name and
 * description come from Res under this class's CLSID.
 */
package com.ixtatia.fusoko.ioe;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.IntPropertyDescriptor;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class IOErrorDownloadWaitTacticBeanInfo extends ContainerTacticSupportBeanInfo {

    private static final int CLSID = 10573;
    private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(IOErrorDownloadWaitTacticBeanInfo.class);

    @Override
    protected Class<IOErrorDownloadWaitTactic> getBeanClass() {
        return IOErrorDownloadWaitTactic.class;
    }

    /**
     * If building the descriptors throws, the error is logged and null is returned instead of any
     * descriptors.
     */
    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        PropertyDescriptor[] pd = null;
        try {
            pd = addPropertyDescriptors(super.getPropertyDescriptors(),
                    new PropertyDescriptor[] {
                        new MaxWaitTimePropertyDescriptor(getBeanClass())
                    });
        }
        catch (final Exception e) {
            LOGGER.warn("Error adding property descriptors", e);
        }
        return pd;
    }

    @Override
    public BeanDescriptor getBeanDescriptor() {
        final BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
        bd.setValue("BeanGroup1", GROUP_AUTHORING);
        return bd;
    }

    /**
     * The property name maxWaitTime matches the tactic's getMaxWaitTime and setMaxWaitTime and its
     * PROPERTY_MAXWAITTIME constant; the property is marked preferred.
     */
    private static class MaxWaitTimePropertyDescriptor extends IntPropertyDescriptor {
        MaxWaitTimePropertyDescriptor(Class<IOErrorDownloadWaitTactic> beanClass) throws Exception {
            super("maxWaitTime", beanClass);
            setDisplayName(Res.get(CLSID, 2));
            setShortDescription(Res.get(CLSID, 3));
            setPreferred(true);
            setMandatory(1);
        }
    }
}
