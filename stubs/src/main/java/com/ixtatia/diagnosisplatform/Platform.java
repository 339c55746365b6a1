// Stand-in for the diagnosis platform: the device part; its values are the program file's settings.
package com.ixtatia.diagnosisplatform;

import com.beltefen.indiaes.iframe.impl.Settings;
import com.ixtatia.diagnosisplatform.exceptions.JavaWrapperException;
import com.ixtatia.diagnosisplatform.exceptions.PlatformCoreException;

/** Settings: "platform.name", "platform.systemName", "platform.systemSerialNo"; null when not set. */
public class Platform implements IPlatform
{
	@Override
	public String getPlatformName() throws PlatformCoreException, JavaWrapperException
	{
		return Settings.get("platform.name");
	}

	@Override
	public String getSystemName() throws PlatformCoreException, JavaWrapperException
	{
		return Settings.get("platform.systemName");
	}

	@Override
	public String getSystemSerialNo() throws PlatformCoreException, JavaWrapperException
	{
		return Settings.get("platform.systemSerialNo");
	}
}
