// Stand-in for the host runtime (Softing (core) asam3d layer): a server whose channels can be reset.
package com.teradyne.ds.gradex.core.asam3d;

public interface Asam3dResetable
{
	void reset(String reason);
}
