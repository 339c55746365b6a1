// Stand-in for the host runtime (asam3d interfaces): a request parameter of a service.
package com.teradyne.ds.gradex.ifc.asam3d.paramtype;

import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dObject;

public interface ICAsam3dParameter extends ICAsam3dObject
{
	int getRuntimeDataType();

	String getShortDescription();

	String getValueAsString();

	void setValue(Object value);
}
