// Stand-in for the host runtime (asam3d interfaces): MultiplexerResponseParameter.
package com.teradyne.ds.gradex.ifc.asam3d.paramtype;

public interface ICMultiplexerResponseParameter extends ICAsam3dResponseParameterQuantitySupport
{
}
