// Stand-in for the diagnosis platform: the platform (device) part of the platform API (interface view).
package com.ixtatia.diagnosisplatform;

import com.ixtatia.diagnosisplatform.exceptions.JavaWrapperException;
import com.ixtatia.diagnosisplatform.exceptions.PlatformCoreException;

public interface IPlatform
{
	String getPlatformName() throws PlatformCoreException, JavaWrapperException;

	String getSystemName() throws PlatformCoreException, JavaWrapperException;

	String getSystemSerialNo() throws PlatformCoreException, JavaWrapperException;
}
