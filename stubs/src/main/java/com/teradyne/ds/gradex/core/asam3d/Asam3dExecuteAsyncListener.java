// Stand-in for the host runtime (Softing (core) asam3d layer): the listener of an asynchronous execution.
package com.teradyne.ds.gradex.core.asam3d;

import asam.d.MCDResult;

import com.teradyne.ds.gradex.interactor.ObserverAttributes;

public interface Asam3dExecuteAsyncListener
{
	void notifyResult(ObserverAttributes attributes, MCDResult result);

	void notifyException(ObserverAttributes attributes, Exception e);
}
