// Stand-in for the host runtime (CAESAR asam3d layer): a selector of the logical link its links use.
package com.teradyne.ds.gradex.asam3d;

public class Asam3dLogicalLinkSelector extends Asam3dObject
{
	private String defaultLogicalLinkName;

	public String getDefaultLogicalLinkName()
	{
		return defaultLogicalLinkName;
	}

	public void setDefaultLogicalLinkName(String defaultLogicalLinkName)
	{
		this.defaultLogicalLinkName = defaultLogicalLinkName;
	}
}
