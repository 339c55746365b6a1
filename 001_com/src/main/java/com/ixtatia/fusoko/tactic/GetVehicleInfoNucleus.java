/*
 * Nucleus for GetVehicleInfo that keeps no state of its own. Both writeObject and readObject only
 * delegate to the superclass.
 */
package com.ixtatia.fusoko.tactic;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class GetVehicleInfoNucleus extends ContainerTacticSupportNucleus {

/** @see com.teradyne.ds.gradex.atom.Nucleus#writeObject */
    public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
        super.writeObject(out,owner);
    }

    /**
     * @see com.teradyne.ds.gradex.atom.Nucleus#readObject */
    public void readObject(ModelInput in, GrAtom owner) throws IOException {
        // Reads back exactly what writeObject wrote, which is only the inherited fields.
        super.readObject(in, owner);
    }
}
