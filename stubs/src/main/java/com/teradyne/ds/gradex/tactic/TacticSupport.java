// Stand-in for the host runtime (tactics): the base of tactics that are plain atoms; by default
// they complete with defaultResult.
package com.teradyne.ds.gradex.tactic;

import com.teradyne.ds.gradex.atom.GrAtom;

public abstract class TacticSupport extends GrAtom implements TacticModel
{
	@Override
	public TacticResult[] getResults()
	{
		return new TacticResult[] { defaultResult };
	}

	@Override
	public void execute(TacticContext context, TacticListener listener) throws Exception
	{
		listener.tacticComplete(defaultResult);
	}
}
