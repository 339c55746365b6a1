/*
 * Describes the retry container's two authoring properties, retries and retryDelay, to the bean
 * editor and appends them to the inherited tactic properties. It also places the bean in the
 * communication group, with display strings taken from the resource table under CLSID.
 */
package com.ixtatia.fusoko.common.tactic;

import com.ixtatia.fusoko.common.CompatQuantity;
import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.IntegerObjectPropertyDescriptor;
import com.teradyne.ds.gradex.quantity.QuantityObjectPropertyDescriptor;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.quantity.QuantitySupport;
import com.teradyne.ds.quantity.QuantityType;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class CallServiceRetryBeanInfo extends ContainerTacticSupportBeanInfo {
    private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(CallServiceRetryBeanInfo.class);
    /**
     * Resource key for this bean's strings: entry 1 is the bean name, entries 2 and 3 are the
     * retries name and description, and entry 4 is the delay name.
     */
    private static final int CLSID = 10322;

    /**
     * Property descriptor
     */
    private static class RetriesPropertyDescriptor extends IntegerObjectPropertyDescriptor {
        
        RetriesPropertyDescriptor(final Class<CallServiceRetry> beanClass) throws Exception {

            super(CallServiceRetry.PROPERTY_RETRIES, beanClass);
            setDisplayName(Res.get(CLSID, 2));
            setShortDescription(Res.get(CLSID, 3));
            // Preferred marks the property, in java.beans terms, as one to show prominently.
            setPreferred(true);
            setMandatory(0);
        }
    }

    /**
     * Property descriptor
     */
    private static class RetryDelayPropertyDescriptor extends QuantityObjectPropertyDescriptor {

        RetryDelayPropertyDescriptor(final Class<CallServiceRetry> beanClass) throws IntrospectionException {

            super(CallServiceRetry.PROPERTY_RETRYDELAY, beanClass);

            setPreferred(true);
            setDisplayName(Res.get(CLSID, 4));
            // Only time quantities are accepted and only the nominal value is kept, which fits
            // retryDelayInMillis, since it reads the nominal value alone.
            setValidQuantityTypes(new QuantityType[] { CompatQuantity.time });
            setNominalOnly(true);
            // New containers start with a zero delay in the preferred time unit, so retries run
            // without a pause until a delay is authored.
            setInitialValue(QuantitySupport.createQuantity(CompatQuantity.time.getPreferredUnitType(), 0.0, 0.0, 0.0, false));
        }
    }

    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            final PropertyDescriptor[] pds = super.getPropertyDescriptors();
            final PropertyDescriptor[] add = new PropertyDescriptor[] { new RetriesPropertyDescriptor(getBeanClass()),
                new RetryDelayPropertyDescriptor(getBeanClass()) };
            // The two new descriptors follow the inherited ones.
            return addPropertyDescriptors(pds, add);
        } catch (final Exception e) {
            LOGGER.warn("Error adding property descriptors", e);
        }

        // Reached only when building a descriptor throws; after the warning, null is returned
        // instead of any descriptors.
        return null;
    }

    @Override
    protected Class<CallServiceRetry> getBeanClass() {
        return CallServiceRetry.class;
    }

    /**
     * Get the bean descriptor.
     * 
     * @return <code>BeanDescriptor</code>.
     */
    @Override
    public BeanDescriptor getBeanDescriptor() {
        final BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
        bd.setValue("BeanGroup1", GROUP_COMMUNICATION);
        return bd;
    }
}
