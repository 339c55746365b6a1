// Stand-in for the backend client: answer of the XRD handover data: guided DTC tests and symptom-based flash hints; a list the answer leaves out is empty (xdhandover v200); JSON.
package com.ixtatia.ascc.json.xdhandover.v200;

import com.ixtatia.ascc.service.catalog.IServiceFunction;

import java.util.ArrayList;
import java.util.List;

public class GetHandoverDataByVinV1UsingGETResponseBO implements IServiceFunction
{
	private List<GuidedTestHandoverData> guidedTestHandoverData = new ArrayList<>();
	private List<SsusHandoverData> ssusHandoverData = new ArrayList<>();

	public List<GuidedTestHandoverData> getGuidedTestHandoverData()
	{
		return guidedTestHandoverData;
	}

	public List<SsusHandoverData> getSsusHandoverData()
	{
		return ssusHandoverData;
	}
}
