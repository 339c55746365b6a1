// Stand-in for the backend client: a coding fragment (parameter) of a VCD (PDDS v2); JSON.
package com.ixtatia.ascc.json.pdds.v2;

public class FragmentDto
{
	private String name;
	private String value;
	private String unit;
	private String meaning;
	private PartNumberDto partNumber;

	public String getName()
	{
		return name;
	}

	public String getValue()
	{
		return value;
	}

	public String getUnit()
	{
		return unit;
	}

	public String getMeaning()
	{
		return meaning;
	}

	public PartNumberDto getPartNumber()
	{
		return partNumber;
	}
}
