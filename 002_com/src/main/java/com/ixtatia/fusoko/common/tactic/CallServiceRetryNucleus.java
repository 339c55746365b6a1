/*
 * Holds the retry container's persisted state, the retries and retryDelay values, as untyped
 * objects. It writes and reads them after the inherited container data.
 */
package com.ixtatia.fusoko.common.tactic;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class CallServiceRetryNucleus extends ContainerTacticSupportNucleus {

    private Object retries;
    private Object retryDelay;
    
    public Object getRetries() {
        return retries;
    }

    /**
     * Returns the replaced value so the tactic can fire a property change with it.
     */
    public Object setRetries(final Object retries) {
        final Object old = this.retries;
        this.retries = retries;
        return old;
    }

    public Object getRetryDelay() {
        return retryDelay;
    }

    public Object setRetryDelay(final Object retryDelay) {
        final Object old = this.retryDelay;
        this.retryDelay = retryDelay;
        return old;
    }
    
    
    
    @Override
    public void writeObject(final ModelOutput out, final GrAtom owner) throws IOException {
        super.writeObject(out, owner);
        // The write order, retries then retryDelay, must match the read order below, or the two
        // values swap on load.
        writeReference(out, owner, retries);
        writeReference(out, owner, retryDelay);
    }
    
    @Override
    public void readObject(final ModelInput in, final GrAtom owner) throws IOException {
        super.readObject(in, owner);
        retries = in.readObject(Object.class);
        retryDelay = in.readObject(Object.class);
    }
    
}
