// Stand-in for the host runtime (interactors): what an observation (reading a value from the
// device) runs with: the tactic context and the model (atom) it is done for.
package com.teradyne.ds.gradex.interactor;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.TacticContext;

public interface ObserverAttributes {

    TacticContext getTacticContext();

    GrAtom getModel();

    /** @return the value to write, or null for a read */
    Object getValue();
}
