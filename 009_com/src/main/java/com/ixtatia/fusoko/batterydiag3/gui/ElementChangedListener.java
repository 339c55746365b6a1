/*
 * Callback contract for a GUI element that must react when the shown 12V drive or park cycle, the
 * all-cycles values or the charge balance change. Each callback receives both cycle log data sets,
 * and the two per-cycle callbacks also receive the current dataset index. setSpinner hands the
 * element an IntegerSpinner.
 */
package com.ixtatia.fusoko.batterydiag3.gui;

import com.ixtatia.fusoko.batterydiag3.data.DriveCyclelogData12V;
import com.ixtatia.fusoko.batterydiag3.data.ParkCyclelogData12V;

public interface ElementChangedListener {

	void driveCycle12VChanged(DriveCyclelogData12V driveCyclelogData, ParkCyclelogData12V parkCyclelogData, int currentDatasetIndex);

	void parkCycle12VChanged(DriveCyclelogData12V driveCyclelogData, ParkCyclelogData12V parkCyclelogData, int currentDatasetIndex);

	void driveAllCyclesValues12VChanged(DriveCyclelogData12V driveCyclelogData, ParkCyclelogData12V parkCyclelogData);

	void parkAllCyclesValues12VChanged(DriveCyclelogData12V driveCyclelogData, ParkCyclelogData12V parkCyclelogData);

	void chargeBalance12VChanged(DriveCyclelogData12V driveCyclelogData, ParkCyclelogData12V parkCyclelogData);

	void setSpinner(IntegerSpinner integerSpinner);
}
