// Stand-in for the host runtime (presentation tactics): refreshes the page of a presenter tactic
// that is shown (its Swing presenter builds its content again); completes with the default
// result.
package com.teradyne.ds.gradex.tactic.presenter;

import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.presentation.swing.presenters.PresenterSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;

public class RefreshPresenterTactic extends AbstractPresenterTactic
{
	@Override
	public void execute(TacticContext context, TacticListener listener)
	{
		if (context != null && context.getPresentation() instanceof SwingPresentation && getTactic() != null)
		{
			PresenterSupport presenter = ((SwingPresentation) context.getPresentation()).getPresenter(getTactic());
			if (presenter != null)
			{
				presenter.start();
			}
		}
		listener.tacticComplete(defaultResult);
	}
}
