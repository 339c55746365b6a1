// Stand-in for the diagnostic server: a logical link. Its short name is the key of the simulation
// table (Program.respond(name, request)). States: created 769, offline 770 (open), online 771,
// communication 772 (communication started). The protocol of its access key comes from the
// setting asam.link.NAME.protocol, its ECU base variant from asam.link.NAME.ecu (else the name).
// A link whose protocol parameter set gave the CAN request ID (CP_CanPhysReqId, e.g. a ping link
// that addresses one ECU after the other) is answered from the table "NAME@ID" (ID in hex, e.g.
// "UDS_CAN_D_PING01@7E0"), else "*@ID" (any link addressing that ID), when the program has one.
package asam.d.sim;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import asam.d.MCDAccessKey;
import asam.d.MCDAccessKeys;
import asam.d.MCDDbLogicalLink;
import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDInterface;

import com.teradyne.ds.launcher.Program;

public class SimLogicalLink implements caesar.asam.d.MCDLogicalLink
{
	public static final int CREATED = 769;
	public static final int OFFLINE = 770;
	public static final int ONLINE = 771;
	public static final int COMMUNICATION = 772;

	private static final AtomicLong RUNTIME_IDS = new AtomicLong();

	private final SimProject project;
	private final String name;
	private final MCDInterface mcdInterface;
	private final long runtimeId = RUNTIME_IDS.incrementAndGet();
	private final List<SimPrimitive> primitives = new ArrayList<>();
	private volatile int state = CREATED;
	private volatile String canRequestId;

	SimLogicalLink(SimProject project, String name, MCDInterface mcdInterface)
	{
		this.project = project;
		this.name = name;
		this.mcdInterface = mcdInterface;
	}

	@Override
	public int getObjectType()
	{
		return 1281;
	}

	public String getName()
	{
		return name;
	}

	public SimProject getProject()
	{
		return project;
	}

	public MCDInterface getInterface()
	{
		return mcdInterface;
	}

	public String getProtocol()
	{
		return Program.getSetting("asam.link." + name + ".protocol");
	}

	/** Takes the CAN request ID from a protocol parameter set that was executed on this link. */
	void applyComParameters(java.util.Map<String, ? extends asam.d.MCDRequestParameter> parameters)
	{
		asam.d.MCDRequestParameter id = parameters.get("CP_CanPhysReqId");
		if (id != null)
		{
			try
			{
				canRequestId = Long.toHexString(id.getValue().getUint32()).toUpperCase(java.util.Locale.ROOT);
			}
			catch (MCDException e)
			{
				canRequestId = null;
			}
		}
	}

	/** @return the simulation table answering this link: "NAME@ID" or "*@ID" for the CAN request ID set, when there is one, else NAME */
	public String getTableName()
	{
		String id = canRequestId;
		if (id != null && Program.hasLink(name + "@" + id))
		{
			return name + "@" + id;
		}
		if (id != null && Program.hasLink("*@" + id))
		{
			return "*@" + id;
		}
		return name;
	}

	/** Sends the request on the link's interface: @return the simulation table's response, or null (no response) */
	byte[] exchange(byte[] request)
	{
		byte[] response = Program.respond(getTableName(), request);
		if (mcdInterface instanceof SimInterface)
		{
			((SimInterface) mcdInterface).carry(name, request, response);
		}
		return response;
	}

	@Override
	public MCDDbLogicalLink getDbObject()
	{
		return new SimDb.LogicalLink(name, accessKey(), project instanceof SimCaesarProject);
	}

	MCDAccessKey accessKey()
	{
		return SimAccessKey.forLink(name);
	}

	@Override
	public int getState()
	{
		return state;
	}

	private void setState(int newState)
	{
		int old = state;
		if (old == newState)
		{
			return;
		}
		state = newState;
		project.getSystem().fire(h -> {
			switch (newState)
			{
				case CREATED:
					h.onLinkStateCreated(this);
					break;
				case OFFLINE:
					h.onLinkStateOffline(this);
					break;
				case ONLINE:
					h.onLinkStateOnline(this);
					break;
				default:
					h.onLinkStateCommunication(this);
			}
		});
	}

	@Override
	public long getUniqueRuntimeID()
	{
		return runtimeId;
	}

	@Override
	public void open() throws MCDException
	{
		if (mcdInterface != null && mcdInterface.getStatus() == SimInterface.NOT_AVAILABLE)
		{
			throw SimError.exception("Interface of link " + name + " is not available");
		}
		if (state == CREATED)
		{
			setState(OFFLINE);
		}
	}

	/** Closes the link: repetitions stop; its primitives stay until they are removed. */
	@Override
	public void close()
	{
		synchronized (primitives)
		{
			for (SimPrimitive p : primitives)
			{
				p.removed();
			}
		}
		setState(CREATED);
	}

	@Override
	public void gotoOnline() throws MCDException
	{
		if (state == CREATED)
		{
			throw SimError.exception("Logical link " + name + " is not open");
		}
		if (state == OFFLINE)
		{
			setState(ONLINE);
		}
	}

	@Override
	public void gotoOffline()
	{
		if (state != CREATED)
		{
			setState(OFFLINE);
		}
	}

	@Override
	public void reset_c()
	{
		close();
	}

	/** Opens the link as far as needed and starts communication. */
	public void startCommunication() throws MCDException
	{
		open();
		gotoOnline();
		setState(COMMUNICATION);
	}

	/** Ends communication; the link stays online. */
	public void stopCommunication()
	{
		if (state == COMMUNICATION)
		{
			setState(ONLINE);
		}
	}

	void checkCanSend() throws MCDException
	{
		if (state == CREATED || state == OFFLINE)
		{
			throw SimError.exception("Logical link " + name + " is not online (state " + state + ")");
		}
	}

	void checkNotRemoved(SimPrimitive p) throws MCDException
	{
		synchronized (primitives)
		{
			if (!primitives.contains(p))
			{
				throw SimError.exception("Primitive was removed from link " + name);
			}
		}
	}

	private SimPrimitive add(SimPrimitive p)
	{
		synchronized (primitives)
		{
			primitives.add(p);
		}
		return p;
	}

	@Override
	public MCDDiagComPrimitive createDiagComPrimitiveByType(int type) throws MCDException
	{
		switch (type)
		{
			case SimPrimitive.HEX_SERVICE:
				return add(new SimPrimitive(this, type, SimPrimitive.HEX_SERVICE_NAME));
			case SimPrimitive.PROTOCOL_PARAMETER_SET:
			case SimPrimitive.START_COMMUNICATION:
			case SimPrimitive.STOP_COMMUNICATION:
				return add(new SimPrimitive(this, type, "#RtGen_" + type));
			default:
				throw SimError.exception("Primitive type " + type + " is not available on " + name);
		}
	}

	@Override
	public MCDDiagComPrimitive createDiagComPrimitiveByName(String primitiveName)
	{
		int type = SimPrimitive.HEX_SERVICE_NAME.equals(primitiveName) ? SimPrimitive.HEX_SERVICE : 1191;
		return add(new SimPrimitive(this, type, primitiveName));
	}

	@Override
	public void removeDiagComPrimitive(MCDDiagComPrimitive primitive) throws MCDException
	{
		synchronized (primitives)
		{
			if (!primitives.remove(primitive))
			{
				throw SimError.exception("Primitive is not on link " + name);
			}
		}
		((SimPrimitive) primitive).removed();
	}

	@Override
	public MCDAccessKeys getIdentifiedVariantAccessKeys()
	{
		List<MCDAccessKey> keys = new ArrayList<>();
		if (getProtocol() != null)
		{
			keys.add(accessKey());
		}
		return new SimCollections.AccessKeys(keys);
	}

	@Override
	public String toString()
	{
		return "SimLogicalLink[" + name + ", state " + state + "]";
	}
}
