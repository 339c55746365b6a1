// Stand-in for the host runtime (diagnosis modes): tests whether the diagnosis runs in the mode
// given (see DiagnosticModes): YESRESULT when it does, NORESULT when not.
package com.teradyne.ds.gradex.dida;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.tactic.SimpleTacticResult;
import com.teradyne.ds.gradex.tactic.SimpleTacticResultType;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.tactic.TacticSupport;
import com.teradyne.ds.gradex.tactic.YesResultType;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class XentryModeTestTactic extends TacticSupport {

    public static final TacticResult YESRESULT = new SimpleTacticResult(YesResultType.yesResultType);
    public static final TacticResult NORESULT = new SimpleTacticResult(new SimpleTacticResultType("No"));

    public static final String PROPERTY_MODE = "mode";

    /** Nucleus holding the mode to test for. */
    public static class XentryModeTestTacticNucleus extends Nucleus {
        private String mode;

        public String getMode() {
            return mode;
        }

        public String setMode(String mode) {
            String old = this.mode;
            this.mode = mode;
            return old;
        }

        @Override
        public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
            super.writeObject(out, owner);
            out.writeString(mode);
        }

        @Override
        public void readObject(ModelInput in, GrAtom owner) throws IOException {
            super.readObject(in, owner);
            mode = in.readString();
        }
    }

    @Override
    protected Nucleus createNucleus() {
        return new XentryModeTestTacticNucleus();
    }

    public String getMode() {
        return ((XentryModeTestTacticNucleus) getNucleus()).getMode();
    }

    public void setMode(String mode) {
        String old = ((XentryModeTestTacticNucleus) getNucleus()).setMode(mode);
        firePropertyChange(PROPERTY_MODE, old, mode);
    }

    @Override
    public TacticResult[] getResults() {
        return new TacticResult[] { YESRESULT, NORESULT };
    }

    @Override
    public void execute(TacticContext context, TacticListener listener) {
        String mode = getMode();
        listener.tacticComplete(mode != null && mode.trim().equalsIgnoreCase(DiagnosticModes.getMode()) ? YESRESULT : NORESULT);
    }
}
