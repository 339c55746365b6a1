// Stand-in for the host runtime (authoring): settings of a copy operation (GrAtom.clone).
package com.teradyne.ds.gradex.base.features;

public class CloneContext
{
	private boolean saveUrl = true;

	public boolean isSaveUrl()
	{
		return saveUrl;
	}

	/** @param saveUrl whether the copy keeps references to the original's URL */
	public void setSaveUrl(boolean saveUrl)
	{
		this.saveUrl = saveUrl;
	}
}
