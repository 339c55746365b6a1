// Stand-in for the host runtime (asam3d interfaces): a service of a link and the responses of its last execution.
package com.teradyne.ds.gradex.ifc.asam3d;

import java.util.List;

public interface ICAsam3dDiagComPrimitive extends ICAsam3dObject
{
	ICAsam3dLink getAsam3dLink();

	List<ICAsam3dResponse> getAsam3dResponses();
}
