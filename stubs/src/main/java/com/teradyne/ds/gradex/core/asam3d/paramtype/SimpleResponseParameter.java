// Stand-in for the host runtime (Softing (core) asam3d layer): a response parameter read from the
// last positive response of its service (property service: a reference to an Asam3dDiagService,
// else the service it sits in). bytePosition counts from the response's first byte (the service
// id, 0); byteLength 0 takes the rest. dataType is the runtime data type: 3 a byte field (the
// default), 1 an ASCII text, any other an unsigned number (big endian). unit is given as is.
// Nothing is read before the service has answered: getMCDResponseParameter gives null then.
package com.teradyne.ds.gradex.core.asam3d.paramtype;

import asam.d.MCDException;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDValue;
import asam.d.sim.SimCollections;
import asam.d.sim.SimValue;

import com.teradyne.ds.gradex.core.asam3d.Asam3dDiagService;
import com.teradyne.ds.gradex.core.asam3d.Asam3dObject;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDiagComPrimitive;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class SimpleResponseParameter extends Asam3dObject implements Asam3dResponseParameterSupport
{
	private Object service;
	private int bytePosition;
	private int byteLength;
	private int dataType = 3;
	private String unit = "";

	public Object getService()
	{
		return service;
	}

	public void setService(Object service)
	{
		this.service = getRef(service);
	}

	public int getBytePosition()
	{
		return bytePosition;
	}

	public void setBytePosition(int bytePosition)
	{
		this.bytePosition = bytePosition;
	}

	public int getByteLength()
	{
		return byteLength;
	}

	public void setByteLength(int byteLength)
	{
		this.byteLength = byteLength;
	}

	public int getDataType()
	{
		return dataType;
	}

	public void setDataType(int dataType)
	{
		this.dataType = dataType;
	}

	public String getUnit()
	{
		return unit;
	}

	public void setUnit(String unit)
	{
		this.unit = unit == null ? "" : unit;
	}

	@Override
	public int getRuntimeDataType()
	{
		return dataType;
	}

	@Override
	public ICAsam3dDiagComPrimitive getAsam3dService()
	{
		ICAsam3dDiagComPrimitive s = service != null ? getRefObject(service, ICAsam3dDiagComPrimitive.class) : null;
		return s != null ? s : getAncestor(ICAsam3dDiagComPrimitive.class);
	}

	/** Executes the service, which reads the parameter anew. */
	@Override
	public void observeAndWait(ObserverAttributes oa) throws CommunicationException
	{
		ICAsam3dDiagComPrimitive s = getAsam3dService();
		if (!(s instanceof Asam3dDiagService))
		{
			throw new CommunicationException("No service for the response parameter " + getUrlString());
		}
		((Asam3dDiagService) s).execute(oa);
	}

	/** @return the parameter's bytes of the service's last positive response, or null before one (or when it is too short) */
	protected byte[] responseBytes()
	{
		ICAsam3dDiagComPrimitive s = getAsam3dService();
		byte[] response = s instanceof Asam3dDiagService ? ((Asam3dDiagService) s).getResponseBytes() : null;
		if (response == null || bytePosition < 0 || bytePosition > response.length)
		{
			return null;
		}
		int end = byteLength > 0 ? bytePosition + byteLength : response.length;
		if (end > response.length)
		{
			return null;
		}
		return Arrays.copyOfRange(response, bytePosition, end);
	}

	/** @return the parameter of the service's last positive response, or null before one (or when it is too short) */
	@Override
	public MCDResponseParameter getMCDResponseParameter() throws MCDException
	{
		byte[] bytes = responseBytes();
		if (bytes == null)
		{
			return null;
		}
		SimValue value;
		if (dataType == 3)
		{
			value = SimValue.bytes(bytes);
		}
		else if (dataType == 1)
		{
			value = SimValue.string(new String(bytes, StandardCharsets.US_ASCII));
		}
		else
		{
			value = new SimValue();
			value.setUint64(bytes.length == 0 ? BigInteger.ZERO : new BigInteger(1, bytes));
		}
		return new Parameter(getIdentifier(), value, unit);
	}

	/** The server's view of the parameter: name, value and unit. */
	private static final class Parameter implements MCDResponseParameter
	{
		private final String name;
		private final MCDValue value;
		private final String unit;

		Parameter(String name, MCDValue value, String unit)
		{
			this.name = name;
			this.value = value;
			this.unit = unit;
		}

		@Override
		public int getObjectType()
		{
			return 0;
		}

		@Override
		public String getShortName()
		{
			return name;
		}

		@Override
		public String getLongName()
		{
			return name;
		}

		@Override
		public MCDValue getValue()
		{
			return value;
		}

		@Override
		public int getDataType() throws MCDException
		{
			return value.getDataType();
		}

		@Override
		public String getUnit()
		{
			return unit;
		}

		@Override
		public MCDResponseParameters getParameters()
		{
			return new SimCollections.ResponseParameters();
		}
	}
}
