// Stand-in for the host runtime (Softing (core) asam3d layer): a service of a link (child atom of an Asam3dLink of either layer).
// Executing it sends its request (property request, hex; without one the service is sent by its
// name) on the link's logical link, answered from the simulation table. A positive response is
// kept as the service's response; a negative one (7F) is refused with an exception carrying
// NegativeResponseData; no response fails with the server's error.
package com.teradyne.ds.gradex.core.asam3d;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDHexService;
import asam.d.MCDLogicalLink;
import asam.d.MCDResponses;
import asam.d.MCDResult;
import asam.d.sim.SimValue;

import com.teradyne.ds.gradex.asam3d.Asam3dEcuRefusalException;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDiagComPrimitive;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dObject;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dResponse;
import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICAsam3dResponseParameter;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;
import com.teradyne.ds.launcher.Program;

public class Asam3dDiagService extends Asam3dObject implements ICAsam3dDiagComPrimitive
{
	private String request;
	private volatile List<ICAsam3dResponse> responses = Collections.emptyList();

	public String getRequest()
	{
		return request;
	}

	public void setRequest(String request)
	{
		this.request = request;
	}

	@Override
	public Implementor getImplementor()
	{
		ICAsam3dLink link = getAsam3dLink();
		return link != null ? link.getImplementor() : Implementor.CORE;
	}

	@Override
	public ICAsam3dLink getAsam3dLink()
	{
		return getAncestor(ICAsam3dLink.class);
	}

	@Override
	public List<ICAsam3dResponse> getAsam3dResponses()
	{
		return responses;
	}

	/** @return the bytes of the last positive response, or null */
	public byte[] getResponseBytes()
	{
		List<ICAsam3dResponse> r = responses;
		return r.isEmpty() ? null : ((Response) r.get(0)).bytes.clone();
	}

	private CommunicationException translate(MCDException e)
	{
		ICAsam3dLink link = getAsam3dLink();
		ICAsam3dObject o = link != null ? link : this;
		if (o.getImplementor() == Implementor.CORE && o instanceof Asam3dObject)
		{
			return Asam3dSupport.translate((Asam3dObject) o, e);
		}
		return com.teradyne.ds.gradex.asam3d.Asam3dSupport.translate(o, e);
	}

	/**
	 * @return the logical link of the service's link
	 * @throws CommunicationException when communication is not started on it
	 */
	protected MCDLogicalLink getStartedLogicalLink() throws CommunicationException
	{
		ICAsam3dLink link = getAsam3dLink();
		MCDLogicalLink logicalLink = link != null ? link.getMCDLogicalLink() : null;
		if (logicalLink == null)
		{
			throw new CommunicationException("Communication is not started on the link of " + getUrlString());
		}
		return logicalLink;
	}

	/** Sends the service's request and keeps the ECU's response. */
	public void execute(ObserverAttributes attributes) throws CommunicationException
	{
		MCDLogicalLink logicalLink = getStartedLogicalLink();
		MCDDiagComPrimitive primitive = null;
		try
		{
			if (request != null && !request.isBlank())
			{
				primitive = logicalLink.createDiagComPrimitiveByType(1190);
				((MCDHexService) primitive).getRequest().enterPDU(SimValue.bytes(Program.parseHex(request)));
			}
			else
			{
				primitive = logicalLink.createDiagComPrimitiveByName(getIdentifier());
			}
			MCDResult result = primitive.executeSync();
			if (result.hasError())
			{
				responses = Collections.emptyList();
				throw translate(new Asam3dMCDException(Asam3dSupport.getErrorMessage(result.getError()), result.getError()));
			}
			List<ICAsam3dResponse> list = new ArrayList<>();
			MCDResponses r = result.getResponses();
			for (long i = 0; i < r.getCount(); i++)
			{
				list.add(new Response(r.getItemByIndex(i).getResponseMessage().getBytefield()));
			}
			responses = list;
			if (!list.isEmpty() && !list.get(0).isPositiveResponse())
			{
				byte[] negative = ((Response) list.get(0)).bytes;
				throw new Asam3dEcuRefusalException("ECU refused " + getUrlString() + ": " + Program.hex(negative), null, new NegativeResponseData(negative), null);
			}
		}
		catch (MCDException e)
		{
			throw translate(e);
		}
		finally
		{
			if (primitive != null)
			{
				try
				{
					logicalLink.removeDiagComPrimitive(primitive);
				}
				catch (MCDException e)
				{
					// already gone
				}
			}
		}
	}

	/** A response of the service: its bytes; positive unless it starts with 7F. */
	private final class Response implements ICAsam3dResponse
	{
		final byte[] bytes;

		Response(byte[] bytes)
		{
			this.bytes = bytes;
		}

		@Override
		public boolean isPositiveResponse()
		{
			return bytes.length == 0 || (bytes[0] & 0xFF) != 0x7F;
		}

		@Override
		public List<ICAsam3dResponseParameter> getResponseParameters()
		{
			return getContents(ICAsam3dResponseParameter.class);
		}

		@Override
		public Implementor getImplementor()
		{
			return Asam3dDiagService.this.getImplementor();
		}

		@Override
		public com.teradyne.ds.gradex.atom.ContainerAtom asContainerAtom()
		{
			return Asam3dDiagService.this;
		}

		@Override
		public String getIdentifier()
		{
			return Asam3dDiagService.this.getIdentifier();
		}

		@Override
		public String getUrlString()
		{
			return Asam3dDiagService.this.getUrlString();
		}
	}
}
