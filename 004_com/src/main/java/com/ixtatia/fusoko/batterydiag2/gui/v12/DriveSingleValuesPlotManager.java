/*
 * Turns a chart index into a plot model: the index is resolved to a drive chart type, a new model
 * of the matching kind is filled with that chart's series from the cycle log data, a change event
 * is fired and the model is returned for the panel to draw. Only the cycle log data is fixed at
 * construction; the model field is replaced on each matching call.
 */
package com.ixtatia.fusoko.batterydiag2.gui.v12;

import com.ixtatia.fusoko.batterydiag2.data.v12.CycleLogData12V;
import com.ixtatia.fusoko.batterydiag2.gui.ISingleValuesPlotModel;
import com.ixtatia.fusoko.batterydiag2.gui.v12.DriveSingleValuesSelectionPanel.DriveChartsType;
import com.beltefen.plots.PlotModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DriveSingleValuesPlotManager {

    private static final Logger LOGGER = LogManager.getLogger(DriveSingleValuesPlotManager.class);
    private final CycleLogData12V cycleLogData;
    /**
     * Replaced on every call whose index matches a chart type; an index that matches none leaves
     * the previous model here, which is then fired and returned again.
     */
    private ISingleValuesPlotModel plotModel;

    public DriveSingleValuesPlotManager(CycleLogData12V cycleLogData) {
        this.cycleLogData = cycleLogData;
    }

    public PlotModel updatePlotModel(int selectedDataSetNumber) {
        // Each branch resolves the index again with fromIndex and logs the chart's tag before
        // building and filling a fresh model.
        if (DriveChartsType.DRIVING_TIME == DriveChartsType.fromIndex(selectedDataSetNumber)) {
            LOGGER.info(DriveChartsType.DRIVING_TIME.getTag());
            plotModel = new DriveSVsDrivingTimePlotModel();
            plotModel.display(cycleLogData.getDrivingTimes());
        } else if (DriveChartsType.DISTANCE_TRAVELED == DriveChartsType.fromIndex(selectedDataSetNumber)) {
            LOGGER.info(DriveChartsType.DISTANCE_TRAVELED.getTag());
            plotModel = new DriveSVsDistanceTraveledPlotModel();
            plotModel.display(cycleLogData.getDistanceTraveled());
        } else if (DriveChartsType.INTERNAL_BATTERY_RESISTANCE == DriveChartsType
                .fromIndex(selectedDataSetNumber)) {
            LOGGER.info(DriveChartsType.INTERNAL_BATTERY_RESISTANCE.getTag());
            plotModel = new DriveSVsIntBatResistancePlotModel();
            plotModel.display(cycleLogData.getInternalBatteryResistances());
        } else if (DriveChartsType.SOC_DURING_ENGINE_START == DriveChartsType
                .fromIndex(selectedDataSetNumber)) {
            LOGGER.info(DriveChartsType.SOC_DURING_ENGINE_START.getTag());
            plotModel = new DriveSVsSocEngineStartPlotModel();
            plotModel.display(cycleLogData.getBatteryChargingLevels());
        } else if (DriveChartsType.ODOMETER_VALUE == DriveChartsType.fromIndex(selectedDataSetNumber)) {
            LOGGER.info(DriveChartsType.ODOMETER_VALUE.getTag());
            plotModel = new DriveSVsOdometerValuePlotModel();
            plotModel.display(cycleLogData.getOdometerValues());
        }

        // Fire the plot model changed event to update the model
        plotModel.firePlotModelChanged();
        return plotModel;
    }

}
