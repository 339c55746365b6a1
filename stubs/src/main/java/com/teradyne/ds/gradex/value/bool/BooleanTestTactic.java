// Stand-in for the host runtime (value atoms): a tactic (and a boolean term) testing a referenced
// boolean: it passes when the boolean is true, else it fails.
package com.teradyne.ds.gradex.value.bool;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.tactic.TacticSupport;
import com.teradyne.ds.gradex.value.BooleanValue;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class BooleanTestTactic extends TacticSupport implements BooleanValue {

    public static final String PROPERTY_BOOLEAN = "boolean";

    /** Nucleus holding the reference to the boolean. */
    public static class BooleanTestTacticNucleus extends Nucleus {
        private Object booleanRef;

        public Object getBoolean() {
            return booleanRef;
        }

        public Object setBoolean(Object booleanRef) {
            Object old = this.booleanRef;
            this.booleanRef = booleanRef;
            return old;
        }

        @Override
        public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
            super.writeObject(out, owner);
            writeReference(out, owner, booleanRef);
        }

        @Override
        public void readObject(ModelInput in, GrAtom owner) throws IOException {
            super.readObject(in, owner);
            booleanRef = in.readObject();
        }
    }

    @Override
    protected Nucleus createNucleus() {
        return new BooleanTestTacticNucleus();
    }

    public Object getBoolean() {
        return ((BooleanTestTacticNucleus) getNucleus()).getBoolean();
    }

    public void setBoolean(Object booleanRef) {
        Object old = ((BooleanTestTacticNucleus) getNucleus()).setBoolean(booleanRef);
        firePropertyChange(PROPERTY_BOOLEAN, old, booleanRef);
    }

    @Override
    public Boolean getBooleanValue() {
        BooleanValue b = getRefObject(getBoolean(), BooleanValue.class);
        return b == null ? null : b.getBooleanValue();
    }

    @Override
    public Object getValue() {
        return getBooleanValue();
    }

    @Override
    public TacticResult[] getResults() {
        return new TacticResult[] { passResult, failResult };
    }

    @Override
    public void execute(TacticContext context, TacticListener listener) {
        listener.tacticComplete(Boolean.TRUE.equals(getBooleanValue()) ? passResult : failResult);
    }
}
