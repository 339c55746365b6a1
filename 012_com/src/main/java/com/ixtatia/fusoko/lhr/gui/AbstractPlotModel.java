/*
 * Base PlotModel that keeps axis, title, bar, line and legend data in protected fields for
 * subclasses to fill, and returns them through the getters. Registered listeners hear of changes
 * only when firePlotModelChanged or firePlotValueAdded is invoked; no method in this class fires
 * on its own. Plot width and x position default to 0, the number defaults to Integer.MIN_VALUE,
 * and dispose and forceUpdateBars do nothing unless overridden.
 */
package com.ixtatia.fusoko.lhr.gui;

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

public abstract class AbstractPlotModel implements PlotModel {

  protected AxisData axisDataX;

  protected AxisData axisDataY;

  protected AxisTitleData axisTitleData;

  protected BarData[] barData;

  protected LineData[] lines;

  protected LegendData legendData;

  /**
   * Kept in registration order; a listener added twice is notified twice, and remove drops only
   * the first matching copy, as ArrayList.remove does.
   */
  protected List<PlotModelChangedListener> listeners = new ArrayList<>();

  protected AbstractPlotModel() {
    // default constructor
  }

  @Override
  public void addPlotModelChangedListener(final PlotModelChangedListener plotModelChangedListener) {

    listeners.add(plotModelChangedListener);
  }

  @Override
  public void removePlotModelChangedListener(final PlotModelChangedListener plotModelChangedListener) {

    listeners.remove(plotModelChangedListener);
  }

  @Override
  public void dispose() {
    // possibly overwritten in sub classes
  }

  /**
   * Notifies each registered listener on the calling thread in registration order; a listener that
   * throws stops the rest from being told.
   */
  public void firePlotModelChanged() {
    listeners.forEach(PlotModelChangedListener::plotModelChanged);
  }

  public void firePlotValueAdded() {
    listeners.forEach(PlotModelChangedListener::plotModelValueAdded);
  }

  @Override
  public void forceUpdateBars() {
    // possibly overwritten in sub classes
  }

  @Override
  public AxisData getAxisDataX() throws ApplicationDataException {

    return axisDataX;
  }

  /**
   * Builds a fresh four-slot array on each call with only slot 0 set to the single Y axis, so
   * slots 1 to 3 are always null; AbstractCyclePanel.setYMaxValueLength reads slot 0 and checks it
   * for null.
   */
  @Override
  public AxisData[] getAxisDataY() {
    final AxisData[] datas = new AxisData[4];
    datas[0] = this.axisDataY;
    return datas;
  }

  @Override
  public AxisTitleData getAxisTitleData() throws ApplicationDataException {

    return axisTitleData;
  }

  /**
   * Returns a copy of the array, so callers cannot swap entries inside the model, though the
   * BarData objects themselves are shared; with no bars set it returns an empty array rather than
   * null.
   */
  @Override
  public BarData[] getBars() throws ApplicationDataException {

    if (null != barData) {
      return barData.clone();
    }
    return new BarData[0];
  }

  @Override
  public int getFixedPlotWidth() {

    return 0;
  }

  @Override
  public int getFixedPlotXPos() {

    return 0;
  }

  @Override
  public LegendData getLegendData() {

    return legendData;
  }

  @Override
  public LineData[] getLines() {

    if (null != lines) {
      return lines.clone();
    }
    return new LineData[0];
  }

  @Override
  public int getNr() {

    return Integer.MIN_VALUE;
  }

  /**
   * True only when bars are set and the array has at least one entry, which is exactly when
   * getBars returns a non-empty copy.
   */
  @Override
  public boolean hasBars() {

    if (null != barData && barData.length > 0) {
      return true;
    }
    return false;
  }

}
