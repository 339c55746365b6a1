// Stand-in for the diagnosis platform: entry to its diagnosis part.
package com.ixtatia.diagnosisplatform;

import com.beltefen.indiaes.iframe.impl.Settings;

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
		return Settings.list("diagnosis.addons");
	}
}
