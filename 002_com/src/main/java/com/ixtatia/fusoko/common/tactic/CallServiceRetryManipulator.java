package com.ixtatia.fusoko.common.tactic;

import com.teradyne.ds.gradex.asam3d.Asam3dCallServiceTactic;
import com.teradyne.ds.gradex.base.ClassRegistry;
import com.teradyne.ds.gradex.base.features.EditContext;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportManipulator;

import java.util.Set;

public class CallServiceRetryManipulator extends ContainerTacticSupportManipulator {

    /**
     * Return the set of classes that may be inserted, extended by the registered call service tactics.
     * 
     * @param context
     *            the edit context
     * @return Set of classes which may be inserted
     */
    @Override
    public Set getInsertClasses(final EditContext context) {
        final Set set = super.getInsertClasses(context);
        // Every registered call service class is offered for insertion, since execute runs only an
        // Asam3dCallServiceTactic child.
        set.addAll(ClassRegistry.getClasses(Asam3dCallServiceTactic.class));
        return set;
    }
}
