/*
 * Plot model that shows a list of read numeric values as bars; getDataBars converts the whole
 * list, and getDataBar builds one bar from a color and x and y values.
 */
package com.ixtatia.fusoko.batterydiag2.gui;

import com.beltefen.plots.BarData;
import com.beltefen.plots.PlotModel;
import com.teradyne.ds.gradex.exception.ApplicationDataException;

import java.awt.Color;
import java.util.List;

public interface ISingleValuesPlotModel extends PlotModel
{

	public void display(List<? extends Number> readValues);

	public BarData[] getDataBars(List<? extends Number> readValues) throws ApplicationDataException;

	public BarData getDataBar(Color color, float xValue, float yValue) throws ApplicationDataException;

}
