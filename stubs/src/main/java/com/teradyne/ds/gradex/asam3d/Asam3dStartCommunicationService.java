// Stand-in for the host runtime (CAESAR asam3d layer): the start communication service of a link (its child atom).
package com.teradyne.ds.gradex.asam3d;

import asam.d.MCDException;

import com.teradyne.ds.gradex.device.PositiveResponse;
import com.teradyne.ds.gradex.device.ResponseListener;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dStartCommunicationService;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;

public class Asam3dStartCommunicationService extends Asam3dObject implements ICAsam3dStartCommunicationService
{
	public Asam3dLink getAsam3dLink()
	{
		return getAncestor(Asam3dLink.class);
	}

	public void startCommunication(ObserverAttributes attributes) throws CommunicationException, ControlFlowException, MCDException
	{
		link().startCommunication(null, null);
	}

	/**
	 * Starts communication on the link's logical link matching the pattern, on the interface; the
	 * listener hears the outcome before the call returns.
	 */
	public void startCommunication(ObserverAttributes attributes, ResponseListener listener, String logicalLinkPattern, caesar.asam.d.MCDInterface mcdInterface)
	{
		try
		{
			link().startCommunication(logicalLinkPattern, mcdInterface);
			listener.reportPositiveResponse(new PositiveResponse(new byte[0]));
		}
		catch (MCDException | RuntimeException e)
		{
			listener.exception(e);
		}
	}

	private Asam3dLink link() throws MCDException
	{
		Asam3dLink link = getAsam3dLink();
		if (link == null)
		{
			throw new Asam3dMCDException("Start communication service is not below a link: " + getUrlString(), new Asam3dMCDError(0xEA20, 0, "No link"));
		}
		return link;
	}
}
