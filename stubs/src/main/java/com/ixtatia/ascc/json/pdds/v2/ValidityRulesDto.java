// Stand-in for the backend client: the ECU states a data set applies to (PDDS v2); JSON.
package com.ixtatia.ascc.json.pdds.v2;

import java.util.List;

public class ValidityRulesDto
{
	private List<String> countryCodes;
	private List<String> gemsRoles;
	private List<PartNumberDto> diagPartNumbers;
	private List<PartNumberDto> flashwarePartNumbers;
	private List<PartNumberDto> hwPartNumbers;
	private List<String> diagVersions;
	private List<String> serialNumbers;

	public List<String> getCountryCodes()
	{
		return countryCodes;
	}

	public List<String> getGemsRoles()
	{
		return gemsRoles;
	}

	public List<PartNumberDto> getDiagPartNumbers()
	{
		return diagPartNumbers;
	}

	public List<PartNumberDto> getFlashwarePartNumbers()
	{
		return flashwarePartNumbers;
	}

	public List<PartNumberDto> getHwPartNumbers()
	{
		return hwPartNumbers;
	}

	public List<String> getDiagVersions()
	{
		return diagVersions;
	}

	public List<String> getSerialNumbers()
	{
		return serialNumbers;
	}
}
