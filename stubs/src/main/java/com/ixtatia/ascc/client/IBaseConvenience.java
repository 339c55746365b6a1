// Stand-in for the backend client: typed shortcuts of the vehicle services (zbl 19.1).
package com.ixtatia.ascc.client;

import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.service.response.ServiceResponse;

public interface IBaseConvenience
{
	<T extends IServiceFunction> ServiceResponse<T> getVehicleInfo_191(ServiceRequest<?> request, boolean forceBackendCall)
			throws AsccException;

	<T extends IServiceFunction> ServiceResponse<T> getEcuInfo_191(ServiceRequest<?> request, boolean forceBackendCall)
			throws AsccException;
}
