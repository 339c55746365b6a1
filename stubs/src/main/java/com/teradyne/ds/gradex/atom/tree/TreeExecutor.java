// Stand-in for the host runtime (trees): runs a tree from a node: the node's result (or
// exception) is the run's; an exception thrown by the node becomes an exception event of the tree.
package com.teradyne.ds.gradex.atom.tree;

import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticModel;

public class TreeExecutor
{
	private final Object tree;
	private final Object parent;

	/** @param tree the tree run; @param parent the executor of the enclosing run, or null */
	public TreeExecutor(Object tree, Object parent)
	{
		this.tree = tree;
		this.parent = parent;
	}

	public Object getTree()
	{
		return tree;
	}

	public Object getParent()
	{
		return parent;
	}

	public void execute(TacticContext context, TacticListener listener, TacticModel start)
	{
		if (start == null)
		{
			listener.tacticComplete(TacticModel.defaultResult);
			return;
		}
		try
		{
			start.execute(context, listener);
		}
		catch (Exception e)
		{
			listener.tacticException(new ExceptionEvent(tree, e));
		}
	}
}
