// Stand-in for the backend client: the quality-order state of one ECU: goal and actual flashing and coding (qo v11); JSON.
package com.ixtatia.ascc.json.qo.v11;

public class ECUStates
{
	/** Whether the ECU was flashed as planned. */
	public enum ActualFlashedEnum
	{
		TRUE, FALSE, NOT_NEEDED
	}

	/** Whether the ECU was coded as planned. */
	public enum ActualCodedEnum
	{
		TRUE, FALSE, NOT_NEEDED
	}

	private String ecu;
	private Boolean goalFlashed;
	private Boolean goalCoded;
	private ActualFlashedEnum actualFlashed;
	private ActualCodedEnum actualCoded;

	public String getEcu()
	{
		return ecu;
	}

	public Boolean isGoalFlashed()
	{
		return goalFlashed;
	}

	public Boolean isGoalCoded()
	{
		return goalCoded;
	}

	public ActualFlashedEnum getActualFlashed()
	{
		return actualFlashed;
	}

	public ActualCodedEnum getActualCoded()
	{
		return actualCoded;
	}
}
