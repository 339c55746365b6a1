// Stand-in for the host runtime (CAESAR asam3d layer): the stop communication service of a link (its child atom).
package com.teradyne.ds.gradex.asam3d;

import asam.d.MCDException;

import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.DisabledTargetException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dStopCommunicationService;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;

public class Asam3dStopCommunicationService extends Asam3dObject implements ICAsam3dStopCommunicationService
{
	public Asam3dLink getAsam3dLink()
	{
		return getAncestor(Asam3dLink.class);
	}

	/** Ends communication on the link (the logical link stays; a disabled service refuses). */
	public void stopCommunication(ObserverAttributes attributes) throws CommunicationException, DisabledTargetException, MCDException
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
