package com.dc.atom;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.authoring.PresenterTactic;

/**
 * Content of a task presenter: the presenter tactic whose page the task presenter shows.
 */
public class PresenterContent extends GrAtom
{
	public static final String PROPERTY_PRESENTER = "presenter";

	private Object presenter;

	/**
	 * @return the reference to the presenter (as set)
	 */
	public Object getPresenter()
	{
		return presenter;
	}

	public void setPresenter(Object presenter)
	{
		Object old = this.presenter;
		this.presenter = getRef(presenter);
		firePropertyChange(PROPERTY_PRESENTER, old, this.presenter);
	}

	/**
	 * @return the presenter tactic, or null when none is set
	 */
	public PresenterTactic getPresenterTactic()
	{
		return getRefObject(presenter, PresenterTactic.class);
	}
}
