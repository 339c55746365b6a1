// Stand-in for the plot library: fills the bars of a plot model, each on the y
// axis of its quantity type, in the order the model gives them (later bars over earlier ones).
package com.beltefen.plots;

import com.teradyne.ds.gradex.exception.ApplicationDataException;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

public class BarPainter implements Painter
{
	private final PlotModel model;

	public BarPainter(final PlotModel model)
	{
		this.model = model;
	}

	/**
	 * Fills the model's bars into availSpace, the area inside the axes.
	 *
	 * @return the rectangle around all bars drawn; availSpace when there is none
	 */
	@Override
	public Rectangle2D paintAndOccupy(final Graphics2D g2d, final Rectangle2D availSpace)
			throws ApplicationDataException
	{
		final AxisData axisX = model.getAxisDataX();
		final AxisData[] axesY = model.getAxisDataY();
		final BarData[] bars = model.getBars();
		Rectangle2D occupied = null;
		if (axisX == null || bars == null)
		{
			return availSpace;
		}
		final Graphics2D g = (Graphics2D) g2d.create();
		try
		{
			for (final BarData bar : bars)
			{
				if (bar == null)
				{
					continue;
				}
				final AxisData axisY = AxisPainter.axisFor(axesY, bar.getMinimumY());
				if (axisY == null)
				{
					continue;
				}
				final double x1 = AxisPainter.toX(axisX, axisX.valueOf(bar.getMinimumX()), availSpace);
				final double x2 = AxisPainter.toX(axisX, axisX.valueOf(bar.getMaximumX()), availSpace);
				final double y1 = AxisPainter.toY(axisY, axisY.valueOf(bar.getMinimumY()), availSpace);
				final double y2 = AxisPainter.toY(axisY, axisY.valueOf(bar.getMaximumY()), availSpace);
				if (!Double.isFinite(x1) || !Double.isFinite(x2) || !Double.isFinite(y1) || !Double.isFinite(y2))
				{
					continue;
				}
				final Rectangle2D rect = new Rectangle2D.Double(Math.min(x1, x2), Math.min(y1, y2),
						Math.abs(x2 - x1), Math.abs(y2 - y1));
				g.setPaint(bar.getPaint());
				g.fill(rect);
				if (occupied == null)
				{
					occupied = rect;
				}
				else
				{
					occupied = occupied.createUnion(rect);
				}
			}
		}
		finally
		{
			g.dispose();
		}
		return occupied == null ? availSpace : occupied;
	}
}
