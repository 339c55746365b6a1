// Stand-in for the backend client: answer of DeliverResearch (PDDS v2); JSON.
package com.ixtatia.ascc.json.pdds.v2;

import com.ixtatia.ascc.service.catalog.IServiceFunction;

public class DeliverResearchResponseBO implements IServiceFunction
{
	private ResearchDeliveryResponseDto payload;

	public ResearchDeliveryResponseDto getPayload()
	{
		return payload;
	}
}
