// Stand-in for the backend client: payload of the PreDoc feedback: vehicle, order result, ECU contexts after the work (PDDS v2); JSON.
package com.ixtatia.ascc.json.pdds.v2;

import java.util.ArrayList;
import java.util.List;

public class FeedbackDtoV2
{
	private String finOrVin;
	private String correlationId;
	private String userId;
	private OrderFeedbackDtoV2 orderFeedback;
	private List<EcuContextDto> completedEcuContext;

	public void setFinOrVin(String finOrVin)
	{
		this.finOrVin = finOrVin;
	}

	public void setCorrelationId(String correlationId)
	{
		this.correlationId = correlationId;
	}

	public void setUserId(String userId)
	{
		this.userId = userId;
	}

	public OrderFeedbackDtoV2 getOrderFeedback()
	{
		return orderFeedback;
	}

	public void setOrderFeedback(OrderFeedbackDtoV2 orderFeedback)
	{
		this.orderFeedback = orderFeedback;
	}

	public FeedbackDtoV2 addCompletedEcuContextItem(EcuContextDto item)
	{
		if (completedEcuContext == null)
		{
			completedEcuContext = new ArrayList<>();
		}
		completedEcuContext.add(item);
		return this;
	}
}
