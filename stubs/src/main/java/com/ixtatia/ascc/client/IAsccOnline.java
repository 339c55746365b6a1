// Stand-in for the backend client: the online side (service calls, conveniences, resource downloads).
package com.ixtatia.ascc.client;

import com.ixtatia.ascc.client.resource.IResourceDownloadHandle;
import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.service.request.ServiceRequestOptions;
import com.ixtatia.ascc.service.response.ServiceResponse;

import java.io.File;
import java.net.URL;

public interface IAsccOnline
{
	<T extends IServiceFunction> ServiceResponse<T> executeServiceCall(ServiceRequest<?> request) throws AsccException;

	<T extends IServiceFunction> ServiceResponse<T> executeServiceCall(ServiceRequest<?> request, ServiceRequestOptions options)
			throws AsccException;

	IBaseConvenience getBaseConvenience();

	ITruckConvenience getTruckConvenience();

	IResourceDownloadHandle startResourceDownload(URL resource, File target, long timeoutMillis) throws AsccException;
}
