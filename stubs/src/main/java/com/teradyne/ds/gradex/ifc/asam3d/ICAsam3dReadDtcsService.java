// Stand-in for the host runtime (asam3d interfaces): the read-DTCs service of a link.
package com.teradyne.ds.gradex.ifc.asam3d;

import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICAsam3dParameter;

public interface ICAsam3dReadDtcsService extends ICAsam3dDiagComPrimitive
{
	ICAsam3dParameter[] getRequestParameters();
}
