/*
 * Stores the state of a QO tactic, an integer action and a reference to its array, after the
 * inherited data. writeObject and readObject must use the same order (base data, then action, then
 * array), or a loaded model reads the wrong fields.
 */
package com.ixtatia.fusoko.bigData.qo;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class QOTacticNucleus extends ContainerTacticSupportNucleus {

    private int action;
    private Object array;

    public int getAction() {
        return action;
    }

    /**
     * Both setters return the previous value, so a caller can compare it or put it back.
     */
    public int setAction(final int qoAction) {
        final int old = this.action;
        this.action = qoAction;
        return old;
    }

    public Object getArray() {
        return array;
    }

    public Object setArray(final Object qoArray) {
        final Object old = this.array;
        this.array = qoArray;
        return old;
    }

    @Override
    public void writeObject(ModelOutput out, GrAtom atom) throws IOException {
        super.writeObject(out, atom);
        out.writeInteger(action);
        // The array is written as a reference, not inline, and readObject reads it back as a plain
        // Object.
        writeReference(out, atom, array);
    }

    @Override
    public void readObject(ModelInput in, GrAtom atom) throws IOException {
        super.readObject(in, atom);
        action = in.readInteger();
        array = in.readObject(Object.class);
    }
}
