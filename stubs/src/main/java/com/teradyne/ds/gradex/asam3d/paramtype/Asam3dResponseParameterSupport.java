// Stand-in for the host runtime (CAESAR asam3d layer): a response parameter backed by the server's
// response parameter.
package com.teradyne.ds.gradex.asam3d.paramtype;

import asam.d.MCDException;

import caesar.asam.d.MCDResponseParameter;

import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICAsam3dResponseParameterSupport;

public interface Asam3dResponseParameterSupport extends ICAsam3dResponseParameterSupport
{
	MCDResponseParameter getMCDResponseParameter() throws MCDException;
}
