// Stand-in for the host runtime (CAESAR asam3d layer): a server whose channels can be reset.
package com.teradyne.ds.gradex.asam3d;

public interface Asam3dResetable
{
	void reset(String reason) throws Asam3dApplicationException;
}
