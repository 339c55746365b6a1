// Stand-in for the host runtime (trees): a tree of tactic nodes; a run starts at its start node.
package com.teradyne.ds.gradex.atom.tree;

import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticModel;

public abstract class AbstractTree extends ContainerTacticSupport
{
	/** @return the node a run starts with: the first enabled tactic child, or null */
	public TacticModel findStartNode()
	{
		return getEnabledContentItem(TacticModel.class);
	}
}
