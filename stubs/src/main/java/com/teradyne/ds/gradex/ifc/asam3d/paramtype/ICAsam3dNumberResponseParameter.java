// Stand-in for the host runtime (asam3d interfaces): Asam3dNumberResponseParameter.
package com.teradyne.ds.gradex.ifc.asam3d.paramtype;

public interface ICAsam3dNumberResponseParameter extends ICAsam3dResponseParameterQuantitySupport, com.teradyne.ds.gradex.base.Model
{
}
