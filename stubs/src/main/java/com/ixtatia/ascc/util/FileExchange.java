// Stand-in for the backend client: names the files of an offline exchange (the request written to a target, an answer read from a source).
package com.ixtatia.ascc.util;

public class FileExchange
{
	private String sourcePathname;
	private String targetPathname;

	public String getSourcePathname()
	{
		return sourcePathname;
	}

	public void setSourcePathname(String sourcePathname)
	{
		this.sourcePathname = sourcePathname;
	}

	public String getTargetPathname()
	{
		return targetPathname;
	}

	public void setTargetPathname(String targetPathname)
	{
		this.targetPathname = targetPathname;
	}
}
