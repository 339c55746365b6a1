package com.ixtatia.fusoko.ping;

import com.teradyne.ds.gradex.atom.ContainerNucleus;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

/**
 * Data Model Collector for im- and exporting.
 *
 */
public class MergedPingEcuNucleus extends ContainerNucleus {

  /**
   * Reads model data for this experiment object.
   *
   * @param dataInput The input stream
   * @param currentElement The experiment object
   * @exception IOException IOException
   */
  public void readObject(ModelInput dataInput, GrAtom currentElement)
      throws IOException {
    // There are no extra fields, so the container superclass restores everything, children
    // included.
    super.readObject(dataInput, currentElement);

  }

  /**
   * Write method for this nucleus object.
   *
   * @param dataOutput an output stream.
   * @param currentAtom the atom to be written.
   * @throws IOException if an exception ocurrs during the write operation.
   */
  public void writeObject(ModelOutput dataOutput, GrAtom currentAtom)
      throws IOException {

    // Nothing is written beyond the container data, which keeps this symmetric with readObject.
    super.writeObject(dataOutput, currentAtom);

  }

}
