// Stand-in for the host runtime (asam3d interfaces): a presenter model that adds information to a fault code.
package com.teradyne.ds.gradex.ifc.asam3d;

public interface ICAdditionalFCInformation
{
}
