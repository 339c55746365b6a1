// Stand-in for the backend client: an order in the research answer (PDDS v2); JSON.
package com.ixtatia.ascc.json.pdds.v2;

import java.time.OffsetDateTime;
import java.util.List;

public class ResearchOrderDto
{
	public enum OrderTypeEnum
	{
		FLASH, HW_REPLACEMENT_FACTORY_RESET, HW_REPLACEMENT_RESTORE_STATE, PARAMETER_FACTORY_RESET, PARAMETER_RESTORE_STATE
	}

	public enum OrderStatusEnum
	{
		CREATED, DATA_AVAILABLE, FAILED
	}

	private String orderUuid;
	private String dependsOnOrderUuid;
	private String description;
	private OrderTypeEnum orderType;
	private OrderStatusEnum orderStatus;
	private String orderStatusCode;
	private OffsetDateTime orderedAt;
	private OffsetDateTime dataRequestedAt;
	private OffsetDateTime feedbackReceivedAt;
	private MltDto mlt;
	private List<ResearchEcuActionDto> ecuActions;

	public String getOrderUuid()
	{
		return orderUuid;
	}

	public String getDependsOnOrderUuid()
	{
		return dependsOnOrderUuid;
	}

	public String getDescription()
	{
		return description;
	}

	public OrderTypeEnum getOrderType()
	{
		return orderType;
	}

	public OrderStatusEnum getOrderStatus()
	{
		return orderStatus;
	}

	public String getOrderStatusCode()
	{
		return orderStatusCode;
	}

	public OffsetDateTime getOrderedAt()
	{
		return orderedAt;
	}

	public OffsetDateTime getDataRequestedAt()
	{
		return dataRequestedAt;
	}

	public OffsetDateTime getFeedbackReceivedAt()
	{
		return feedbackReceivedAt;
	}

	public MltDto getMlt()
	{
		return mlt;
	}

	public List<ResearchEcuActionDto> getEcuActions()
	{
		return ecuActions;
	}
}
