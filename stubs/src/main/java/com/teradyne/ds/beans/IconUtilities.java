// Stand-in for the host runtime (icons): loads an image resource next to a class.
package com.teradyne.ds.beans;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.net.URL;

public final class IconUtilities
{
	private IconUtilities()
	{
	}

	/** @return the image of the resource (relative to the class), or an empty 16x16 image when there is none */
	public static Image loadIcon(Class<?> cls, String resource)
	{
		URL url = cls.getResource(resource);
		if (url == null)
		{
			return new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
		}
		return Toolkit.getDefaultToolkit().createImage(url);
	}
}
