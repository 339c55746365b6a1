// Stand-in for the host runtime (authoring): what an edit operation works in.
package com.teradyne.ds.gradex.base.features;

import com.teradyne.ds.gradex.base.Session;

public interface EditContext
{
	Session getSession();
}
