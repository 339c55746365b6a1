/*
 * Paints the plot's x-axis title inside the space it is given. The text starts 5 pixels in from
 * the left edge and is centred vertically. Desktop font rendering hints are applied first whenever
 * the toolkit provides them. Nothing is drawn when the title is null.
 */
package com.ixtatia.fusoko.batterydiag2.gui;

import com.beltefen.plots.AxisTitleData;
import com.beltefen.plots.Painter;
import com.beltefen.plots.PlotHelper;
import com.teradyne.ds.gradex.exception.ApplicationDataException;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.geom.Rectangle2D;
import java.util.Map;

public class XAxisTitleInBarPainter implements Painter {
	private final static Color TITLE_COLOR = Color.BLACK;
	final private AxisTitleData modelData;

	public XAxisTitleInBarPainter(AxisTitleData axisTitleData) {
		this.modelData = axisTitleData;
	}

	@Override
	public Rectangle2D paintAndOccupy(Graphics2D g2d, Rectangle2D availSpace) {
		final Map<?, ?> desktopHints = (Map<?, ?>) Toolkit.getDefaultToolkit().getDesktopProperty("awt.font.desktophints");
		if (desktopHints != null) {
			g2d.setRenderingHints(desktopHints);
		}
		final String titleAxisX = modelData.getTitleAxisX();
		if (titleAxisX != null) {
			final PlotHelper.FloatFontDimensions ffd = PlotHelper.getFloatFontDimensions(g2d, titleAxisX);
			g2d.setColor(TITLE_COLOR);
			final float x = (float) availSpace.getMinX() + 5;
			// Moves the baseline down from the centre line by half the text height, less the
			// descent. For example, centre 20, height 12 and descent 3 give a baseline of 20 - 3 +
			// 6 = 23.
			final float y = (float) availSpace.getCenterY() - ffd.getDescent() + (0.5f * ffd.getHeight());
			g2d.drawString(titleAxisX, x, y);
		}
		return availSpace;
	}

	/**
	 * Always returns null, whatever the input.
	 */
	public Rectangle2D getNewAvailSpace(Graphics2D g2d, Rectangle2D availSpace) throws ApplicationDataException {
		return null;
	}
}
