// Stand-in for the backend client: a flashware of an ECU action (PDDS v2); JSON.
package com.ixtatia.ascc.json.pdds.v2;

public class FlashwareDto
{
	private PartNumberDto partNumber;

	public PartNumberDto getPartNumber()
	{
		return partNumber;
	}
}
