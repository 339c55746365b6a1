// Stand-in for the host runtime (Softing (core) asam3d layer): a selector of the logical link (by access key) its links use.
package com.teradyne.ds.gradex.core.asam3d;

public class Asam3dLogicalLinkSelector extends Asam3dObject
{
	private String accessKey;
	private String defaultLogicalLinkName;

	public String getAccessKey()
	{
		return accessKey;
	}

	public void setAccessKey(String accessKey)
	{
		this.accessKey = accessKey;
	}

	public String getDefaultLogicalLinkName()
	{
		return defaultLogicalLinkName;
	}

	public void setDefaultLogicalLinkName(String defaultLogicalLinkName)
	{
		this.defaultLogicalLinkName = defaultLogicalLinkName;
	}
}
