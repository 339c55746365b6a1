/*
 * Supplies bean metadata for EntryParameterFolder. It groups the folder with the FuSoKo entry
 * beans and takes its descriptor from Res under CLSID; the property list is the inherited one.
 */
package com.ixtatia.fusoko.entry.task;

import com.ixtatia.fusoko.entry.EntryTacticBeanInfo;
import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.atom.SimpleInternalFolderBeanInfo;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class EntryParameterFolderBeanInfo extends SimpleInternalFolderBeanInfo {
    private final static int CLSID = 10236;

    private final static ApplicationLogger LOGGER = ApplicationLogger.getLogger(EntryParameterFolderBeanInfo.class);
    @Override
    protected Class<EntryParameterFolder> getBeanClass() {
        return EntryParameterFolder.class;
    }

    @Override
    public BeanDescriptor getBeanDescriptor() {
        final BeanDescriptor retval = getBeanDescriptor(Res.get(CLSID, 1));
        retval.setValue("BeanGroup1", EntryTacticBeanInfo.GROUP_ENTRY_FUSOKO);
        return retval;
    }

    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // The empty array adds no descriptors, so the result holds only the inherited ones.
            return addPropertyDescriptors(super.getPropertyDescriptors(), new PropertyDescriptor[]{});
        } catch(Exception e) {
            // If building the list throws, a warning is logged and null is returned instead of an
            // array.
            LOGGER.warn("Error adding property descriptors", e);
            return null;
        }
    }
}
