/*
 * Chooses and fills the plot model for a drive chart index taken from the selection panel. Each
 * call builds a fresh model from the stored cycle log data, keeps it as the current model and
 * returns it.
 */
package com.ixtatia.fusoko.batterydiag2.gui.v12secondary;

import com.ixtatia.fusoko.batterydiag2.data.v12secondary.CycleLogData12VSecondary;
import com.ixtatia.fusoko.batterydiag2.gui.ISingleValuesPlotModel;
import com.ixtatia.fusoko.batterydiag2.gui.v12secondary.DriveSingleValuesSelectionPanel.DriveChartsType;
import com.beltefen.plots.PlotModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DriveSingleValuesPlotManager {
    private static final Logger LOGGER = LogManager.getLogger(DriveSingleValuesPlotManager.class);

    private ISingleValuesPlotModel plotModel;
    private final CycleLogData12VSecondary cycleLogData;

    /**
     * Standard Ctor
     *
     * @param cycleLogData
     */
    public DriveSingleValuesPlotManager(final CycleLogData12VSecondary cycleLogData) {
        this.cycleLogData = cycleLogData;
    }

    /**
     *
     * updatePlotModel
     *
     * @param index
     * @return PlotModel
     */
    public PlotModel updatePlotModel(final int index) {

        // fromIndex() throws IndexOutOfBoundsException for any index other than 0, 1 or 2, so when
        // the chain is reached one of the three branches always runs.
        if (DriveChartsType.INTERNAL_BATTERY_RESISTANCE == DriveChartsType.fromIndex(index)) {
            LOGGER.info(DriveChartsType.INTERNAL_BATTERY_RESISTANCE.getTag());
            this.plotModel = new DriveSVsIntBatResistancePlotModel();
            // The resistance chart takes the RDI values, while the two SoC charts take the
            // engine-start and engine-end values.
            this.plotModel.display(this.cycleLogData.getRdis());
        } else if (DriveChartsType.BATTERY_CHARGE_AT_START == DriveChartsType.fromIndex(index)) {
            final String tag = DriveChartsType.BATTERY_CHARGE_AT_START.getTag();
            LOGGER.info(tag);
            // The chart tag is passed in and becomes the y-axis title of the SoC plot.
            this.plotModel = new DriveSVsSocStartPlotModel(tag);
            this.plotModel.display(this.cycleLogData.getSocEngineStart());
        } else if (DriveChartsType.BATTERY_CHARGE_AT_END == DriveChartsType.fromIndex(index)) {
            final String tag = DriveChartsType.BATTERY_CHARGE_AT_END.getTag();
            LOGGER.info(tag);
            this.plotModel = new DriveSVsSocEndPlotModel(tag);
            this.plotModel.display(this.cycleLogData.getSocEngineEnd());
        }

        // Listeners are notified here for every chart type, whatever the model's display() call
        // already did.
        this.plotModel.firePlotModelChanged();

        return this.plotModel;
    }

}
