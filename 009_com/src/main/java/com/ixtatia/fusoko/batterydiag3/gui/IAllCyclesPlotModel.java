package com.ixtatia.fusoko.batterydiag3.gui;

import com.beltefen.plots.PlotModel;

import java.util.List;

/**
 * Plot model that takes one value per cycle.
 */
public interface IAllCyclesPlotModel extends PlotModel {

	/**
	 * Store the values in the {@code PlotModel}.
	 * @param valueList list of {@code Double} values
	 */
	void displayValues(List<Double> valueList);
}
