// Stand-in for the backend client: a service call's answer frame (total state, service block, HTTP status, business object).
package com.ixtatia.ascc.service.response;

import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.util.AsccCodec;
import com.ixtatia.ascc.xmlBind.common.ResponseState;
import com.ixtatia.ascc.xmlBind.common.Service;

public class ServiceResponse<T extends IServiceFunction>
{
	private ResponseState totalState;
	private Service service;
	private int httpStatus;
	private Object serviceResponseBO;
	/** The answer as the backend sent it, so that it can be read again as another type. */
	private String answer;

	public ResponseState getTotalState()
	{
		return totalState;
	}

	public void setTotalState(ResponseState totalState)
	{
		this.totalState = totalState;
	}

	public Service getService()
	{
		return service;
	}

	public void setService(Service service)
	{
		this.service = service;
	}

	public int getHttpStatus()
	{
		return httpStatus;
	}

	public void setHttpStatus(int httpStatus)
	{
		this.httpStatus = httpStatus;
	}

	public String getFrameVersion()
	{
		return ServiceRequest.FRAME_VERSION;
	}

	/** @return the business object read (callers test its type: it may be another than T), or null */
	public IServiceFunction getServiceResponseBO()
	{
		return serviceResponseBO instanceof IServiceFunction ? (IServiceFunction) serviceResponseBO : null;
	}

	/**
	 * @return the business object as the given type: the one read, or the answer read again as
	 *         that type; null when there is no answer or it does not read as that type
	 */
	public <X> X getServiceResponseBO(Class<X> type)
	{
		if (type.isInstance(serviceResponseBO))
		{
			return type.cast(serviceResponseBO);
		}
		if (answer == null)
		{
			return null;
		}
		try
		{
			return AsccCodec.read(answer, type, false);
		}
		catch (AsccException e)
		{
			return null;
		}
	}

	public void setServiceResponseBO(Object serviceResponseBO, String answer)
	{
		this.serviceResponseBO = serviceResponseBO;
		this.answer = answer;
	}
}
