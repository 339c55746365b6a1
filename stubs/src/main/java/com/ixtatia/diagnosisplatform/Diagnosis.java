// Stand-in for the diagnosis platform: the diagnosis part; its values are the program file's settings.
package com.ixtatia.diagnosisplatform;

import com.beltefen.indiaes.iframe.impl.Settings;
import com.ixtatia.diagnosisplatform.exceptions.DiagnosisCoreException;
import com.ixtatia.diagnosisplatform.exceptions.DiagnosisReleaseInfoException;
import com.ixtatia.diagnosisplatform.exceptions.JavaWrapperException;

/**
 * Settings: "diagnosis.release" (e.g. "2024/06"), "diagnosis.release.full" (else the release),
 * "diagnosis.addonsInstalledDate" (milliseconds since 1970), "diagnosis.flashLimitXentry" (MB).
 */
public class Diagnosis implements IDiagnosis
{
	@Override
	public DiagnosisReleaseInfo getRelease() throws DiagnosisReleaseInfoException, DiagnosisCoreException, JavaWrapperException
	{
		String release = Settings.get("diagnosis.release");
		if (release == null)
		{
			throw new DiagnosisReleaseInfoException("No diagnosis release (setting diagnosis.release)");
		}
		String full = Settings.get("diagnosis.release.full");
		return new DiagnosisReleaseInfo(release, full != null ? full : release);
	}

	@Override
	public Long getAllAddonsInstalledDate() throws DiagnosisCoreException, JavaWrapperException
	{
		String date = Settings.get("diagnosis.addonsInstalledDate");
		if (date == null)
		{
			throw new DiagnosisCoreException("No add-on installation date (setting diagnosis.addonsInstalledDate)");
		}
		try
		{
			return Long.valueOf(date);
		}
		catch (NumberFormatException e)
		{
			throw new DiagnosisCoreException("Bad add-on installation date: " + date);
		}
	}

	@Override
	public long getFlashLimitXentry() throws DiagnosisCoreException, JavaWrapperException
	{
		String limit = Settings.get("diagnosis.flashLimitXentry");
		if (limit == null)
		{
			return 0;
		}
		try
		{
			return Long.parseLong(limit);
		}
		catch (NumberFormatException e)
		{
			throw new DiagnosisCoreException("Bad flash limit: " + limit);
		}
	}
}
