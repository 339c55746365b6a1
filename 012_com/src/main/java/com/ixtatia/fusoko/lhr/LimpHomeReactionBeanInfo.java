/*
 * Describes the LimpHomeReaction bean to Java bean introspection: a bean descriptor built from
 * localized resources and placed in the authoring group, plus one descriptor per reference
 * property. getPropertyDescriptors appends the calibration-name-read and error-matrix-type
 * descriptors to those of the superclass. Each descriptor is an anonymous subclass of an abstract
 * nested class. Its constructor binds the property-name constant from AbstractLimpHomeReaction to
 * getBeanClass, takes the display name and description from resources keyed by CLASS_ID, marks the
 * property preferred and mandatory, and sets the reference class. The reference classes match the
 * typed Val getters on the atom.
 */
package com.ixtatia.fusoko.lhr;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.gradex.value.ByteArrayValue;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

import org.apache.log4j.Logger;

/**
 * Provides bean information for <code>LimpHomeReaction</code>
 */
public class LimpHomeReactionBeanInfo extends ContainerTacticSupportBeanInfo 
{
  private static final Logger LOGGER = Logger.getLogger( LimpHomeReactionBeanInfo.class );

  //---------------------------------------------------------------------------
  // abstract methods implementation
  //---------------------------------------------------------------------------
  /** 
   * @return the bean descriptor for <code>LimpHomeReaction</code>
   */
  public BeanDescriptor getBeanDescriptor()
  {
    // The resource at index 1 under CLASS_ID is passed to the superclass helper; indexes 2 to 5
    // give the two properties' display names and descriptions below.
    BeanDescriptor bd = getBeanDescriptor( Res.get( AbstractLimpHomeReaction.CLASS_ID, 1 ) );
    bd.setValue( "BeanGroup1", GROUP_AUTHORING ); //$NON-NLS-1$ //group #1 "Authoring"
    return bd;
  }

  //---------------------------------------------------------------------------
  // property descriptors
  //---------------------------------------------------------------------------
  /**
   * Returns the property descriptors of the superclass together with
   * the property descriptors declared by this bean info
   *
   * @return an array with the combined property descriptors, or an empty array on error
   */
  @Override
  public PropertyDescriptor[] getPropertyDescriptors()
  {
    try
    {
      // If building either descriptor throws, for example an IntrospectionException, a warning is
      // logged and an empty array is returned, so the superclass properties are dropped as well.
      return addPropertyDescriptors( super.getPropertyDescriptors(),
                                     //-------------------------------
                                     // Property descriptors:
                                     //-------------------------------
        new PropertyDescriptor[]
          {
                getPropertyDescriptorForCalibrationNameRead(),
                getPropertyDescriptorForErrorMatrixType()
          }
        );
    }
    catch ( Exception ex )
    {
      LOGGER.warn("Error adding property descriptors", ex);
      return new PropertyDescriptor[ 0 ];
    }
  }

  public PropertyDescriptor getPropertyDescriptorForCalibrationNameRead() throws IntrospectionException
  {
        // The empty braces create an anonymous concrete subclass, because the nested descriptor
        // class is abstract and cannot be instantiated directly.
        return new AbstractCalibrationNameReadPD( getBeanClass() ){};
  }

        public abstract static class AbstractCalibrationNameReadPD extends ObjectPropertyDescriptor
        {
          public AbstractCalibrationNameReadPD( Class<?> beanClass ) throws IntrospectionException
          {
            super( AbstractLimpHomeReaction.PROPERTY_CALIBRATION_NAME_READ, (Class) beanClass );
            setDisplayName( Res.get( AbstractLimpHomeReaction.CLASS_ID, 2 ) );
            setShortDescription( Res.get( AbstractLimpHomeReaction.CLASS_ID, 3 ) );
            setPreferred( true );
            setMandatory( 1 );
            // Declares ByteArrayValue as the referenced type, the same type
            // getCalibrationNameReadVal resolves the stored reference to.
            setReferenceClass( ByteArrayValue.class );
          }
        }

    public PropertyDescriptor getPropertyDescriptorForErrorMatrixType() throws IntrospectionException
    {
        return new AbstractErrorMatrixTypePD( getBeanClass() ){};
    }

        public abstract static class AbstractErrorMatrixTypePD extends ObjectPropertyDescriptor
        {
          public AbstractErrorMatrixTypePD( Class<?> beanClass ) throws IntrospectionException
          {
            super( AbstractLimpHomeReaction.PROPERTY_ERROR_MATRIX_TYPE, (Class) beanClass );
            setDisplayName( Res.get( AbstractLimpHomeReaction.CLASS_ID, 4 ) );
            setShortDescription( Res.get( AbstractLimpHomeReaction.CLASS_ID, 5 ) );
            setPreferred( true );
            setMandatory( 1 );
            // StringVariableAtom matches the type getErrorMatrixTypeVal resolves to.
            setReferenceClass( StringVariableAtom.class );
          }
        }
    

    //---------------------------------------------------------------------------
  //Declared Methods
  //---------------------------------------------------------------------------
  public Class<?> getBeanClass() //return: the class which the bean info belongs to.
  {
      // Both descriptor constructors receive this class, so the properties are bound to the
      // concrete LimpHomeReaction rather than to its abstract base.
      return LimpHomeReaction.class;
  }

}
