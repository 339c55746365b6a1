/*
 * Holds the atom reference of a ReloadAtom and persists it after the inherited
 * ContainerTacticSupportNucleus state. setAtom returns the previous value so that the owner can
 * fire a property change.
 */
package com.ixtatia.fusoko.tactic;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class ReloadAtomNucleus extends ContainerTacticSupportNucleus {

    private Object atom;

    public Object getAtom() {
        return atom;
    }

    public Object setAtom(Object atom) {
        Object old = this.atom;
        this.atom = atom;
        return old;
    }

    @Override
    public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
        super.writeObject(out, owner);
        writeReference(out, owner, atom);
    }

    @Override
    public void readObject(ModelInput in, GrAtom owner) throws IOException {
        // Reads back in the same order that writeObject wrote: the inherited state first, then the
        // atom.
        super.readObject(in, owner);
        atom = in.readObject(Object.class);
    }
}
