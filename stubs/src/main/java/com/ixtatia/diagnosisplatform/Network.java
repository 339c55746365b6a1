// Stand-in for the diagnosis platform: the network part; online is the setting "network.online".
package com.ixtatia.diagnosisplatform;

import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.beltefen.indiaes.iframe.impl.Settings;
import com.ixtatia.diagnosisplatform.exceptions.JavaWrapperException;
import com.ixtatia.diagnosisplatform.exceptions.NetworkCoreException;

public class Network implements INetwork
{
	@Override
	public boolean getNetworkConnectivityStatusIndicator() throws NetworkCoreException, JavaWrapperException
	{
		return Boolean.parseBoolean(Settings.get(IntegrationFrameManager.SETTING_ONLINE));
	}
}
