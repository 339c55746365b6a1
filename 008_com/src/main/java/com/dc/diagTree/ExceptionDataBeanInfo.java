package com.dc.diagTree;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.atom.GrObject;
import com.teradyne.ds.gradex.beans.BooleanPropertyDescriptor;
import com.teradyne.ds.gradex.beans.EnumPropertyDescriptor;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.diagTree.TreeNodeBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * <h3>ExceptionDataBeanInfo Class: BeanInfo for the ExceptionData Tactic</h3>
 *
 * 
 *
 */
public class ExceptionDataBeanInfo extends TreeNodeBeanInfo {
	
	static final Logger LOGGER = LogManager.getLogger( ExceptionDataBeanInfo.class );
    
    private static final int CLSID = 10047;
    public static final String TEXT_CHECKERROR_DEPRECATED = Res.get(CLSID, 14);
    public static final String TEXT_CHECKERROR_BYTEVARIABLE = Res.get(CLSID, 16);
    public static final String TEXT_CHECKERROR_STRINGVARIABLE = Res.get(CLSID, 17);

	/**
	 * Get the array of property descriptors
	 * @return array of property descriptors 
	 */
	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {
		// A failure building the descriptors is logged and null is returned, so callers must cope
		// with a null array.
		try {
			return addPropertyDescriptors(
				super.getPropertyDescriptors(), new PropertyDescriptor[] {
					new ExceptionDataTypePropertyDescriptor( getBeanClass()),
					new ZielvariablePropertyDescriptor( getBeanClass()),
					new ReuseExceptionEventPropertyDescriptor( getBeanClass())
				}
			);
		} catch( Exception e ) {
			LOGGER.error("Error adding property descriptors", e);
			return null;
		}
	}

    /**
     * Get the bean class for which this is the BeanInfo class
     * @return bean class
     */
    protected Class<ExceptionData> getBeanClass() {
        return ExceptionData.class;
    }

    /**
     * Get the bean descriptor for this bean class
     * @return bean descriptor
     */
    public BeanDescriptor getBeanDescriptor() {
        // Resource id 1 of this class id is the bean's display name.
        BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));

        bd.setValue("BeanGroup1", GROUP_INDIA_TOOL); //$NON-NLS-1$

        return bd;
    }

	/**
	 * The property descriptor for the data type property of this tactic
	 */
	private static class ExceptionDataTypePropertyDescriptor extends EnumPropertyDescriptor {

		/**
		 * Constructor for a property descriptor with the name and bean class passed in as parameters
		 */
		ExceptionDataTypePropertyDescriptor( Class<ExceptionData> clazz ) throws Exception {
			// The stored property value is the index into the arrays below, matching the numbered
			// data types handled in ExceptionData (0 URL up to 9 negative response code); entries
			// must keep this order.
			super( ExceptionData.PROPERTY_EXCEPTIONDATATYPE, clazz );
			setDisplayName( Res.get( CLSID, 2 ) );
			setPreferred( true );
			setMandatory( 1 ); // warn, but don't fail verification

			// Enumeration tags and xml tags
			String[] xmlTags = new String[]{
				"DC-ExceptionData_URL", //$NON-NLS-1$
				"DC-ExceptionData_NodeID", //$NON-NLS-1$
				"DC-ExceptionData_NodeTag", //$NON-NLS-1$
				"DC-ExceptionData_ClassName", //$NON-NLS-1$
				"DC-ExceptionData_ForceTranslation", //$NON-NLS-1$
				"DC-ExceptionData_SDT-StopMonitoring", //$NON-NLS-1$
				"DC-ExceptionData_SDT-ContinueMonitoring", //$NON-NLS-1$
				"DC-ExceptionData_GetCableName", //$NON-NLS-1$
				"DC-ExceptionData_GetExceptionClass", //$NON-NLS-1$
				"DC-ExceptionData_GetNegativeResponseCode" //$NON-NLS-1$
			};
			
			// Resource ids 7, 9 and 14 are skipped here because they are used for the Zielvariable
			// and reuse property names and the deprecation message.
			String[] tags = new String[]{
				Res.get(CLSID, 3),
				Res.get(CLSID, 4), 
				Res.get(CLSID, 5), 
				Res.get(CLSID, 6), 
				Res.get(CLSID, 8), 
				Res.get(CLSID, 10),
				Res.get(CLSID, 11),
				Res.get(CLSID, 12),
				Res.get(CLSID, 13),
				Res.get(CLSID, 15)
			};

			setTags( tags );
			setXmlTags( xmlTags );
		}
	} //ExceptionDataTypePropertyDescriptor
	
	/**
	 * The property descriptor for the Zielvariable property
	 */
	private static class ZielvariablePropertyDescriptor extends ObjectPropertyDescriptor {

		/**
		 * Constructor for a property descriptor with the name and bean class passed in as parameters
		 */
		ZielvariablePropertyDescriptor( Class<ExceptionData> clazz ) throws Exception {
			super( ExceptionData.PROPERTY_ZIELVARIABLE, clazz );
			setDisplayName( Res.get( CLSID, 7 ) );
			setPreferred( true );
    		setMandatory( 2 ); // fail verification. 
            // The reference picker accepts any GrObject; the exact type needed is checked per data
            // type in ExceptionDataManipulator.
            setReferenceClass( GrObject.class );
    		try {
    			// The read-only state is decided per node by this public no-argument method;
    			// renaming it makes getMethod fail, which is only logged and leaves the property
    			// always editable.
    			setIsReadOnlyMethod( clazz.getMethod( "disableZielvariableProperty", null ) ); //$NON-NLS-1$
    		} catch ( Exception e ){
                LOGGER.error(e, e);
    		} 
		}	  
	} //ZielvariablePropertyDescriptor
	
	/**
	 * The property descriptor for ReuseExceptionEvent
	 */
	private static class ReuseExceptionEventPropertyDescriptor extends BooleanPropertyDescriptor {

		/**
		 * Constructor for a property descriptor with the name and bean class passed in as parameters
		 */
		ReuseExceptionEventPropertyDescriptor( Class<ExceptionData> clazz ) throws Exception {
			super( ExceptionData.PROPERTY_REUSEEXCEPTIONEVENT, clazz );
			setDisplayName( Res.get(CLSID, 9) );
			setPreferred( true );
    		setMandatory( 1 ); // warn, but don't fail verification
    		try {
    			// As with the Zielvariable, the method name must match ExceptionData exactly or
    			// the read-only rule is lost.
    			setIsReadOnlyMethod( clazz.getMethod( "disableReuseExceptionEventProperty", null ) ); //$NON-NLS-1$
    		} catch ( Exception e ){
                LOGGER.error(e, e);
    		}
		}	  
	} //ReuseExceptionEventPropertyDescriptor
}
