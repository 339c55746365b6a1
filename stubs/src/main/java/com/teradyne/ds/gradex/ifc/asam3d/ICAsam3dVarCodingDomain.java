// Stand-in for the host runtime (asam3d interfaces): a variant coding domain of an ECU, read by
// observing it.
package com.teradyne.ds.gradex.ifc.asam3d;

import com.teradyne.ds.gradex.interactor.ObserverAttributes;
import com.teradyne.ds.gradex.value.BasicObserverListener;

public interface ICAsam3dVarCodingDomain extends ICAsam3dObject
{
	void observe(ObserverAttributes attributes, BasicObserverListener listener);
}
