/*
 * Reads and writes an atom's state by delegating unchanged to ContainerNucleus, so it adds nothing
 * to the model stream beyond what the base class handles.
 */
package com.ixtatia.fusoko.entry.task;

import com.teradyne.ds.gradex.atom.ContainerNucleus;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class DefaultEntryDataNucleus extends ContainerNucleus {

    @Override
    public void readObject(ModelInput inIn, GrAtom atomIn) throws IOException {
        super.readObject(inIn, atomIn);
    }

    @Override
    public void writeObject(ModelOutput outOut, GrAtom atomIn) throws IOException {
        super.writeObject(outOut, atomIn);
    }
}
