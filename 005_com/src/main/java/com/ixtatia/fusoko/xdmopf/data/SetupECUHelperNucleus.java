package com.ixtatia.fusoko.xdmopf.data;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

/**
 * The implementation of the nucleus object for the setup ecu helper tactic.
 */
public class SetupECUHelperNucleus extends ContainerTacticSupportNucleus {
    /** The ecu helper reference */
    private Object ecuHelper;

    /**
     *
     * Get the ecuHelper property.
     *
     * @return the ecuHelper
     */
    public Object getEcuHelper() {
        return this.ecuHelper;
    }

    /**
     *
     * Set the ecuHelper property
     *
     * @param ecuHelper the ecuHelper to set
     */
    public Object setEcuHelper(final Object ecuHelper) {
        // Returns the previous value so SetupECUHelper can fire a property change with it.
        final Object old = this.ecuHelper;
        this.ecuHelper = ecuHelper;
        return old;
    }

    @Override
    public void writeObject(final ModelOutput out, final GrAtom owner) throws IOException {
        // Written after the superclass fields; readObject must read in the same order, superclass
        // first, then ecuHelper.
        super.writeObject(out, owner);
        writeReference(out, owner, this.ecuHelper);
    }

    @Override
    public void readObject(final ModelInput in, final GrAtom owner) throws IOException {
        super.readObject(in, owner);
        this.ecuHelper = in.readObject(Object.class);
    }
}
