// Stand-in for the host runtime (tactics): the base of tactics that are containers (their
// children are variables, folders or further tactics). The default execute runs the enabled
// child tactics one after another and completes with the last one's result (defaultResult when
// there is none); an exception of a child ends it with that exception.
package com.teradyne.ds.gradex.tactic;

import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.exception.ExceptionEvent;

import java.util.List;

public abstract class ContainerTacticSupport extends ContainerAtom implements TacticModel
{
	@Override
	protected Nucleus createNucleus()
	{
		return new ContainerTacticSupportNucleus();
	}

	@Override
	public TacticResult[] getResults()
	{
		return new TacticResult[] { defaultResult };
	}

	@Override
	public void execute(TacticContext context, TacticListener listener) throws Exception
	{
		runChildren(getEnabledContents(TacticModel.class), 0, defaultResult, context, listener);
	}

	private void runChildren(List<TacticModel> children, int index, TacticResult last, TacticContext context, TacticListener listener)
	{
		if (index >= children.size())
		{
			listener.tacticComplete(last);
			return;
		}
		TacticModel child = children.get(index);
		TacticListener next = new TacticListener()
		{
			@Override
			public void tacticComplete(TacticResult result)
			{
				runChildren(children, index + 1, result, context, listener);
			}

			@Override
			public void tacticException(ExceptionEvent event)
			{
				listener.tacticException(event);
			}
		};
		try
		{
			child.execute(context, next);
		}
		catch (Exception e)
		{
			listener.tacticException(new ExceptionEvent(child, e));
		}
	}
}
