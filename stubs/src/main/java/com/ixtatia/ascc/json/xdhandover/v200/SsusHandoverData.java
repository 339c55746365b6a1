// Stand-in for the backend client: a symptom-based flash hint that XRD hands over: the symptom and the Diogenes names of the ECUs to flash (xdhandover v200); JSON.
package com.ixtatia.ascc.json.xdhandover.v200;

import java.util.ArrayList;
import java.util.List;

public class SsusHandoverData
{
	private String symptomId;
	private String createTimestamp;
	private List<Object> ergDiogName = new ArrayList<>();

	public String getSymptomId()
	{
		return symptomId;
	}

	public String getCreateTimestamp()
	{
		return createTimestamp;
	}

	public List<Object> getErgDiogName()
	{
		return ergDiogName;
	}
}
