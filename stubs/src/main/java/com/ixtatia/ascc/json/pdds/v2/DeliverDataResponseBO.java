// Stand-in for the backend client: answer of DeliverData (PDDS v2); JSON.
package com.ixtatia.ascc.json.pdds.v2;

import com.ixtatia.ascc.service.catalog.IServiceFunction;

public class DeliverDataResponseBO implements IServiceFunction
{
	private DataDeliveryResponseDto payload;

	public DataDeliveryResponseDto getPayload()
	{
		return payload;
	}
}
