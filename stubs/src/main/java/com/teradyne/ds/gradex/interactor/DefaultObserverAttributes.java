// Stand-in for the host runtime (interactors): plain observer attributes.
package com.teradyne.ds.gradex.interactor;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.TacticContext;

public class DefaultObserverAttributes implements ObserverAttributes {

    private final TacticContext tacticContext;
    private final GrAtom model;
    private final Object value;

    public DefaultObserverAttributes(TacticContext tacticContext, GrAtom model) {
        this(tacticContext, model, null);
    }

    public DefaultObserverAttributes(TacticContext tacticContext, GrAtom model, Object value) {
        this.tacticContext = tacticContext;
        this.model = model;
        this.value = value;
    }

    @Override
    public TacticContext getTacticContext() {
        return tacticContext;
    }

    @Override
    public GrAtom getModel() {
        return model;
    }

    @Override
    public Object getValue() {
        return value;
    }
}
