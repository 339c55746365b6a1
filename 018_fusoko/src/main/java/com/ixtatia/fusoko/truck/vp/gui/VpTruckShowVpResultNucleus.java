/*
 * Serializes the VP result tactic's model only through the container nucleus. Anything this class
 * later stores must be handled symmetrically in readObject and writeObject.
 */
package com.ixtatia.fusoko.truck.vp.gui;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

/**
 * Reads and writes MDE Snippet to/from file
 */
public class VpTruckShowVpResultNucleus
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
