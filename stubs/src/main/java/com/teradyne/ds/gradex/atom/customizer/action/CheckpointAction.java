// Stand-in for the host runtime (authoring): an editor action that first marks a checkpoint (an
// undo point); otherwise a tools action.
package com.teradyne.ds.gradex.atom.customizer.action;

import com.teradyne.ds.gradex.base.Session;

public abstract class CheckpointAction extends ToolsAction
{
	protected CheckpointAction(Session session, String name, int order)
	{
		super(session, name, order);
	}
}
