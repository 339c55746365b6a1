/*
 * Nucleus for LogCurrentComplaints with no state of its own. Both overrides only delegate to the
 * superclass, so the persisted form is exactly the inherited one.
 */
package com.ixtatia.fusoko.xdmopf.complaints;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

 public class LogCurrentComplaintsNucleus extends ContainerTacticSupportNucleus {
    
    @Override
    public void readObject(ModelInput in, GrAtom owner) throws IOException {
        super.readObject(in, owner);
    }
    
    @Override
    public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
        super.writeObject(out, owner);
    }
    
}
