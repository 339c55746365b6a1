// Stand-in for the backend client: the result of one PreDoc order (PDDS v2); JSON.
package com.ixtatia.ascc.json.pdds.v2;

import java.util.ArrayList;
import java.util.List;

public class OrderFeedbackDtoV2
{
	public enum NegativeFeedbackActionEnum
	{
		DELETE_ORDER
	}

	private String orderUuid;
	private String feedbackText;
	private Boolean succeeded;
	private NegativeFeedbackActionEnum negativeFeedbackAction;
	private List<EcuActionFeedbackDtoV2> ecuActionFeedbacks;

	public void setOrderUuid(String orderUuid)
	{
		this.orderUuid = orderUuid;
	}

	public void setFeedbackText(String feedbackText)
	{
		this.feedbackText = feedbackText;
	}

	public void setSucceeded(Boolean succeeded)
	{
		this.succeeded = succeeded;
	}

	public void setNegativeFeedbackAction(NegativeFeedbackActionEnum negativeFeedbackAction)
	{
		this.negativeFeedbackAction = negativeFeedbackAction;
	}

	public OrderFeedbackDtoV2 addEcuActionFeedbacksItem(EcuActionFeedbackDtoV2 item)
	{
		if (ecuActionFeedbacks == null)
		{
			ecuActionFeedbacks = new ArrayList<>();
		}
		ecuActionFeedbacks.add(item);
		return this;
	}
}
