// Stand-in for the host runtime (asam3d interfaces): the setter of variant coding fragments.
package com.teradyne.ds.gradex.ifc.asam3d;

import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICAsam3dVCFragment;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;

public interface ICAsam3dVCFragmentSetter extends ICAsam3dObject
{
	ICAsam3dVCCoder getAsam3dVCCoder();

	void setValue(ICAsam3dVCFragment fragment, Object value, ObserverAttributes attributes) throws Exception;
}
