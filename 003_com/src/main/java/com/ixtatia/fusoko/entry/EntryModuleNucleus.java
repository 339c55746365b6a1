/*
 * Persists entry modules by handing reading and writing straight to the container nucleus, so an
 * entry module stores nothing of its own; EntryModule creates it in createNucleus.
 */
package com.ixtatia.fusoko.entry;

import com.teradyne.ds.gradex.atom.ContainerNucleus;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class EntryModuleNucleus extends ContainerNucleus
{
    @Override
    public void readObject(ModelInput input, GrAtom owner) throws IOException
    {
        super.readObject(input, owner);
    }

    @Override
    public void writeObject(ModelOutput output, GrAtom owner) throws IOException
    {
        super.writeObject(output, owner);
    }
}
