package com.ixtatia.fusoko.xdmopf.complaints;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.hierarchicalSymptoms.HierarchicalSymptom;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

/**
 * Main bean info class for ShowComplaints class
 *
 */
public class ShowComplaintsBeanInfo
    extends com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo
{

    /** Class id */
    private static final int CLSID = 10391;
    
    /** Logger for this class */
    private static final ApplicationLogger LOGGER = 
        ApplicationLogger.getLogger( ShowComplaintsBeanInfo.class );

    /**
     * Getter for ShowComplaints class.
     *
     * @return the class of the bean
     */
    protected Class<ShowComplaints> getBeanClass()
    {
        return ShowComplaints.class;
    }
    /* (non-Javadoc)
     * @see com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo#getPropertyDescriptors()
     */
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        try
        {
            // The current symptom descriptor is appended to the inherited descriptors, not put in
            // their place.
            return addPropertyDescriptors( super.getPropertyDescriptors(), new PropertyDescriptor[] {
                new CurrentSymptomPropertyDescriptor( getBeanClass() ),} );
        }
        catch( Exception e )
        {
            LOGGER.warn( "Error adding property descriptors", e );
            // A null return is not an exception; it is the java.beans signal to fall back to
            // automatic introspection. The failure therefore shows up only in the log.
            return null;
        }
    }

    /**
     * Returns the bean descriptor, placed in the authoring group.
     */
    public BeanDescriptor getBeanDescriptor()
    {
        // Res.get(CLSID, n) reads this class's text entries: 1 is the bean name, 2 the property
        // display name and 3 its description.
        BeanDescriptor bd = getBeanDescriptor( Res.get( CLSID, 1 ) );
        bd.setValue( "BeanGroup1", GROUP_AUTHORING );
        return bd;
    }
    private static class CurrentSymptomPropertyDescriptor
        extends ObjectPropertyDescriptor
    {
        /**
         * CurrentSymptomPropertyDescriptor constructor.
         * @param beanClass of Type Class
         * @exception Exception if an error occurred during creation
         */
        CurrentSymptomPropertyDescriptor( Class<ShowComplaints> beanClass )
            throws Exception
        {
            // This name must match ShowComplaints.PROPERTY_CURRENTSYMPTOM and the
            // getCurrentSymptom/setCurrentSymptom accessors.
            super( "currentSymptom", beanClass );
            setDisplayName( Res.get( CLSID, 2 ) );
            setShortDescription( Res.get( CLSID, 3 ) );
            setPreferred( true );
            setMandatory( 0 );
            // Only HierarchicalSymptom references are offered, which matches the type that
            // getCurrentSymptomAsSymptom resolves to.
            setReferenceClass( HierarchicalSymptom.class );
        }

    }
}
