// Stand-in for the host runtime (asam3d interfaces): one response of a service execution.
package com.teradyne.ds.gradex.ifc.asam3d;

import java.util.List;

import com.teradyne.ds.gradex.core.asam3d.exception.Asam3dApplicationException;
import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICAsam3dResponseParameter;

public interface ICAsam3dResponse extends ICAsam3dObject
{
	boolean isPositiveResponse();

	List<ICAsam3dResponseParameter> getResponseParameters() throws Asam3dApplicationException;
}
