/*
 * Holds the tactic's maxWaitTime and persists it with the model, writing and reading it right
 * after the inherited state; the write order and read order must stay the same.
 */
package com.ixtatia.fusoko.ioe;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class IOErrorDownloadWaitTacticNucleus extends ContainerTacticSupportNucleus {

    private int maxWaitTime;

    public int getMaxWaitTime() {
        return this.maxWaitTime;
    }

    /**
     * Returns the previous value so the caller can fire a property change with both the old and
     * new values.
     */
    public int setMaxWaitTime(int maxWaitTime) {
        int old = this.maxWaitTime;
        this.maxWaitTime = maxWaitTime;
        return old;
    }

    @Override
    public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
        super.writeObject(out, owner);
        out.writeInteger(this.maxWaitTime);
    }

    @Override
    public void readObject(ModelInput in, GrAtom owner) throws IOException {
        super.readObject(in, owner);
        this.maxWaitTime = in.readInteger();
    }

}
