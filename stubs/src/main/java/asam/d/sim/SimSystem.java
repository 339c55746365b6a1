// Stand-in for the diagnostic server: the MCDSystem of a server implementation (one for the
// Softing DTS server, one for the CAESAR server). Its interfaces come from the program's settings
// (asam.interface.N ...; detectInterfaces adds asam.detect.interface.N), projects are selected by
// the asam3d servers, and event handlers get the link and interface events the server raises.
package asam.d.sim;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import asam.d.MCDEventHandler;
import asam.d.MCDException;
import asam.d.MCDInterface;
import asam.d.MCDInterfaces;
import asam.d.MCDProject;

import com.teradyne.ds.launcher.Program;

public class SimSystem implements caesar.asam.d.MCDSystem
{
	private static SimSystem dts;
	private static SimSystem caesar;

	private final List<SimInterface> interfaces = new ArrayList<>();
	private final SimHandlers handlers = new SimHandlers();
	private final Map<String, SimProject> projects = new LinkedHashMap<>();
	private final Map<String, asam.d.MCDValue> systemParameters = new LinkedHashMap<>();
	private boolean interfacesRead;
	private SimProject activeProject;

	private final boolean isDts;

	SimSystem(boolean isDts)
	{
		this.isDts = isDts;
	}

	/** @return the system of the Softing (DTS) server */
	public static synchronized SimSystem dts()
	{
		if (dts == null)
		{
			dts = new SimDtsSystem();
		}
		return dts;
	}

	/** @return the system of the CAESAR server */
	public static synchronized SimSystem caesar()
	{
		if (caesar == null)
		{
			caesar = new SimSystem(false);
		}
		return caesar;
	}

	/** Forgets interfaces, projects and handlers of both systems, e.g. when a new program is loaded. */
	public static synchronized void reset()
	{
		dts = null;
		caesar = null;
	}

	@Override
	public int getObjectType()
	{
		return 1025;
	}

	private synchronized List<SimInterface> interfaces()
	{
		if (!interfacesRead)
		{
			interfacesRead = true;
			readInterfaces("asam.interface.");
		}
		return interfaces;
	}

	private void readInterfaces(String prefix)
	{
		for (int n = 1;; n++)
		{
			String description = Program.getSetting(prefix + n);
			if (description == null)
			{
				break;
			}
			String[] parts = description.split("\\|");
			String vendor = parts[0].trim();
			String longName = parts.length > 1 ? parts[1].trim() : vendor;
			String shortName = parts.length > 2 ? parts[2].trim() : longName;
			boolean known = false;
			for (SimInterface i : interfaces)
			{
				known |= i.getLongName().equals(longName) && i.getVendorName().equals(vendor);
			}
			if (!known)
			{
				interfaces.add(new SimInterface(this, vendor, longName, shortName, SimInterface.parseStatus(Program.getSetting(prefix + n + ".status")),
						Program.getSetting(prefix + n + ".serial"), Program.getSetting(prefix + n + ".resources")));
			}
		}
	}

	@Override
	public synchronized void detectInterfaces(String option)
	{
		interfaces();
		int before = interfaces.size();
		readInterfaces("asam.detect.interface.");
		if (interfaces.size() != before)
		{
			fire(MCDEventHandler::onInterfacesModified);
		}
	}

	@Override
	public MCDInterfaces getCurrentInterfaces()
	{
		return new SimCollections.Interfaces(interfaces());
	}

	@Override
	public MCDInterfaces getConnectedInterfaces()
	{
		List<MCDInterface> connected = new ArrayList<>();
		for (SimInterface i : interfaces())
		{
			if (i.getStatus() == SimInterface.READY)
			{
				connected.add(i);
			}
		}
		return new SimCollections.Interfaces(connected);
	}

	/** @return the project of that name, created as a Softing (DTS) or CAESAR project on first use */
	public synchronized SimProject selectProject(String name)
	{
		SimProject project = projects.get(name);
		if (project == null)
		{
			project = isDts ? new SimDtsProject(this, name) : new SimCaesarProject(this, name);
			projects.put(name, project);
		}
		activeProject = project;
		return project;
	}

	/** @return the first connected interface, else the first available one, else null */
	public MCDInterface defaultInterface()
	{
		MCDInterface available = null;
		for (SimInterface m : interfaces())
		{
			if (m.getStatus() == SimInterface.READY)
			{
				return m;
			}
			if (available == null && m.getStatus() == SimInterface.AVAILABLE)
			{
				available = m;
			}
		}
		return available;
	}

	@Override
	public synchronized MCDProject getActiveProject() throws MCDException
	{
		if (activeProject == null)
		{
			throw SimError.exception("No project selected");
		}
		return activeProject;
	}

	@Override
	public synchronized void setSystemParameter(String name, asam.d.MCDValue value)
	{
		systemParameters.put(name, value);
	}

	/** @return the value last set for the system parameter, or null */
	public synchronized asam.d.MCDValue getSystemParameter(String name)
	{
		return systemParameters.get(name);
	}

	@Override
	public synchronized long setEventHandler(MCDEventHandler handler)
	{
		return handlers.add(handler);
	}

	@Override
	public synchronized void releaseEventHandler(long handlerId) throws MCDException
	{
		handlers.release(handlerId);
	}

	/** Hands an event to every registered handler; a handler's failure does not stop the others. */
	public void fire(Consumer<MCDEventHandler> event)
	{
		List<MCDEventHandler> copy;
		synchronized (this)
		{
			copy = handlers.copy();
		}
		for (MCDEventHandler h : copy)
		{
			try
			{
				event.accept(h);
			}
			catch (RuntimeException e)
			{
				System.err.println("MCD event handler failed: " + e);
			}
		}
	}
}
