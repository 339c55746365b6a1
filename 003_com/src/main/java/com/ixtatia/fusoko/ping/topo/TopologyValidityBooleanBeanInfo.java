/*
 * Bean metadata for TopologyValidityBoolean. It adds an editable sourceBoolean property and a
 * pingXMLTag property to the inherited ones. It also places the bean in the authoring group as an
 * expert bean. Display names and descriptions are looked up in the resource table under this
 * class's CLSID.
 */
package com.ixtatia.fusoko.ping.topo;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.atom.GrAtomBeanInfo;
import com.teradyne.ds.gradex.beans.BooleanObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.StringPropertyDescriptor;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class TopologyValidityBooleanBeanInfo extends GrAtomBeanInfo
{
    private static final int CLSID = 10398;
    private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(TopologyValidityBooleanBeanInfo.class);

    @Override
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        try
        {
            // Both new descriptors are appended after the inherited ones. If building either of
            // them throws, the whole result is null rather than the inherited list alone, and the
            // exception is only logged as a warning.
            return addPropertyDescriptors(super.getPropertyDescriptors(), new PropertyDescriptor[] //
            { new SourceBooleanPropertyDescriptor(getBeanClass()), //
              new PingXMLTagPropertyDescriptor(getBeanClass()),
            });
        }
        catch (Exception e)
        {
            LOGGER.warn("Error adding property descriptors", e);
            return null;
        }
    }

    /**
     * Passed to both descriptor constructors so they bind to the TopologyValidityBoolean getters
     * and setters.
     */
    protected Class<TopologyValidityBoolean> getBeanClass()
    {
        return TopologyValidityBoolean.class;
    }

    @Override
    public BeanDescriptor getBeanDescriptor()
    {
        BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
        bd.setValue("BeanGroup1", GROUP_AUTHORING);
        bd.setExpert(true);
        return bd;
    }

    private static class SourceBooleanPropertyDescriptor extends BooleanObjectPropertyDescriptor
    {
        SourceBooleanPropertyDescriptor(Class<TopologyValidityBoolean> beanClass) throws Exception
        {
            super(TopologyValidityBoolean.PROPERTY_SOURCEBOOLEAN, beanClass);

            setDisplayName(Res.get(CLSID, 2));
            setShortDescription(Res.get(CLSID, 3));
            setPreferred(true);
            setMandatory(0);
        }
    }

    private static class PingXMLTagPropertyDescriptor extends StringPropertyDescriptor
    {
    	PingXMLTagPropertyDescriptor(Class<TopologyValidityBoolean> beanClass) throws Exception
        {
            // The null write method leaves no setter. The value is read through getPingXMLTag, so
            // the editor shows the uppercased identifier, the same key that TopologyValidityInfo
            // uses.
            super("pingXMLTag", beanClass, "getPingXMLTag", null);
            
            setDisplayName(Res.get(CLSID, 4));
            setShortDescription(Res.get(CLSID, 5));
            setPreferred(true);
            setMandatory(0);
        }
    }
    
}
