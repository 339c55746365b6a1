package com.ixtatia.fusoko.batterydiag3.gui;

/**
 * Listener for changes on selected cycle data sets.
 * 
 */
public interface CycleDataChangedListener {
	/**
	 * Method is called on a drive cycle change.
	 * 
	 * @param selected
	 *            the selected cycle
	 */
	void driveCycleDataPanelChanged(int selected);

	/**
	 * Method is called on a park cycle change.
	 * 
	 * @param selected
	 *            the selected cycle
	 */
	void parkCycleDataPanelChanged(int selected);
}
