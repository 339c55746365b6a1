// Stand-in for the host runtime (symptom maps): the nucleus of a symptom map tactic: the label of
// the "done" choice (a message reference).
package com.teradyne.ds.gradex.symptomMap;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class SymptomMapTacticNucleus extends ContainerTacticSupportNucleus {

    private Object doneLabel;

    public Object getDoneLabel() {
        return doneLabel;
    }

    public Object setDoneLabel(Object doneLabel) {
        Object old = this.doneLabel;
        this.doneLabel = doneLabel;
        return old;
    }

    @Override
    public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
        super.writeObject(out, owner);
        writeReference(out, owner, doneLabel);
    }

    @Override
    public void readObject(ModelInput in, GrAtom owner) throws IOException {
        super.readObject(in, owner);
        doneLabel = in.readObject();
    }
}
