// Stand-in for the plot library: a band of an axis (minimum to maximum quantity)
// drawn spreadfactor times wider than the rest of the axis; its bounds are marked on the axis.
package com.beltefen.atom;

import com.teradyne.ds.quantity.Quantity;

public class AxisSpreader
{
	private Quantity minimumQuantity;
	private Quantity maximumQuantity;
	private float spreadfactor = 1.0f;

	public Quantity getMinimumQuantity()
	{
		return minimumQuantity;
	}

	public void setMinimumQuantity(final Quantity minimumQuantity)
	{
		this.minimumQuantity = minimumQuantity;
	}

	public Quantity getMaximumQuantity()
	{
		return maximumQuantity;
	}

	public void setMaximumQuantity(final Quantity maximumQuantity)
	{
		this.maximumQuantity = maximumQuantity;
	}

	public float getSpreadfactor()
	{
		return spreadfactor;
	}

	public void setSpreadfactor(final float spreadfactor)
	{
		this.spreadfactor = spreadfactor;
	}
}
