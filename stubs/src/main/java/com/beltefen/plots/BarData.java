// Stand-in for the plot library: one bar of a plot, a filled rectangle
// between two x and two y values in the units of the plot's axes.
package com.beltefen.plots;

import com.teradyne.ds.quantity.Quantity;

import java.awt.Paint;

public class BarData
{
	private final Paint paint;
	private final Quantity minimumX;
	private final Quantity maximumX;
	private final Quantity minimumY;
	private final Quantity maximumY;

	public BarData(Paint paint, Quantity minimumX, Quantity maximumX, Quantity minimumY, Quantity maximumY)
	{
		this.paint = paint;
		this.minimumX = minimumX;
		this.maximumX = maximumX;
		this.minimumY = minimumY;
		this.maximumY = maximumY;
	}

	public Paint getPaint()
	{
		return paint;
	}

	public Quantity getMinimumX()
	{
		return minimumX;
	}

	public Quantity getMaximumX()
	{
		return maximumX;
	}

	public Quantity getMinimumY()
	{
		return minimumY;
	}

	public Quantity getMaximumY()
	{
		return maximumY;
	}
}
