// Stand-in for the diagnostic server: a diag com primitive on a logical link. A hex service sends
// the PDU its request holds; a named service sends its name (ASCII) as the request, since the
// ECU's database that would code it is not there. Either is answered by
// Program.respond(logical link's table name (SimLogicalLink.getTableName), request bytes), once
// or, in a repetition, every repetition time, on the link's interface (SimLogicalLink.exchange).
// Protocol parameter sets (1193) and start/stop communication (1201/1202) are carried out by the
// server itself.
package asam.d.sim;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDEventHandler;
import asam.d.MCDException;
import asam.d.MCDHexService;
import asam.d.MCDObject;
import asam.d.MCDRequest;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResult;
import asam.d.MCDResults;
import asam.d.MCDValue;

public class SimPrimitive implements MCDHexService
{
	public static final int HEX_SERVICE = 1190;
	public static final int PROTOCOL_PARAMETER_SET = 1193;
	public static final int START_COMMUNICATION = 1201;
	public static final int STOP_COMMUNICATION = 1202;
	public static final String HEX_SERVICE_NAME = "#RtGen_HEXSERVICE";

	/** Repetition states. */
	public static final int REPETITION_IDLE = 26369;
	public static final int REPETITION_RUNNING = 26370;

	private final SimLogicalLink link;
	private final int type;
	private final String name;
	private final Request request = new Request();
	private final SimHandlers handlers = new SimHandlers();
	private final List<MCDResult> results = new ArrayList<>();
	private long repetitionTime = 1000;
	private volatile Thread repetition;

	SimPrimitive(SimLogicalLink link, int type, String name)
	{
		this.link = link;
		this.type = type;
		this.name = name;
	}

	@Override
	public int getObjectType()
	{
		return type;
	}

	public boolean isHexService()
	{
		return type == HEX_SERVICE;
	}

	@Override
	public MCDDbDiagComPrimitive getDbObject()
	{
		return new SimDb.DiagComPrimitive(name);
	}

	@Override
	public MCDRequest getRequest()
	{
		return request;
	}

	@Override
	public MCDObject getParent()
	{
		return link;
	}

	/** @return the bytes this primitive sends */
	private byte[] requestBytes() throws MCDException
	{
		if (isHexService())
		{
			if (request.pdu == null)
			{
				throw SimError.exception("Hex service has no request PDU");
			}
			return request.pdu.getBytefield();
		}
		if (request.pdu != null)
		{
			return request.pdu.getBytefield();
		}
		return name.getBytes(StandardCharsets.US_ASCII);
	}

	@Override
	public MCDResult executeSync() throws MCDException
	{
		link.checkNotRemoved(this);
		switch (type)
		{
			case PROTOCOL_PARAMETER_SET:
				link.applyComParameters(request.parameters);
				return SimResult.done();
			case START_COMMUNICATION:
				link.startCommunication();
				return SimResult.done();
			case STOP_COMMUNICATION:
				link.stopCommunication();
				return SimResult.done();
			default:
				link.checkCanSend();
				return SimResult.of(link.getName(), link.exchange(requestBytes()));
		}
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

	@Override
	public int getRepetitionState()
	{
		return repetition != null ? REPETITION_RUNNING : REPETITION_IDLE;
	}

	@Override
	public void setRepetitionTime(long time)
	{
		repetitionTime = Math.max(1, time);
	}

	/** Sends the request every repetition time until stopRepetition; each result is kept for fetchResults. */
	@Override
	public synchronized void startRepetition() throws MCDException
	{
		if (repetition != null)
		{
			throw SimError.exception("Repetition is already running");
		}
		link.checkCanSend();
		final byte[] bytes = requestBytes();
		Thread t = new Thread(() -> {
			while (repetition == Thread.currentThread())
			{
				SimResult result = SimResult.of(link.getName(), link.exchange(bytes));
				List<MCDEventHandler> copy;
				synchronized (SimPrimitive.this)
				{
					results.add(result);
					copy = handlers.copy();
				}
				for (MCDEventHandler h : copy)
				{
					h.onPrimitiveHasResult(this, link, result.getResultState());
				}
				try
				{
					Thread.sleep(repetitionTime);
				}
				catch (InterruptedException e)
				{
					return;
				}
			}
		}, "MCD repetition " + link.getName());
		t.setDaemon(true);
		repetition = t;
		t.start();
	}

	@Override
	public void stopRepetition() throws MCDException
	{
		Thread t;
		synchronized (this)
		{
			t = repetition;
			if (t == null)
			{
				throw SimError.exception("Repetition is not running");
			}
			repetition = null;
		}
		t.interrupt();
		List<MCDEventHandler> copy;
		synchronized (this)
		{
			copy = handlers.copy();
		}
		for (MCDEventHandler h : copy)
		{
			h.onPrimitiveRepetitionStopped(this, link);
		}
	}

	/** @return the results of the repetition so far (all of them when numReq is 0), which are then dropped */
	@Override
	public synchronized MCDResults fetchResults(int numReq)
	{
		int n = numReq <= 0 ? results.size() : Math.min(numReq, results.size());
		List<MCDResult> out = new ArrayList<>(results.subList(0, n));
		results.subList(0, n).clear();
		return new SimCollections.Results(out);
	}

	void removed()
	{
		Thread t = repetition;
		repetition = null;
		if (t != null)
		{
			t.interrupt();
		}
	}

	@Override
	public String toString()
	{
		return "SimPrimitive[" + name + " on " + link.getName() + "]";
	}

	/** The request: its PDU and the parameters the caller set. */
	private final class Request implements MCDRequest
	{
		private MCDValue pdu;
		private final Map<String, RequestParameter> parameters = new LinkedHashMap<>();

		@Override
		public int getObjectType()
		{
			return 1281;
		}

		@Override
		public MCDValue getPDU()
		{
			return pdu != null ? pdu : new SimValue(3);
		}

		@Override
		public void enterPDU(MCDValue value) throws MCDException
		{
			pdu = SimValue.bytes(value.getBytefield());
		}

		@Override
		public MCDRequestParameters getRequestParameters()
		{
			return new MCDRequestParameters()
			{
				@Override
				public int getObjectType()
				{
					return 1282;
				}

				@Override
				public long getCount()
				{
					return parameters.size();
				}

				@Override
				public MCDRequestParameter getItemByIndex(long index) throws MCDException
				{
					if (index < 0 || index >= parameters.size())
					{
						throw SimError.exception("Index out of range: " + index);
					}
					return new ArrayList<>(parameters.values()).get((int) index);
				}

				@Override
				public MCDRequestParameter getItemByName(String parameterName)
				{
					return parameters.computeIfAbsent(parameterName, RequestParameter::new);
				}
			};
		}
	}

	/** A request parameter: keeps the value the caller sets. */
	private static final class RequestParameter extends SimObject implements MCDRequestParameter
	{
		private MCDValue value;

		RequestParameter(String name)
		{
			super(1283, name, name);
		}

		@Override
		public MCDValue getValue() throws MCDException
		{
			if (value == null)
			{
				throw SimError.exception("Request parameter " + getShortName() + " has no value");
			}
			return value;
		}

		@Override
		public void setValue(MCDValue v)
		{
			value = v instanceof SimValue ? ((SimValue) v).copy() : v;
		}
	}
}
