// Stand-in for the backend client: request SendFeedback1: the result of a PreDoc order (PDDS v2); JSON.
package com.ixtatia.ascc.json.pdds.v2;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

public class SendFeedback1RequestBO implements IServiceRequest
{
	private AsFrameUser user;
	private FeedbackDtoV2 payload;

	public void setUser(AsFrameUser user)
	{
		this.user = user;
	}

	public void setPayload(FeedbackDtoV2 payload)
	{
		this.payload = payload;
	}
}
