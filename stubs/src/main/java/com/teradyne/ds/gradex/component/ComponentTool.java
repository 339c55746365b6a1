// Stand-in for the host runtime (components): a tool (a view, a test) of a component.
package com.teradyne.ds.gradex.component;

public interface ComponentTool
{
	/** Called when the tool is discarded; it releases what it holds. */
	void onDispose();
}
