// Stand-in for the diagnostic server: a VCI interface as the program's settings describe it
// (asam.interface.N = "VENDOR|LONG NAME[|SHORT NAME]", asam.interface.N.status,
// asam.interface.N.serial, asam.interface.N.resources). connect/disconnect change its status;
// IO controls are kept as the interface's state. The requests and responses that logical links
// exchange on it are carried to the monitoring links running on its resources.
package asam.d.sim;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import asam.d.MCDException;
import asam.d.MCDInterfaceResource;
import asam.d.MCDInterfaceResources;
import asam.d.MCDValue;
import asam.d.MCDValues;

import com.teradyne.ds.launcher.Program;

public class SimInterface extends SimObject implements caesar.asam.d.MCDInterface
{
	public static final int READY = 29440;
	public static final int NOT_READY = 29441;
	public static final int AVAILABLE = 29442;
	public static final int NOT_AVAILABLE = 29443;

	private final String vendorName;
	private final String serial;
	private final List<MCDInterfaceResource> resources = new ArrayList<>();
	private final Map<String, MCDValue> ioControls = new LinkedHashMap<>();
	private final SimSystem system;
	private final List<SimMonitoringLink> monitoringLinks = new java.util.concurrent.CopyOnWriteArrayList<>();
	private volatile int status;

	public SimInterface(SimSystem system, String vendorName, String longName, String shortName, int status, String serial, String resources)
	{
		super(1537, shortName, longName);
		this.system = system;
		this.vendorName = vendorName;
		this.status = status;
		this.serial = serial;
		if (resources != null)
		{
			for (String r : resources.split(","))
			{
				if (!r.isBlank())
				{
					this.resources.add(new Resource(r.trim()));
				}
			}
		}
	}

	public static int parseStatus(String text)
	{
		if (text == null)
		{
			return AVAILABLE;
		}
		switch (text.trim().toUpperCase().replaceFirst("^E", ""))
		{
			case "READY":
				return READY;
			case "NOT_READY":
				return NOT_READY;
			case "NOT_AVAILABLE":
				return NOT_AVAILABLE;
			default:
				return AVAILABLE;
		}
	}

	@Override
	public String getVendorName()
	{
		return vendorName;
	}

	@Override
	public int getStatus()
	{
		return status;
	}

	private void setStatus(int newStatus)
	{
		if (newStatus != status)
		{
			status = newStatus;
			system.fire(h -> h.onInterfaceStatusChanged(this, newStatus));
		}
	}

	@Override
	public void connect() throws MCDException
	{
		if (status == READY)
		{
			return;
		}
		if (status != AVAILABLE)
		{
			throw SimError.exception("Interface " + getShortName() + " cannot be connected in status " + status);
		}
		setStatus(READY);
	}

	@Override
	public void disconnect() throws MCDException
	{
		if (status == READY)
		{
			setStatus(AVAILABLE);
		}
	}

	@Override
	public MCDValues execIOCtrl(String ioCtrlName, MCDValue inputData, long inputDataItemType, long outputDataSize) throws MCDException
	{
		if (status == NOT_AVAILABLE)
		{
			throw SimError.exception("Interface " + getShortName() + " is not available");
		}
		synchronized (ioControls)
		{
			ioControls.put(ioCtrlName, inputData);
		}
		return new SimCollections.Values();
	}

	@Override
	public MCDValues execIOCtrl_c(String ioCtrlName, MCDValue inputData, long inputDataItemType, long outputDataSize) throws MCDException
	{
		return execIOCtrl(ioCtrlName, inputData, inputDataItemType, outputDataSize);
	}

	/** @return the value last given to the IO control, or null when it was never called */
	public MCDValue getIOControl(String ioCtrlName)
	{
		synchronized (ioControls)
		{
			return ioControls.get(ioCtrlName);
		}
	}

	@Override
	public MCDInterfaceResources getInterfaceResources()
	{
		return new SimCollections.InterfaceResources(resources);
	}

	@Override
	public long getHardwareSerialNumber() throws MCDException
	{
		if (serial == null)
		{
			throw SimError.exception("Interface " + getShortName() + " reports no serial number");
		}
		try
		{
			return Long.parseLong(serial.trim());
		}
		catch (NumberFormatException e)
		{
			throw SimError.exception("Interface serial number is not a number: " + serial);
		}
	}

	void monitor(SimMonitoringLink link, boolean running)
	{
		monitoringLinks.remove(link);
		if (running)
		{
			monitoringLinks.add(link);
		}
	}

	/** Carries what a logical link exchanged (the response null when none came) to the running monitoring links, each of which reports its frames. */
	void carry(String link, byte[] request, byte[] response)
	{
		for (SimMonitoringLink m : monitoringLinks)
		{
			m.add(link + " request " + Program.hex(request));
			if (response != null)
			{
				m.add(link + " response " + Program.hex(response));
			}
			system.fire(h -> h.onMonitoringFramesReady(m));
		}
	}

	/** A resource (bus access) of the interface. */
	public class Resource extends SimObject implements MCDInterfaceResource
	{
		Resource(String shortName)
		{
			super(1538, shortName, shortName);
		}

		SimInterface getInterface()
		{
			return SimInterface.this;
		}
	}
}
