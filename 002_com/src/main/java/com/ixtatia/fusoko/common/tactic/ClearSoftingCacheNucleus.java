/*
 * Keeps no state beyond the container nucleus; both persistence methods only delegate, so the
 * stored form is that of the base class.
 */
package com.ixtatia.fusoko.common.tactic;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class ClearSoftingCacheNucleus extends ContainerTacticSupportNucleus {

    /**
     * {@inheritDoc}
     */
    @Override
    public void readObject(final ModelInput in, final GrAtom owner) throws IOException {
        super.readObject(in, owner);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeObject(final ModelOutput out, final GrAtom owner) throws IOException {
        super.writeObject(out, owner);
    }

}
