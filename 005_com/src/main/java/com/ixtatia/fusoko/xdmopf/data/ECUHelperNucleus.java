/*
 * Keeps two untyped properties, an ECU map file reference and an ODX flag, and saves and loads
 * them after the inherited nucleus state. Each setter returns the value it replaced, and
 * writeObject and readObject must keep the same field order.
 */
package com.ixtatia.fusoko.xdmopf.data;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class ECUHelperNucleus extends Nucleus {
    private Object ecuMapFile;
    private Object isODX;

    public Object getEcuMapFile() {
        return ecuMapFile;
    }

    /**
     * Returns the replaced value so the caller can report both the old and the new value of the
     * change.
     */
    public Object setEcuMapFile(final Object ecuMapFile) {
        final Object old = this.ecuMapFile;
        this.ecuMapFile = ecuMapFile;
        return old;
    }

    public Object getIsODX() {
        return this.isODX;
    }

    public Object setIsODX(final Object isODX) {
        final Object old = this.isODX;
        this.isODX = isODX;
        return old;
    }

    @Override
    public void writeObject(final ModelOutput out, final GrAtom owner) throws IOException {
        super.writeObject(out, owner);
        writeReference(out, owner, this.ecuMapFile);
        writeReference(out, owner, this.isODX);
    }

    @Override
    public void readObject(final ModelInput in, final GrAtom owner) throws IOException {
        super.readObject(in, owner);
        this.ecuMapFile = in.readObject(Object.class);
        this.isODX = in.readObject(Object.class);
    }

}
