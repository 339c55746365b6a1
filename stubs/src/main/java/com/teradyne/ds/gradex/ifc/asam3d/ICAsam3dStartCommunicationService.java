// Stand-in for the host runtime (asam3d interfaces): the start communication service of a link.
package com.teradyne.ds.gradex.ifc.asam3d;

public interface ICAsam3dStartCommunicationService extends ICAsam3dObject
{
}
