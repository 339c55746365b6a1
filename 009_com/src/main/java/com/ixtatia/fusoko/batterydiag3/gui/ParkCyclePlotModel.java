package com.ixtatia.fusoko.batterydiag3.gui;

import com.ixtatia.fusoko.batterydiag3.parser.CycleDataElement;

import java.util.List;

/**
 * The class {@code ParkCyclePlotModel} is a plot model for the park cycle plot panel.
 *
 */
public class ParkCyclePlotModel extends AbstractPlotModel {

    /**
     *
     * @param index the index of the selected data set.
     * @param relevantParkData the relevant data (i.e. channel data of the park cycle data).
     */
    public ParkCyclePlotModel(int index, List<CycleDataElement> relevantParkData) {
        super();
        display(index, relevantParkData);
    }

    private void display(int index, List<CycleDataElement> relevantParkData) {
        // Signals listeners that the model content has changed, once it has been set up in the
        // constructor.
        firePlotModelChanged();
    }

}
