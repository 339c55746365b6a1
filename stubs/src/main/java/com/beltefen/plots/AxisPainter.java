// Stand-in for the plot library: draws the x axis (below) and the first two y
// axes (left, right) with marks, labels and grid, and tells the area left inside them.
package com.beltefen.plots;

import com.teradyne.ds.quantity.Quantity;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.List;

public class AxisPainter implements Painter
{
	/** Length of a mark in pixels. */
	private static final float MARK = 4f;
	/** Space between a mark and its label in pixels. */
	private static final float GAP = 3f;
	private static final Color GRID_COLOR = new Color(0xDD, 0xDD, 0xDD);
	private static final Color LABEL_COLOR = Color.BLACK;

	private final AxisData axisX;
	private final AxisData axisYLeft;
	private final AxisData axisYRight;

	public AxisPainter(final AxisData axisDataX, final AxisData[] axisDataY)
	{
		this.axisX = axisDataX;
		this.axisYLeft = axisDataY != null && axisDataY.length > 0 ? axisDataY[0] : null;
		this.axisYRight = axisDataY != null && axisDataY.length > 1 ? axisDataY[1] : null;
	}

	/**
	 * Draws the axes along the edges of availSpace.
	 *
	 * @return the area inside the axes, where bars and lines are drawn
	 */
	@Override
	public Rectangle2D paintAndOccupy(final Graphics2D g2d, final Rectangle2D availSpace)
	{
		final Graphics2D g = (Graphics2D) g2d.create();
		try
		{
			final List<AxisDescription> marksX = axisX == null ? null : axisX.getAxisDescriptionList();
			final List<AxisDescription> marksLeft = axisYLeft == null ? null : axisYLeft.getAxisDescriptionList();
			final List<AxisDescription> marksRight = axisYRight == null ? null : axisYRight.getAxisDescriptionList();
			final Rectangle2D inner = innerArea(g, availSpace, marksX, marksLeft, marksRight);

			paintGrid(g, inner, axisX, marksX, true);
			paintGrid(g, inner, axisYLeft, marksLeft, false);
			paintGrid(g, inner, axisYRight, marksRight, false);

			if (axisX != null)
			{
				paintAxisX(g, inner, marksX);
			}
			if (axisYLeft != null)
			{
				paintAxisY(g, inner, axisYLeft, marksLeft, true);
			}
			if (axisYRight != null)
			{
				paintAxisY(g, inner, axisYRight, marksRight, false);
			}
			return inner;
		}
		finally
		{
			g.dispose();
		}
	}

	/** Draws only the axis lines again along inner (e.g. over bars that reach the edges). */
	void paintAxisLines(final Graphics2D g2d, final Rectangle2D inner)
	{
		final Graphics2D g = (Graphics2D) g2d.create();
		try
		{
			g.setStroke(new BasicStroke(1f));
			if (axisX != null)
			{
				g.setColor(axisX.getAxisColor());
				g.draw(new Line2D.Double(inner.getMinX(), inner.getMaxY(), inner.getMaxX(), inner.getMaxY()));
			}
			if (axisYLeft != null)
			{
				g.setColor(axisYLeft.getAxisColor());
				g.draw(new Line2D.Double(inner.getMinX(), inner.getMinY(), inner.getMinX(), inner.getMaxY()));
			}
			if (axisYRight != null)
			{
				g.setColor(axisYRight.getAxisColor());
				g.draw(new Line2D.Double(inner.getMaxX(), inner.getMinY(), inner.getMaxX(), inner.getMaxY()));
			}
		}
		finally
		{
			g.dispose();
		}
	}

	private Rectangle2D innerArea(final Graphics2D g, final Rectangle2D space, final List<AxisDescription> marksX,
			final List<AxisDescription> marksLeft, final List<AxisDescription> marksRight)
	{
		final float lineHeight = PlotHelper.getFloatFontDimensions(g, "0").getHeight();
		final double left = marksLeft == null ? GAP : widestLabel(g, marksLeft) + MARK + 2 * GAP;
		double right = GAP;
		if (marksRight != null)
		{
			right = widestLabel(g, marksRight) + MARK + 2 * GAP;
		}
		else if (marksX != null && !marksX.isEmpty())
		{
			// room for the right half of the last x label
			final String last = marksX.get(marksX.size() - 1).getDescriptionString();
			right = Math.max(GAP, PlotHelper.getFloatFontDimensions(g, last).getWidth() / 2 + 1);
		}
		final double top = marksLeft != null || marksRight != null ? lineHeight / 2 : GAP;
		final double bottom = marksX == null ? GAP : lineHeight + MARK + GAP;
		return new Rectangle2D.Double(space.getX() + left, space.getY() + top,
				Math.max(0, space.getWidth() - left - right), Math.max(0, space.getHeight() - top - bottom));
	}

	private static float widestLabel(final Graphics2D g, final List<AxisDescription> marks)
	{
		float widest = 0f;
		for (final AxisDescription mark : marks)
		{
			widest = Math.max(widest, PlotHelper.getFloatFontDimensions(g, mark.getDescriptionString()).getWidth());
		}
		return widest;
	}

	private static void paintGrid(final Graphics2D g, final Rectangle2D inner, final AxisData axis,
			final List<AxisDescription> marks, final boolean vertical)
	{
		if (axis == null || !axis.isShowGrid())
		{
			return;
		}
		g.setColor(GRID_COLOR);
		g.setStroke(new BasicStroke(1f));
		for (final AxisDescription mark : marks)
		{
			if (vertical)
			{
				final double x = toX(axis, mark.getValue(), inner);
				if (inside(x, inner.getMinX(), inner.getMaxX()))
				{
					g.draw(new Line2D.Double(x, inner.getMinY(), x, inner.getMaxY()));
				}
			}
			else
			{
				final double y = toY(axis, mark.getValue(), inner);
				if (inside(y, inner.getMinY(), inner.getMaxY()))
				{
					g.draw(new Line2D.Double(inner.getMinX(), y, inner.getMaxX(), y));
				}
			}
		}
	}

	private void paintAxisX(final Graphics2D g, final Rectangle2D inner, final List<AxisDescription> marks)
	{
		g.setStroke(new BasicStroke(1f));
		g.setColor(axisX.getAxisColor());
		final double y = inner.getMaxY();
		g.draw(new Line2D.Double(inner.getMinX(), y, inner.getMaxX(), y));
		double lastRight = Double.NEGATIVE_INFINITY;
		for (final AxisDescription mark : marks)
		{
			final double x = toX(axisX, mark.getValue(), inner);
			if (!inside(x, inner.getMinX(), inner.getMaxX()))
			{
				continue;
			}
			g.setColor(axisX.getAxisColor());
			g.draw(new Line2D.Double(x, y, x, y + MARK));
			final String text = mark.getDescriptionString();
			if (text == null || text.isEmpty())
			{
				continue;
			}
			final PlotHelper.FloatFontDimensions d = PlotHelper.getFloatFontDimensions(g, text);
			final double textLeft = x - d.getWidth() / 2;
			if (textLeft < lastRight + 2)
			{
				continue; // would overlap the label before
			}
			g.setColor(LABEL_COLOR);
			g.drawString(text, (float) textLeft, (float) (y + MARK + 1 + d.getAscent()));
			lastRight = textLeft + d.getWidth();
		}
	}

	private static void paintAxisY(final Graphics2D g, final Rectangle2D inner, final AxisData axis,
			final List<AxisDescription> marks, final boolean left)
	{
		g.setStroke(new BasicStroke(1f));
		g.setColor(axis.getAxisColor());
		final double x = left ? inner.getMinX() : inner.getMaxX();
		g.draw(new Line2D.Double(x, inner.getMinY(), x, inner.getMaxY()));
		double lastTop = Double.POSITIVE_INFINITY;
		for (final AxisDescription mark : marks)
		{
			final double y = toY(axis, mark.getValue(), inner);
			if (!inside(y, inner.getMinY(), inner.getMaxY()))
			{
				continue;
			}
			g.setColor(axis.getAxisColor());
			g.draw(new Line2D.Double(left ? x - MARK : x, y, left ? x : x + MARK, y));
			final String text = mark.getDescriptionString();
			if (text == null || text.isEmpty())
			{
				continue;
			}
			final PlotHelper.FloatFontDimensions d = PlotHelper.getFloatFontDimensions(g, text);
			final double baseline = y + (d.getAscent() - d.getDescent()) / 2;
			if (baseline > lastTop - 1)
			{
				continue; // marks run upwards: would overlap the label below
			}
			g.setColor(LABEL_COLOR);
			final double textX = left ? x - MARK - GAP - d.getWidth() : x + MARK + GAP;
			g.drawString(text, (float) textX, (float) baseline);
			lastTop = baseline - d.getAscent();
		}
	}

	private static boolean inside(final double v, final double lo, final double hi)
	{
		return v >= lo - 0.5 && v <= hi + 0.5;
	}

	/** Pixel column of value (in the unit of axis) within area. */
	static double toX(final AxisData axis, final double value, final Rectangle2D area)
	{
		return area.getMinX() + axis.fraction(value) * area.getWidth();
	}

	/** Pixel row of value (in the unit of axis) within area; values grow upwards. */
	static double toY(final AxisData axis, final double value, final Rectangle2D area)
	{
		return area.getMaxY() - axis.fraction(value) * area.getHeight();
	}

	/**
	 * The y axis a value belongs to: the first of the same unit, else the first of the same quantity
	 * type, else the first axis.
	 */
	static AxisData axisFor(final AxisData[] axesY, final Quantity value)
	{
		if (axesY == null)
		{
			return null;
		}
		AxisData first = null;
		AxisData sameType = null;
		for (final AxisData axis : axesY)
		{
			if (axis == null)
			{
				continue;
			}
			if (axis.hasUnitOf(value))
			{
				return axis;
			}
			if (first == null)
			{
				first = axis;
			}
			if (sameType == null && axis.accepts(value))
			{
				sameType = axis;
			}
		}
		return sameType != null ? sameType : first;
	}
}
