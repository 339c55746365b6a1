// Stand-in for the plot library: the data a plot panel draws (axes, bars, lines,
// legend, titles) and the listeners told when it changes.
package com.beltefen.plots;

import com.teradyne.ds.gradex.exception.ApplicationDataException;

public interface PlotModel
{
	void addPlotModelChangedListener(PlotModelChangedListener plotModelChangedListener);

	void removePlotModelChangedListener(PlotModelChangedListener plotModelChangedListener);

	void firePlotModelChanged();

	void dispose();

	AxisData getAxisDataX() throws ApplicationDataException;

	/** Up to four y axes; slot 0 is drawn on the left, slot 1 on the right; empty slots are null. */
	AxisData[] getAxisDataY();

	AxisTitleData getAxisTitleData() throws ApplicationDataException;

	BarData[] getBars() throws ApplicationDataException;

	boolean hasBars();

	void forceUpdateBars();

	LineData[] getLines();

	LegendData getLegendData();

	int getNr();

	/** Width of the plot area in pixels, or 0 to use the panel's width. */
	int getFixedPlotWidth();

	/** Left edge of the plot area in pixels when getFixedPlotWidth() is set. */
	int getFixedPlotXPos();
}
