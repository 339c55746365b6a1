/*
 * Describes the export tactic to the bean framework through a bean descriptor and three extra
 * editable properties. Each nested descriptor binds one property-name constant from the tactic. It
 * takes its display name and short description from the resource table under CLSID, each at its
 * own index. It also restricts what the property may refer to: a short-test tool, a file, or a
 * quantity value object.
 */
package com.ixtatia.fusoko.bigData;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.FileObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.dtcReader.shortTestTool.ShortTestTool;
import com.teradyne.ds.gradex.quantity.QuantityValueObject;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class ExportShorttestResultBeanInfo extends ContainerTacticSupportBeanInfo
{
    /**
     * This resource table id is shared by the bean descriptor and all three property descriptors;
     * indexes 1 to 7 pick the individual texts.
     */
    private static final int CLSID ;
    private static final ApplicationLogger LOGGER;
    static {
        CLSID = 10321;
        LOGGER = ApplicationLogger.getLogger(ExportShorttestResultBeanInfo.class);
    }
    
    
    /**
     * Returns property descriptors for the bean
     */
    @Override
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        // If any descriptor constructor throws, a warning is logged and null is returned, so the
        // inherited descriptors are lost as well as the three new ones.
        try {
            final PropertyDescriptor[] junctionPds = {
                new ShorttestToolPropertyDescriptor(getBeanClass()),
                new OutFilePropertyDescriptor(getBeanClass()),
                new MileagePropertyDescriptor(getBeanClass()),
            };
            // Adds the three new descriptors to the ones inherited from the container tactic base.
            return addPropertyDescriptors(super.getPropertyDescriptors(), junctionPds);
        } catch (Exception e) {
            LOGGER.warn("Error adding property descriptors", e);
            return null;
        }
    }
    
    
    
    protected Class<ExportShorttestResult> getBeanClass()
    {
        return ExportShorttestResult.class;
    }

    
    /**
     * Returns general information about the bean
     */
    public BeanDescriptor getBeanDescriptor()
    {
        // Builds the descriptor from resource text 1 and puts the bean in the authoring group.
        BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
        bd.setValue("BeanGroup1", GROUP_AUTHORING);
        return bd;
    }
    
    private static class ShorttestToolPropertyDescriptor extends ObjectPropertyDescriptor
    {
        ShorttestToolPropertyDescriptor( Class<ExportShorttestResult> beanClass ) throws Exception
        {
            super(ExportShorttestResult.PROPERTY_SHORTTESTTOOL, beanClass);
            setDisplayName( Res.get( CLSID, 2 ) );
            setShortDescription( Res.get( CLSID, 3 ) );
            setPreferred(true);
            // The same setMandatory(0) call is made in all three descriptors.
            setMandatory(0);
            setReferenceClass(ShortTestTool.class);
        }
    }
    

    
    private static class OutFilePropertyDescriptor extends FileObjectPropertyDescriptor
    {
        OutFilePropertyDescriptor( Class<ExportShorttestResult> beanClass ) throws Exception
        {
            super(ExportShorttestResult.PROPERTY_OUTFILE, beanClass);
            setDisplayName( Res.get( CLSID, 4 ) );
            setShortDescription( Res.get( CLSID, 5 ) );
            setPreferred(true);
            setMandatory(0);
            setMode(0);
            // Only plain files can be selected, not directories, which matches the
            // FileOutputStream that execute opens on this value.
            setFileSelectionMode(FILES_ONLY);
        }
    }
    
    private static class MileagePropertyDescriptor extends ObjectPropertyDescriptor
    {
        MileagePropertyDescriptor( Class<ExportShorttestResult> beanClass ) throws Exception
        {
            super(ExportShorttestResult.PROPERTY_MILEAGE, beanClass);
            setDisplayName( Res.get( CLSID, 6 ) );
            setShortDescription( Res.get( CLSID, 7 ) );
            setPreferred(true);
            setMandatory(0);
            // Mileage refers to a quantity value object, and execute reads its nominal value as a
            // string.
            setReferenceClass(QuantityValueObject.class);
        }
    }
    

}
