// Stand-in for the plot library: one line of a plot: its dots (x and y
// quantities), colour and stroke, and whether the dots are joined.
package com.beltefen.plots;

import com.beltefen.plots.exceptions.QuantityTypeMismatchException;
import com.teradyne.ds.quantity.Quantity;

import java.awt.Color;
import java.awt.Stroke;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LineData
{
	private final Color color;
	private final Stroke stroke;
	private final boolean connectPoints;
	private final List<Quantity[]> dots = new ArrayList<>();

	public LineData(final Color color, final Stroke stroke)
	{
		this(color, stroke, true);
	}

	/**
	 * @param connectPoints true: the dots are joined by lines; false: only the dots are drawn
	 */
	public LineData(final Color color, final Stroke stroke, final boolean connectPoints)
	{
		this.color = color;
		this.stroke = stroke;
		this.connectPoints = connectPoints;
	}

	/**
	 * Appends a dot.
	 *
	 * @throws QuantityTypeMismatchException x or y is of another quantity type than the line's first dot
	 */
	public void addDot(final Quantity x, final Quantity y) throws QuantityTypeMismatchException
	{
		if (!dots.isEmpty())
		{
			PlotValues.checkSameType(dots.get(0)[0], x, "line dot x");
			PlotValues.checkSameType(dots.get(0)[1], y, "line dot y");
		}
		dots.add(new Quantity[] { x, y });
	}

	public boolean isConnectPoints()
	{
		return connectPoints;
	}

	Color getColor()
	{
		return color;
	}

	Stroke getStroke()
	{
		return stroke;
	}

	/** The dots, each as { x, y }. */
	List<Quantity[]> getDots()
	{
		return Collections.unmodifiableList(dots);
	}
}
