// Stand-in for the host runtime (pass-thru): selects the pass-thru device of a diagnostic server;
// the server's devices are not chosen among here: it completes with the default result when a
// server is given, else it fails.
package com.teradyne.ds.gradex.passthru;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.tactic.TacticSupport;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class PassThruDeviceSelectionTactic extends TacticSupport {

    /** Nucleus holding the server reference. */
    public static class PassThruNucleus extends Nucleus {
        Object server;

        @Override
        public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
            super.writeObject(out, owner);
            writeReference(out, owner, server);
        }

        @Override
        public void readObject(ModelInput in, GrAtom owner) throws IOException {
            super.readObject(in, owner);
            server = in.readObject();
        }
    }

    @Override
    protected Nucleus createNucleus() {
        return new PassThruNucleus();
    }

    public Object getServer() {
        return ((PassThruNucleus) getNucleus()).server;
    }

    public void setServer(Object server) {
        Object old = getServer();
        ((PassThruNucleus) getNucleus()).server = server;
        firePropertyChange("server", old, server);
    }

    @Override
    public TacticResult[] getResults() {
        return new TacticResult[] { defaultResult, failResult };
    }

    @Override
    public void execute(TacticContext context, TacticListener listener) {
        listener.tacticComplete(getRefObject(getServer(), Object.class) != null ? defaultResult : failResult);
    }
}
