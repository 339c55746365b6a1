// Stand-in for the host runtime (presentation tactics): takes over what the user entered on the page
// of a presenter tactic. The Swing stand-in writes each input to its variable as it is entered, so
// there is nothing left to save; completes with the default result.
package com.teradyne.ds.gradex.tactic.presenter;

import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;

public class SavePresenterInputTactic extends AbstractPresenterTactic
{
	@Override
	public void execute(TacticContext context, TacticListener listener)
	{
		listener.tacticComplete(defaultResult);
	}
}
