// Stand-in for the host runtime (Softing (core) asam3d layer): the stop communication service of a link (its child atom).
package com.teradyne.ds.gradex.core.asam3d;

import asam.d.MCDException;

import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.exception.DisabledTargetException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dStopCommunicationService;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;

public class Asam3dStopCommunicationService extends Asam3dObject implements ICAsam3dStopCommunicationService
{
	public Asam3dLink getAsam3dLink()
	{
		return getAncestor(Asam3dLink.class);
	}

	/** Stops communication on the link if it runs (a disabled service refuses). */
	public void ensureCommsStopped(ObserverAttributes attributes) throws CommunicationException, DisabledTargetException, ControlFlowException, MCDException
	{
		if (!isEnabled())
		{
			throw new DisabledTargetException("Stop communication service is disabled: " + getUrlString());
		}
		Asam3dLink link = getAsam3dLink();
		if (link != null)
		{
			link.stopCommunication();
		}
	}
}
