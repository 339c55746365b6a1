package com.ixtatia.fusoko.batterydiag2.gui;

import com.ixtatia.fusoko.batterydiag2.data.CurrentTraceData;
import com.ixtatia.fusoko.batterydiag2.data.hv.CycleLogDataHV;
import com.ixtatia.fusoko.batterydiag2.data.v12.CycleLogData12V;
import com.ixtatia.fusoko.batterydiag2.data.v12secondary.CycleLogData12VSecondary;
import com.ixtatia.fusoko.batterydiag2.data.v48.CycleLogData48V;
import com.ixtatia.fusoko.batterydiag2.parser.hv.DriveCycleElementHV;
import com.ixtatia.fusoko.batterydiag2.parser.hv.ParkCycleElementHV;
import com.ixtatia.fusoko.batterydiag2.parser.v12.DriveCycleElement12V;
import com.ixtatia.fusoko.batterydiag2.parser.v12.GeneralDataElement;
import com.ixtatia.fusoko.batterydiag2.parser.v12.ParkCycleElement12V;

/**
 * Callbacks from the selection UI; each one replaces what the display area shows. Some pass the
 * data or element itself, others only an index into the matching cycle log. Implementations must
 * resolve those indexes against their model, and they decide what happens when that log is absent.
 * setSpinner may be called more than once, and the latest spinner wins.
 */
public interface ElementChangedListener {

    /**
     * Is called when user selected dataset to display in CurrentTrace Panel.
     *
     * @param currentTraceData data to display
     */
    void currentTraceChanged(CurrentTraceData currentTraceData);

    /**
     * Is called when user selected dataset to display in DriveCycle12V Panel.
     *
     * @param driveCycleElement the drive cycle
     * @param generalDataElement the general data
     */
    void driveCycle12VChanged(DriveCycleElement12V driveCycleElement, GeneralDataElement generalDataElement);

    /**
     * Is called when user selected dataset to display in ParkCycle12V Panel.
     *
     * @param parkCycleElement the park cycle
     */
    void parkCycle12VChanged(ParkCycleElement12V parkCycleElement);

    /**
     * Is called when user selected dataset to display in DriveSingleValues12V
     * Panel.
     *
     * @param cycleLogData the drive single values
     */
    void driveSingleValues12VChanged(CycleLogData12V cycleLogData);

    /**
     * Is called when user selected dataset to display in ParkSingleValues12V
     * Panel.
     *
     * @param cycleLogData the park single values
     */
    void parkSingleValues12VChanged(CycleLogData12V cycleLogData);

    /**
     * Is called when user selected dataset to display in DriveSingleValues12VSecondary
     * Panel.
     *
     * @param cycleLogData the drive single values
     */
    void driveSingleValues12VSecondaryChanged(CycleLogData12VSecondary cycleLogData);

    /**
     * Called when user selected dataset to display in DriveCycle12VSecondary Panel.
     *
     * @param datasetIndex the index of the dataset
     */
    void driveCycle12VSecondaryChanged(int datasetIndex);

    /**
     * Is called when user selected dataset to display in ChargeBalance12VSecondary
     * Panel.
     *
     * @param cycleLogData the charge balance
     */
    void chargeBalance12VSecondaryChanged(CycleLogData12VSecondary cycleLogData);

    /**
     * Is called when user selected dataset to display in ChargeBalance12V
     * Panel.
     *
     * @param cycleLogData the charge balance
     */
	void chargeBalance12VChanged(CycleLogData12V cycleLogData);

    /**
     * Is called when user selected dataset to display in DriveCycle48V Panel.
     *
     * @param datasetIndex the index of the drive cycle
     */
    void driveCycle48VChanged(int datasetIndex);

    /**
     * Is called when user selected dataset to display in ParkCycle48V Panel.
     *
     * @param datasetIndex the index of the park cycle
     */
    void parkCycle48VChanged(int datasetIndex);

    /**
     * Is called when user selected dataset to display in SingleValues48V
     * Panel.
     *
     * @param cycleLogData the single values
     */
    void driveCycleSingleValues48VChanged(CycleLogData48V cycleLogData);

    /**
     * Is called when user selected dataset to display in ChargeBalance48V
     * Panel.
     *
     * @param cycleLogData the charge balance
     */
	void chargeBalance48VChanged(CycleLogData48V cycleLogData);

    /**
     * Is called when user selected dataset to display in DriveCycleHV Panel.
     *
     * @param driveCycleElement drive cycle element
     */
    void driveCycleHVChanged(DriveCycleElementHV driveCycleElement);

    /**
     * Is called when user selected dataset to display in ParkCycleHV Panel.
     *
     * @param parkCycle the park cycle
     */
    void parkCycleHVChanged(ParkCycleElementHV parkCycle);

    /**
     * Is called when user selected dataset to display in EnergyBalanceHV Panel.
     *
     * @param cycleLogData the cycle log of energy balance
     */
    void energyBalanceHVChanged(CycleLogDataHV cycleLogData);

    /**
     * Sets spinner for selecting cycles.
     *
     * @param integerSpinner integer spinner
     */
    void setSpinner(IntegerSpinner integerSpinner);

}
