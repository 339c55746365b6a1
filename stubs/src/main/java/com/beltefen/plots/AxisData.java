// Stand-in for the plot library: one axis of a plot: range, step of its marks,
// grid, colour, labels with or without unit, optional logarithmic scale and spread bands.
package com.beltefen.plots;

import com.beltefen.atom.AxisSpreader;
import com.beltefen.plots.exceptions.QuantityTypeMismatchException;
import com.teradyne.ds.quantity.Quantity;
import com.teradyne.ds.quantity.UnitType;

import java.awt.Color;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

public class AxisData
{
	/** More marks than this are not drawn (a step far too small for the range). */
	private static final int MAX_MARKS = 500;

	private final Quantity minQuantity;
	private final Quantity maxQuantity;
	private final Quantity stepQuantity;
	private final boolean showGrid;
	private final boolean withoutUnitString;
	private final boolean log;
	private final List<AxisSpreader> spreaders = new ArrayList<>();
	private Color axisColor = Color.BLACK;

	/** Segment bounds of the axis range (in the axis unit) and each segment's spread factor. */
	private double[] bounds;
	private double[] density;
	private double[] weightBefore;

	public AxisData(final Quantity min, final Quantity max, final Quantity step, final boolean showGrid,
			final boolean withoutUnitString, final boolean isLog) throws QuantityTypeMismatchException
	{
		this(min, max, step, showGrid, withoutUnitString, isLog, null);
	}

	public AxisData(final Quantity min, final Quantity max, final Quantity step, final boolean showGrid,
			final boolean withoutUnitString, final boolean isLog, final ArrayList<AxisSpreader> spreaders)
			throws QuantityTypeMismatchException
	{
		if (min == null || max == null)
		{
			throw new IllegalArgumentException("axis needs a minimum and a maximum");
		}
		PlotValues.checkSameType(min, max, "axis maximum");
		PlotValues.checkSameType(min, step, "axis step");
		if (spreaders != null)
		{
			for (final AxisSpreader spreader : spreaders)
			{
				PlotValues.checkSameType(min, spreader.getMinimumQuantity(), "axis spreader minimum");
				PlotValues.checkSameType(min, spreader.getMaximumQuantity(), "axis spreader maximum");
				this.spreaders.add(spreader);
			}
		}
		this.minQuantity = min;
		this.maxQuantity = max;
		this.stepQuantity = step;
		this.showGrid = showGrid;
		this.withoutUnitString = withoutUnitString;
		this.log = isLog;
		buildSegments();
	}

	public void setAxisColor(final Color axisColor)
	{
		this.axisColor = axisColor == null ? Color.BLACK : axisColor;
	}

	public Quantity getMinQuantity()
	{
		return minQuantity;
	}

	public Quantity getMaxQuantity()
	{
		return maxQuantity;
	}

	public float getMaxFloat()
	{
		return (float) getMax();
	}

	/**
	 * The labelled marks: from the minimum every step up to the maximum, plus the bounds of the spread
	 * bands. A new list on every call.
	 */
	public ArrayList<AxisDescription> getAxisDescriptionList()
	{
		final ArrayList<AxisDescription> list = new ArrayList<>();
		final double min = getMin();
		final double max = getMax();
		final double step = Math.abs(PlotValues.value(stepQuantity, getUnit()));
		final double range = Math.abs(max - min);
		final double epsilon = range * 1e-9;
		final TreeSet<Double> taken = new TreeSet<>();
		if (log && min > 0 && max > 0)
		{
			for (double v = Math.pow(10, Math.ceil(Math.log10(min) - 1e-9)); v <= max * (1 + 1e-9)
					&& list.size() < MAX_MARKS; v *= 10)
			{
				addMark(list, taken, v, PlotValues.like(minQuantity, v), epsilon);
			}
		}
		else if (step > 0 && !Double.isInfinite(step) && range / step < MAX_MARKS)
		{
			final BigDecimal start = BigDecimal.valueOf(Math.min(min, max));
			final BigDecimal stride = BigDecimal.valueOf(step);
			final long count = (long) Math.floor(range / step + 1e-9);
			for (long k = 0; k <= count; k++)
			{
				final double v = start.add(stride.multiply(BigDecimal.valueOf(k))).doubleValue();
				addMark(list, taken, v, PlotValues.like(minQuantity, v), epsilon);
			}
		}
		else
		{
			addMark(list, taken, min, minQuantity, epsilon);
			addMark(list, taken, max, maxQuantity, epsilon);
		}
		for (final AxisSpreader spreader : spreaders)
		{
			for (final Quantity q : Arrays.asList(spreader.getMinimumQuantity(), spreader.getMaximumQuantity()))
			{
				final double v = PlotValues.value(q, getUnit());
				if (q != null && v >= Math.min(min, max) - epsilon && v <= Math.max(min, max) + epsilon)
				{
					addMark(list, taken, v, q, epsilon);
				}
			}
		}
		list.sort((a, b) -> Double.compare(a.getValue(), b.getValue()));
		return list;
	}

	private void addMark(final List<AxisDescription> list, final TreeSet<Double> taken, final double v,
			final Quantity q, final double epsilon)
	{
		final Double lower = taken.floor(v);
		final Double higher = taken.ceiling(v);
		if ((lower != null && v - lower <= epsilon) || (higher != null && higher - v <= epsilon))
		{
			return;
		}
		taken.add(v);
		list.add(new AxisDescription(v, PlotValues.label(q, withoutUnitString)));
	}

	Color getAxisColor()
	{
		return axisColor;
	}

	boolean isShowGrid()
	{
		return showGrid;
	}

	UnitType getUnit()
	{
		return minQuantity.getUnitType();
	}

	double getMin()
	{
		return PlotValues.value(minQuantity);
	}

	double getMax()
	{
		return PlotValues.value(maxQuantity, getUnit());
	}

	/** The value of a quantity of this axis' type, in the axis unit. */
	double valueOf(final Quantity quantity)
	{
		return PlotValues.value(quantity, getUnit());
	}

	/** True when the quantity can be put on this axis. */
	boolean accepts(final Quantity quantity)
	{
		return PlotValues.sameType(minQuantity, quantity);
	}

	/** True when the quantity has this axis' unit. */
	boolean hasUnitOf(final Quantity quantity)
	{
		return quantity != null && quantity.getUnitType() == getUnit();
	}

	/**
	 * Where value lies along the axis: 0 at the minimum, 1 at the maximum (beyond that outside the range),
	 * spread bands counted spreadfactor times.
	 */
	double fraction(final double value)
	{
		final double min = getMin();
		final double max = getMax();
		if (log && min > 0 && max > 0)
		{
			if (value <= 0)
			{
				return Double.NEGATIVE_INFINITY;
			}
			return (Math.log10(value) - Math.log10(min)) / (Math.log10(max) - Math.log10(min));
		}
		if (max == min)
		{
			return 0.0;
		}
		if (bounds == null)
		{
			return (value - min) / (max - min);
		}
		final double total = weightBefore[weightBefore.length - 1];
		final double lo = bounds[0];
		final double hi = bounds[bounds.length - 1];
		final double weight;
		if (value <= lo)
		{
			weight = value - lo;
		}
		else if (value >= hi)
		{
			weight = total + (value - hi);
		}
		else
		{
			int i = 0;
			while (i < density.length - 1 && value > bounds[i + 1])
			{
				i++;
			}
			weight = weightBefore[i] + (value - bounds[i]) * density[i];
		}
		return weight / total;
	}

	/** Splits the range at the spread bands' bounds (only for a plain axis running upwards). */
	private void buildSegments()
	{
		final double min = getMin();
		final double max = getMax();
		if (spreaders.isEmpty() || log || !(max > min))
		{
			return;
		}
		final TreeSet<Double> points = new TreeSet<>();
		points.add(min);
		points.add(max);
		for (final AxisSpreader spreader : spreaders)
		{
			for (final Quantity q : Arrays.asList(spreader.getMinimumQuantity(), spreader.getMaximumQuantity()))
			{
				final double v = PlotValues.value(q, getUnit());
				if (v > min && v < max)
				{
					points.add(v);
				}
			}
		}
		bounds = new double[points.size()];
		int n = 0;
		for (final double p : points)
		{
			bounds[n++] = p;
		}
		density = new double[bounds.length - 1];
		weightBefore = new double[bounds.length];
		for (int i = 0; i < density.length; i++)
		{
			final double middle = (bounds[i] + bounds[i + 1]) / 2;
			double factor = 1.0;
			for (final AxisSpreader spreader : spreaders)
			{
				final double a = PlotValues.value(spreader.getMinimumQuantity(), getUnit());
				final double b = PlotValues.value(spreader.getMaximumQuantity(), getUnit());
				if (middle > Math.min(a, b) && middle < Math.max(a, b) && spreader.getSpreadfactor() > 0)
				{
					factor = spreader.getSpreadfactor();
				}
			}
			density[i] = factor;
			weightBefore[i + 1] = weightBefore[i] + (bounds[i + 1] - bounds[i]) * factor;
		}
	}
}
