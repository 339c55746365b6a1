// Stand-in for the host runtime (state machine): brings the vehicle into a state: with "first
// verify" a state already reached passes at once; otherwise (or with "force") the state is set.
// Passes when the state is reached, fails without a state.
package com.teradyne.ds.gradex.stateMachine;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.tactic.TacticSupport;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class SetStateTactic extends TacticSupport {

    /** Nucleus holding the state reference and the flags. */
    public static class SetStateNucleus extends Nucleus {
        Object state;
        boolean firstVerifyState;
        boolean forceState;

        @Override
        public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
            super.writeObject(out, owner);
            writeReference(out, owner, state);
            out.writeBoolean(firstVerifyState);
            out.writeBoolean(forceState);
        }

        @Override
        public void readObject(ModelInput in, GrAtom owner) throws IOException {
            super.readObject(in, owner);
            state = in.readObject();
            firstVerifyState = in.readBoolean();
            forceState = in.readBoolean();
        }
    }

    @Override
    protected Nucleus createNucleus() {
        return new SetStateNucleus();
    }

    private SetStateNucleus n() {
        return (SetStateNucleus) getNucleus();
    }

    public Object getStateValue() {
        return n().state;
    }

    public void setStateValue(Object state) {
        Object old = n().state;
        n().state = state;
        firePropertyChange("stateValue", old, state);
    }

    public boolean getFirstVerifyState() {
        return n().firstVerifyState;
    }

    public void setFirstVerifyState(boolean firstVerifyState) {
        boolean old = n().firstVerifyState;
        n().firstVerifyState = firstVerifyState;
        firePropertyChange("firstVerifyState", old, firstVerifyState);
    }

    public boolean getForceState() {
        return n().forceState;
    }

    public void setForceState(boolean forceState) {
        boolean old = n().forceState;
        n().forceState = forceState;
        firePropertyChange("forceState", old, forceState);
    }

    @Override
    public TacticResult[] getResults() {
        return new TacticResult[] { passResult, failResult };
    }

    @Override
    public void execute(TacticContext context, TacticListener listener) {
        StateAtom state = getRefObject(getStateValue(), StateAtom.class);
        if (state == null) {
            listener.tacticComplete(failResult);
            return;
        }
        boolean reached = Boolean.TRUE.equals(state.getBooleanValue());
        if (getForceState() || !(getFirstVerifyState() && reached)) {
            state.setBooleanValue(Boolean.TRUE);
        }
        listener.tacticComplete(passResult);
    }
}
