// Stand-in for the host runtime (presentation tactics): a tactic acting on a presenter tactic.
package com.teradyne.ds.gradex.tactic.presenter;

import com.teradyne.ds.gradex.authoring.PresenterTactic;
import com.teradyne.ds.gradex.tactic.TacticSupport;

public abstract class AbstractPresenterTactic extends TacticSupport
{
	private PresenterTactic tactic;

	public PresenterTactic getTactic()
	{
		return tactic;
	}

	public void setTactic(PresenterTactic tactic)
	{
		this.tactic = tactic;
	}
}
