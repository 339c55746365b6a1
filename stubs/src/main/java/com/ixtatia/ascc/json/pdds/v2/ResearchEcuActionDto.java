// Stand-in for the backend client: an ECU action of an order in the research answer (PDDS v2); JSON.
package com.ixtatia.ascc.json.pdds.v2;

import java.util.List;

public class ResearchEcuActionDto
{
	public enum EcuActionTypeEnum
	{
		CODING, FLASHING, HW_IN, HW_OUT, ROUTINE
	}

	private String ecuName;
	private EcuActionTypeEnum ecuActionType;
	private Integer sequenceNumber;
	private Integer duration;
	private List<FlashwareDto> flashwares;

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

	public List<FlashwareDto> getFlashwares()
	{
		return flashwares;
	}
}
