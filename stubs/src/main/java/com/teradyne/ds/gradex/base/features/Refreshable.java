// Stand-in for the host runtime (models): a model that can update itself.
package com.teradyne.ds.gradex.base.features;

public interface Refreshable
{
	/** @param context the edit context of the refresh, or null */
	void refresh(EditContext context);
}
