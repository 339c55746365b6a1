// Stand-in for the backend client: the offline side (a request written to a file, an answer read from one).
package com.ixtatia.ascc.client;

import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ascc.util.FileExchange;

public interface IAsccFallback
{
	/**
	 * With a target the request is written there; with a source the answer is read from it (the
	 * class that its {@code #ascc} line names, else the answer type of the request).
	 */
	<T extends IServiceFunction> ServiceResponse<T> executeServiceCall(ServiceRequest<?> request, FileExchange exchange)
			throws AsccException;

	/** @return the source's answer read as the template's type, or null when it is not of that type */
	<T extends IServiceFunction> ServiceResponse<T> executeServiceCall(ServiceRequest<?> request, FileExchange exchange,
			IServiceFunction responseTemplate) throws AsccException;
}
