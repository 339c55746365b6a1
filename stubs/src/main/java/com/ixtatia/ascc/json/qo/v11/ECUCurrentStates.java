// Stand-in for the backend client: the current flashing and coding state of one ECU that a workshop reports (qo v11); JSON.
package com.ixtatia.ascc.json.qo.v11;

public class ECUCurrentStates
{
	/** Whether the ECU is flashed as planned. */
	public enum ActualFlashedEnum
	{
		TRUE, FALSE, NOT_NEEDED
	}

	/** Whether the ECU is coded as planned. */
	public enum ActualCodedEnum
	{
		TRUE, FALSE, NOT_NEEDED
	}

	private ActualFlashedEnum actualFlashed;
	private ActualCodedEnum actualCoded;

	public void setActualFlashed(ActualFlashedEnum actualFlashed)
	{
		this.actualFlashed = actualFlashed;
	}

	public void setActualCoded(ActualCodedEnum actualCoded)
	{
		this.actualCoded = actualCoded;
	}
}
