// Stand-in for the host runtime (atom tree): a shortcut whose target is edited later (in the
// target's own model).
package com.teradyne.ds.gradex.atom;

public class DeferredEditShortcut extends GrShortcut
{
	@Override
	public String getXmlTag()
	{
		return "DeferredEditShortcut";
	}
}
