// Stand-in for the backend client: a data set of an ECU action: flashwares, routine, VCDs and when it applies (PDDS v2); JSON.
package com.ixtatia.ascc.json.pdds.v2;

import java.util.List;

public class DataSetDto
{
	private String dataSetUuid;
	private String routineName;
	private List<FlashwareDto> flashwares;
	private List<VcdDto> vcds;
	private ValidityRulesDto validityRules;

	public String getDataSetUuid()
	{
		return dataSetUuid;
	}

	public String getRoutineName()
	{
		return routineName;
	}

	public List<FlashwareDto> getFlashwares()
	{
		return flashwares;
	}

	public List<VcdDto> getVcds()
	{
		return vcds;
	}

	public ValidityRulesDto getValidityRules()
	{
		return validityRules;
	}
}
