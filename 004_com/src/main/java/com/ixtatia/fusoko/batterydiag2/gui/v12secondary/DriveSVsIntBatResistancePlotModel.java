/*
 * Draws a bar chart of 100 internal battery resistance values at drive start, one bar per dataset.
 * display works out a Y axis from the largest value, sets a fixed X axis from 0 to 100 with steps
 * of 10, and sets the axis titles. It then builds bars colored by resistance band, sets an empty
 * legend and no lines, and fires a change event. getDataBars and getDataBar are the
 * ISingleValuesPlotModel hooks that display uses to make the bars.
 */
package com.ixtatia.fusoko.batterydiag2.gui.v12secondary;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.atom.BarDefinition;
import com.ixtatia.fusoko.batterydiag2.gui.AbstractAllCyclesPlotModel;
import com.ixtatia.fusoko.batterydiag2.gui.ISingleValuesPlotModel;
import com.ixtatia.fusoko.batterydiag2.gui.text.BatteryDiag2Text;
import com.ixtatia.fusoko.common.CompatQuantity;
import com.beltefen.plots.AxisData;
import com.beltefen.plots.AxisTitleData;
import com.beltefen.plots.BarData;
import com.beltefen.plots.exceptions.QuantityTypeMismatchException;
import com.teradyne.ds.gradex.exception.ApplicationDataException;
import com.teradyne.ds.quantity.Quantity;

import java.awt.Color;
import java.util.Collections;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Drive single values plot panel for internal battery resistance
 * 
 *
 */
public class DriveSVsIntBatResistancePlotModel extends AbstractAllCyclesPlotModel implements ISingleValuesPlotModel {
	
	private static final Logger LOGGER = LogManager.getLogger(DriveSVsIntBatResistancePlotModel.class);
	
	/**
	 * Constructor
	 */
	public DriveSVsIntBatResistancePlotModel() {
		super();
	}
	
	/**
	 * Display data for internal battery resistance
	 * @param dataList data values
	 */
	@Override
	public void display(List<? extends Number> dataList) {
		
		// Collections.max throws NoSuchElementException on an empty list, so display needs at
		// least one value.
		float maxY = getMaxValueY(dataList);		
		// The maximum is rounded up to a tier, and the step is picked from that tier. For example,
		// a maximum of 25 becomes an axis of 30 with a step of 10. A maximum of 5 becomes 10 with
		// a step of 2, and 45 becomes 60 with a step of 20.
		maxY = getMaxY(maxY);
		final float stepY = getStepY(maxY);
		
        Quantity axisMinX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 0.0, 0);
        Quantity axisMaxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 100.0, 0);
        Quantity axisMinY = FuSoKoCommon.createFloatQuantity(CompatQuantity.mR, 0.0, 0);
        Quantity axisMaxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.mR, maxY, 0);

        Quantity axisStepX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 10.0);
        Quantity axisStepY = FuSoKoCommon.createFloatQuantity(CompatQuantity.mR, stepY);

        // If a quantity type does not match, the axes keep their previous values and the rest of
        // the method still runs.
        try {
			axisDataX = new AxisData(axisMinX, axisMaxX, axisStepX, true, false, false);
			axisDataY = new AxisData(axisMinY, axisMaxY, axisStepY, true, false, false);
		} catch (QuantityTypeMismatchException e) {
			LOGGER.error("Failed to create plot model", e);
		}
        
        // The second entry leaves the other Y axis without a title.
        String[] yAxis = {BatteryDiag2Text.TXT_INTERNAL_BATTERY_RESISTANCE_DRIVE_START, ""};
        axisTitleData = new AxisTitleData(BatteryDiag2Text.TXT_DATASET, yAxis);
        
        try {
			barData = getDataBars(dataList);
		} catch (ApplicationDataException e) {
			LOGGER.error("Failed to get bar data", e);
		}
        
        legendData = getEmptyLegend();
        
        // Setting lines to null means no line overlays are drawn, only bars.
        lines = null;
        
        firePlotModelChanged();
	}

	/**
	 * get maximum of data list
	 * @param dataList the data list
	 * @return maximum value
	 */
	private float getMaxValueY(List<? extends Number> dataList) {
		return  Collections.max(dataList, new NumberFloatComparator()).floatValue();
	}

	/**
	 * Values above 100 are returned unchanged, so the axis ends exactly at the largest value.
	 */
	private float getMaxY(float maxY) {
		if (maxY <= 10) {
			maxY = 10;
		} else if (maxY <= 30) {
			maxY = 30;
		} else if (maxY <= 60) {
			maxY = 60;
		} else if (maxY <= 100) {
			maxY = 100;
		}
		return maxY;
	}

	/**
	 * Only 10, 30, 60, 100 or values above 100 arrive here. That makes the reachable steps 2, 10,
	 * 20, or maxY itself. For an axis of 100 the step is 100, which gives a single step.
	 */
	private float getStepY(float maxY) {
		float result = maxY;
		if (maxY <= 10) {
			result = 2;
		} else if (maxY <= 20) {
			result = 5;
		} else if (maxY <= 40) {
			result = 10;
		} else if (maxY <= 60) {
			result = 20;
		}
		return result;
	}
	
	@Override
	public BarData[] getDataBars(List<? extends Number> dataList) throws ApplicationDataException {
		// The loop reads exactly indexes 0 to 99. A shorter list throws IndexOutOfBoundsException
		// from get, and entries beyond 100 are ignored.
		BarData[] data = new BarData[100];
		int dataIdx = 0;
		
		for (int i =0; i < 100; i++) {
			Color dataColor = SINGLE_VALUES_BASE_COLOR;
			float dataValue = dataList.get(i).floatValue();
			
			// color set depends on value
			if ((dataValue >= 0) && (dataValue < 7.7f)) {
				dataColor = SINGLE_VALUES_RESISTANCE_LOW_COLOR;
			} else if ((dataValue >= 7.7f) && (dataValue < 9.5f)) {
				dataColor = SINGLE_VALUES_RESISTANCE_MID_COLOR;
			} else if (dataValue >= 9.5f) {
				dataColor = SINGLE_VALUES_RESISTANCE_HIGH_COLOR;
			}
			
			// dataIdx always equals i, so the bar for dataset i sits at x = i.
			data[dataIdx] = getDataBar(dataColor, i, dataValue);
			dataIdx++;
		}
		return data;
	}
	
	@Override
	public BarData getDataBar(Color color, float pos, float height) throws ApplicationDataException {
		
        // A bar covers pos+0.1 to pos+0.9, leaving a gap of 0.2 between neighbors. For example,
        // dataset 3 spans 3.1 to 3.9.
        Quantity minX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, pos + 0.1f);
        Quantity maxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, pos + 0.9f);
        Quantity minY;
        Quantity maxY;
        
        // A zero or negative height becomes a flat bar at 0, so it never draws below the axis.
        if(height > 0){
        	minY = FuSoKoCommon.createFloatQuantity(CompatQuantity.mR, 0.0);
        	maxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.mR, height);
        }
        else {
        	minY = FuSoKoCommon.createFloatQuantity(CompatQuantity.mR, 0.0);
        	maxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.mR, 0.0);
        }
        
        BarDefinition barDef = new BarDefinition();
        barDef.setColour(color);

        barDef.setMinimumX(FuSoKoCommon.toQuantityValueObject(minX));
        barDef.setMaximumX(FuSoKoCommon.toQuantityValueObject(maxX));
        barDef.setMinimumY(FuSoKoCommon.toQuantityValueObject(minY));
        barDef.setMaximumY(FuSoKoCommon.toQuantityValueObject(maxY));

        return barDef.getBarData(this);
	}
}
