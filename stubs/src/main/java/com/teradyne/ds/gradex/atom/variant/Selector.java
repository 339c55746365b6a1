// Stand-in for the host runtime (variants): a container whose children are the variants of one
// model part (e.g. the links of an ECU).
package com.teradyne.ds.gradex.atom.variant;

import com.teradyne.ds.gradex.atom.ContainerAtom;

public class Selector extends ContainerAtom
{
	@Override
	public String getXmlTag()
	{
		return "Selector";
	}
}
