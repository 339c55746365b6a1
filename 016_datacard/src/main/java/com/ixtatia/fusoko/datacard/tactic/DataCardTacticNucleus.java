/*
 * Holds the two persisted settings of a DataCardTactic, the integer action code and the
 * DataCardResult reference, and writes them after the inherited state. Setters return the previous
 * value so the tactic can fire property change events with it.
 */
package com.ixtatia.fusoko.datacard.tactic;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class DataCardTacticNucleus extends ContainerTacticSupportNucleus {

    private int action;
    private Object dataCardResult;

    public int getAction() {
        return action;
    }

    public int setAction(int action) {
        int old = this.action;
        this.action = action;
        return old;
    }

    public Object getDataCardResult() {
        return dataCardResult;
    }

    public Object setDataCardResult(Object dataCardResult) {
        Object old = this.dataCardResult;
        this.dataCardResult = dataCardResult;
        return old;
    }

    @Override
    public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
        super.writeObject(out, owner);
        out.writeInteger(action);
        writeReference(out, owner, dataCardResult);
    }

    /**
     * Fields are read in the order writeObject writes them, action first and then the reference;
     * changing one method without the other would misalign the stream.
     */
    @Override
    public void readObject(ModelInput in, GrAtom owner) throws IOException {
        super.readObject(in, owner);
        action = in.readInteger();
        dataCardResult = in.readObject(Object.class);
    }
}
