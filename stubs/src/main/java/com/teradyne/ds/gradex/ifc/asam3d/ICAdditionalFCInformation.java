// Stand-in for the host runtime (asam3d interfaces): a presenter model that adds information to a
// fault code; it can bring its actual state up to date and release what it holds (by default
// neither does anything).
package com.teradyne.ds.gradex.ifc.asam3d;

import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.tactic.TacticContext;

public interface ICAdditionalFCInformation
{
	default void refreshIstStatus(TacticContext context) throws ControlFlowException
	{
	}

	default void onDispose()
	{
	}
}
