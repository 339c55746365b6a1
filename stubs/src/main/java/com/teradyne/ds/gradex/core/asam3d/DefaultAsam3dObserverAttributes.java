// Stand-in for the host runtime (Softing (core) asam3d layer): observer attributes for asam3d services: the VCI interface to use and whether the
// pre/postprocessor tactics run.
package com.teradyne.ds.gradex.core.asam3d;

import asam.d.MCDInterface;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.interactor.DefaultObserverAttributes;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticModel;

public class DefaultAsam3dObserverAttributes extends DefaultObserverAttributes
{
	private MCDInterface vciInterface;
	private boolean preprocessorTacticDisabled;
	private boolean postprocessorTacticDisabled;

	public DefaultAsam3dObserverAttributes(TacticContext context, TacticModel model)
	{
		super(context, (GrAtom) model);
	}

	public MCDInterface getVciInterface()
	{
		return vciInterface;
	}

	public void setVciInterface(MCDInterface vciInterface)
	{
		this.vciInterface = vciInterface;
	}

	public boolean isPreprocessorTacticDisabled()
	{
		return preprocessorTacticDisabled;
	}

	public void setPreprocessorTacticDisabled(boolean disabled)
	{
		preprocessorTacticDisabled = disabled;
	}

	public boolean isPostprocessorTacticDisabled()
	{
		return postprocessorTacticDisabled;
	}

	public void setPostprocessorTacticDisabled(boolean disabled)
	{
		postprocessorTacticDisabled = disabled;
	}
}
