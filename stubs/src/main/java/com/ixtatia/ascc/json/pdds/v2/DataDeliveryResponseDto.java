// Stand-in for the backend client: the orders with their data sets (PDDS v2); JSON.
package com.ixtatia.ascc.json.pdds.v2;

import java.util.List;

public class DataDeliveryResponseDto
{
	private String fin;
	private String vin;
	private int statusCode;
	private String statusMessage;
	private List<OrderDto> orders;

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

	public List<OrderDto> getOrders()
	{
		return orders;
	}
}
