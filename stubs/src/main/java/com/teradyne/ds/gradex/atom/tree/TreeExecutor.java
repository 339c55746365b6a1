// Stand-in for the host runtime (trees): runs a tree from a node: the node's result (or
// exception) is the run's; an exception thrown by the node becomes an exception event of the tree.
// An exception is first offered to the tree's exception handlers (when the tree is an
// ExceptionHandler): one that handles it reports the run's end itself.
package com.teradyne.ds.gradex.atom.tree;

import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.tactic.ExceptionHandler;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticModel;
import com.teradyne.ds.gradex.tactic.TacticResult;

public class TreeExecutor
{
	private final Object tree;

	/** @param tree the tree run; @param parent the executor of the enclosing run, or null (not used here) */
	public TreeExecutor(Object tree, Object parent)
	{
		this.tree = tree;
	}

	public void execute(TacticContext context, TacticListener listener, TacticModel start)
	{
		if (start == null)
		{
			listener.tacticComplete(TacticModel.defaultResult);
			return;
		}
		TacticListener run = new TacticListener()
		{
			@Override
			public void tacticComplete(TacticResult result)
			{
				listener.tacticComplete(result);
			}

			@Override
			public void tacticException(ExceptionEvent event)
			{
				handle(context, listener, event);
			}
		};
		try
		{
			start.execute(context, run);
		}
		catch (Exception e)
		{
			run.tacticException(new ExceptionEvent(tree, e));
		}
	}

	/** Offers the exception to the tree's exception handlers (with the continue result); unhandled, it is the run's. */
	private void handle(TacticContext context, TacticListener listener, ExceptionEvent event)
	{
		if (tree instanceof ExceptionHandler)
		{
			try
			{
				if (((ExceptionHandler) tree).handleException(context, listener, TacticModel.continueResult, event))
				{
					return;
				}
			}
			catch (Exception e)
			{
				listener.tacticException(new ExceptionEvent(tree, e));
				return;
			}
		}
		listener.tacticException(event);
	}
}
