// Stand-in for the host runtime (protocol): observer attributes for reading a quantity.
package com.teradyne.ds.gradex.protocol;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.interactor.DefaultObserverAttributes;
import com.teradyne.ds.gradex.tactic.TacticContext;

public class QuantityObserverAttributes extends DefaultObserverAttributes {

    public QuantityObserverAttributes(TacticContext tacticContext, GrAtom model) {
        super(tacticContext, model);
    }
}
