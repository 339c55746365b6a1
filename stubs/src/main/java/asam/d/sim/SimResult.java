// Stand-in for the diagnostic server: the result of one execution of a primitive. A response from
// the simulation table gives one response holding its bytes; no entry gives no response and the
// "ECU did not respond" error.
package asam.d.sim;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import asam.d.MCDError;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameters;
import asam.d.MCDResponses;
import asam.d.MCDResult;
import asam.d.MCDResultState;
import asam.d.MCDValue;

public class SimResult implements MCDResult
{
	/** Execution states: all responses positive, all negative, failed (no response). */
	public static final int ALL_POSITIVE = 25353;
	public static final int ALL_NEGATIVE = 25354;
	public static final int FAILED = 25355;

	private final List<MCDResponse> responses;
	private final MCDError error;
	private final int executionState;

	private SimResult(List<MCDResponse> responses, MCDError error, int executionState)
	{
		this.responses = responses;
		this.error = error;
		this.executionState = executionState;
	}

	/** @return the result for the bytes the ECU answered, or for no answer when null */
	public static SimResult of(String ecu, byte[] response)
	{
		if (response == null)
		{
			return new SimResult(Collections.emptyList(), new SimError(SimError.NO_RESPONSE, 0, "ECU " + ecu + " did not respond"), FAILED);
		}
		boolean negative = response.length > 0 && (response[0] & 0xFF) == 0x7F;
		List<MCDResponse> list = new ArrayList<>();
		list.add(new Response(ecu, response));
		return new SimResult(list, null, negative ? ALL_NEGATIVE : ALL_POSITIVE);
	}

	/** @return a result without responses for a primitive the server carried out locally */
	public static SimResult done()
	{
		return new SimResult(Collections.emptyList(), null, ALL_POSITIVE);
	}

	@Override
	public int getObjectType()
	{
		return 1793;
	}

	@Override
	public MCDResponses getResponses()
	{
		return new SimCollections.Responses(responses);
	}

	@Override
	public boolean hasError()
	{
		return error != null;
	}

	@Override
	public MCDError getError()
	{
		return error;
	}

	@Override
	public MCDResultState getResultState()
	{
		return new MCDResultState()
		{
			@Override
			public int getObjectType()
			{
				return 1794;
			}

			@Override
			public int getExecutionState()
			{
				return executionState;
			}
		};
	}

	/** One ECU's response: its message; parameters would need the ECU's database, so there are none. */
	public static class Response implements MCDResponse
	{
		private final String ecu;
		private final byte[] message;

		Response(String ecu, byte[] message)
		{
			this.ecu = ecu;
			this.message = message;
		}

		@Override
		public int getObjectType()
		{
			return 1795;
		}

		@Override
		public MCDValue getResponseMessage()
		{
			return SimValue.bytes(message);
		}

		@Override
		public MCDResponseParameters getResponseParameters()
		{
			return new SimCollections.ResponseParameters();
		}

		@Override
		public boolean hasError()
		{
			return false;
		}

		@Override
		public MCDError getError()
		{
			return null;
		}

		@Override
		public String toString()
		{
			return ecu + ": " + com.teradyne.ds.launcher.Program.hex(message);
		}
	}
}
