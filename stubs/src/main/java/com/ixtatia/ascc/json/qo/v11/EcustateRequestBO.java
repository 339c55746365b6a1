// Stand-in for the backend client: request of the ECU states service (qo v11): the vehicle; JSON.
package com.ixtatia.ascc.json.qo.v11;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

public class EcustateRequestBO implements IServiceRequest
{
	private String vin;

	public void setVin(String vin)
	{
		this.vin = vin;
	}
}
