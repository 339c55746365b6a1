// Stand-in for the backend client: an order with its ECU actions in the data answer (PDDS v2); JSON.
package com.ixtatia.ascc.json.pdds.v2;

import java.time.OffsetDateTime;
import java.util.List;

public class OrderDto
{
	public enum OrderTypeEnum
	{
		FLASH, HW_REPLACEMENT_FACTORY_RESET, HW_REPLACEMENT_RESTORE_STATE, PARAMETER_FACTORY_RESET, PARAMETER_RESTORE_STATE
	}

	private String orderUuid;
	private String description;
	private OrderTypeEnum orderType;
	private OffsetDateTime orderedAt;
	private OffsetDateTime dataRequestedAt;
	private OffsetDateTime feedbackReceivedAt;
	private MltDto mlt;
	private List<EcuActionDto> ecuActions;

	public String getOrderUuid()
	{
		return orderUuid;
	}

	public String getDescription()
	{
		return description;
	}

	public OrderTypeEnum getOrderType()
	{
		return orderType;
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

	public List<EcuActionDto> getEcuActions()
	{
		return ecuActions;
	}
}
