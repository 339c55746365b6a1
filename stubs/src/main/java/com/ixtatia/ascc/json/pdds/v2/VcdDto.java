// Stand-in for the backend client: a variant coding domain with its hex dump and fragments (PDDS v2); JSON.
package com.ixtatia.ascc.json.pdds.v2;

import java.util.List;

public class VcdDto
{
	private String vcdQualifier;
	private String vcdId;
	private String functionId;
	private String defaultValue;
	private String hexDump;
	private PartNumberDto partNumber;
	private List<FragmentDto> fragments;

	public String getVcdQualifier()
	{
		return vcdQualifier;
	}

	public String getVcdId()
	{
		return vcdId;
	}

	public String getFunctionId()
	{
		return functionId;
	}

	public String getDefaultValue()
	{
		return defaultValue;
	}

	public String getHexDump()
	{
		return hexDump;
	}

	public PartNumberDto getPartNumber()
	{
		return partNumber;
	}

	public List<FragmentDto> getFragments()
	{
		return fragments;
	}
}
