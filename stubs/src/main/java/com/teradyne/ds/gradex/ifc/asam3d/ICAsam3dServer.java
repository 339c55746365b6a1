// Stand-in for the host runtime (asam3d interfaces): a diagnostic server (one per project).
package com.teradyne.ds.gradex.ifc.asam3d;

import asam.d.MCDDbProject;
import asam.d.MCDException;

public interface ICAsam3dServer extends ICAsam3dObject
{
	MCDDbProject getMCDDbProject() throws MCDException;
}
