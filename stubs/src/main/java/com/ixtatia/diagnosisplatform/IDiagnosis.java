// Stand-in for the diagnosis platform: the diagnosis part of the platform API (interface view).
package com.ixtatia.diagnosisplatform;

import com.ixtatia.diagnosisplatform.exceptions.DiagnosisCoreException;
import com.ixtatia.diagnosisplatform.exceptions.DiagnosisReleaseInfoException;
import com.ixtatia.diagnosisplatform.exceptions.JavaWrapperException;

public interface IDiagnosis
{
	DiagnosisReleaseInfo getRelease() throws DiagnosisReleaseInfoException, DiagnosisCoreException, JavaWrapperException;

	/** @return when all add-ons were installed, in milliseconds since 1970 */
	Long getAllAddonsInstalledDate() throws DiagnosisCoreException, JavaWrapperException;

	/** @return the size limit of the flash data folder in MB; 0 or less: none given */
	long getFlashLimitXentry() throws DiagnosisCoreException, JavaWrapperException;
}
