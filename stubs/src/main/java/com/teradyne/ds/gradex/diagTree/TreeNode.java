// Stand-in for the host runtime (diagnosis trees): a node of a diagnosis tree: a tactic running its
// enabled children; its value is the result of its last run (a node that is a StringValue: its text). An exception of a run leaves it as a
// TreeExceptionEvent with this node as source node (and as root source node when it has none yet).
package com.teradyne.ds.gradex.diagTree;

import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.atom.tree.AbstractTreeNode;
import com.teradyne.ds.gradex.atom.tree.TreeExceptionEvent;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;

public class TreeNode extends AbstractTreeNode implements com.teradyne.ds.gradex.value.Value {

    private volatile TacticResult lastResult;

    @Override
    protected Nucleus createNucleus() {
        return new TreeNodeNucleus();
    }

    @Override
    public void execute(TacticContext context, TacticListener listener) throws Exception {
        super.execute(context, new TacticListener() {
            @Override
            public void tacticComplete(TacticResult result) {
                lastResult = result;
                listener.tacticComplete(result);
            }

            @Override
            public void tacticException(ExceptionEvent event) {
                listener.tacticException(TreeExceptionEvent.through(event, TreeNode.this));
            }
        });
    }

    /** @return the text of a node that is a StringValue, else the result of the last run, or null */
    @Override
    public Object getValue() {
        if (this instanceof com.teradyne.ds.gradex.value.StringValue) {
            return ((com.teradyne.ds.gradex.value.StringValue) this).getStringValue();
        }
        return lastResult;
    }
}
