package com.ixtatia.fusoko.batterydiag2.gui.v48;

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
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 *	Plot model showing a bar chart of state of charge single values in percent.
 *
 */
public class SingleValuesSocPlotModel extends AbstractAllCyclesPlotModel implements ISingleValuesPlotModel {

	private static final Logger LOGGER = LogManager.getLogger(SingleValuesSocPlotModel.class);

	/** The chart's y axis tag. */
	private final String yAxisTag;


	/**
	 * Creates a SingleValuesSocPlotModel.
	 * 
	 * @param yAxisTag - the y axis tag
	 */ 
	public SingleValuesSocPlotModel(final String yAxisTag) {
		this.yAxisTag = yAxisTag;
	}


	/**
	 * The method updates the plot model with incoming list of bars
	 * @param list - the list of bars
	 */
	@Override
	public void display(final List<? extends Number> list) {

		// The X axis spans 0 to 100 in steps of 10, matching the 100 bars that getDataBars()
		// always builds.
		Quantity axisMinX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 0.0, 0);
		Quantity axisMaxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 100.0, 0);
		// The Y axis is fixed at 0 to 100 percent, so values above 100 are drawn beyond the axis
		// range.
		Quantity axisMinY = FuSoKoCommon.createFloatQuantity(CompatQuantity.percent, 0.0, 0);
		Quantity axisMaxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.percent,  100.0, 0);
		Quantity axisStepX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 10.0);
		Quantity axisStepY = FuSoKoCommon.createFloatQuantity(CompatQuantity.percent, 20.0);

		// If an AxisData constructor throws, the error is logged and that axis field keeps its
		// earlier value; the remaining steps still run.
		try {
			axisDataX = new AxisData(axisMinX, axisMaxX, axisStepX, true, false, false);
			axisDataY = new AxisData(axisMinY, axisMaxY, axisStepY, true, false, false);
		} catch (QuantityTypeMismatchException e) {
			LOGGER.error("Failed to create plot model", e);
		}

		final String[] yAxis = new String[] {
				yAxisTag,
				""
		};
		axisTitleData = new AxisTitleData(BatteryDiag2Text.TXT_DATASET, yAxis);
		// On failure barData keeps its earlier value, and the model is still fired with the new
		// axes and titles.
		try {
			barData = getDataBars(list);			
		} catch (ApplicationDataException e) {
			LOGGER.error("Failed to get bar data", e);
		}
		legendData = getEmptyLegend();
		// This chart has no lines, only bars.
		lines = null;

		firePlotModelChanged();
	}


	/**
	 * This method creates the bars Data for the plot model  
	 * @param dataList - the list of bars
	 * @return array with bar data 
	 * @throws ApplicationDataException if a bar cannot be created
	 */
	@Override
	public BarData [] getDataBars(List<? extends Number> dataList) throws ApplicationDataException  {
		// Exactly 100 bars are built; dataList must hold at least 100 values or get(i) throws
		// IndexOutOfBoundsException.
		final BarData[] data = new BarData[100];	

		Color dataColor = SINGLE_VALUES_BASE_COLOR;
		float dataValue;
		int dataIdx = 0;

		// Values above 0 and below 20 take the low color and values of 20 or more the high color.
		// Values of 0 or less take the base color.
		// Example: 15, 0, 25 gives low, base, high.
		for (int i = 0; i < 100; i++) {
			dataValue = dataList.get(i).floatValue();
			if (dataValue > 0 && dataValue < 20) {
				dataColor = SINGLE_VALUES_SOC_END_LOW_COLOR;
			} else if (dataValue >= 20) {
				dataColor = SINGLE_VALUES_SOC_END_HIGH_COLOR;
			} else {
				dataColor = SINGLE_VALUES_BASE_COLOR;
			}
			data[dataIdx] = getDataBar(dataColor, i, dataValue);
			dataIdx++;
		}

		return data;
	}


	/**
	 * The method returns the next needed bar
	 * @param color - the color of the bar
	 * @param pos - the position of the bar on the x axis
	 * @param height - the height of the bar in percent
	 * @return the bar
	 * @throws ApplicationDataException if the bar cannot be created
	 */
	@Override
	public BarData getDataBar(Color color, float pos, float height) throws ApplicationDataException {
		// Each bar fills the middle 80 percent of its unit slot, e.g. position 3 spans 3.1 to 3.9,
		// so neighbors have a 0.2 gap.
		Quantity minX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, pos + 0.1F);
		Quantity maxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, pos + 0.9F);

		Quantity minY;
		Quantity maxY;
		// Zero and negative heights become a flat bar at 0 instead of a bar extending below the
		// axis.
		if (height > 0) {
			minY = FuSoKoCommon.createFloatQuantity(CompatQuantity.percent, 0.0);
			maxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.percent, height);
		} else {
			minY = FuSoKoCommon.createFloatQuantity(CompatQuantity.percent, 0.0);
			maxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.percent, 0.0);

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
