/*
 * Stores the tactic's reference to a repetition service and its integer action, and persists both
 * after the superclass data. The reference goes through writeReference and the action is written
 * as an integer. readObject must read them back in that same order.
 */
package com.ixtatia.fusoko.common.tactic;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class PDURepetitionServiceTacticNucleus extends ContainerTacticSupportNucleus {
    private Object repetitionService;
    /**
     * Defaults to 0, which execute() treats as start.
     */
    private int action;

    /**
     * @return the repetitionService
     */
    public Object getRepetitionService() {
        return repetitionService;
    }

    /**
     * @param repetitionService the repetitionService to set
     */
    public Object setRepetitionService(Object repetitionService) {
        Object old = this.repetitionService;
        this.repetitionService = repetitionService;
        return old;
    }

    /**
     * @return the action
     */
    public int getAction() {
        return action;
    }

    /**
     * @param action the action to set
     */
    public int setAction(int action) {
        int old = this.action;
        this.action = action;
        return old;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus#writeObject(com.teradyne.ds.io.ModelOutput,
     * com.teradyne.ds.gradex.atom.GrAtom)
     */
    @Override
    public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
        super.writeObject(out, owner);
        writeReference(out, owner, repetitionService);
        // Written after the reference; readObject reads it second.
        out.writeInteger(action);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus#readObject(com.teradyne.ds.io.ModelInput,
     * com.teradyne.ds.gradex.atom.GrAtom)
     */
    @Override
    public void readObject(ModelInput in, GrAtom owner) throws IOException {
        super.readObject(in, owner);
        repetitionService = in.readObject(Object.class);
        // Read with readInteger to match writeInteger in writeObject.
        action = in.readInteger();

    }

}
