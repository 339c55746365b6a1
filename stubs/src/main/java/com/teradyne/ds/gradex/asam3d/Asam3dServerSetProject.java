// Stand-in for the host runtime (CAESAR asam3d layer): the tactic that selects a project (and vehicle information) on the
// server it belongs to (its ancestor) or that its property server refers to.
package com.teradyne.ds.gradex.asam3d;

import asam.d.MCDException;

import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;

public class Asam3dServerSetProject extends ContainerTacticSupport
{
	private String projectName;
	private String vehicleInformation;
	private Object server;

	public String getProjectName()
	{
		return projectName;
	}

	public void setProjectName(String projectName)
	{
		this.projectName = projectName;
	}

	public String getVehicleInformation()
	{
		return vehicleInformation;
	}

	public void setVehicleInformation(String vehicleInformation)
	{
		this.vehicleInformation = vehicleInformation;
	}

	public Object getServer()
	{
		return server;
	}

	public void setServer(Object server)
	{
		this.server = server;
	}

	@Override
	public void execute(TacticContext context, TacticListener listener)
	{
		Asam3dServer s = server != null ? getRefObject(server, Asam3dServer.class) : null;
		if (s == null)
		{
			s = getAncestor(Asam3dServer.class);
		}
		if (s == null)
		{
			listener.tacticException(new ExceptionEvent(this, new Asam3dApplicationException("No Asam3dServer for " + getUrlString())));
			return;
		}
		try
		{
			s.reset("Project change");
			s.selectProject(projectName);
			listener.tacticComplete(passResult);
		}
		catch (MCDException e)
		{
			listener.tacticException(new ExceptionEvent(this, Asam3dSupport.translate(s, e)));
		}
	}
}
