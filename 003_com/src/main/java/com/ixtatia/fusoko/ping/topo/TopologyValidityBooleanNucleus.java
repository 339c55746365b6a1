/*
 * Stores the sourceBoolean value of a TopologyValidityBoolean and persists it after the base
 * nucleus state.
 */
package com.ixtatia.fusoko.ping.topo;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class TopologyValidityBooleanNucleus extends Nucleus
{

    private Object sourceBoolean;

    public Object getSourceBoolean()
    {
        return sourceBoolean;
    }

    public Object setSourceBoolean(Object sourceBoolean)
    {
        // Returns the old value so the atom can fire a property change with it.
        Object old = this.sourceBoolean;
        this.sourceBoolean = sourceBoolean;
        return old;
    }

    @Override
    public void writeObject(ModelOutput out, GrAtom owner) throws IOException
    {
        super.writeObject(out, owner);

        // Written as a reference after the base data. readObject reads it back in the same
        // position, so the two methods must change together.
        writeReference(out, owner, sourceBoolean);
    }

    @Override
    public void readObject(ModelInput in, GrAtom owner) throws IOException
    {
        super.readObject(in, owner);

        sourceBoolean = in.readObject(Object.class);
    }

}
