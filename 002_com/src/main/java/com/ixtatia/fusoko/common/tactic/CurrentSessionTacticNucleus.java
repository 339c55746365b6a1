/*
 * Stored state for the current-session tactic, holding the authored `asamLink` reference and
 * persisting it after the base class fields.
 */
package com.ixtatia.fusoko.common.tactic;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class CurrentSessionTacticNucleus extends ContainerTacticSupportNucleus {

    /**
     * Kept as a plain `Object` so the stored reference is persisted untyped.
     */
    private Object asamLink;

    public Object getAsamLink() {
        return this.asamLink;
    }

    /**
     * Returns the value it replaced, which may be null.
     */
    public Object setAsamLink(final Object value) {
        final Object old = this.asamLink;
        this.asamLink = value;
        return old;
    }

    @Override
    public void writeObject(final ModelOutput out, final GrAtom atom) throws IOException {
        super.writeObject(out, atom);
        // Written after the base fields, and `readObject` must read in the same order or the
        // stream falls out of step.
        this.writeReference(out, atom, this.asamLink);
    }

    @Override
    public void readObject(final ModelInput in, final GrAtom atom) throws IOException {
        super.readObject(in, atom);
        // Read back as a plain `Object`, mirroring `writeReference` above.
        this.asamLink = in.readObject(Object.class);
    }

}
