// Stand-in for the host runtime (diagnosis trees): a diagnosis tree (an AbstractTree): a run executes its start node
// (its first enabled tactic child; the start node's result is the tree's); exceptions of a run are
// offered to its exception handler nodes (its enabled ExceptionHandler children, in order).
package com.teradyne.ds.gradex.diagTree;

import com.teradyne.ds.gradex.atom.tree.TreeExecutor;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.ExceptionHandler;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;

public class Tree extends com.teradyne.ds.gradex.atom.tree.AbstractTree implements ExceptionHandler {

    /** Runs from the start node (TreeExecutor): the start node's result is the tree's; its exceptions are offered to the handlers. */
    @Override
    public void execute(TacticContext context, TacticListener listener) {
        new TreeExecutor(this, null).execute(context, listener, findStartNode());
    }

    /** Offers the exception to the enabled exception handler children in order; true once one handles it. */
    @Override
    public boolean handleException(TacticContext context, TacticListener listener, TacticResult result,
            ExceptionEvent event) throws Exception {
        for (ExceptionHandler handler : getEnabledContents(ExceptionHandler.class)) {
            if (handler.handleException(context, listener, result, event)) {
                return true;
            }
        }
        return false;
    }
}
