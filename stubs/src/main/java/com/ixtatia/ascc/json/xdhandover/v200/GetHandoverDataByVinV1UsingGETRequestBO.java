// Stand-in for the backend client: request of the XRD handover data of a vehicle (xdhandover v200); JSON.
package com.ixtatia.ascc.json.xdhandover.v200;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

public class GetHandoverDataByVinV1UsingGETRequestBO implements IServiceRequest
{
	private String vin;

	public void setVin(String vin)
	{
		this.vin = vin;
	}
}
