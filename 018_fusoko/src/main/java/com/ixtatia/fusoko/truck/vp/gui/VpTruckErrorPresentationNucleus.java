/*
 * Persistence node for the error presentation. It stores no state of its own, so reading and
 * writing delegate entirely to the superclass and nothing extra is written or expected.
 */
package com.ixtatia.fusoko.truck.vp.gui;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class VpTruckErrorPresentationNucleus extends ContainerTacticSupportNucleus
{
   
   @Override
   public void readObject (ModelInput in, GrAtom owner) throws IOException
   {
      super.readObject (in, owner);

   }

   @Override
   public void writeObject (ModelOutput out, GrAtom owner) throws IOException
   {
      super.writeObject(out, owner);

   }
   
   
}
