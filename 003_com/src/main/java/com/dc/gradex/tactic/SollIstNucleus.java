/*
 * Adds one withGUI flag to the container tactic nucleus state and persists it right after the base
 * data.
 */
package com.dc.gradex.tactic;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class SollIstNucleus extends ContainerTacticSupportNucleus
{
    private boolean withGUI;

    /**
     * Returns the previous flag, in line with the old-value setters of the other nuclei.
     */
    public boolean setWithGUI(boolean gui)
    {
        boolean old = withGUI;
        withGUI = gui;
        return old;
    }

    public boolean getWithGUI()
    {
        return withGUI;
    }

    public void writeObject(ModelOutput out, GrAtom owner) throws IOException
    {
        super.writeObject(out, owner);

        out.writeBoolean(withGUI);

    }

    public void readObject(ModelInput in, GrAtom owner) throws IOException
    {
        super.readObject(in, owner);

        // Read after the base data, matching the order writeObject uses.
        withGUI = in.readBoolean();
    }
}
