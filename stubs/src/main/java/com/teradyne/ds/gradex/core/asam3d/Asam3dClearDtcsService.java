// Stand-in for the host runtime (Softing (core) asam3d layer): a clear-DTCs service of a link (child
// atom of an Asam3dLink): its type (clearDtcType, "singleDtc" unless set) and its request parameters
// DTC_Number (the display trouble code of the DTC to clear, e.g. "P012300") and Number_Of_DTC (its
// number). executeSync sends the service's request (property request, hex, e.g. "14") followed by
// the DTC's three bytes, answered from the simulation table; the result carries the server's error
// when the ECU does not answer.
package com.teradyne.ds.gradex.core.asam3d;

import asam.d.MCDException;
import asam.d.MCDHexService;
import asam.d.MCDLogicalLink;
import asam.d.MCDResult;
import asam.d.sim.SimValue;

import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dClearDtcsService;
import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICAsam3dParameter;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;
import com.teradyne.ds.launcher.Program;

public class Asam3dClearDtcsService extends Asam3dDiagService implements ICAsam3dClearDtcsService
{
	private static final String SAE_LETTERS = "PCBU";

	private String clearDtcType = "singleDtc";
	private final Parameter dtcNumber = new Parameter("DTC_Number");
	private final Parameter numberOfDtc = new Parameter("Number_Of_DTC");

	@Override
	public String getClearDtcType()
	{
		return clearDtcType;
	}

	public void setClearDtcType(String clearDtcType)
	{
		this.clearDtcType = clearDtcType;
	}

	@Override
	public ICAsam3dParameter[] getRequestParameters()
	{
		return new ICAsam3dParameter[] { dtcNumber, numberOfDtc };
	}

	@Override
	public MCDResult executeSync(ObserverAttributes attributes) throws CommunicationException, MCDException
	{
		MCDLogicalLink logicalLink = getStartedLogicalLink();
		long dtc = numberOfDtc.value instanceof Number ? ((Number) numberOfDtc.value).longValue() : parseDisplayCode(String.valueOf(dtcNumber.value));
		byte[] head = getRequest() != null ? Program.parseHex(getRequest()) : new byte[] { 0x14 };
		byte[] pdu = new byte[head.length + 3];
		System.arraycopy(head, 0, pdu, 0, head.length);
		pdu[head.length] = (byte) (dtc >> 16);
		pdu[head.length + 1] = (byte) (dtc >> 8);
		pdu[head.length + 2] = (byte) dtc;
		MCDHexService hex = (MCDHexService) logicalLink.createDiagComPrimitiveByType(1190);
		try
		{
			hex.getRequest().enterPDU(SimValue.bytes(pdu));
			return hex.executeSync();
		}
		finally
		{
			logicalLink.removeDiagComPrimitive(hex);
		}
	}

	/** @return the number of a display trouble code ("P012300": P0 is 0x0, U1 is 0xD, then hex; plain hex as it is) */
	static long parseDisplayCode(String code)
	{
		if (code.matches("[0-9A-Fa-f]+"))
		{
			return Long.parseLong(code, 16);
		}
		int letter = SAE_LETTERS.indexOf(Character.toUpperCase(code.charAt(0)));
		long first = letter * 4L + Character.digit(code.charAt(1), 16);
		return (first << ((code.length() - 2) * 4)) | Long.parseLong(code.substring(2), 16);
	}

	/** A request parameter: keeps the value the caller sets. */
	private final class Parameter extends Asam3dObject implements ICAsam3dParameter
	{
		private Object value;

		Parameter(String name)
		{
			setIdentifier(name);
		}

		@Override
		public int getRuntimeDataType()
		{
			return 11;
		}

		@Override
		public String getShortDescription()
		{
			return getIdentifier();
		}

		@Override
		public String getValueAsString()
		{
			return String.valueOf(value);
		}

		@Override
		public void setValue(Object value)
		{
			this.value = value;
		}
	}
}
