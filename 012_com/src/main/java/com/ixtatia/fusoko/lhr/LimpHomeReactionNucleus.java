/*
 * Holds the two property values of a LimpHomeReaction, each as an untyped reference, and persists
 * them after the superclass data. Each setter returns the previous value so that the atom can fire
 * a property change. writeObject writes calibrationNameRead and then errorMatrixType, and
 * readObject reads them back in that same order. The two methods must keep a matching order, or
 * stored models will load with the fields swapped.
 */
package com.ixtatia.fusoko.lhr;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

/**
 *  <code>LimpHomeReactionNucleus</code> holds the data of a <code>LimpHomeReaction</code>
 */
public class LimpHomeReactionNucleus extends ContainerTacticSupportNucleus
{
        private Object calibrationNameRead;

        private Object errorMatrixType;

        public Object getCalibrationNameRead()
    {
      return calibrationNameRead;
    }

    public Object setCalibrationNameRead( Object value )
    {
      Object oldValue = calibrationNameRead;
      calibrationNameRead = value;
      return oldValue;
    }

        public Object getErrorMatrixType()
        {
          return errorMatrixType;
        }

      public Object setErrorMatrixType( Object value )
      {
        Object oldValue = errorMatrixType;
        errorMatrixType = value;
        return oldValue;
      }

  /**
   * Writes the atom data members to supplied {@link ModelOutput}.
   */
  @Override
  public void writeObject( ModelOutput out, GrAtom atom ) throws IOException
  {
    super.writeObject( out, atom );
        writeReference( out, atom, calibrationNameRead );
        writeReference( out, atom, errorMatrixType );
  }

  /**
   * Reads the atom data members from supplied {@link ModelInput}.
   */
  @Override
  public void readObject( ModelInput in, GrAtom atom ) throws IOException
  {
    super.readObject( in, atom );
        calibrationNameRead = in.readObject( Object.class );
        errorMatrixType = in.readObject( Object.class );
  }

}
