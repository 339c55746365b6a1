/*
 * Nucleus for TopologyValidityFolder. Both overrides only delegate, so the folder persists exactly
 * the base folder state, in the base order.
 */
package com.ixtatia.fusoko.ping.topo;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.SimpleInternalFolderNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class TopologyValidityFolderNucleus extends SimpleInternalFolderNucleus
{
    @Override
    public void readObject(ModelInput in, GrAtom owner) throws IOException
    {
        super.readObject(in, owner);
    }

    @Override
    public void writeObject(ModelOutput out, GrAtom owner) throws IOException
    {
        super.writeObject(out, owner);
    }
}
