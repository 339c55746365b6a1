// Stand-in for the host runtime (Softing (core) asam3d layer): a response parameter backed by the server's response parameter.
package com.teradyne.ds.gradex.core.asam3d.paramtype;

import asam.d.MCDException;
import asam.d.MCDResponseParameter;

import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICAsam3dResponseParameterSupport;

public interface Asam3dResponseParameterSupport extends ICAsam3dResponseParameterSupport
{
	MCDResponseParameter getMCDResponseParameter() throws MCDException;
}
