// Stand-in for the backend client: a guided test that XRD hands over: the DTC of an ECU and when it was created (xdhandover v200); JSON.
package com.ixtatia.ascc.json.xdhandover.v200;

public class GuidedTestHandoverData
{
	private String createTimestamp;
	private String dtcCode;
	private String ecuShortName;

	public String getCreateTimestamp()
	{
		return createTimestamp;
	}

	public String getDtcCode()
	{
		return dtcCode;
	}

	public String getEcuShortName()
	{
		return ecuShortName;
	}
}
