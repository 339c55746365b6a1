// Stand-in for the host runtime (templates): design-time templates do not exist at run time.
package com.teradyne.ds.gradex.base.features;

public final class TemplateUtilities
{
	private TemplateUtilities()
	{
	}

	public static boolean isTemplate(Object o)
	{
		return false;
	}
}
