// Stand-in for the host runtime (authoring editor): the manipulator of a tactic node in the
// editor's tree (the node is the manipulated atom).
package com.spx.gradex.eclipse.editor;

import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.GrShortcut;
import com.teradyne.ds.gradex.base.Manipulator;
import com.teradyne.ds.gradex.diagTree.Tree;

public class EclipseTacticNodeManipulator extends Manipulator {

    /** @return the tactic node (the manipulated atom when it is a container), or null */
    public ContainerAtom getTacticNode() {
        return atom instanceof ContainerAtom ? (ContainerAtom) atom : null;
    }

    /** @return true when the node has a tree as a child, or a shortcut to a tree */
    protected boolean containsLinkToTree() {
        ContainerAtom node = getTacticNode();
        if (node == null) {
            return false;
        }
        for (GrAtom child : node.getContents()) {
            if (child instanceof Tree) {
                return true;
            }
            if (child instanceof GrShortcut && ((GrShortcut) child).getTarget() instanceof Tree) {
                return true;
            }
        }
        return false;
    }
}
