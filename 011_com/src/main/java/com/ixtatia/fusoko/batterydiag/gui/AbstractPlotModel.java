/*
 * Holds the line, bar, axis, title and legend data that a plot reads, and keeps a list of
 * PlotModelChangedListeners. Subclasses fill the protected fields, and the fire methods notify
 * each listener in the order it was added. Array getters hand out copies, or null when nothing is
 * set.
 */
package com.ixtatia.fusoko.batterydiag.gui;

import com.beltefen.plots.AxisData;
import com.beltefen.plots.AxisTitleData;
import com.beltefen.plots.BarData;
import com.beltefen.plots.LegendData;
import com.beltefen.plots.LineData;
import com.beltefen.plots.PlotModel;
import com.beltefen.plots.PlotModelChangedListener;
import com.teradyne.ds.gradex.exception.ApplicationDataException;

import java.util.ArrayList;
import java.util.List;

/**
 * Basic PlotModel with methods for registering, deleting and firing {@link PlotModelChangedListener}s.
 *
 */
public abstract class AbstractPlotModel implements PlotModel {

	protected LineData[] lines;
	protected BarData[] barData;
	protected AxisData axisDataX;
	protected AxisData axisDataY;
	/**
	 * The list allows duplicates, so a listener added twice is notified twice.
	 */
	protected List<PlotModelChangedListener> listeners = new ArrayList<>();
	protected AxisTitleData axisTitleData;
	/**
	 * The Legend.
	 */
	protected LegendData legendData;

	/**
	 * Create an AbstractPlotModel.
	 *
	 */
	protected AbstractPlotModel() {
		// does nothing here
	}
	
	@Override
	public void addPlotModelChangedListener(PlotModelChangedListener plotModelChangedListener) {
		listeners.add(plotModelChangedListener);
	}

	@Override
	public void removePlotModelChangedListener(PlotModelChangedListener plotModelChangedListener) {
		// List.remove drops only the first equal entry, so a listener added twice stays registered
		// once.
		listeners.remove(plotModelChangedListener);
	}

	@Override
	public void dispose() {

	}

	@Override
	public void firePlotModelChanged() {
		// A listener that adds or removes listeners during this loop makes the ArrayList iterator
		// throw ConcurrentModificationException.
		for (PlotModelChangedListener l : listeners) {
			l.plotModelChanged();
		}
	}

	public void firePlotValueAdded() {
		for (PlotModelChangedListener l : listeners) {
			l.plotModelValueAdded();
		}
	}

	public void forceUpdateBars() {
		// do nothing
	}

	@Override
	public AxisData getAxisDataX() throws ApplicationDataException {
		return axisDataX;
	}

	@Override
	public AxisData[] getAxisDataY() {
		// Only slot 0 is filled; the other three slots stay null, so callers must check each
		// entry.
		AxisData[] data = new AxisData[4];
		data[0] = axisDataY;
		return data;
	}

	@Override
	public AxisTitleData getAxisTitleData() throws ApplicationDataException {
		return axisTitleData;
	}

	public BarData[] getBars() throws ApplicationDataException {
		if (barData != null) {
			// A shallow clone, so callers cannot reorder the model's array, though the BarData
			// objects are shared.
			return barData.clone();
		} else {
			return null;
		}
	}

	public int getFixedPlotWidth() {
		return 0;
	}

	public int getFixedPlotXPos() {
		return 0;
	}

	public LegendData getLegendData() {
		return this.legendData;
	}

	public LineData[] getLines() {
		if (lines != null) {
			return lines.clone();
		} else {
			return null;
		}
	}

	@Override
	public int getNr() {
		return Integer.MIN_VALUE;
	}

	public boolean hasBars() {
		// False both when no bars are set and when the array is empty.
		if (barData != null && barData.length > 0) {
			return true;
		} else {
			return false;
		}
	}
	
	
}
