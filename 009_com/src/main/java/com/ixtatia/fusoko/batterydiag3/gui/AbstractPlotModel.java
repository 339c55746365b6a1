package com.ixtatia.fusoko.batterydiag3.gui;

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
 * Abstract Plot Model.
 *
 * <p>The plot model of the GradeX GUI.
 *
 */
public abstract class AbstractPlotModel implements PlotModel {
    // axis data used to describe the X- and Y-axis of the plot.
    protected AxisData axisDataX;
    protected AxisData axisDataY;
    protected AxisTitleData axisTitleData;
    protected BarData[] barData;
    protected LineData[] lines;
    protected LegendData legendData;
    protected List<PlotModelChangedListener> listeners = new ArrayList<>();

    protected AbstractPlotModel() {
        super();
    }

    public void addPlotModelChangedListener(PlotModelChangedListener plotModelChangedListener) {
        listeners.add(plotModelChangedListener);
    }

    public void removePlotModelChangedListener(PlotModelChangedListener plotModelChangedListener) {
        listeners.remove(plotModelChangedListener);
    }

    public void dispose() {
        // nothing to dispose
    }

    @Override
    public void firePlotModelChanged() {

        // Iterates the live list, so a listener that adds or removes listeners during the callback
        // makes the ArrayList iterator throw ConcurrentModificationException.
        for (PlotModelChangedListener listener : listeners) {
            listener.plotModelChanged();
        }
    }

    public void firePlotValueAdded() {
        for (PlotModelChangedListener listener : listeners) {
            listener.plotModelValueAdded();
        }
    }

    public void forceUpdateBars() {
        // nothing to update
    }

    // --------------------------------------------------------------
    // -------------- Implementation of the PlotModel interface -----
    // --------------------------------------------------------------

    public AxisData getAxisDataX() throws ApplicationDataException {
        return axisDataX;
    }

    @Override
    public AxisData[] getAxisDataY() {
        // A new array of four on every call, with only slot 0 filled; slots 1 to 3 are always null
        // here.
        AxisData[] toReturn = new AxisData[4];
        toReturn[0] = axisDataY;
        return toReturn;
    }

    public AxisTitleData getAxisTitleData() throws ApplicationDataException {
        return axisTitleData;
    }

    public BarData[] getBars() throws ApplicationDataException {

        if (barData != null) {
            // The clone is shallow: callers may reorder the array without affecting the model, but
            // the BarData objects are shared.
            return barData.clone();
        }

        // An empty array instead of null, so callers can iterate without a null check; getLines
        // does the same.
        return new BarData[0];
    }

    public int getFixedPlotWidth() {
        // the larger this value, the smaller the white space on the right and
        // the longer the horizontal axis
        return 0;
    }

    public int getFixedPlotXPos() {
        // the larger this value, the smaller the white space on the left and the
        // further right the diagram starts
        return 0;
    }

    public LegendData getLegendData() {
        return legendData;
    }

    public LineData[] getLines() {

        if (lines != null) {
            return lines.clone();
        }

        return new LineData[0];
    }

    public int getNr() {
        return Integer.MIN_VALUE;
    }

    public boolean hasBars() {
        // False both when no bars were set and when the array is empty.
        if (barData != null && barData.length > 0) {
            return true;
        }

        return false;
    }
}
