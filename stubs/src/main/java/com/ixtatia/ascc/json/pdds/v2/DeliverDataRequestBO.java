// Stand-in for the backend client: request DeliverData: the data sets of one PreDoc order (PDDS v2); JSON.
package com.ixtatia.ascc.json.pdds.v2;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

public class DeliverDataRequestBO implements IServiceRequest
{
	private AsFrameUser user;
	private DataDeliveryRequestDto payload;

	public void setUser(AsFrameUser user)
	{
		this.user = user;
	}

	public void setPayload(DataDeliveryRequestDto payload)
	{
		this.payload = payload;
	}
}
