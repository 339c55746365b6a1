// Stand-in for the backend client: payload of the PreDoc research request: the vehicle (PDDS v2); JSON.
package com.ixtatia.ascc.json.pdds.v2;

public class ResearchDeliveryRequestDto
{
	private String finOrVin;

	public void setFinOrVin(String finOrVin)
	{
		this.finOrVin = finOrVin;
	}
}
