package com.ixtatia.fusoko.batterydiag.gui.v48;
// batterydiag2's (004_com) class of this name, made to this package's types.

import com.ixtatia.fusoko.batterydiag.data.v48.CycleLogData48V;
import com.ixtatia.fusoko.batterydiag2.gui.ISingleValuesPlotModel;
import com.ixtatia.fusoko.batterydiag2.gui.v48.SingleValuesSocPlotModel;
import com.beltefen.plots.PlotModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Creates the plot models of the single values charts.
 */

public class SingleValuesPlotManager {

	private static final Logger LOGGER = LogManager.getLogger(SingleValuesPlotManager.class);

	private final CycleLogData48V cycleLogData;

	/**
	 * Kept between calls, so an index matching neither chart type below returns the previous model
	 * again.
	 */
	private ISingleValuesPlotModel plotModel;

	public SingleValuesPlotManager(final CycleLogData48V cycleLogData) {
		this.cycleLogData = cycleLogData;
	}

	/**
	 * Update of the displayed plot
	 *
	 * @param type
	 *            of the displayed diagram
	 * @return PlotModel the new plot model
	 */
	public PlotModel updatePlotModel(final int type) {
		// Only park-end and drive-end SOC are handled; if no model was built earlier, any other
		// index leaves plotModel null.
		if (SingleValuesSelectionPanel.SingleValuesChartsType.BATTERY_CHARGE_AT_PARK_END == SingleValuesSelectionPanel.SingleValuesChartsType.fromIndex(type)) {
			// SOC
			String tag = SingleValuesSelectionPanel.SingleValuesChartsType.BATTERY_CHARGE_AT_PARK_END.getTag();

			LOGGER.info(tag);
			plotModel = new SingleValuesSocPlotModel(tag);
			plotModel.display(cycleLogData.getSocParkEnd());
		} else if (SingleValuesSelectionPanel.SingleValuesChartsType.BATTERY_CHARGE_AT_DRIVE_END == SingleValuesSelectionPanel.SingleValuesChartsType.fromIndex(type)) {
			// SOC
			String tag = SingleValuesSelectionPanel.SingleValuesChartsType.BATTERY_CHARGE_AT_DRIVE_END.getTag();

			LOGGER.info(tag);
			plotModel = new SingleValuesSocPlotModel(tag);
			plotModel.display(cycleLogData.getSocDriveEnd());
		}
		plotModel.firePlotModelChanged();
		return plotModel;
	}

}
