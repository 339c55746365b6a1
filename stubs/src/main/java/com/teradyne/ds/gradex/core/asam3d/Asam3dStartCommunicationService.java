// Stand-in for the host runtime (Softing (core) asam3d layer): the start communication service of a link (its child atom).
package com.teradyne.ds.gradex.core.asam3d;

import asam.d.MCDException;
import asam.d.sim.SimResult;

import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dStartCommunicationService;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;

public class Asam3dStartCommunicationService extends Asam3dObject implements ICAsam3dStartCommunicationService, Asam3dExecutable
{
	public Asam3dLink getAsam3dLink()
	{
		return getAncestor(Asam3dLink.class);
	}

	/** Starts communication on the link; the listener hears the result or the exception. */
	@Override
	public void executeAsync(ObserverAttributes attributes, Asam3dExecuteAsyncListener listener)
	{
		try
		{
			startCommunication(attributes);
			listener.notifyResult(attributes, SimResult.done());
		}
		catch (MCDException | RuntimeException e)
		{
			listener.notifyException(attributes, e);
		}
	}

	public void startCommunication(ObserverAttributes attributes) throws MCDException
	{
		Asam3dLink link = getAsam3dLink();
		if (link == null)
		{
			throw new Asam3dMCDException("Start communication service is not below a link: " + getUrlString(), Asam3dMCDError.UNDEFINED_PROJECT_NAME);
		}
		link.startCommunication(attributes);
	}
}
