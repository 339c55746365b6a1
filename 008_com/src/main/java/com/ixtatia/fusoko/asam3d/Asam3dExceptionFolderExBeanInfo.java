/*
 * Supplies bean introspection data for Asam3dExceptionFolderEx, with display text from the
 * resource table, placement in the authoring group, and exactly the inherited property
 * descriptors.
 */
package com.ixtatia.fusoko.asam3d;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.core.asam3d.Asam3dExceptionFolderBeanInfo;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class Asam3dExceptionFolderExBeanInfo extends Asam3dExceptionFolderBeanInfo
{
    private static final int CLSID = 10525;
    private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(Asam3dExceptionFolderExBeanInfo.class);

    public Asam3dExceptionFolderExBeanInfo()
    {
        super();
    }

    protected Class getBeanClass()
    {
        return Asam3dExceptionFolderEx.class;
    }

    public BeanDescriptor getBeanDescriptor()
    {
        BeanDescriptor bd = getBeanDescriptor( Res.get(CLSID, 1) );
        bd.setValue("BeanGroup1", GROUP_AUTHORING);
        return bd;
    }

    public PropertyDescriptor[] getPropertyDescriptors()
    {
        try
        {
            // Adding an empty array keeps the inherited set. Any exception is logged as a warning
            // and the method then returns null, which callers must tolerate.
            return ( addPropertyDescriptors( super.getPropertyDescriptors(),
                    new PropertyDescriptor[] { }) );
        }
        catch( Exception ex )
        {
            LOGGER.warn( "Error adding property descriptors", ex );
        }
        return null;
    }
}
