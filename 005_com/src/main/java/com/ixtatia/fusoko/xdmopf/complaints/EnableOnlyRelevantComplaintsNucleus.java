/*
 * Persisted state of EnableOnlyRelevantComplaints: one object reference to the current symptom. It
 * is written with writeReference after the superclass state and read back with in.readObject in
 * the same position.
 */
package com.ixtatia.fusoko.xdmopf.complaints;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class EnableOnlyRelevantComplaintsNucleus extends ContainerTacticSupportNucleus {

    /**
     * The stored symptom for which only the relevant complaints are to be enabled.
     */
    private Object currentSymptom;

    public Object getCurrentSymptom() {
        return this.currentSymptom;
    }

    /**
     * Returns the replaced value, which the tactic passes to firePropertyChange as the old value.
     */
    public Object setCurrentSymptom(Object currentSymptom) {
        Object old = this.currentSymptom;
        this.currentSymptom = currentSymptom;

        return old;
    }

    @Override
    public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
        super.writeObject(out, owner);
        // Order matters, because readObject expects this field right after the superclass data.
        writeReference(out, owner, this.currentSymptom);
    }

    @Override
    public void readObject(ModelInput in, GrAtom owner) throws IOException {
        super.readObject(in, owner);
        this.currentSymptom = in.readObject(Object.class);
    }

}
