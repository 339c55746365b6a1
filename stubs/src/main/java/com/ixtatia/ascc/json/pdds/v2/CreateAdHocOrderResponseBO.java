// Stand-in for the backend client: answer of CreateAdHocOrder: the vehicle's orders, the new one among them (PDDS v2); JSON.
package com.ixtatia.ascc.json.pdds.v2;

import com.ixtatia.ascc.service.catalog.IServiceFunction;

public class CreateAdHocOrderResponseBO implements IServiceFunction
{
	private ResearchDeliveryResponseDto payload;

	public ResearchDeliveryResponseDto getPayload()
	{
		return payload;
	}
}
