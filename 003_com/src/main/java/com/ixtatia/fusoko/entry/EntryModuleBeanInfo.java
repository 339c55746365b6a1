/*
 * Describes EntryModule to the bean framework. Its descriptor is put in the same bean group as the
 * entry tactic, and its properties are the inherited ones plus one name descriptor.
 */
package com.ixtatia.fusoko.entry;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.atom.ContainerAtomBeanInfo;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class EntryModuleBeanInfo extends ContainerAtomBeanInfo
{

    private static final int CLSID = 10224;
    private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(EntryModuleBeanInfo.class);

    @Override
    protected Class<EntryModule> getBeanClass()
    {
        return EntryModule.class;
    }

    @Override
    public BeanDescriptor getBeanDescriptor()
    {
        BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID,1));
        // Reuses the group constant from EntryTacticBeanInfo, so modules and tactics are listed
        // together, and changing that constant moves both.
        bd.setValue("BeanGroup1", EntryTacticBeanInfo.GROUP_ENTRY_FUSOKO);
        return bd;
    }

    @Override
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        try {
            // Appends the name descriptor to the inherited array; any exception while building
            // them is logged as a warning and null is returned.
            return addPropertyDescriptors(super.getPropertyDescriptors(),
                                          new PropertyDescriptor[] {createNameDescriptor()}
            );
        }
        catch (Exception e) {
            LOGGER.warn("Error adding property descriptors", e);
            return null;
        }
    }
}
