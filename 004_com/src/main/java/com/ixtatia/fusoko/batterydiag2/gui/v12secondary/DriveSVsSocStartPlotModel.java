/*
 * Shows the engine-start SoC values, using the tag as the y-axis title and the fixed start colour.
 */
package com.ixtatia.fusoko.batterydiag2.gui.v12secondary;

public class DriveSVsSocStartPlotModel extends DriveSVsSocPlotModel {

    public DriveSVsSocStartPlotModel(String controlData) {
        super(controlData, SINGLE_VALUES_SOC_START_COLOR);
    }

}
