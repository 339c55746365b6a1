package com.ixtatia.fusoko.batterydiag.gui;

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
 * Base plot model whose getters never hand out null arrays: missing lines or bars come back as
 * empty arrays.
 */
public class AbstractGeneralViewPlotModel implements PlotModel {
	
	protected LineData[] lines;
	protected BarData[] barData;
	protected AxisData axisDataX;
	protected AxisData axisDataY;
	/**
	 * Notification walks this ArrayList directly, so a listener that registers or unregisters
	 * during a fire call causes a ConcurrentModificationException. Duplicates are kept and
	 * notified once per registration.
	 */
	protected List<PlotModelChangedListener> listeners = new ArrayList<PlotModelChangedListener>();
	protected AxisTitleData axisTitleData;
	/** The color for the line chart in the general overview, which represents the drive values for the load balance. */
	protected static final Color OVERVIEW_LOAD_BALANCE_DRIVE_COLOR = Color.BLACK;
	/** The color for the line chart in the general overview, which represents the parking values for the load balance, when the load balance is either ok or too low. */ 
	protected static final Color OVERVIEW_LOAD_BALANCE_PARK_COLOR = Color.RED;
	/** The color for the line chart in the general overview, which represents the parking values for the load balance, when the load balance is too high. */
	protected static final Color OVERVIEW_LOAD_BALANCE_PARK_TOO_HIGH_COLOR = Color.LIGHT_GRAY;
	/** The number of datasets. */
	public static final int DATASET_COUNT = 100;
	

	/**
	 * The Legend.
	 */
	protected LegendData legendData;
	/**
	 * Returns the LegendData. 
	 * @return legendData
	 */
	public LegendData getLegendData() {
		return legendData;
	}
	
	@Override
	public AxisTitleData getAxisTitleData() throws ApplicationDataException {
		return axisTitleData;
	}
	
	@Override
	public AxisData getAxisDataX() throws ApplicationDataException {
		return axisDataX;
	}
	
	@Override
	public AxisData[] getAxisDataY() {
		// Only slot 0 is filled; slots 1 to 3 are always null, so callers must check each entry.
		AxisData[] axisData = new AxisData[4];
		axisData[0] = axisDataY;
		return axisData;
	}

	public LineData[] getLines() {
		if (lines != null) {
			// Shallow copy: callers may reorder or replace entries without touching the model, but
			// they share the LineData objects.
			return lines.clone();
		} else {
			return new LineData[0];
		}
	}

	public BarData[] getBars() throws ApplicationDataException {
		if (barData != null) {
			return barData.clone();
		} else {
			return new BarData[0];
		}
	}
	
	public boolean hasBars() {
		// An empty array counts as having no bars.
		if (barData != null && barData.length > 0)
			return true;
		else
			return false;
	}
	
	@Override
	public int getNr() {
		return Integer.MIN_VALUE;
	}
	
	public void forceUpdateBars() {
		//do nothing
	}
	
	@Override
	public void addPlotModelChangedListener(PlotModelChangedListener plotModelChangedListener) {
		listeners.add(plotModelChangedListener);
	}
	
	@Override
	public void removePlotModelChangedListener(PlotModelChangedListener plotModelChangedListener) {
		// Removes only the first occurrence of a listener registered more than once.
		listeners.remove(plotModelChangedListener);
	}

	@Override
	public void firePlotModelChanged() {
		for (PlotModelChangedListener l : listeners) {
			l.plotModelChanged();
		}
	}
	
	public void firePlotValueAdded() {
		for (PlotModelChangedListener l : listeners) {
			l.plotModelValueAdded();
		}
	}

	@Override
	public void dispose() {
		//do nothing
	}

	public int getFixedPlotWidth() {
		return 0;
	}

	public int getFixedPlotXPos() {
		return 0;
	}
}
