// Stand-in for the backend client: the PreDoc orders of a vehicle with state (PDDS v2); JSON.
package com.ixtatia.ascc.json.pdds.v2;

import java.util.List;

public class ResearchDeliveryResponseDto
{
	private String fin;
	private String vin;
	private int statusCode;
	private String statusMessage;
	private List<ResearchOrderDto> orders;

	public String getFin()
	{
		return fin;
	}

	public String getVin()
	{
		return vin;
	}

	public int getStatusCode()
	{
		return statusCode;
	}

	public String getStatusMessage()
	{
		return statusMessage;
	}

	public List<ResearchOrderDto> getOrders()
	{
		return orders;
	}
}
