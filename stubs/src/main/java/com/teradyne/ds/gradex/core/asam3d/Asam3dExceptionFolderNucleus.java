// Stand-in for the host runtime (Softing (core) asam3d layer): the nucleus of the exception folder.
package com.teradyne.ds.gradex.core.asam3d;

import com.teradyne.ds.gradex.atom.ContainerNucleus;

public class Asam3dExceptionFolderNucleus extends ContainerNucleus
{
}
