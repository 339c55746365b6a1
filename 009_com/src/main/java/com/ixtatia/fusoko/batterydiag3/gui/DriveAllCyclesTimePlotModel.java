package com.ixtatia.fusoko.batterydiag3.gui;

import com.beltefen.atom.AxisSpreader;
import com.teradyne.ds.quantity.UnitType;

import java.awt.Color;
import java.util.ArrayList;

/**
 * <p>
 * Class for creating the plot model for the values displayed in the Chart panel
 * of drive cycle data;
 * 
 * 
 */
public class DriveAllCyclesTimePlotModel extends
        AbstractAllCyclesTimePlotModel implements IAllCyclesPlotModel {

    /**
     * Constructor for one ALL CYCLES plot model: SINGLE VALUES data.
     * 
     * @param unitType the {@link UnitType} of data (if appropriate);
     * @param yAxisLabel the label for the y axis;
     */
    protected DriveAllCyclesTimePlotModel(UnitType unitType, String yAxisLabel) {
        super(unitType, yAxisLabel);
    }

    /**
     * Drive time uses no axis spreaders, so the list is empty whatever maxCycles is.
     */
    @Override
    protected ArrayList<AxisSpreader> getAxisSpreader(int maxCycles) {
        return new ArrayList<AxisSpreader>();
    }

    /**
     * Every drive time bar is drawn in this single colour.
     */
    @Override
    protected Color getDataBarColor() {
        return AbstractAllCyclesPlotModel.SINGLE_VALUES_DRIVING_TIME_COLOR;
    }

}
