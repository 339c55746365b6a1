// Stand-in for the host runtime (Softing (core) asam3d layer): a field (repeated structure) in a service's response; runtime data
// type 15. A field holds no single value, so observing it reads nothing.
package com.teradyne.ds.gradex.core.asam3d.paramtype;

import com.teradyne.ds.gradex.core.asam3d.Asam3dObject;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDiagComPrimitive;
import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICAsam3dResponseParameter;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;

public class FieldResponseParameter extends Asam3dObject implements ICAsam3dResponseParameter
{
	@Override
	public int getRuntimeDataType()
	{
		return 15;
	}

	@Override
	public ICAsam3dDiagComPrimitive getAsam3dService()
	{
		return getAncestor(ICAsam3dDiagComPrimitive.class);
	}

	@Override
	public void observeAndWait(ObserverAttributes oa)
	{
		// nothing to observe
	}
}
