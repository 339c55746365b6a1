// Stand-in for the host runtime (diagnosis trees): a diagnosis tree: a tactic running its nodes
// (its enabled children in order); exceptions of a run are offered to its exception handler nodes.
package com.teradyne.ds.gradex.diagTree;

import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.ExceptionHandler;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticModel;
import com.teradyne.ds.gradex.tactic.TacticResult;

public class Tree extends ContainerTacticSupport implements ExceptionHandler {

    /** @return the node a run starts with: the first enabled tactic child, or null */
    public TacticModel findStartNode() {
        return getEnabledContentItem(TacticModel.class);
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
