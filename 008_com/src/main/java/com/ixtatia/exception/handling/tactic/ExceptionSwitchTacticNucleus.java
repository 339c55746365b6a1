/*
 * Reads and writes ExceptionSwitchTactic atoms by handing both directions straight to the
 * container tactic nucleus, so the switch stores no state of its own and its saved form matches
 * the container's.
 */
package com.ixtatia.exception.handling.tactic;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class ExceptionSwitchTacticNucleus extends ContainerTacticSupportNucleus
{
    public ExceptionSwitchTacticNucleus()
    {
    }

    @Override
    public void readObject( ModelInput in, GrAtom atom )
                    throws IOException
    {
        super.readObject( in, atom );
    }

    @Override
    public void writeObject( ModelOutput out, GrAtom atom ) throws IOException
    {
        super.writeObject( out, atom );
    }
}
