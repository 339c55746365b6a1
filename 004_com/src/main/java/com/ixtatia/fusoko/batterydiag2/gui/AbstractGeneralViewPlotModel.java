package com.ixtatia.fusoko.batterydiag2.gui;

import com.beltefen.plots.AxisData;
import com.beltefen.plots.AxisTitleData;
import com.beltefen.plots.BarData;
import com.beltefen.plots.LegendData;
import com.beltefen.plots.LineData;
import com.beltefen.plots.PlotModel;
import com.beltefen.plots.PlotModelChangedListener;
import com.teradyne.ds.gradex.exception.ApplicationDataException;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/**
 * This plot model is used for all general views.
 */
public class AbstractGeneralViewPlotModel implements PlotModel {

	/** Legend data. */
	protected LegendData legendData;
	/** Axis title data. */
	protected AxisTitleData axisTitleData;
	/** Axis data X. */
	protected AxisData axisDataX;
	/** Axis data Y. */
	protected AxisData axisDataY;
	/** Data of bars. */
	protected BarData[] barData;
	/** Data of lines. */
	protected LineData[] lines;
	/** List for listeners of plot model changes: */
	protected List<PlotModelChangedListener> listeners = new ArrayList<>();

	/**
	 * @return the legend data.
	 */
	public LegendData getLegendData() {
		return legendData;
	}

	/*
	 * (non-Javadoc)
	 * @see com.beltefen.plots.PlotModel#getAxisTitleData()
	 */
	@Override
	public AxisTitleData getAxisTitleData() throws ApplicationDataException {
		return axisTitleData;
	}

	/*
	 * (non-Javadoc)
	 * @see com.beltefen.plots.PlotModel#getAxisDataX()
	 */
	@Override
	public AxisData getAxisDataX() throws ApplicationDataException {
		return axisDataX;
	}

	/*
	 * (non-Javadoc)
	 * @see com.beltefen.plots.PlotModel#getAxisDataY()
	 */
	@Override
	public AxisData[] getAxisDataY() {
		// The array has four slots and only slot 0 is set; the other slots are always null here.
		final AxisData[] datas = new AxisData[4];
		datas[0] = axisDataY;
		return datas;
	}

	/**
	 * @return a copy of the line data, never null.
	 */
	public LineData[] getLines() {
		if (lines != null) {
			// This is a shallow copy. Callers may replace entries in the array without affecting
			// this model, but the LineData objects themselves are shared.
			return lines.clone();
		}
		// A null field yields a new empty array instead of null.
		return new LineData[0];
	}

	/**
	 * @return a copy of the bar data, never null.
	 * @throws ApplicationDataException if the bar data cannot be provided.
	 */
	public BarData[] getBars() throws ApplicationDataException {
		if (barData != null) {
			return barData.clone();
		}
		return new BarData[0];
	}

	/**
	 * @return true, if there is at least one bar.
	 */
	public boolean hasBars() {
		// A null bar array and an empty one both count as having no bars.
		if (barData != null && barData.length > 0) {
			return true;
		}
		return false;
	}

	public void forceUpdateBars() {
		// not needed.
	}

	/*
	 * (non-Javadoc)
	 * @see com.beltefen.plots.PlotModel#addPlotModelChangedListener(com.beltefen.plots.PlotModelChangedListener)
	 */
	@Override
	public void addPlotModelChangedListener(final PlotModelChangedListener plotModelChangedListener) {
		// Duplicates are kept, so a listener added twice is notified twice, and one remove call
		// drops only one occurrence.
		listeners.add(plotModelChangedListener);
	}

	/*
	 * (non-Javadoc)
	 * @see com.beltefen.plots.PlotModel#removePlotModelChangedListener(com.beltefen.plots.PlotModelChangedListener)
	 */
	@Override
	public void removePlotModelChangedListener(final PlotModelChangedListener plotModelChangedListener) {
		listeners.remove(plotModelChangedListener);
	}

	/*
	 * (non-Javadoc)
	 * @see com.beltefen.plots.PlotModel#firePlotModelChanged()
	 */
	@Override
	public void firePlotModelChanged() {
		// The list is iterated directly, so a listener must not add or remove listeners inside its
		// callback. Doing so makes the ArrayList iterator throw.
		for (final PlotModelChangedListener listener : listeners) {
			listener.plotModelChanged();
		}
	}

	/**
	 * Fire plot model value added.
	 */
	public void firePlotValueAdded() {
		for (final PlotModelChangedListener listener : listeners) {
			listener.plotModelValueAdded();
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.beltefen.plots.PlotModel#dispose()
	 */
	@Override
	public void dispose() {
		// not needed.
	}

	/*
	 * (non-Javadoc)
	 * @see com.beltefen.plots.PlotModel#getNr()
	 */
	@Override
	public int getNr() {
		// Every instance of this model returns the same fixed value.
		return Integer.MIN_VALUE;
	}

	/**
	 * @return the fixed plot width, 0 for none.
	 */
	public int getFixedPlotWidth() {
		return 0;
	}

	/**
	 * @return the fixed plot X position, 0 for none.
	 */
	public int getFixedPlotXPos() {
		return 0;
	}
	/** Colors for the overview areas. */
	protected static final Color OVERVIEW_LOAD_BALANCE_DRIVE_COLOR = Color.BLACK;
	protected static final Color OVERVIEW_LOAD_BALANCE_PARK_COLOR = Color.RED;
	protected static final Color OVERVIEW_LOAD_BALANCE_PARK_TOO_HIGH_COLOR = Color.LIGHT_GRAY;

	/** Number of datasets. */
	public static final int DATASET_COUNT = 100;
}
