// Stand-in for the backend client: a flashware asked for in the SWRT request (SWRT 1.3.0); JSON.
package com.ixtatia.ascc.json.swrt.v130;

public class FlashwareRequestFlashware
{
	private String partNumber;
	private Integer zgs;

	public String getPartNumber()
	{
		return partNumber;
	}

	public void setPartNumber(String partNumber)
	{
		this.partNumber = partNumber;
	}

	public void setZgs(Integer zgs)
	{
		this.zgs = zgs;
	}
}
