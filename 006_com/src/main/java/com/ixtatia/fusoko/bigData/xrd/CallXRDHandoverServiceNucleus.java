/*
 * Stores the persistent state of CallXRDHandoverService. It has no fields of its own, so both
 * methods only delegate, and the stored format is the base format.
 */
package com.ixtatia.fusoko.bigData.xrd;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class CallXRDHandoverServiceNucleus extends ContainerTacticSupportNucleus {


    @Override
    public void readObject(ModelInput in, GrAtom atom) throws IOException {
        super.readObject(in, atom);
    }

    @Override
    public void writeObject(ModelOutput out, GrAtom atom) throws IOException {
        super.writeObject(out, atom);
    }
}
