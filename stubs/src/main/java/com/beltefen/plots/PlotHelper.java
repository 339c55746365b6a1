// Stand-in for the plot library: text measuring for the painters.
package com.beltefen.plots;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.awt.geom.Rectangle2D;

public final class PlotHelper
{
	private PlotHelper()
	{
	}

	/** Size of text in the current font of g2d. */
	public static FloatFontDimensions getFloatFontDimensions(final Graphics2D g2d, final String text)
	{
		final Font font = g2d.getFont();
		final FontRenderContext frc = g2d.getFontRenderContext();
		final String s = text == null ? "" : text;
		final LineMetrics metrics = font.getLineMetrics(s.isEmpty() ? "0" : s, frc);
		final Rectangle2D bounds = font.getStringBounds(s, frc);
		return new FloatFontDimensions((float) bounds.getWidth(), metrics.getHeight(), metrics.getAscent(),
				metrics.getDescent());
	}

	/** Width and line height (ascent + descent + leading) of a text. */
	public static final class FloatFontDimensions
	{
		private final float width;
		private final float height;
		private final float ascent;
		private final float descent;

		FloatFontDimensions(final float width, final float height, final float ascent, final float descent)
		{
			this.width = width;
			this.height = height;
			this.ascent = ascent;
			this.descent = descent;
		}

		public float getWidth()
		{
			return width;
		}

		public float getHeight()
		{
			return height;
		}

		public float getAscent()
		{
			return ascent;
		}

		public float getDescent()
		{
			return descent;
		}
	}
}
