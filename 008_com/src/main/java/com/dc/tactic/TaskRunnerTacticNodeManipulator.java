/*
 * Reports that a tactic node links to a tree when it has a TaskRunner child, consulting the
 * inherited check only when no such child exists.
 */
package com.dc.tactic;

import com.spx.gradex.eclipse.editor.EclipseTacticNodeManipulator;

public class TaskRunnerTacticNodeManipulator extends EclipseTacticNodeManipulator {

    @Override
    protected boolean containsLinkToTree() {

        TaskRunner shortcut = getTacticNode().findChild(TaskRunner.class);

        if(shortcut==null && !super.containsLinkToTree()) {
            return false;
        } else {
            return true;
        }

    }
}
