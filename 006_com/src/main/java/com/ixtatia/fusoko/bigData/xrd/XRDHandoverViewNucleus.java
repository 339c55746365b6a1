/*
 * Holds the view's symptomTree reference and persists it after the container tactic data.
 */
package com.ixtatia.fusoko.bigData.xrd;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class XRDHandoverViewNucleus extends ContainerTacticSupportNucleus {

    private Object symptomTree;

    public Object getSymptomTree() {
        return this.symptomTree;
    }

    /**
     * Returns the previous value for the bean's property change event.
     */
    public Object setSymptomTree(Object symptomTree) {
        Object old = this.symptomTree;
        this.symptomTree = symptomTree;
        return old;
    }

    @Override
    public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
        super.writeObject(out, owner);
        this.writeReference(out, owner, this.symptomTree);
    }

    @Override
    public void readObject(ModelInput in, GrAtom owner) throws IOException {
        super.readObject(in, owner);
        // Must read in the order writeObject writes: superclass data first, then this reference,
        // which comes back as a plain Object.
        this.symptomTree = in.readObject(Object.class);
    }
}
