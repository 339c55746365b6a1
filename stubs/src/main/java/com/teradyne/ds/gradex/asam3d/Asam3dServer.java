// Stand-in for the host runtime (CAESAR asam3d layer): the CAESAR diagnostic server of one project (property projectName).
// Its MCD system is the simulated CAESAR system (asked for, it has the project selected). When the project is first selected, the
// interface initialisers registered at INITIALISER_POINT prepare the VCI interfaces and the CAN
// monitoring listeners hear of it. ECU folders, ECUs and links are its descendants in the tree.
package com.teradyne.ds.gradex.asam3d;

import java.util.ArrayList;
import java.util.Collection;

import asam.d.MCDDbProject;
import asam.d.MCDException;
import asam.d.sim.SimProject;
import asam.d.sim.SimSystem;

import caesar.asam.d.MCDProject;
import caesar.asam.d.MCDSystem;

import com.teradyne.ds.gradex.asam3d.caesar.Asam3dDcxVciInterfaceInitialiser;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dServer;
import com.teradyne.ds.launcher.Descriptors;
import com.teradyne.ds.launcher.Program;

public class Asam3dServer extends Asam3dObject implements ICAsam3dServer, Asam3dResetable
{
	public static final String INITIALISER_POINT = "com.teradyne.ds.gradex.asam3d.asam3dVciInterfaceInitialiser";
	public static final String PROVIDER_POINT = "com.teradyne.ds.gradex.asam3d.asam3dExternalVCIProvider";

	private String projectName;
	private SimProject project;

	public String getProjectName()
	{
		return projectName;
	}

	public void setProjectName(String projectName)
	{
		this.projectName = projectName;
	}

	public static asam.d.MCDSystem getMCDSystemValue()
	{
		return SimSystem.caesar();
	}

	public MCDSystem getMCDSystem() throws MCDException
	{
		if (projectName != null && !projectName.isEmpty())
		{
			getMCDProject(true); // a server in use has its project selected
		}
		return SimSystem.caesar();
	}

	public MCDProject getMCDProject() throws MCDException
	{
		return getMCDProject(true);
	}

	/** @param create whether to select the project when it is not selected yet (else null) */
	public MCDProject getMCDProject(boolean create) throws MCDException
	{
		SimProject p;
		synchronized (this)
		{
			if (project != null || !create)
			{
				return (MCDProject) project;
			}
			if (projectName == null || projectName.isEmpty())
			{
				throw new Asam3dMCDException("No project for server " + getUrlString(), com.teradyne.ds.gradex.core.asam3d.Asam3dMCDError.UNDEFINED_PROJECT_NAME);
			}
			p = SimSystem.caesar().selectProject(projectName);
			project = p;
		}
		for (Asam3dDcxVciInterfaceInitialiser i : Descriptors.instances(Descriptors.extensions(INITIALISER_POINT), Asam3dDcxVciInterfaceInitialiser.class))
		{
			i.prepareVciInterfaces(SimSystem.caesar());
		}
		IAsam3dCanMonitoringListener.notifyAll(l -> l.notifyAfterInterfacePrepared(SimSystem.caesar()));
		IAsam3dCanMonitoringListener.notifyAll(l -> l.notifyAfterSelectDbVehicleInformation(p));
		return (MCDProject) p;
	}

	@Override
	public MCDDbProject getMCDDbProject() throws MCDException
	{
		return getMCDProject().getDbProject();
	}

	/** Selects another project on this server (the interfaces are prepared for it anew). */
	public void selectProject(String name) throws MCDException
	{
		synchronized (this)
		{
			projectName = name;
			project = null;
		}
		getMCDProject(true);
	}

	/** @return the ECU folders joined with the folder on one physical link; there are no joins here */
	public Collection<Asam3dEcuFolder> getLinkedEcuDefinitions(Asam3dEcuFolder ecuFolder, boolean includeSelf, boolean activeOnly) throws Asam3dApplicationException
	{
		return new ArrayList<>();
	}

	public static Asam3dExternalVCIProvider.CommunicationMode getCommunicationMode()
	{
		return Boolean.parseBoolean(Program.getSetting("pdusim", "false")) ? Asam3dExternalVCIProvider.CommunicationMode.SIM
				: Asam3dExternalVCIProvider.CommunicationMode.VCI;
	}

	/** Stops communication on every link of this server and closes their logical links. */
	@Override
	public void reset(String reason)
	{
		if (project != null)
		{
			IAsam3dCanMonitoringListener.notifyAll(l -> l.notifyBeforeDeselectVehicleInformation(project));
		}
		for (GrAtom a : getAllDescendants())
		{
			if (a instanceof Asam3dLink)
			{
				((Asam3dLink) a).closeLogicalLink();
			}
		}
	}
}
