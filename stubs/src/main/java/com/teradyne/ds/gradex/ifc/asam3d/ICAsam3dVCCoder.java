// Stand-in for the host runtime (asam3d interfaces): VCCoder of variant coding.
package com.teradyne.ds.gradex.ifc.asam3d;

import com.teradyne.ds.gradex.interactor.ObserverAttributes;

public interface ICAsam3dVCCoder extends ICAsam3dObject
{
	void doCoding(ObserverAttributes attributes) throws Exception;
}
