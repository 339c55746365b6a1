/*
 * Persists the flashdata selection tactic's model by handing reading and writing wholly to the
 * container nucleus, so it stores no state of its own.
 */
package com.ixtatia.fusoko.truck.vp.gui;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class VpTruckFlashdataSelectionNucleus
extends ContainerTacticSupportNucleus
{

  @Override
public void readObject(ModelInput in, GrAtom owner)
    throws IOException
  {
    super.readObject(in, owner);
  }

  @Override
public void writeObject(ModelOutput out, GrAtom owner)
    throws IOException
  {
    super.writeObject(out, owner);
  }
}
