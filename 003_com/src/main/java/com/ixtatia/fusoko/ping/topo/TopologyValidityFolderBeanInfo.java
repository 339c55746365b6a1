/*
 * Bean metadata for TopologyValidityFolder. It places the folder in the structure group as an
 * expert bean, with its display name taken from the resource table under its CLSID.
 */
package com.ixtatia.fusoko.ping.topo;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.atom.SimpleInternalFolderBeanInfo;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class TopologyValidityFolderBeanInfo extends SimpleInternalFolderBeanInfo
{

    private static final int CLSID = 10397;
    private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(TopologyValidityFolderBeanInfo.class);

    @Override
    protected Class<TopologyValidityFolder> getBeanClass()
    {
        return TopologyValidityFolder.class;
    }

    @Override
    public BeanDescriptor getBeanDescriptor()
    {
        BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
        bd.setValue("BeanGroup1", GROUP_STRUCTURE);
        bd.setExpert(true);
        return bd;
    }

    @Override
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        try
        {
            // The added array is empty, so only the inherited descriptors come back. On failure
            // the result is null and a warning is logged.
            return addPropertyDescriptors(super.getPropertyDescriptors(),
                new PropertyDescriptor[] //
                { //
                });
        }
        catch (Exception e)
        {
            LOGGER.warn("Error adding property descriptors", e);
            return null;
        }
    }
}
