// Stand-in for the backend client: payload of the PreDoc data request: vehicle, order, ECU contexts (PDDS v2); JSON.
package com.ixtatia.ascc.json.pdds.v2;

import java.util.ArrayList;
import java.util.List;

public class DataDeliveryRequestDto
{
	private String finOrVin;
	private String orderUuid;
	private String correlationId;
	private String userId;
	private List<EcuContextDto> ecuContexts;

	public void setFinOrVin(String finOrVin)
	{
		this.finOrVin = finOrVin;
	}

	public void setOrderUuid(String orderUuid)
	{
		this.orderUuid = orderUuid;
	}

	public void setCorrelationId(String correlationId)
	{
		this.correlationId = correlationId;
	}

	public void setUserId(String userId)
	{
		this.userId = userId;
	}

	public DataDeliveryRequestDto addEcuContextsItem(EcuContextDto item)
	{
		if (ecuContexts == null)
		{
			ecuContexts = new ArrayList<>();
		}
		ecuContexts.add(item);
		return this;
	}
}
