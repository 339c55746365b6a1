// Stand-in for the backend client: request CreateAdHocOrder: a new PreDoc order from the workshop (PDDS v2); JSON.
package com.ixtatia.ascc.json.pdds.v2;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

public class CreateAdHocOrderRequestBO implements IServiceRequest
{
	private AsFrameUser user;
	private AdHocRequestDto payload;

	public void setUser(AsFrameUser user)
	{
		this.user = user;
	}

	public void setPayload(AdHocRequestDto payload)
	{
		this.payload = payload;
	}
}
