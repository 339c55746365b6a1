// Stand-in for the host runtime (context navigation): shows a target (e.g. a component) under a
// path name in the presentation; completes with the default result.
package com.teradyne.ds.gradex.contextnavigation;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.presentation.Presentation;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticSupport;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

import org.apache.logging.log4j.LogManager;

public class ContextNavigationTactic extends TacticSupport {

    /** Nucleus holding the target and the path name. */
    public static class ContextNavigationNucleus extends Nucleus {
        Object target;
        Object pathname;

        @Override
        public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
            super.writeObject(out, owner);
            writeReference(out, owner, target);
            writeReference(out, owner, pathname);
        }

        @Override
        public void readObject(ModelInput in, GrAtom owner) throws IOException {
            super.readObject(in, owner);
            target = in.readObject();
            pathname = in.readObject();
        }
    }

    @Override
    protected Nucleus createNucleus() {
        return new ContextNavigationNucleus();
    }

    private ContextNavigationNucleus n() {
        return (ContextNavigationNucleus) getNucleus();
    }

    public Object getTarget() {
        return n().target;
    }

    public void setTarget(Object target) {
        Object old = n().target;
        n().target = target;
        firePropertyChange("target", old, target);
    }

    public Object getPathname() {
        return n().pathname;
    }

    public void setPathname(Object pathname) {
        Object old = n().pathname;
        n().pathname = pathname;
        firePropertyChange("pathname", old, pathname);
    }

    @Override
    public void execute(TacticContext context, TacticListener listener) {
        GrAtom target = getRefObject(getTarget(), GrAtom.class);
        Presentation p = context == null ? null : context.getPresentation();
        if (target != null && p != null) {
            MessageModel name = getRefObject(getPathname(), MessageModel.class);
            p.navigate(target.getUrl(), 0, null);
            if (name != null) {
                LogManager.getLogger(ContextNavigationTactic.class).info("navigation path " + name.getLocalisedString() + ": " + target.getUrlString());
            }
        }
        listener.tacticComplete(defaultResult);
    }
}
