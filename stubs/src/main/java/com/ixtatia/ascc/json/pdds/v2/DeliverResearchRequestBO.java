// Stand-in for the backend client: request DeliverResearch: the PreDoc orders of a vehicle (PDDS v2); JSON.
package com.ixtatia.ascc.json.pdds.v2;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

public class DeliverResearchRequestBO implements IServiceRequest
{
	private AsFrameUser user;
	private ResearchDeliveryRequestDto payload;

	public void setUser(AsFrameUser user)
	{
		this.user = user;
	}

	public void setPayload(ResearchDeliveryRequestDto payload)
	{
		this.payload = payload;
	}
}
