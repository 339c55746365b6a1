// Stand-in for the host runtime (diagnosis trees): a placeholder for a tree that is filled in (as
// its child) at run time; an optional placeholder may stay empty.
package com.teradyne.ds.gradex.diagTree;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class TreePlaceholderAtom extends ContainerTacticSupport {

    public static final String PROPERTY_OPTIONAL = "optional";

    /** Nucleus holding the optional flag. */
    public static class TreePlaceholderNucleus extends ContainerTacticSupportNucleus {
        private boolean optional;

        @Override
        public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
            super.writeObject(out, owner);
            out.writeBoolean(optional);
        }

        @Override
        public void readObject(ModelInput in, GrAtom owner) throws IOException {
            super.readObject(in, owner);
            optional = in.readBoolean();
        }
    }

    @Override
    protected Nucleus createNucleus() {
        return new TreePlaceholderNucleus();
    }

    public boolean isOptional() {
        return ((TreePlaceholderNucleus) getNucleus()).optional;
    }

    public void setOptional(boolean optional) {
        boolean old = isOptional();
        ((TreePlaceholderNucleus) getNucleus()).optional = optional;
        firePropertyChange(PROPERTY_OPTIONAL, old, optional);
    }
}
