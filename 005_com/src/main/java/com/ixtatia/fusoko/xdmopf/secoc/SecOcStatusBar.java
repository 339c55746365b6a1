package com.ixtatia.fusoko.xdmopf.secoc;

import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.statusbar.StatusBar;

/**
 * A bean to display a Status Bar.
 */
public class SecOcStatusBar extends StatusBar
{
	/**
	 * Its model is a SecOcStatusBarNucleus, which adds no fields to the base status bar model.
	 */
	protected Nucleus createNucleus()
	{
		return new SecOcStatusBarNucleus();
	}

	public String getXmlTag()
	{
		return "SecOcStatusBar";
	}
}
