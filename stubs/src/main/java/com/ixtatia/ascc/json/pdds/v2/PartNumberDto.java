// Stand-in for the backend client: a part number with its ZGS (PDDS v2); JSON.
package com.ixtatia.ascc.json.pdds.v2;

public class PartNumberDto
{
	private String number;
	private String zgs;

	public String getNumber()
	{
		return number;
	}

	public void setNumber(String number)
	{
		this.number = number;
	}

	public String getZgs()
	{
		return zgs;
	}

	public void setZgs(String zgs)
	{
		this.zgs = zgs;
	}
}
