// Stand-in for the plot library: told by a PlotModel when its data changed.
package com.beltefen.plots;

public interface PlotModelChangedListener
{
	/** The model's axes, bars, lines or legend were replaced. */
	void plotModelChanged();

	/** A value was appended to the model. */
	void plotModelValueAdded();
}
