/*
 * Describes AdditionalLogFileTactic to the bean tooling. It supplies a localized bean descriptor
 * in the miscellaneous tactic group and adds three property descriptors to the inherited ones. The
 * action is an enumeration with START and STOP choices, the log directory is a file property
 * limited to selecting directories, and the log name is a string property. All display names,
 * short descriptions and choice labels come from the resource table under CLSID.
 */
package com.ixtatia.fusoko.log;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.EnumPropertyDescriptor;
import com.teradyne.ds.gradex.beans.FileObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.StringObjectPropertyDescriptor;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

/**
 * @see com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo
 */
public class AdditionalLogFileTacticBeanInfo extends ContainerTacticSupportBeanInfo

{
    /**
     * Resource group key; indices 1 to 9 supply the bean name and the texts of the three
     * properties.
     */
    private static final int CLSID = 10488;

    private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(AdditionalLogFileTacticBeanInfo.class);

    /**
     * Get descriptors.
     * 
     * @return bean's property descriptors
     */
    @Override
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        // Stays null if any descriptor constructor throws; the logged warning is then the only
        // sign of the failure.
        PropertyDescriptor[] ps = null;

        try
        {
            // The added descriptors follow the inherited ones in this order: action, log
            // directory, log name.
            ps = addPropertyDescriptors(super.getPropertyDescriptors(), new PropertyDescriptor[]
            { new ActionPropertyDescriptor(getBeanClass()), new LogDirectoryPropertyDescriptor(getBeanClass()), new LogNamePropertyDescriptor(getBeanClass()) });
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
    protected Class<AdditionalLogFileTactic> getBeanClass()
    {
        return AdditionalLogFileTactic.class;
    }

    /**
     * Get bean descriptor.
     * 
     * @return bean descriptor
     */
    public BeanDescriptor getBeanDescriptor()
    {
        BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
        bd.setValue("BeanGroup1", GROUP_TACTIC_MISC);
        return bd;
    }

    private static class ActionPropertyDescriptor extends EnumPropertyDescriptor
    {
        ActionPropertyDescriptor(Class<AdditionalLogFileTactic> beanClass) throws Exception
        {
            super(AdditionalLogFileTactic.PROPERTY_ACTION, beanClass);
            setDisplayName(Res.get(CLSID, 2));
            setShortDescription(Res.get(CLSID, 3));
            setPreferred(true);
            setMandatory(0);
            // Index 0 is START and index 1 is STOP, matching ACTION_START and ACTION_STOP; tags
            // holds the localized labels in the same order.
            String[] xmlTags =
            { "START", "STOP" };
            String[] tags =
            { Res.get(CLSID, 4), Res.get(CLSID, 5) };
            setTags(tags);
            setXmlTags(xmlTags);
        }
    }

    private static class LogDirectoryPropertyDescriptor extends FileObjectPropertyDescriptor
    {
        LogDirectoryPropertyDescriptor(Class<AdditionalLogFileTactic> beanClass) throws Exception
        {
            super(AdditionalLogFileTactic.PROPERTY_LOGDIRECTORY, beanClass);
            setDisplayName(Res.get(CLSID, 6));
            setShortDescription(Res.get(CLSID, 7));
            setPreferred(true);
            setMandatory(0);
            setMode(0);
            // Restricts the chooser to directories, because execute passes this value to startLog
            // as the log directory.
            setFileSelectionMode(DIRECTORIES_ONLY);
        }
    }

    private static class LogNamePropertyDescriptor extends StringObjectPropertyDescriptor
    {
        LogNamePropertyDescriptor(Class<AdditionalLogFileTactic> beanClass) throws Exception
        {
            // The tactic reads this value back as text through
            // StringObjectPropertyDescriptor.getString before it checks for an empty name.
            super(AdditionalLogFileTactic.PROPERTY_LOGNAME, beanClass);
            setDisplayName(Res.get(CLSID, 8));
            setShortDescription(Res.get(CLSID, 9));
            setPreferred(true);
            setMandatory(0);
        }
    }
}
