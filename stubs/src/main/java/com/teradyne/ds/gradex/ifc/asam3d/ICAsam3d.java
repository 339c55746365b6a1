// Stand-in for the host runtime (asam3d interfaces): what every asam3d object says about itself: which server implementation made it.
package com.teradyne.ds.gradex.ifc.asam3d;

public interface ICAsam3d
{
	/** CORE: the Softing (DTS) server layer; CAESAR: the CAESAR server layer. */
	enum Implementor
	{
		CORE, CAESAR
	}

	Implementor getImplementor();
}
