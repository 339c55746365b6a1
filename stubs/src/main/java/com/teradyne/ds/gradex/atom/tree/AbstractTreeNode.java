// Stand-in for the host runtime (trees): a node of a tree of tactics. Its tag is a short label
// (property tag); its target is the tactic it runs: its first enabled tactic child, or null.
package com.teradyne.ds.gradex.atom.tree;

import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticModel;

public abstract class AbstractTreeNode extends ContainerTacticSupport
{
	private String tag;

	public String getTag()
	{
		return tag;
	}

	public void setTag(String tag)
	{
		String old = this.tag;
		this.tag = tag;
		firePropertyChange("tag", old, tag);
	}

	/** @return the tactic the node runs (its first enabled tactic child), or null */
	public Object getTarget()
	{
		return getEnabledContentItem(TacticModel.class);
	}
}
