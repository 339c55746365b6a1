package com.ixtatia.fusoko.batterydiag3.gui;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.atom.BarDefinition;
import com.ixtatia.fusoko.batterydiag3.text.BatteryDiag3Text;
import com.ixtatia.fusoko.common.CompatQuantity;
import com.beltefen.plots.AxisData;
import com.beltefen.plots.AxisTitleData;
import com.beltefen.plots.BarData;
import com.beltefen.plots.LegendData;
import com.beltefen.plots.exceptions.QuantityTypeMismatchException;
import com.teradyne.ds.gradex.exception.ApplicationDataException;
import com.teradyne.ds.quantity.Quantity;
import com.teradyne.ds.quantity.UnitType;

import java.awt.BasicStroke;
import java.awt.Color;
import java.util.Collections;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ChargeBalancePlotModel extends AbstractAllCyclesPlotModel {
	private static final Logger LOGGER = LogManager.getLogger(ChargeBalancePlotModel.class);

	public ChargeBalancePlotModel(UnitType unitType, String yAxisLabel) {
		super(unitType, yAxisLabel);
	}

	/**
	 * Displays all values for the overview diagram.
	 * 
	 * @param driveChargeBalances
	 *            the charge balances for the drive cycle
	 * @param parkChargeBalances
	 *            the charge balances for the park cycle
	 */
	public void displayValues(List<Double> driveChargeBalances, List<Double> parkChargeBalances) {
		// Example: a largest absolute value of 25 gives an axis from -30 to 30 with step 10.
		float maxY = getMaxY(getMaxValueY(driveChargeBalances, parkChargeBalances));
		float minY = -maxY;
		float stepY = getStepY(maxY);

		Quantity axisMinX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 0.0, 0);
		// The x range 0..100 gives the 100 slots that ChargeBalancePanel uses to map the mouse to
		// a record.
		Quantity axisMaxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 100.0, 0);
		Quantity axisMinY = FuSoKoCommon.createFloatQuantity(unitType, minY, 0);
		Quantity axisMaxY = FuSoKoCommon.createFloatQuantity(unitType, maxY, 0);
		Quantity axisStepX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 10.0);
		Quantity axisStepY = FuSoKoCommon.createFloatQuantity(unitType, stepY);
		try {
			this.axisDataX = new AxisData(axisMinX, axisMaxX, axisStepX, true, false, false);
			this.axisDataY = new AxisData(axisMinY, axisMaxY, axisStepY, true, false, false);
		} catch (QuantityTypeMismatchException e) {
			LOGGER.error("Failed to create plot model", e);
		}

		final String[] yAxis = { this.yAxisLabel, "" };
		this.axisTitleData = new AxisTitleData(BatteryDiag3Text.TXT_DATA_RECORD, yAxis);

		try {
			this.barData = getOverviewBars(driveChargeBalances, parkChargeBalances);
		} catch (ApplicationDataException e) {
			LOGGER.error("Failed to get bar data", e);
		}
		this.legendData = getOverviewLegend();
		this.lines = null;
		firePlotModelChanged();
	}

	/**
	 * Calculates the maximum value for the y axis
	 * 
	 * @param driveChargeBalances
	 *            list with all drive charge balances
	 * @param parkChargeBalances
	 *            list with all park charge balances
	 * @return the calculated max y value
	 */
	private float getMaxValueY(List<? extends Number> driveChargeBalances, List<? extends Number> parkChargeBalances) {
		Number minDrive = Collections.min(driveChargeBalances, new NumberIntComparator());
		Number minPark = Collections.min(parkChargeBalances, new NumberIntComparator());
		float minY = Math.min(minDrive.floatValue(), minPark.floatValue());

		Number maxDrive = Collections.max(driveChargeBalances, new NumberIntComparator());
		Number maxPark = Collections.max(parkChargeBalances, new NumberIntComparator());
		float maxY = Math.max(maxDrive.floatValue(), maxPark.floatValue());

		maxY = Math.max(Math.abs(minY), Math.abs(maxY));

		return maxY;
	}

	/**
	 * determines the plot model maximum Y axis value.
	 * 
	 * @param maxY
	 *            float value of data to be plotted
	 * @return maximum Y axis value for the given data
	 */
	private float getMaxY(float maxY) {
		// Values are snapped up to 10, 30, 60 or 100. Above 100 the value is returned unchanged,
		// so the axis ends exactly at the data maximum.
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
	 * determines the plot model step value on the Y axis.
	 * 
	 * @param maxY
	 *            plot model value of Y axis
	 * @return step value on Y axis for the given max Y value
	 */
	private float getStepY(float maxY) {
		// Above 1000 the step equals maxY, so each half of the axis shows a single step.
		float stepY = maxY;
		if (maxY <= 10) {
			stepY = 5;
		} else if (maxY <= 30) {
			stepY = 10;
		} else if (maxY <= 60) {
			stepY = 20;
		} else if (maxY <= 100) {
			stepY = 50;
		} else if (maxY <= 500) {
			stepY = 100;
		} else if (maxY <= 1000) {
			stepY = 200;
		}
		return stepY;
	}

	/**
	 * Gets the overview bar data from the drive/park cycle list.
	 * 
	 * @param driveChargeBalances
	 *            the data for the drive cycle
	 * @param parkChargeBalances
	 *            the data for the park cycle
	 * @return the bar data from the drive/park cycle list.
	 * @throws ApplicationDataException
	 *             on error creating the bar data
	 */
	private BarData[] getOverviewBars(List<Double> driveChargeBalances, List<Double> parkChargeBalances)
			throws ApplicationDataException {
		// Bars are stored interleaved as drive, park, drive, park. Record i's drive bar spans
		// i..i+0.5 and its park bar spans i+0.5..i+1.
		BarData[] data = new BarData[driveChargeBalances.size() + parkChargeBalances.size()];

		int dataIdx = 0;
		// The loop runs over the drive list and reads the park list at the same index. The park
		// list therefore needs at least as many entries, or get(i) throws.
		for (int i = 0; i < driveChargeBalances.size(); i++) {
			data[dataIdx] = getOverviewBar(AbstractAllCyclesPlotModel.OVERVIEW_CHARGE_BALANCE_DRIVE_COLOR, i,
					driveChargeBalances.get(i));
			dataIdx++;
			// A park balance above 20, in the unit of the values, gets the too-high colour. The
			// legend has a matching entry.
			if (parkChargeBalances.get(i) > 20) {
				data[dataIdx] = getOverviewBar(AbstractAllCyclesPlotModel.OVERVIEW_CHARGE_BALANCE_PARK_TOO_HIGH_COLOR,
						i + 0.5, parkChargeBalances.get(i));
			} else {
				data[dataIdx] = getOverviewBar(AbstractAllCyclesPlotModel.OVERVIEW_CHARGE_BALANCE_PARK_COLOR, i + 0.5,
						parkChargeBalances.get(i));
			}
			dataIdx++;
		}

		return data;
	}

	/**
	 * Gets the overview bar data for a single point.
	 * 
	 * @param color
	 *            the color of the point
	 * @param pos
	 *            the position of the point
	 * @param height
	 *            the value of the point
	 * @return the new BarData
	 * @throws ApplicationDataException
	 *             on error creating the bar data
	 */
	private BarData getOverviewBar(Color color, double pos, double height) throws ApplicationDataException {
		Quantity minX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, pos);
		Quantity maxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, pos + 0.5);
		Quantity minY;
		Quantity maxY;

		// Each bar always runs from zero to the value, so negative balances extend downward and
		// minY never exceeds maxY.
		if (height >= 0) {
			minY = FuSoKoCommon.createFloatQuantity(this.unitType, 0.0);
			maxY = FuSoKoCommon.createFloatQuantity(this.unitType, height);
		} else {
			minY = FuSoKoCommon.createFloatQuantity(this.unitType, height);
			maxY = FuSoKoCommon.createFloatQuantity(this.unitType, 0.0);
		}

		BarDefinition barDef = new BarDefinition();
		barDef.setColour(color);
		barDef.setMinimumX(FuSoKoCommon.toQuantityValueObject(minX));
		barDef.setMaximumX(FuSoKoCommon.toQuantityValueObject(maxX));
		barDef.setMinimumY(FuSoKoCommon.toQuantityValueObject(minY));
		barDef.setMaximumY(FuSoKoCommon.toQuantityValueObject(maxY));

		return barDef.getBarData(this);
	}

	/**
	 * Gets the overview legend data.
	 * 
	 * @return the new LegendData
	 */
	private LegendData getOverviewLegend() {
		// All three entries use the same 4 px stroke. The too-high entry matches the colour chosen
		// in getOverviewBars.
		LegendData data = new LegendData(2.0F);
		data.addLegend(BatteryDiag3Text.TXT_CHARGE_BALANCE_DRIVE, AbstractAllCyclesPlotModel.OVERVIEW_CHARGE_BALANCE_DRIVE_COLOR,
				new BasicStroke(4.0F));
		data.addLegend(BatteryDiag3Text.TXT_CHARGE_BALANCE_PARK, AbstractAllCyclesPlotModel.OVERVIEW_CHARGE_BALANCE_PARK_COLOR,
				new BasicStroke(4.0F));
		data.addLegend(BatteryDiag3Text.TXT_CHARGE_BALANCE_PARK_TOO_HIGH,
				AbstractAllCyclesPlotModel.OVERVIEW_CHARGE_BALANCE_PARK_TOO_HIGH_COLOR, new BasicStroke(4.0F));
		return data;
	}
}
