// Stand-in for the host runtime (asam3d interfaces): a link of the Daimler flavour.
package com.teradyne.ds.gradex.ifc.asam3d;

public interface ICAsam3dDcxLink extends ICAsam3dLink
{
}
