// Stand-in for the host runtime (Softing (core) asam3d layer): a service that runs asynchronously and reports to a listener.
package com.teradyne.ds.gradex.core.asam3d;

import com.teradyne.ds.gradex.interactor.ObserverAttributes;

public interface Asam3dExecutable
{
	void executeAsync(ObserverAttributes attributes, Asam3dExecuteAsyncListener listener) throws Exception;
}
