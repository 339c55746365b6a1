// Stand-in for the host runtime (CAESAR asam3d layer): an extension that prepares the VCI interfaces when a server starts.
package com.teradyne.ds.gradex.asam3d;

public interface Asam3dVciInterfaceInitialiser
{
}
