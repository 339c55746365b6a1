// Stand-in for the backend client: the result of one data set: whether it was run (PDDS v2); JSON.
package com.ixtatia.ascc.json.pdds.v2;

public class DataSetFeedbackDtoV2
{
	private String dataSetUuid;
	private Boolean matched;

	public void setDataSetUuid(String dataSetUuid)
	{
		this.dataSetUuid = dataSetUuid;
	}

	public void setMatched(Boolean matched)
	{
		this.matched = matched;
	}
}
