// Stand-in for the host runtime (asam3d interfaces): BooleanResponseParameter.
package com.teradyne.ds.gradex.ifc.asam3d.paramtype;

public interface ICBooleanResponseParameter extends ICAsam3dResponseParameter
{
}
