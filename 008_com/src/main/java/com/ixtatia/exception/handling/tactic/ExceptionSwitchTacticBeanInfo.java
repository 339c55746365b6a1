/*
 * Supplies bean introspection data for ExceptionSwitchTactic: a descriptor whose display text
 * comes from the resource table and which is filed under the tactic group's PubErrorCheck
 * subgroup, plus the inherited property descriptors with none added.
 */
package com.ixtatia.exception.handling.tactic;

import com.ixtatia.exception.handling.ExceptionHandlingBeanInfoInterface;
import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ExceptionSwitchTacticBeanInfo extends ContainerTacticSupportBeanInfo implements ExceptionHandlingBeanInfoInterface
{
    private static final int CLSID = 10522;
    private static final Logger LOGGER = LogManager.getLogger(ExceptionSwitchTacticBeanInfo.class);
    private static final String STR_BEAN_DESCRIPTOR = Res.get(CLSID, 1);

    public ExceptionSwitchTacticBeanInfo()
    {
        super();
    }

    @Override
    protected Class getBeanClass()
    {
        return ExceptionSwitchTactic.class;
    }


    @Override
    public BeanDescriptor getBeanDescriptor()
    {
        BeanDescriptor bd = getBeanDescriptor(STR_BEAN_DESCRIPTOR);
        bd.setValue("BeanGroup1", GROUP_TACTIC + "/PubErrorCheck");
        return bd;
    }


    @Override
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        try {
            // The empty array adds no properties, so the result equals the inherited set. If
            // building it throws, the warning is logged and callers receive null instead of an
            // array.
            return(addPropertyDescriptors(super.getPropertyDescriptors(), new PropertyDescriptor[]{ }));
        } catch(Exception ex) {
            LOGGER.warn("Error adding property descriptors", ex);
        }
        return null;
    }
}
