package com.ixtatia.fusoko.support.vci;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

/**
 * Object store for the persistent data of a tactic.
 */
public class SetVCIUserIDNucleus extends ContainerTacticSupportNucleus {
    /**
     * Reference to an <code>ICAsam3dServer</code> that represents a VCI.
     */
    private Object asam3dServer;
    /**
     * Gets the asam3dServer.
     *
     * @return the asam3dServer
     * @see #asam3dServer
     */
    public Object getAsam3dServer() {
        return asam3dServer;
    }

    /**
     * Sets the asam3dServer.
     *
     * @param asam3dServer the asam3dServer
     * @return the previous value
     * @see #asam3dServer
     */
    public Object setAsam3dServer(Object asam3dServer) {
        // The old value is returned so the caller can fire a property change with it.
        Object oldValue = this.asam3dServer;
        this.asam3dServer = asam3dServer;
        return oldValue;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
        super.writeObject(out, owner);
        // The reference is written after the superclass data. readObject must read in the same
        // order.
        writeReference(out, owner, asam3dServer);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void readObject(ModelInput in, GrAtom owner) throws IOException {
        super.readObject(in, owner);
        // Read back after the superclass data, matching the write order in writeObject.
        asam3dServer = in.readObject(Object.class);
    }
}
