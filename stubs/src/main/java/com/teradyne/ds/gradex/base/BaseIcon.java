// Stand-in for the host runtime (icons): icons of models and result types; there are none here.
package com.teradyne.ds.gradex.base;

import javax.swing.ImageIcon;

public final class BaseIcon
{
	private BaseIcon()
	{
	}

	/** @return the icon of the object in the kind (size) asked for, or null when it has none */
	public static ImageIcon getImageIcon(Object o, int kind)
	{
		return null;
	}
}
