// Stand-in for the host runtime (Softing (core) asam3d layer): the Softing (DTS) diagnostic server
// of one project. Its MCD system is the simulated DTS system (asked for, it has the project selected), its project the DTS project named by
// the projectName property. When the project is first selected, the interface initialisers
// registered at INITIALISER_POINT prepare the VCI interfaces and the CAN monitoring listeners hear
// of it. The battery voltage is read through the VCI (external provider, reason 0) and reported
// from the setting asam.batteryVoltage.
package com.teradyne.ds.gradex.core.asam3d;

import java.util.List;

import asam.d.MCDDbProject;
import asam.d.MCDException;
import asam.d.MCDInterface;
import asam.d.MCDProject;
import asam.d.MCDSystem;
import asam.d.sim.SimProject;
import asam.d.sim.SimSystem;

import com.teradyne.ds.gradex.asam3d.IAsam3dCanMonitoringListener;
import com.teradyne.ds.gradex.asam3d.gal.Asam3dDcxVciInterfaceInitialiser;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dServer;
import com.teradyne.ds.launcher.Descriptors;
import com.teradyne.ds.launcher.Program;
import com.teradyne.gradex.asam3d.provider.RuntimeLoaderDelegate;

public class Asam3dServer extends Asam3dObject implements ICAsam3dServer, Asam3dResetable
{
	public static final String INITIALISER_POINT = "com.teradyne.gradex.asam3d.daimler.core.asam3dVciInterfaceInitialiser";
	public static final String PROVIDER_POINT = "com.teradyne.gradex.asam3d.daimler.core.asam3dExternalVCIProvider";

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

	public static MCDSystem getMCDSystemValue()
	{
		return SimSystem.dts();
	}

	public MCDSystem getMCDSystem() throws MCDException
	{
		if (projectName != null && !projectName.isEmpty())
		{
			getMCDProject(); // a server in use has its project selected
		}
		return SimSystem.dts();
	}

	public MCDProject getMCDProject() throws MCDException
	{
		SimProject p;
		synchronized (this)
		{
			if (project != null)
			{
				return project;
			}
			if (projectName == null || projectName.isEmpty())
			{
				throw new Asam3dMCDException("No project for server " + getUrlString(), Asam3dMCDError.UNDEFINED_PROJECT_NAME);
			}
			p = SimSystem.dts().selectProject(projectName);
			project = p;
		}
		prepareVciInterfaces(p);
		IAsam3dCanMonitoringListener.notifyAll(l -> l.notifyAfterInterfacePrepared(SimSystem.dts()));
		IAsam3dCanMonitoringListener.notifyAll(l -> l.notifyAfterSelectDbVehicleInformation(p));
		return p;
	}

	private void prepareVciInterfaces(final SimProject p) throws MCDException
	{
		RuntimeLoaderDelegate delegate = new RuntimeLoaderDelegate()
		{
			@Override
			public MCDSystem getMCDSystem() throws MCDException
			{
				return SimSystem.dts();
			}

			@Override
			public MCDProject getMCDProject()
			{
				return p;
			}
		};
		for (Asam3dDcxVciInterfaceInitialiser i : Descriptors.instances(Descriptors.extensions(INITIALISER_POINT), Asam3dDcxVciInterfaceInitialiser.class))
		{
			i.prepareVciInterfaces(delegate);
		}
	}

	@Override
	public MCDDbProject getMCDDbProject() throws MCDException
	{
		return getMCDProject().getDbProject();
	}

	/** @return the external VCI provider registered for this layer, or null */
	public static Asam3dExternalVCIProvider getExternalVCIProvider()
	{
		List<Asam3dExternalVCIProvider> providers = Descriptors.instances(Descriptors.extensions(PROVIDER_POINT), Asam3dExternalVCIProvider.class);
		return providers.isEmpty() ? null : providers.get(0);
	}

	public static Asam3dExternalVCIProvider.CommunicationMode getCommunicationMode()
	{
		return Boolean.parseBoolean(Program.getSetting("pdusim", "false")) ? Asam3dExternalVCIProvider.CommunicationMode.SIM
				: Asam3dExternalVCIProvider.CommunicationMode.VCI;
	}

	/** Reads the battery voltage through the VCI: fails when there is no VCI or it reports none. */
	public double getBatteryVoltage() throws MCDException
	{
		getMCDProject();
		Asam3dExternalVCIProvider provider = getExternalVCIProvider();
		MCDInterface vci = provider != null ? provider.getMCDInterface(this, 0, getCommunicationMode()) : SimSystem.dts().defaultInterface();
		String volts = Program.getSetting("asam.batteryVoltage");
		if (vci == null || volts == null)
		{
			throw new Asam3dMCDException(Asam3dMCDError.FAILED_BATTERY_READ);
		}
		try
		{
			return Double.parseDouble(volts.trim());
		}
		catch (NumberFormatException e)
		{
			throw new Asam3dMCDException("Battery voltage is not a number: " + volts, Asam3dMCDError.FAILED_BATTERY_READ);
		}
	}

	/** Stops communication on every link of this server and closes their logical links. */
	@Override
	public void reset(String reason)
	{
		final SimProject p = project;
		if (p != null)
		{
			IAsam3dCanMonitoringListener.notifyAll(l -> l.notifyBeforeDeselectVehicleInformation(p));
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
