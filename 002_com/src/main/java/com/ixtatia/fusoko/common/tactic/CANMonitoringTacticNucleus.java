/*
 * Holds the CAN monitoring tactic's state, an action number and an ASAM server reference, and
 * writes and reads it after the inherited state. Each setter returns the previous value, so the
 * tactic can fire a change event that carries it.
 */
package com.ixtatia.fusoko.common.tactic;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class CANMonitoringTacticNucleus extends ContainerTacticSupportNucleus {
    
    /**
     * Stays 0 until set, and 0 is ACTION_START in the tactic.
     */
    private int action;
    private Object asam3dServer;

    public int getAction() {
        return action;
    }

    public int setAction(int action) {
        int old = this.action;
        this.action = action;
        return old;
    }

    public Object getAsam3dServer() {
        return asam3dServer;
    }

    public Object setAsam3dServer(Object asam3dServer) {
        Object old = this.asam3dServer;
        this.asam3dServer = asam3dServer;
        return old;
    }
    
    /**
     * Writes must follow the order readObject reads in: inherited state, then the action int, then
     * the server reference. Changing one side alone breaks loading.
     */
    @Override
    public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
        super.writeObject(out, owner);

        out.writeInteger(action);
        writeReference(out, owner, asam3dServer);
    }

    @Override
    public void readObject(ModelInput in, GrAtom owner) throws IOException {
        super.readObject(in, owner);

        action = in.readInteger();
        // Reads back as a plain Object whatever writeReference stored above.
        asam3dServer = in.readObject(Object.class);
    }


}
