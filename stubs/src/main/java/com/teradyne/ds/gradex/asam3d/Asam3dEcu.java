// Stand-in for the host runtime (CAESAR asam3d layer): an ECU definition; its link is its child.
package com.teradyne.ds.gradex.asam3d;

public class Asam3dEcu extends Asam3dObject
{
	public Asam3dLink getAsam3dLink()
	{
		return findChild(Asam3dLink.class);
	}
}
