// Stand-in for the host runtime (asam3d interfaces): Asam3dResponseParameterSupport.
package com.teradyne.ds.gradex.ifc.asam3d.paramtype;

public interface ICAsam3dResponseParameterSupport extends ICAsam3dResponseParameter
{
}
