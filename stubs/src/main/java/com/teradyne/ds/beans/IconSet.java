// Stand-in for the host runtime (icons): a small and a large overlay image, drawn over an icon.
package com.teradyne.ds.beans;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

public class IconSet
{
	private final Image small;
	private final Image large;

	public IconSet(Image small, Image large)
	{
		this.small = small;
		this.large = large;
	}

	public Image getSmallIcon()
	{
		return small;
	}

	public Image getLargeIcon()
	{
		return large;
	}

	/** @return the image with the overlay of its size (the small one up to 16 pixels) drawn over it */
	public Image getOverlayedIcon(Image image)
	{
		if (image == null)
		{
			return small;
		}
		int w = Math.max(1, image.getWidth(null));
		int h = Math.max(1, image.getHeight(null));
		BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = out.createGraphics();
		g.drawImage(image, 0, 0, null);
		Image overlay = w <= 16 ? small : large;
		if (overlay != null)
		{
			g.drawImage(overlay, 0, 0, w, h, null);
		}
		g.dispose();
		return out;
	}
}
