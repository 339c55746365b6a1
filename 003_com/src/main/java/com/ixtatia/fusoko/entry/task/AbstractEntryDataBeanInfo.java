/*
 * Bean info base for entry data classes: subclasses name the bean class and build the bean
 * descriptor, while the property descriptors are fixed here.
 */
package com.ixtatia.fusoko.entry.task;

import com.teradyne.ds.gradex.atom.ContainerAtomBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class AbstractEntryDataBeanInfo extends ContainerAtomBeanInfo
{
    private static final Logger LOGGER = LogManager.getLogger(AbstractEntryDataBeanInfo.class);

    protected abstract Class<? extends AbstractEntryData> getBeanClass();

    @Override
    public abstract BeanDescriptor getBeanDescriptor();

    @Override
    public final PropertyDescriptor[] getPropertyDescriptors()
    {
        PropertyDescriptor[] descriptors = null;
        try
        {
            descriptors = super.getPropertyDescriptors();

            descriptors = addPropertyDescriptors(descriptors, new PropertyDescriptor[]
            {
            });
        }
        catch (final Exception e)
        {
            LOGGER.error("Error adding property descriptors", e);
            return null;
        }
        return descriptors;
    }
}
