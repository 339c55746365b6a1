/*
 * Describes DAIComponent to the bean tooling. It supplies a localized bean descriptor placed in
 * the authoring group, and it adds two enumerated descriptors, for branch and type, to the
 * inherited property descriptors. Display names, short descriptions and choice labels all come
 * from the resource table under CLSID, while each xmlTags array gives every choice a fixed name
 * that is not localized.
 */
package com.ixtatia.fusoko.component;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.EnumPropertyDescriptor;
import com.teradyne.ds.gradex.component.ComponentBeanInfo;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

/**
 * @see com.teradyne.ds.gradex.component.ComponentBeanInfo
 */
public class DAIComponentBeanInfo extends ComponentBeanInfo

{
    /**
     * Resource group key; indices 1 to 9 under it supply the bean name and the texts of both
     * properties.
     */
    private static final int CLSID = 10400;

    private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(DAIComponentBeanInfo.class);

    /**
     * Get descriptors.
     * 
     * @return bean's property descriptors
     */
    @Override
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        // Stays null if building either descriptor throws, so callers then get null instead of the
        // inherited descriptors, with only a warning logged.
        PropertyDescriptor[] ps = null;

        try
        {
            // Both new descriptors are appended after the superclass descriptors, with branch
            // before type.
            ps = addPropertyDescriptors(super.getPropertyDescriptors(), new PropertyDescriptor[]
            { new BranchPropertyDescriptor(getBeanClass()), new TypePropertyDescriptor(getBeanClass()) });
        }
        catch (Exception e)
        {
            LOGGER.warn("Error adding property descriptors", e);
        }

        return ps;
    }

    /**
     * Get bean class.
     * 
     * @return bean class
     */
    protected Class<DAIComponent> getBeanClass()
    {
        return DAIComponent.class;
    }

    /**
     * Get bean descriptor.
     * 
     * @return bean descriptor
     */
    public BeanDescriptor getBeanDescriptor()
    {
        BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
        bd.setValue("BeanGroup1", GROUP_AUTHORING);
        return bd;
    }

    private static class BranchPropertyDescriptor extends EnumPropertyDescriptor
    {
        BranchPropertyDescriptor(Class<DAIComponent> beanClass) throws Exception
        {
            super(DAIComponent.PROPERTY_BRANCH, beanClass);
            setDisplayName(Res.get(CLSID, 2));
            setShortDescription(Res.get(CLSID, 3));
            setPreferred(true);
            setMandatory(0);
            // Position 0 and position 1 of xmlTags and tags describe the same choice, so the two
            // arrays must keep the same length and order.
            String[] xmlTags =
            { "PKW", "LKW" };
            String[] tags =
            { Res.get(CLSID, 4), Res.get(CLSID, 5) };
            setTags(tags);
            setXmlTags(xmlTags);
        }
    }

    private static class TypePropertyDescriptor extends EnumPropertyDescriptor
    {
        TypePropertyDescriptor(Class<DAIComponent> beanClass) throws Exception
        {
            super(DAIComponent.PROPERTY_TYPE, beanClass);
            setDisplayName(Res.get(CLSID, 6));
            setShortDescription(Res.get(CLSID, 7));
            setPreferred(true);
            setMandatory(0);
            String[] xmlTags =
            { "Component", "ECU" };
            // As with branch, the localized labels follow the order of the xmlTags above, so
            // Component is index 0 and ECU is index 1.
            String[] tags =
            { Res.get(CLSID, 8), Res.get(CLSID, 9) };
            setTags(tags);
            setXmlTags(xmlTags);
        }
    }
}
