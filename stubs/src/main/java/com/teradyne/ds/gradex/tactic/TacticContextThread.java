// Stand-in for the host runtime (tactics): a thread that runs on behalf of a tactic context.
package com.teradyne.ds.gradex.tactic;

public class TacticContextThread extends Thread
{
	private volatile TacticContext tacticContext;

	public TacticContextThread(Runnable target, String name)
	{
		super(target, name);
	}

	public TacticContext getTacticContext()
	{
		return tacticContext;
	}

	public void setTacticContext(TacticContext tacticContext)
	{
		this.tacticContext = tacticContext;
	}
}
