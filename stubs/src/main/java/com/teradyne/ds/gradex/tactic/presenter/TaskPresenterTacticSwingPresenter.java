// Stand-in for the host runtime (presenter tactics): shows a task presenter's page (its children,
// as a presenter tactic's page shows them) while its task runs; the task presenter ends it.
package com.teradyne.ds.gradex.tactic.presenter;

import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.authoring.AbstractSwingComponentPresenter;
import com.teradyne.ds.gradex.authoring.PresenterTacticSwingPresenter;
import com.teradyne.ds.gradex.presentation.swing.presenters.PresenterSupport;

import java.util.ArrayList;
import java.util.List;

public class TaskPresenterTacticSwingPresenter extends PresenterSupport
{
	private final List<AbstractSwingComponentPresenter> components = new ArrayList<>();

	@Override
	protected void present()
	{
		addContent(PresenterTacticSwingPresenter.page((ContainerAtom) getModel(), this, components));
	}

	@Override
	public void dispose()
	{
		components.forEach(AbstractSwingComponentPresenter::dispose);
		components.clear();
		super.dispose();
	}
}
