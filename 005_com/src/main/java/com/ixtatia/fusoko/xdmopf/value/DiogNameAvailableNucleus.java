/*
 * Holds the persisted int type for a DiogNameAvailable atom and writes it after the base nucleus
 * data.
 */
package com.ixtatia.fusoko.xdmopf.value;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class DiogNameAvailableNucleus extends Nucleus
{
    /**
     * A new nucleus starts at 0, the VEHICLE_PROJECT ordinal.
     */
    private int type;


    public DiogNameAvailableNucleus()
    {
    }


    public int getType()
    {
        return type;
    }


    /**
     * Returns the previous value so that the atom can fire a property change.
     */
    public int setType( int type)
    {
        int old = this.type;
        this.type = type;
        return old;
    }

    
    @Override
    public void writeObject( ModelOutput out, GrAtom owner) throws IOException
    {
        super.writeObject( out, owner);
        out.writeInteger( type);
    }


    @Override
    public void readObject( ModelInput in, GrAtom owner) throws IOException
    {
        super.readObject( in, owner);
        // Must read in the same order writeObject writes: base data first, then this int.
        type = in.readInteger();
    }


}
