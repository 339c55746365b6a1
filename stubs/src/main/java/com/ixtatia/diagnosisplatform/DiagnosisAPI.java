// Stand-in for the diagnosis platform: entry to its diagnosis part.
package com.ixtatia.diagnosisplatform;

import java.util.ArrayList;
import java.util.List;

public final class DiagnosisAPI
{
	private static final Diagnosis DIAGNOSIS = new Diagnosis();

	private DiagnosisAPI()
	{
	}

	public static Diagnosis getDiagnosis()
	{
		return DIAGNOSIS;
	}

	/** @return the installed add-ons, the comma-separated setting "diagnosis.addons" */
	public static List<String> getInstalledAddOns()
	{
		List<String> out = new ArrayList<>();
		String addOns = Diagnosis.setting("diagnosis.addons");
		if (addOns != null)
		{
			for (String addOn : addOns.split(","))
			{
				if (!addOn.trim().isEmpty())
				{
					out.add(addOn.trim());
				}
			}
		}
		return out;
	}
}
