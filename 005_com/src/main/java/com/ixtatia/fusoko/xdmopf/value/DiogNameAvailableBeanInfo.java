/*
 * Bean metadata for DiogNameAvailable, used by the authoring framework. It marks the bean hidden,
 * puts it in the authoring group and adds a single "type" enum property to the inherited ones.
 * Display strings come from Res entries under this class id.
 */
package com.ixtatia.fusoko.xdmopf.value;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.atom.GrAtomBeanInfo;
import com.teradyne.ds.gradex.beans.EnumPropertyDescriptor;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class DiogNameAvailableBeanInfo extends GrAtomBeanInfo
{
    private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger( DiogNameAvailableBeanInfo.class);
    /**
     * Resource key; entries 1, 8 and 9 supply the bean name, the property display name and the
     * property description.
     */
    private static final int CLSID = 10462;

    public DiogNameAvailableBeanInfo()
    {
    }


    @Override
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        try {
            // Any exception from building the descriptor is logged and turns the whole result into
            // null.
            return addPropertyDescriptors( super.getPropertyDescriptors(), new PropertyDescriptor[] { new TypePropertyDescriptor( getBeanClass())});
        }
        catch( Exception e) {
            LOGGER.warn( "Error adding property descriptors", e); //$NON-NLS-1$
            return null;
        }
    }


    @Override
    protected Class<DiogNameAvailable> getBeanClass()
    {
        return DiogNameAvailable.class;
    }


    @Override
    public BeanDescriptor getBeanDescriptor()
    {
        BeanDescriptor bd = getBeanDescriptor( Res.get( CLSID, 1));
        
        bd.setValue( "BeanGroup1", GROUP_AUTHORING);
        bd.setExpert( false);
        // Hidden, so the bean does not appear in ordinary palettes, though it stays in the
        // authoring group.
        bd.setHidden( true);
        bd.setPreferred( false);
        
        return bd;
    }

    
    /**
     * Exposes the nucleus's int type as a choice between the TYPE names.
     */
    private static class TypePropertyDescriptor extends EnumPropertyDescriptor
    {
        TypePropertyDescriptor( Class<DiogNameAvailable> beanClass) throws Exception
        {
            super( "type", beanClass);
            
            setDisplayName( Res.get( CLSID, 8));
            setShortDescription( Res.get( CLSID, 9));
            setPreferred( true);
            setMandatory( 1);

            // Listed in TYPE ordinal order, index 0 then 1, which matches the ints that
            // getBooleanValue compares; the same strings serve as display tags and XML tags.
            String[] xmlTags = {
                    DiogNameAvailable.TYPE.VEHICLE_PROJECT.toString(),
                    DiogNameAvailable.TYPE.DATACARD.toString()
            };
            setTags( xmlTags);
            setXmlTags( xmlTags);
        }

    }
}
