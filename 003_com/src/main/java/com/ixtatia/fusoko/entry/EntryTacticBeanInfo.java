/*
 * Describes EntryTactic to the bean framework and defines the bean group shared with entry
 * modules. It adds no properties beyond the inherited ones.
 */
package com.ixtatia.fusoko.entry;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class EntryTacticBeanInfo extends ContainerTacticSupportBeanInfo
{

    private static final int CLSID = 10223;
    private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(EntryTacticBeanInfo.class);
    /**
     * The group path is the inherited tactic group, a slash, and a resource string;
     * EntryModuleBeanInfo uses the same constant.
     */
    public static final String GROUP_ENTRY_FUSOKO = GROUP_TACTIC + "/" + Res.get(CLSID,2);

    @Override
    protected Class<EntryTactic> getBeanClass()
    {
        return EntryTactic.class;
    }

    @Override
    public BeanDescriptor getBeanDescriptor()
    {
        BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID,1));
        bd.setValue("BeanGroup1", GROUP_ENTRY_FUSOKO);
        return bd;
    }

    @Override
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        try {
            // The array added is empty, so the result equals the inherited descriptors; on an
            // exception a warning is logged and null is returned.
            return addPropertyDescriptors(super.getPropertyDescriptors(),
                                          new PropertyDescriptor[] {}
            );
        }
        catch (Exception e) {
            LOGGER.warn("Error adding property descriptors", e);
            return null;
        }
    }
}
