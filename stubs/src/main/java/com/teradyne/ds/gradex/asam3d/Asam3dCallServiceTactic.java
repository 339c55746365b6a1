// Stand-in for the host runtime (CAESAR asam3d layer): the tactic that calls a service: the service atom its property
// service refers to (else its first child service). A positive response passes, a negative one
// fails; no response (or no communication) ends in the communication exception.
package com.teradyne.ds.gradex.asam3d;

import com.teradyne.ds.gradex.core.asam3d.Asam3dDiagService;
import com.teradyne.ds.gradex.exception.ApplicationDataException;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDiagComPrimitive;
import com.teradyne.ds.gradex.interactor.DefaultObserverAttributes;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;

public class Asam3dCallServiceTactic extends ContainerTacticSupport
{
	private Object service;

	public void setService(Object service)
	{
		Object old = this.service;
		this.service = service;
		firePropertyChange("service", old, service);
	}

	public ICAsam3dDiagComPrimitive getService()
	{
		if (service != null)
		{
			return getRefObject(service, ICAsam3dDiagComPrimitive.class);
		}
		return findChild(ICAsam3dDiagComPrimitive.class);
	}

	@Override
	public TacticResult[] getResults()
	{
		return new TacticResult[] { passResult, failResult };
	}

	@Override
	public void execute(TacticContext context, TacticListener listener)
	{
		ICAsam3dDiagComPrimitive s = getService();
		if (!(s instanceof Asam3dDiagService))
		{
			listener.tacticException(new ExceptionEvent(this, new ApplicationDataException(this, "No service to call: " + getUrlString())));
			return;
		}
		Asam3dDiagService diagService = (Asam3dDiagService) s;
		try
		{
			diagService.execute(new DefaultObserverAttributes(context, this));
			listener.tacticComplete(passResult);
		}
		catch (Asam3dEcuRefusalException e)
		{
			listener.tacticComplete(failResult);
		}
		catch (CommunicationException e)
		{
			listener.tacticException(new ExceptionEvent(diagService, e));
		}
	}
}
