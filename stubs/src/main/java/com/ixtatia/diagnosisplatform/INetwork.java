// Stand-in for the diagnosis platform: the network part of the platform API (interface view).
package com.ixtatia.diagnosisplatform;

import com.ixtatia.diagnosisplatform.exceptions.JavaWrapperException;
import com.ixtatia.diagnosisplatform.exceptions.NetworkCoreException;

public interface INetwork
{
	/** @return true when the machine is online */
	boolean getNetworkConnectivityStatusIndicator() throws NetworkCoreException, JavaWrapperException;
}
