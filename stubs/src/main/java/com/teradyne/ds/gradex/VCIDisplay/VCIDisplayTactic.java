// Stand-in for the host runtime (VCI display): shows two lines of text on the VCI's display; the
// VCI here has no display, so the lines are written to the log. Completes with the default result.
package com.teradyne.ds.gradex.VCIDisplay;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticSupport;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

import org.apache.logging.log4j.LogManager;

public class VCIDisplayTactic extends TacticSupport {

    /** Command: set the two text lines. */
    public static final int CMD_SETTEXT = 0;

    /** Nucleus holding the command and the two lines (message references). */
    public static class VCIDisplayNucleus extends Nucleus {
        int command;
        Object line1;
        Object line2;

        @Override
        public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
            super.writeObject(out, owner);
            out.writeInt(command);
            writeReference(out, owner, line1);
            writeReference(out, owner, line2);
        }

        @Override
        public void readObject(ModelInput in, GrAtom owner) throws IOException {
            super.readObject(in, owner);
            command = in.readInt();
            line1 = in.readObject();
            line2 = in.readObject();
        }
    }

    @Override
    protected Nucleus createNucleus() {
        return new VCIDisplayNucleus();
    }

    private VCIDisplayNucleus n() {
        return (VCIDisplayNucleus) getNucleus();
    }

    public int getCommand() {
        return n().command;
    }

    public void setCommand(int command) {
        int old = n().command;
        n().command = command;
        firePropertyChange("command", old, command);
    }

    public Object getLine1() {
        return n().line1;
    }

    public void setLine1(Object line1) {
        Object old = n().line1;
        n().line1 = line1;
        firePropertyChange("line1", old, line1);
    }

    public Object getLine2() {
        return n().line2;
    }

    public void setLine2(Object line2) {
        Object old = n().line2;
        n().line2 = line2;
        firePropertyChange("line2", old, line2);
    }

    private String text(Object line) {
        MessageModel m = getRefObject(line, MessageModel.class);
        return m == null ? "" : m.getLocalisedString();
    }

    @Override
    public void execute(TacticContext context, TacticListener listener) {
        if (getCommand() == CMD_SETTEXT) {
            LogManager.getLogger(VCIDisplayTactic.class).info("VCI display: " + text(getLine1()) + " / " + text(getLine2()));
        }
        listener.tacticComplete(defaultResult);
    }
}
