// Stand-in for the host runtime (trees): an exception event that also names the tree node it came
// from and the root node of the run.
package com.teradyne.ds.gradex.atom.tree;

import com.teradyne.ds.gradex.exception.ExceptionEvent;

public class TreeExceptionEvent extends ExceptionEvent
{
	private static final long serialVersionUID = 1L;

	private transient AbstractTreeNode treeNodeSource;
	private transient AbstractTreeNode treeNodeRootSource;

	public TreeExceptionEvent(Object source, Exception exception)
	{
		super(source, exception);
	}

	/**
	 * @return the event (as a tree exception event) passing through the node: the node becomes its
	 *         source node, and its root source node when it has none
	 */
	public static TreeExceptionEvent through(ExceptionEvent event, AbstractTreeNode node)
	{
		TreeExceptionEvent t = event instanceof TreeExceptionEvent ? (TreeExceptionEvent) event
				: new TreeExceptionEvent(event.getSource(), event.getException());
		if (t.getTreeNodeRootSource() == null)
		{
			t.setTreeNodeRootSource(node);
		}
		t.setTreeNodeSource(node);
		return t;
	}

	public AbstractTreeNode getTreeNodeSource()
	{
		return treeNodeSource;
	}

	public void setTreeNodeSource(AbstractTreeNode treeNodeSource)
	{
		this.treeNodeSource = treeNodeSource;
	}

	public AbstractTreeNode getTreeNodeRootSource()
	{
		return treeNodeRootSource;
	}

	public void setTreeNodeRootSource(AbstractTreeNode treeNodeRootSource)
	{
		this.treeNodeRootSource = treeNodeRootSource;
	}
}
