// Stand-in for the plot library: a panel that draws its PlotModel: y titles on
// top, axes with marks and grid, bars, lines, the x title below and the legend (right or below);
// it repaints whenever the model reports a change.
package com.beltefen.plots;

import com.teradyne.ds.gradex.exception.ApplicationDataException;
import com.teradyne.ds.quantity.Quantity;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.util.List;

import javax.swing.JPanel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PlotPanel extends JPanel implements PlotModelChangedListener
{
	private static final long serialVersionUID = 1L;
	private static final Logger LOGGER = LogManager.getLogger(PlotPanel.class);

	/** Free border around everything, in pixels. */
	private static final double PAD = 2;
	/** Least width of a legend placed right of the plot. */
	private static final double LEGEND_WIDTH = 100;
	private static final double LEGEND_GAP = 8;
	/** Length of the line drawn before a legend text. */
	private static final double LEGEND_SAMPLE = 16;
	private static final Color TEXT_COLOR = Color.BLACK;

	private final transient PlotModel model;

	public PlotPanel(final PlotModel model)
	{
		super();
		this.model = model;
		setBackground(Color.WHITE);
		model.addPlotModelChangedListener(this);
	}

	@Override
	public void plotModelChanged()
	{
		repaint();
	}

	@Override
	public void plotModelValueAdded()
	{
		repaint();
	}

	@Override
	protected void paintComponent(final Graphics g)
	{
		super.paintComponent(g);
		final Graphics2D g2d = (Graphics2D) g.create();
		try
		{
			g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			paintPlot(g2d);
		}
		catch (final ApplicationDataException e)
		{
			LOGGER.error("Could not paint PlotPanel.", e);
		}
		finally
		{
			g2d.dispose();
		}
	}

	private void paintPlot(final Graphics2D g) throws ApplicationDataException
	{
		final Insets insets = getInsets();
		final Rectangle2D area = new Rectangle2D.Double(insets.left + PAD, insets.top + PAD,
				getWidth() - insets.left - insets.right - 2 * PAD, getHeight() - insets.top - insets.bottom - 2 * PAD);
		final PlotHelper.FloatFontDimensions font = PlotHelper.getFloatFontDimensions(g, "0");
		final double lineHeight = font.getHeight();
		final LegendData legend = model.getLegendData();
		final AxisTitleData titles = model.getAxisTitleData();
		final AxisData axisX = model.getAxisDataX();
		final AxisData[] axesY = model.getAxisDataY();

		double left = area.getMinX();
		double right = area.getMaxX();
		final double top = area.getMinY() + lineHeight + 1; // row of the y titles
		double bottom = area.getMaxY();
		Rectangle2D legendArea = null;
		if (legend != null && legend.isBelow())
		{
			final double height = legendRows(g, legend, area.getWidth()) * (lineHeight + 4);
			legendArea = new Rectangle2D.Double(area.getMinX(), bottom - height, area.getWidth(), height);
			bottom -= height + (height > 0 ? LEGEND_GAP : 0);
		}
		else if (legend != null)
		{
			final double width = Math.min(area.getWidth() / 3, Math.max(LEGEND_WIDTH, widestEntry(g, legend)));
			right -= width + LEGEND_GAP;
			legendArea = new Rectangle2D.Double(right + LEGEND_GAP, top, width, bottom - top);
		}
		final double titleXBaseline = bottom - font.getDescent();
		bottom -= lineHeight + 2; // row of the x title
		if (model.getFixedPlotWidth() > 0)
		{
			left = model.getFixedPlotXPos();
			right = left + model.getFixedPlotWidth();
		}
		final Rectangle2D axisSpace = new Rectangle2D.Double(left, top, right - left, bottom - top);
		if (axisSpace.getWidth() <= 0 || axisSpace.getHeight() <= 0)
		{
			return;
		}

		final AxisPainter axisPainter = new AxisPainter(axisX, axesY);
		final Rectangle2D inner = axisPainter.paintAndOccupy(g, axisSpace);
		final Graphics2D clipped = (Graphics2D) g.create();
		try
		{
			clipped.clip(inner);
			new BarPainter(model).paintAndOccupy(clipped, inner);
			paintLines(clipped, inner, axisX, axesY);
		}
		finally
		{
			clipped.dispose();
		}
		axisPainter.paintAxisLines(g, inner);

		paintTitles(g, titles, inner, area, titleXBaseline, font);
		if (legend != null && legendArea != null)
		{
			paintLegend(g, legend, legendArea, lineHeight);
		}
	}

	private void paintLines(final Graphics2D g2d, final Rectangle2D inner, final AxisData axisX,
			final AxisData[] axesY)
	{
		final LineData[] lines = model.getLines();
		if (axisX == null || lines == null)
		{
			return;
		}
		final Graphics2D g = (Graphics2D) g2d.create();
		try
		{
			g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			for (final LineData line : lines)
			{
				if (line == null || line.getDots().isEmpty())
				{
					continue;
				}
				final List<Quantity[]> dots = line.getDots();
				final AxisData axisY = AxisPainter.axisFor(axesY, dots.get(0)[1]);
				if (axisY == null)
				{
					continue;
				}
				g.setColor(line.getColor() == null ? TEXT_COLOR : line.getColor());
				g.setStroke(line.getStroke() == null ? new BasicStroke() : line.getStroke());
				final Path2D path = new Path2D.Double();
				boolean open = false;
				for (final Quantity[] dot : dots)
				{
					final double x = AxisPainter.toX(axisX, axisX.valueOf(dot[0]), inner);
					final double y = AxisPainter.toY(axisY, axisY.valueOf(dot[1]), inner);
					if (!Double.isFinite(x) || !Double.isFinite(y))
					{
						open = false; // a gap in the line
						continue;
					}
					if (!line.isConnectPoints() || dots.size() == 1)
					{
						final double r = 2;
						g.fill(new Ellipse2D.Double(x - r, y - r, 2 * r, 2 * r));
					}
					if (open)
					{
						path.lineTo(x, y);
					}
					else
					{
						path.moveTo(x, y);
						open = true;
					}
				}
				if (line.isConnectPoints())
				{
					g.draw(path);
				}
			}
		}
		finally
		{
			g.dispose();
		}
	}

	private static void paintTitles(final Graphics2D g, final AxisTitleData titles, final Rectangle2D inner,
			final Rectangle2D area, final double titleXBaseline, final PlotHelper.FloatFontDimensions font)
	{
		if (titles == null)
		{
			return;
		}
		g.setColor(TEXT_COLOR);
		final String titleX = titles.getTitleAxisX();
		if (titleX != null && !titleX.isEmpty())
		{
			final float width = PlotHelper.getFloatFontDimensions(g, titleX).getWidth();
			g.drawString(titleX, (float) (inner.getCenterX() - width / 2), (float) titleXBaseline);
		}
		final float baseline = (float) (area.getMinY() + font.getAscent());
		final String titleLeft = titles.getTitleAxisY(0);
		if (titleLeft != null && !titleLeft.isEmpty())
		{
			g.drawString(titleLeft, (float) area.getMinX(), baseline);
		}
		final String titleRight = titles.getTitleAxisY(1);
		if (titleRight != null && !titleRight.isEmpty())
		{
			final float width = PlotHelper.getFloatFontDimensions(g, titleRight).getWidth();
			g.drawString(titleRight, (float) Math.max(inner.getMinX(), inner.getMaxX() - width / 2), baseline);
		}
	}

	/** Width one entry takes in a legend row. */
	private static double entryWidth(final Graphics2D g, final LegendData legend, final LegendData.Entry entry)
	{
		return LEGEND_SAMPLE + 4 + PlotHelper.getFloatFontDimensions(g, entry.text).getWidth() + 12
				+ legend.getSpacing();
	}

	/** Width of the widest entry in a legend column. */
	private static double widestEntry(final Graphics2D g, final LegendData legend)
	{
		double widest = 0;
		for (final LegendData.Entry entry : legend.getEntries())
		{
			widest = Math.max(widest, LEGEND_SAMPLE + 4 + PlotHelper.getFloatFontDimensions(g, entry.text).getWidth());
		}
		return widest;
	}

	private static int legendRows(final Graphics2D g, final LegendData legend, final double width)
	{
		int rows = 0;
		double x = width; // forces a first row
		for (final LegendData.Entry entry : legend.getEntries())
		{
			final double w = entryWidth(g, legend, entry);
			if (x + w > width && x > 0)
			{
				rows++;
				x = 0;
			}
			x += w;
		}
		return rows;
	}

	private static void paintLegend(final Graphics2D g2d, final LegendData legend, final Rectangle2D area,
			final double lineHeight)
	{
		final Graphics2D g = (Graphics2D) g2d.create();
		try
		{
			g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			final double rowHeight = lineHeight + 4;
			double x = area.getMinX();
			double y = area.getMinY();
			boolean first = true;
			for (final LegendData.Entry entry : legend.getEntries())
			{
				final PlotHelper.FloatFontDimensions d = PlotHelper.getFloatFontDimensions(g, entry.text);
				if (legend.isBelow())
				{
					final double w = entryWidth(g, legend, entry);
					if (!first && x + w > area.getMaxX())
					{
						x = area.getMinX();
						y += rowHeight;
					}
					paintEntry(g, entry, x, y, d);
					x += w;
				}
				else
				{
					if (!first)
					{
						y += rowHeight;
					}
					paintEntry(g, entry, x, y, d);
				}
				first = false;
			}
		}
		finally
		{
			g.dispose();
		}
	}

	/** One entry with its top left corner at x, y: a line in the entry's colour and stroke, then the text. */
	private static void paintEntry(final Graphics2D g, final LegendData.Entry entry, final double x, final double y,
			final PlotHelper.FloatFontDimensions d)
	{
		final double baseline = y + 2 + d.getAscent();
		final double middle = baseline - (d.getAscent() - d.getDescent()) / 2;
		g.setColor(entry.color == null ? TEXT_COLOR : entry.color);
		g.setStroke(entry.stroke == null ? new BasicStroke(4f) : entry.stroke);
		g.draw(new Line2D.Double(x + 1, middle, x + LEGEND_SAMPLE - 1, middle));
		g.setColor(TEXT_COLOR);
		g.drawString(entry.text, (float) (x + LEGEND_SAMPLE + 4), (float) baseline);
	}
}
