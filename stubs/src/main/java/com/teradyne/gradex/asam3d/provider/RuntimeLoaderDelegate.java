// Stand-in for the host runtime (asam3d provider): what a server hands its interface initialisers,
// its MCD system and project.
package com.teradyne.gradex.asam3d.provider;

import asam.d.MCDException;
import asam.d.MCDProject;
import asam.d.MCDSystem;

public interface RuntimeLoaderDelegate
{
	MCDSystem getMCDSystem() throws MCDException;

	MCDProject getMCDProject() throws MCDException;
}
