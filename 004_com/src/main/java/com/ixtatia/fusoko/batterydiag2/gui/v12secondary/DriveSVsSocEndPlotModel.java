package com.ixtatia.fusoko.batterydiag2.gui.v12secondary;

/**
 * Drive single values plot model for the SOC at drive end
 * 
 *
 */
public class DriveSVsSocEndPlotModel extends DriveSVsSocPlotModel {

	/**
	 * Constructor
	 * @param yAxisTag text for y-axis
	 */
	public DriveSVsSocEndPlotModel(String yAxisTag) {
		// Only the series colour differs from the parent model, and yAxisTag is passed through
		// unchanged.
		super(yAxisTag, SINGLE_VALUES_SOC_END_COLOR);
	}
	
}
