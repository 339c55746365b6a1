// Stand-in for the host runtime (asam3d interfaces): a variant coding fragment.
package com.teradyne.ds.gradex.ifc.asam3d.paramtype;

import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dVCFragmentSetter;

public interface ICAsam3dVCFragment extends ICAsam3dResponseParameter
{
	ICAsam3dVCFragmentSetter getAsam3dVCFragmentSetter();

	Object getValue();
}
