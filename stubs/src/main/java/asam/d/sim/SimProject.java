// Stand-in for the diagnostic server: a selected project. It creates values and logical links
// (by name, the key of the simulation table) and monitoring links on interface resources.
package asam.d.sim;

import java.util.ArrayList;
import java.util.List;

import asam.d.MCDDbLogicalLink;
import asam.d.MCDDbProject;
import asam.d.MCDDbVehicleInformation;
import asam.d.MCDException;
import asam.d.MCDInterface;
import asam.d.MCDInterfaceResource;
import asam.d.MCDLogicalLink;
import asam.d.MCDMonitoringLink;
import asam.d.MCDValue;

/**
 * Records each link it creates in a list, so removing a link not in that list throws an
 * MCDException, while a listed one is closed or stopped; all three logical-link factories end in
 * createLogicalLinkByNameAndInterface.
 */
public abstract class SimProject extends SimObject implements asam.d.MCDProject
{
	private final List<SimLogicalLink> links = new ArrayList<>();
	private final List<SimMonitoringLink> monitoringLinks = new ArrayList<>();

	private final SimSystem system;

	protected SimProject(SimSystem system, String name)
	{
		super(1027, name, name);
		this.system = system;
	}

	public SimSystem getSystem()
	{
		return system;
	}

	@Override
	public MCDValue createValue(int dataType)
	{
		return new SimValue(dataType);
	}

	/** @return the system's connected interface, else its first available one, else null */
	public MCDInterface defaultInterface()
	{
		return system.defaultInterface();
	}

	@Override
	public MCDLogicalLink createLogicalLinkByName(String name)
	{
		return createLogicalLinkByNameAndInterface(name, defaultInterface());
	}

	@Override
	public synchronized MCDLogicalLink createLogicalLinkByNameAndInterface(String name, MCDInterface mcdInterface)
	{
		SimLogicalLink link = new SimLogicalLink(this, name, mcdInterface);
		links.add(link);
		return link;
	}

	@Override
	public MCDLogicalLink createLogicalLinkByInterface(MCDDbLogicalLink dbLink, MCDInterface mcdInterface) throws MCDException
	{
		return createLogicalLinkByNameAndInterface(dbLink.getShortName(), mcdInterface);
	}

	@Override
	public synchronized void removeLogicalLink(MCDLogicalLink link) throws MCDException
	{
		if (!links.remove(link))
		{
			throw SimError.exception("Logical link is not in project " + getShortName());
		}
		link.close();
	}

	@Override
	public synchronized MCDMonitoringLink createMonitoringLink(MCDInterfaceResource resource) throws MCDException
	{
		SimMonitoringLink link = new SimMonitoringLink(resource);
		monitoringLinks.add(link);
		return link;
	}

	@Override
	public synchronized void removeMonitoringLink(MCDMonitoringLink link) throws MCDException
	{
		if (!monitoringLinks.remove(link))
		{
			throw SimError.exception("Monitoring link is not in project " + getShortName());
		}
		link.stop();
	}

	@Override
	public MCDDbVehicleInformation getActiveDbVehicleInformation()
	{
		return new SimDb.VehicleInformation(getShortName(), this instanceof SimCaesarProject);
	}

	@Override
	public MCDDbProject getDbProject()
	{
		return new SimDb.Project(getShortName());
	}
}
