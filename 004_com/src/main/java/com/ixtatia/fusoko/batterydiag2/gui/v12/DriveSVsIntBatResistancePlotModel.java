package com.ixtatia.fusoko.batterydiag2.gui.v12;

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
 * Class used as the data model for the drive single values plot diagram 'Internal Battery Resistance Drive Start'.
 */
public class DriveSVsIntBatResistancePlotModel extends AbstractAllCyclesPlotModel implements ISingleValuesPlotModel {

    private static final Logger LOGGER = LogManager.getLogger(DriveSVsIntBatResistancePlotModel.class);

    /**
     * Display the drive single values plot diagram 'internal battery resistance in drive start'.
     * @param dataList The list with the single values data to be displayed.
     */
	@Override
	public void display(List<? extends Number> dataList) {

		float maxY = this.getMaxY(this.getMaxValueY(dataList));
		float stepY = this.getStepY(maxY);

		Quantity axisMinX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 0.0, 0);
		Quantity axisMaxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 100.0, 0);
		Quantity axisMinY = FuSoKoCommon.createFloatQuantity(CompatQuantity.mR, 0.0, 0);
		Quantity axisMaxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.mR, maxY, 0);
		Quantity axisStepX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 10.0);
		Quantity axisStepY = FuSoKoCommon.createFloatQuantity(CompatQuantity.mR, stepY);

		// On failure the error is only logged. The axis fields keep their earlier values and the
		// model is still redrawn.
		try {
			this.axisDataX = new AxisData(axisMinX, axisMaxX, axisStepX, true, false, false);
			this.axisDataY = new AxisData(axisMinY, axisMaxY, axisStepY, true, false, false);

		} catch (QuantityTypeMismatchException e) {
			LOGGER.error("Failed to create plot model", e);
		}

		// define axis title
		String[] yAxis = { BatteryDiag2Text.TXT_INTERNAL_BATTERY_RESISTANCE_DRIVE_START, "" };
		this.axisTitleData = new AxisTitleData(BatteryDiag2Text.TXT_DATASET, yAxis);

		try {
			this.barData = this.getDataBars(dataList);

		} catch (ApplicationDataException exception) {
			LOGGER.error("Failed to get bar data", exception);
		}

		// define legend
		this.legendData = this.getEmptyLegend();

		// there is no line data, just bars
		this.lines = null;

		this.firePlotModelChanged();
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private float getMaxValueY(List<? extends Number> dataList) {

		// This works in float, so fractions count: a maximum of 10.5 selects the 30 axis. An empty
		// list makes Collections.max throw NoSuchElementException.
		return Collections.max((List) dataList, new NumberFloatComparator()).floatValue();
	}

	/**
	 * Get the maximum y axis value.
	 *
	 * @param maxY The maximum y value.
	 * @return The maximum y axis value.
	 */
	private float getMaxY(float maxY) {
		
		// The parameter is overwritten with the rounded limit. A maximum above 100 is returned
		// unchanged as the axis top.
		if (maxY <= 10.0f) {
			maxY = 10.0f;

		} else if (maxY <= 30.0f) {
			maxY = 30.0f;

		} else if (maxY <= 60.0f) {
			maxY = 60.0f;

		} else if (maxY <= 100.0f) {
			maxY = 100.0f;
		}

		return maxY;
	}

	/**
	 * Get the step width to be displayed on the y axis.
	 *
	 * @param maxY The maximum y axis value.
	 * @return The step width to be displayed on the y axis.
	 */
	private float getStepY(float maxY) {

		// An axis above 60, including 100, uses its own maximum as the step. Such an axis shows
		// only 0 and its top.
		float stepY = maxY;

		if (maxY <= 10.0f) {
			stepY = 2.0f;

		} else if (maxY <= 20.0f) {
			stepY = 5.0f;

		} else if (maxY <= 40.0f) {
			stepY = 10.0f;

		} else if (maxY <= 60.0f) {
			stepY = 20.0f;
		}

		return stepY;
	}

	@Override
	public BarData[] getDataBars(List<? extends Number> dataList) throws ApplicationDataException {

		// the plot always shows 100 bars
		BarData[] data = new BarData[100];

		int dataIdx = 0;

		// At least 100 values are needed, because a shorter list makes get(i) throw
		// IndexOutOfBoundsException. Values past index 99 are not drawn.
		for (int i = 0; i < 100; i++) {

			Color dataColor = SINGLE_VALUES_BASE_COLOR;

			float dataValue = dataList.get(i).floatValue();

			// color the bar by resistance level (3 levels)
			if ((dataValue > 0.0f) && (dataValue <= 4.0f)) {
				dataColor = SINGLE_VALUES_RESISTANCE_LOW_COLOR;

			} else if ((dataValue > 4.0f) && (dataValue <= 6.0f)) {
				dataColor = SINGLE_VALUES_RESISTANCE_MID_COLOR;

			} else if (dataValue > 6.0f) {
				dataColor = SINGLE_VALUES_RESISTANCE_HIGH_COLOR;
			}

			data[dataIdx] = this.getDataBar(dataColor, i, dataValue);

			dataIdx++;
		}

		return data;
	}

	@Override
	public BarData getDataBar(Color color, float pos, float height) throws ApplicationDataException {

		Quantity minimumX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, pos + 0.1f);
		Quantity maximumX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, pos + 0.9f);
		Quantity minimumY;
		Quantity maximumY;

		// Zero, negative and NaN heights give a bar of zero height.
		if (height > 0.0) {
			minimumY = FuSoKoCommon.createFloatQuantity(CompatQuantity.mR, 0.0);
			maximumY = FuSoKoCommon.createFloatQuantity(CompatQuantity.mR, height);

		} else {
			minimumY = FuSoKoCommon.createFloatQuantity(CompatQuantity.mR, 0.0);
			maximumY = FuSoKoCommon.createFloatQuantity(CompatQuantity.mR, 0.0);
		}

		BarDefinition barDef = new BarDefinition();
		barDef.setColour(color);
		barDef.setMinimumX(FuSoKoCommon.toQuantityValueObject(minimumX));
		barDef.setMaximumX(FuSoKoCommon.toQuantityValueObject(maximumX));
		barDef.setMinimumY(FuSoKoCommon.toQuantityValueObject(minimumY));
		barDef.setMaximumY(FuSoKoCommon.toQuantityValueObject(maximumY));

		return barDef.getBarData(this);
	}
}
