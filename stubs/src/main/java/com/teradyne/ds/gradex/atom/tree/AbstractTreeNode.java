// Stand-in for the host runtime (trees): a node of a tree of tactics.
package com.teradyne.ds.gradex.atom.tree;

import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;

public abstract class AbstractTreeNode extends ContainerTacticSupport
{
}
