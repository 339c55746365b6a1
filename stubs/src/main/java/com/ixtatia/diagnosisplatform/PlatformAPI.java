// Stand-in for the diagnosis platform: entry to its device part.
package com.ixtatia.diagnosisplatform;

public final class PlatformAPI
{
	private static final Platform PLATFORM = new Platform();

	private PlatformAPI()
	{
	}

	public static Platform getPlatform()
	{
		return PLATFORM;
	}
}
