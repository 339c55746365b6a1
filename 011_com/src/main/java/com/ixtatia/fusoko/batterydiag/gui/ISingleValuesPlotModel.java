package com.ixtatia.fusoko.batterydiag.gui;

import com.beltefen.plots.BarData;
import com.beltefen.plots.PlotModel;
import com.teradyne.ds.gradex.exception.ApplicationDataException;

import java.awt.Color;
import java.util.List;

/**
 * A PlotModel for showing single values using Bars.
 */
public interface ISingleValuesPlotModel extends PlotModel {

  /**
   * Show some values in this plotmodel.
   * 
   * @param values the values to show.
   */
  void display(List<? extends Number> values);

  /**
   * Returns an array of databars. Use this Method or {@link #getDataBar(Color, float, float)} to display special bars.
   * 
   * @param values Data descriptor for the bars
   * @return an array of databars
   * @throws ApplicationDataException in case of an internal exception.
   */
  BarData[] getDataBars(List<? extends Number> values) throws ApplicationDataException;

  /**
   * Returns a databar. Use this Method or {@link #getDataBars(List)} to display special bars.
   * 
   * @param color the color of the bar
   * @param startValue the value on which the bar starts
   * @param stopValue the value on which the bar ends
   * @return a databar
   * @throws ApplicationDataException in case of an internal exception.
   */
  BarData getDataBar(Color color, float startValue, float stopValue) throws ApplicationDataException;
}
