package com.ixtatia.fusoko.batterydiag3.gui;

import com.ixtatia.fusoko.batterydiag3.parser.CycleDataElement;

import java.util.List;

/**
 * <p>
 * Class for creating the plot model for the values displayed in the Chart panel
 * of drive cycle data;
 * 
 * 
 */
public class DriveCyclePlotModel extends AbstractPlotModel {

	/**
	 * Construction ends with a plot model change notification, sent through display.
	 */
	public DriveCyclePlotModel(int datasetIndex,
			List<CycleDataElement> relevantData) {

		display(datasetIndex,
                relevantData);
    }
    
    
	/**
	 * <p>
	 * Notifies the listeners that the plot model has changed;
	 * </p>
	 * 
	 * @param datasetIndex
	 *            the index of the current dataset being displayed.
	 * @param relevantData
	 *            List of Data Elements;
	 */

    private void display(int datasetIndex,
			List<CycleDataElement> relevantData) {

		firePlotModelChanged();

    }

}
