// Stand-in for the host runtime (asam3d interfaces): an asam3d object of the atom tree.
package com.teradyne.ds.gradex.ifc.asam3d;

import com.teradyne.ds.gradex.atom.ContainerAtom;

public interface ICAsam3dObject extends ICAsam3d
{
	ContainerAtom asContainerAtom();

	String getIdentifier();

	String getUrlString();
}
