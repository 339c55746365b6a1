// Stand-in for the backend client: request of the number of historic short tests (snapshots) of a vehicle (xrd v1xx); JSON.
package com.ixtatia.ascc.json.xrd.v1xx;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

public class GetSnapshotDatesV1CountRequestBO implements IServiceRequest
{
	private String vin;

	public void setVin(String vin)
	{
		this.vin = vin;
	}
}
