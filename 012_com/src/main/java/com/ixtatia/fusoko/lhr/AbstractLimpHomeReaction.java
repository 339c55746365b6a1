/*
 * Exposes the two reference properties of the limp-home reaction tactic, calibration name read and
 * error matrix type, as bean accessors whose values live in a LimpHomeReactionNucleus made by
 * createNucleus. Each setter first passes the value through getRef, so an atom is stored as a URL
 * relative to this atom. It then swaps the value into the nucleus and fires a property change
 * carrying the old and new values. The Val getters resolve the stored reference back into a typed
 * object, and the Ref accessors forward to the plain getter and setter.
 */
package com.ixtatia.fusoko.lhr;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.value.ByteArrayValue;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;
import com.teradyne.ds.net.RelativeURL;

import java.net.URL;

public abstract class AbstractLimpHomeReaction extends ContainerTacticSupport
{
  public final static int CLASS_ID = 10558; //Class name is 'LimpHomeReaction'
  
  public final static String PROPERTY_CALIBRATION_NAME_READ = "calibrationNameRead";

  public final static String PROPERTY_ERROR_MATRIX_TYPE = "errorMatrixType";

    public Object getCalibrationNameRead()
    {
        return ( ( LimpHomeReactionNucleus ) getNucleus() ).getCalibrationNameRead();
    }

    public void setCalibrationNameRead( Object value )
    {
        // The value is converted before it is stored, so the nucleus and the change event both see
        // the relative URL rather than the atom itself.
        value = getRef( value );
        Object oldValue = ( (LimpHomeReactionNucleus)getNucleus() ).setCalibrationNameRead( value );
        firePropertyChange( PROPERTY_CALIBRATION_NAME_READ, oldValue, value );
    }

    public ByteArrayValue getCalibrationNameReadVal()
    {
        // Resolves the stored reference, which may be a relative URL, into a ByteArrayValue; the
        // presenter reports a null result as an undefined parameter.
        return getRefObject( getCalibrationNameRead(), ByteArrayValue.class );
    }
    
    public Object getCalibrationNameReadRef()
    {
        return getCalibrationNameRead();
    }

    public void setCalibrationNameReadRef(Object newReferenceValue)
    {
        setCalibrationNameRead(newReferenceValue);
    }

    public Object getErrorMatrixType()
    {
        return ( ( LimpHomeReactionNucleus ) getNucleus() ).getErrorMatrixType();
    }

    public void setErrorMatrixType( Object value )
    {
        value = getRef( value );
        Object oldValue = ( (LimpHomeReactionNucleus)getNucleus() ).setErrorMatrixType( value );
        firePropertyChange( PROPERTY_ERROR_MATRIX_TYPE, oldValue, value );
    }

    public StringVariableAtom getErrorMatrixTypeVal()
    {
        return getRefObject( getErrorMatrixType(), StringVariableAtom.class );
    }
    
    public Object getErrorMatrixTypeRef()
    {
        return getErrorMatrixType();
    }

    public void setErrorMatrixTypeRef(Object newReferenceValue)
    {
        setErrorMatrixType(newReferenceValue);
    }
    
    
    /**
     * this is the factory method for atom implementation
     */
    public Nucleus createNucleus()
    {
    	return new LimpHomeReactionNucleus();
    }

    /**
     * this is the XML tag of this atom
     */
    public String getXmlTag()
    {
    	return "LimpHomeReaction";
    }

    /**
     * Turns an atom into a URL relative to this atom; other values are returned unchanged.
     */
    public Object getRef( Object value )
  {
    if( value instanceof GrAtom )
    {
      final URL targetUrl = Base.getUrl( value ), 
          modelUrl = Base.getUrl( this );
      // If either URL is null, the atom itself is returned and stored unchanged.
      if( targetUrl != null && modelUrl != null )
      {
        value = new RelativeURL( modelUrl, targetUrl );
      }
    }
    return value;
  }

}
