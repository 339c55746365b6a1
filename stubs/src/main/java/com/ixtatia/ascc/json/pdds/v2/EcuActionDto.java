// Stand-in for the backend client: an ECU action with its data sets in the data answer (PDDS v2); JSON.
package com.ixtatia.ascc.json.pdds.v2;

import java.util.List;

public class EcuActionDto
{
	public enum EcuActionTypeEnum
	{
		CODING, FLASHING, HW_IN, HW_OUT, ROUTINE
	}

	private String ecuActionUuid;
	private String ecuName;
	private EcuActionTypeEnum ecuActionType;
	private Integer sequenceNumber;
	private Integer duration;
	private PartNumberDto hwPartNumber;
	private List<DataSetDto> dataSets;

	public String getEcuActionUuid()
	{
		return ecuActionUuid;
	}

	public String getEcuName()
	{
		return ecuName;
	}

	public EcuActionTypeEnum getEcuActionType()
	{
		return ecuActionType;
	}

	public Integer getSequenceNumber()
	{
		return sequenceNumber;
	}

	public Integer getDuration()
	{
		return duration;
	}

	public PartNumberDto getHwPartNumber()
	{
		return hwPartNumber;
	}

	public List<DataSetDto> getDataSets()
	{
		return dataSets;
	}
}
