// Stand-in for the host runtime (CAESAR asam3d layer): observer attributes for the layer's services: whether the
// initialise/prepare tactics run.
package com.teradyne.ds.gradex.asam3d;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.interactor.DefaultObserverAttributes;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticModel;

public class DefaultAsam3dObserverAttributes extends DefaultObserverAttributes
{
	private boolean initialiseTacticDisabled;
	private boolean prepareTacticDisabled;

	public DefaultAsam3dObserverAttributes(TacticContext context, TacticModel model)
	{
		super(context, (GrAtom) model);
	}

	public boolean isInitialiseTacticDisabled()
	{
		return initialiseTacticDisabled;
	}

	public void setInitialiseTacticDisabled(boolean disabled)
	{
		initialiseTacticDisabled = disabled;
	}

	public boolean isPrepareTacticDisabled()
	{
		return prepareTacticDisabled;
	}

	public void setPrepareTacticDisabled(boolean disabled)
	{
		prepareTacticDisabled = disabled;
	}
}
