/*
 * Holds the axis, bar, line and legend data of a plot in protected fields that subclasses fill in,
 * and hands them to the plot through the getters. Array getters return a copy, or an empty array
 * when nothing is set. Listeners are kept in a list and are notified in registration order, on the
 * calling thread, by the two fire methods.
 */
package com.ixtatia.fusoko.batterydiag2.gui;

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
 * Abstract implementation for plot model.
 */
public abstract class AbstractPlotModel implements PlotModel {

    /**
     * Axis data X.
     */
    protected AxisData axisDataX;

    /**
     * Axis data Y.
     */
    protected AxisData axisDataY;

    /**
     * Axis label data.
     */
    protected AxisTitleData axisTitleData;

    /**
     * Bar plot data.
     */
    protected BarData[] barData;

    /**
     * Line plot data.
     */
    protected LineData[] lines;

    /**
     * Legend data.
     */
    protected LegendData legendData;

    /**
     * Registered listeners interested on model changes.
     */
    protected List<PlotModelChangedListener> listeners = new ArrayList<PlotModelChangedListener>();

    /** Protected default constructor. */
    protected AbstractPlotModel() {

    }

    @Override
    public void addPlotModelChangedListener(
            final PlotModelChangedListener plotModelChangedListener) {
        // Duplicates are not checked, so a listener added twice is notified twice per event.
        listeners.add(plotModelChangedListener);
    }

    @Override
    public void removePlotModelChangedListener(
            final PlotModelChangedListener plotModelChangedListener) {
        // ArrayList.remove drops only the first matching entry, so a listener added twice needs
        // two removals.
        listeners.remove(plotModelChangedListener);
    }

    @Override
    public void dispose() {
        // nop
    }

    @Override
    public void firePlotModelChanged() {
        // Iterates the live list, so a listener that adds or removes listeners from inside its
        // callback makes ArrayList throw ConcurrentModificationException.
        for (final PlotModelChangedListener l : listeners) {
            l.plotModelChanged();
        }
    }

    /**
     * Fire appending data.
     */
    public void firePlotValueAdded() {
        for (final PlotModelChangedListener l : listeners) {
            l.plotModelValueAdded();
        }
    }

    public void forceUpdateBars() {
      //nop
    }

    @Override
    public AxisData getAxisDataX()
            throws ApplicationDataException {
        return axisDataX;
    }

    @Override
    public AxisData[] getAxisDataY() {
        // always create 4 axes, otherwise plot will corrupt
        final AxisData[] datas = new AxisData[4];

        // Slots 1 to 3 stay null, so anything reading this array must skip null entries.
        datas[0] = axisDataY;

        return datas;
    }

    @Override
    public AxisTitleData getAxisTitleData()
            throws ApplicationDataException {
        return axisTitleData;
    }

    public BarData[] getBars()
            throws ApplicationDataException {

        BarData[] bars = null;

        if (this.barData != null) {
            // The array is cloned but its BarData elements are shared, so replacing entries in the
            // result leaves the model intact while changing a BarData's state does not.
            bars = this.barData.clone();
        } else {
            // Callers never get null; an unset model yields zero bars.
            bars = new BarData[0];
        }

        return bars;
    }

    public int getFixedPlotWidth() {
        return 0;
    }

    public int getFixedPlotXPos() {
        return 0;
    }

    public LegendData getLegendData() {
        return legendData;
    }

    public LineData[] getLines() {

        LineData[] lineData = null;

        if (lines != null) {
            lineData = lines.clone();
        } else {
            lineData = new LineData[0];
        }

        return lineData;
    }

    @Override
    public int getNr() {
        return Integer.MIN_VALUE;
    }

    public boolean hasBars() {
        boolean hasBars = false;

        // Matches getBars, which returns an empty array in both the null and empty cases.
        if (barData != null && barData.length > 0) {
            hasBars = true;
        }

        return hasBars;
    }
}
