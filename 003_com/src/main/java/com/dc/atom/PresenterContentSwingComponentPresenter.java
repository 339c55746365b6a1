/*
 * Renders a task presenter's embedded page. getContent looks up the presenter tactic that the
 * content atom references and builds that tactic's page. dispose releases the component presenters
 * collected while the page was built.
 */
package com.dc.atom;

import com.teradyne.ds.gradex.authoring.AbstractSwingComponentPresenter;
import com.teradyne.ds.gradex.authoring.PresenterTactic;
import com.teradyne.ds.gradex.authoring.PresenterTacticSwingPresenter;
import com.teradyne.ds.gradex.tactic.TacticModel;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Shows the page of the presenter tactic a PresenterContent names, inside the task presenter's page.
 */
public class PresenterContentSwingComponentPresenter extends AbstractSwingComponentPresenter
{
	/**
	 * This list is handed to PresenterTacticSwingPresenter.page on each getContent. dispose
	 * disposes whatever it holds and then empties it.
	 */
	private final List<AbstractSwingComponentPresenter> components = new ArrayList<>();

	@Override
	public JComponent getContent(TacticModel model)
	{
		PresenterTactic presenter = ((PresenterContent) getObject()).getPresenterTactic();
		if (presenter == null)
		{
			// With no presenter set, an empty panel is returned instead of building a page.
			return new JPanel();
		}
		return PresenterTacticSwingPresenter.page(presenter, getParentSwingPresenter(), components);
	}

	@Override
	public void dispose()
	{
		components.forEach(AbstractSwingComponentPresenter::dispose);
		components.clear();
	}
}
