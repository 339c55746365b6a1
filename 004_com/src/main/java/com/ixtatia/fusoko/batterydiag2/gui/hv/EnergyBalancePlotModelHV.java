/*
 * Draws drive and park energy values for 100 entries as paired bars on a Y axis in watt-hours that
 * is symmetric around zero. display() is the only entry point. It scales the inputs, picks the Y
 * limit and tick step from the largest magnitude, and builds the axes, titles, bars and legend
 * into fields the superclass holds. It then notifies listeners. getAxisDataY() later hands out the
 * Y axis that display() last built, together with a second axis whose labels are blank.
 */
package com.ixtatia.fusoko.batterydiag2.gui.hv;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.atom.BarDefinition;
import com.ixtatia.fusoko.batterydiag2.gui.AbstractAllCyclesPlotModel;
import com.ixtatia.fusoko.batterydiag2.gui.DefaultDescriptionMapper;
import com.ixtatia.fusoko.batterydiag2.gui.IDescriptionMapper;
import com.ixtatia.fusoko.batterydiag2.gui.MappingAxisData;
import com.ixtatia.fusoko.batterydiag2.gui.text.BatteryDiag2Text;
import com.ixtatia.fusoko.common.CompatQuantity;
import com.beltefen.plots.AxisData;
import com.beltefen.plots.AxisTitleData;
import com.beltefen.plots.BarData;
import com.beltefen.plots.LegendData;
import com.beltefen.plots.exceptions.QuantityTypeMismatchException;
import com.teradyne.ds.gradex.exception.ApplicationDataException;
import com.teradyne.ds.quantity.Quantity;

import java.awt.BasicStroke;
import java.awt.Color;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class EnergyBalancePlotModelHV extends AbstractAllCyclesPlotModel {
	private static final Logger LOGGER = LogManager.getLogger(EnergyBalancePlotModelHV.class);

	public EnergyBalancePlotModelHV() {
		super();
	}

	/**
	 * Both lists must be non-empty, because Collections.min and Collections.max throw on an empty
	 * list. Both must also hold at least 100 entries, because getOverviewBars reads indices 0 to
	 * 99.
	 */
	public void display(List<? extends Number> driveEnergyBalances, List<? extends Number> parkEnergyBalances) {
		// Each value is multiplied by 1000 into a new list of Doubles, so the caller's lists are
		// not changed.
		driveEnergyBalances = driveEnergyBalances.stream().map(x -> x.doubleValue() * 1000).collect(Collectors.toList());
		parkEnergyBalances = parkEnergyBalances.stream().map(x -> x.doubleValue() * 1000).collect(Collectors.toList());

		// Example: if the largest magnitude after scaling is 2400, maxY becomes 3000, minY becomes
		// -3000 and stepY becomes 1000, giving ticks at -3000, -2000 and so on up to 3000.
		float maxY = getMaxY(getMaxValueY(driveEnergyBalances, parkEnergyBalances));
		float minY = -maxY;
		float stepY = getStepY(maxY);

		// The X axis always spans 0 to 100 with a step of 10, one unit per entry, whatever the
		// data holds.
		Quantity axisMinX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 0.0, 0);
		Quantity axisMaxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 100.0, 0);
		Quantity axisMinY = FuSoKoCommon.createFloatQuantity(CompatQuantity.watthour, minY, 0);
		Quantity axisMaxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.watthour, maxY, 0);
		Quantity axisStepX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 10.0);
		Quantity axisStepY = FuSoKoCommon.createFloatQuantity(CompatQuantity.watthour, stepY);

		try {
			// If either constructor throws, the error is only logged and the affected field keeps
			// its earlier value, so the plot may show stale axes.
			axisDataX = new AxisData(axisMinX, axisMaxX, axisStepX, true, false, false);
			axisDataY = new AxisData(axisMinY, axisMaxY, axisStepY, true, false, false);
		} catch (QuantityTypeMismatchException e) {
			LOGGER.error("Failed to create plot model", e);
		}
		// The second Y title is empty and pairs with the blank secondary axis that getAxisDataY
		// returns.
		final String[] yAxis = {BatteryDiag2Text.TXT_CHARGE_BALANCE, ""};
		axisTitleData = new AxisTitleData(BatteryDiag2Text.TXT_DATASET, yAxis);
		try {
			barData = getOverviewBars(driveEnergyBalances, parkEnergyBalances);
		} catch (ApplicationDataException e) {
			LOGGER.error("Failed to get bar data", e);
		}
		legendData = getOverviewLegend();

		// Clearing lines leaves only the bars in the plot.
		lines = null;

		firePlotModelChanged();
	}

	/**
	 * Returns the larger absolute value of the overall minimum and overall maximum across both
	 * lists. Example: a minimum of -4200 and a maximum of 1500 give 4200, so the axis can be
	 * mirrored around zero.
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
	 * Rounds up to the next fixed ceiling: 1000, 3000, 6000, 10000, 25000, 50000, 75000 or 100000.
	 * A value equal to a ceiling keeps it, so 4200 becomes 6000 and 3000 stays 3000. Values above
	 * 100000 are returned unchanged.
	 */
	private float getMaxY(float maxY) {
		if (maxY <= 1000f) {
			maxY = 1000f;
		} else if (maxY <= 3000f) {
			maxY = 3000f;
		} else if (maxY <= 6000f) {
			maxY = 6000f;
		} else if (maxY <= 10000f) {
			maxY = 10000f;
		} else if (maxY <= 25000f) {
			maxY = 25000f;
		} else if (maxY <= 50000f) {
			maxY = 50000f;
		} else if (maxY <= 75000f) {
			maxY = 75000f;
		} else if (maxY <= 100000f) {
			maxY = 100000f;
		}
		return maxY;
	}

	/**
	 * The thresholds match getMaxY, so with its output this gives 2 to 5 ticks on each side of
	 * zero, for example 10000 / 2500 = 4. Above 100000 the step equals maxY, leaving one tick on
	 * each side.
	 */
	private float getStepY(float maxY) {
		float stepY = maxY;
		if (maxY <= 1000f) {
			stepY = 500f;
		} else if (maxY <= 3000f) {
			stepY = 1000f;
		} else if (maxY <= 6000f) {
			stepY = 2000f;
		} else if (maxY <= 10000f) {
			stepY = 2500f;
		} else if (maxY <= 25000f) {
			stepY = 5000f;
		} else if (maxY <= 50000f) {
			stepY = 10000f;
		} else if (maxY <= 75000f) {
			stepY = 15000f;
		} else if (maxY <= 100000f) {
			stepY = 20000f;
		}
		return stepY;
	}

	/**
	 * Fills all 200 slots with 100 pairs. For entry i the drive bar spans i to i+0.5 and the park
	 * bar spans i+0.5 to i+1; for example, i = 3 gives 3.0–3.5 and 3.5–4.0. Entries past index 99
	 * are ignored.
	 */
	private BarData[] getOverviewBars(List<? extends Number> driveChargeBalances, List<? extends Number> parkChargeBalances) throws ApplicationDataException {
		BarData[] data = new BarData[200];

		int dataIdx = 0;
		for (int i = 0; i < 100; ++i) {
			data[dataIdx] = getOverviewBar(OVERVIEW_CHARGE_BALANCE_DRIVE_COLOR, i, driveChargeBalances.get(i).floatValue());
			++dataIdx;
			data[dataIdx] = getOverviewBar(OVERVIEW_CHARGE_BALANCE_PARK_COLOR, (i + 0.5f), parkChargeBalances.get(i).floatValue());
			++dataIdx;
		}
		return data;
	}

	/**
	 * The Y range always runs from the lower to the higher of 0 and height. Example: a height of
	 * -250 gives a bar from -250 to 0, and a height of 0 gives an empty bar.
	 */
	private BarData getOverviewBar(Color color, float pos, float height) throws ApplicationDataException {
		Quantity minX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, pos);
		Quantity maxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, pos + 0.5f);
		Quantity minY, maxY;
		if (height >= 0) {
			minY = FuSoKoCommon.createFloatQuantity(CompatQuantity.watthour, 0.0);
			maxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.watthour, height);
		} else {
			minY = FuSoKoCommon.createFloatQuantity(CompatQuantity.watthour, height);
			maxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.watthour, 0.0);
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
	 * Returns a four-slot array in which only slots 0 and 1 are set. Slot 1 is a 0-to-1 axis whose
	 * tick labels both map to a space, so it shows no values. If building it throws, slot 1 stays
	 * null.
	 */
	@Override
	public AxisData[] getAxisDataY() {
		AxisData axisDataY2 = null;
		IDescriptionMapper mapperY = null;
		try {
			Quantity minY = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 0.0);
			Quantity maxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 1.0);
			Quantity stepY = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 1.0);
			mapperY = new DefaultDescriptionMapper();
			mapperY.add("0", " ");
			mapperY.add("1", " ");
			axisDataY2 = new MappingAxisData(minY, maxY, stepY, mapperY, true, false, false);
		} catch (QuantityTypeMismatchException e) {
			LOGGER.error("Failed to get y-axis data", e);
		}
		AxisData[] datas = new AxisData[4];
		datas[0] = axisDataY;
		datas[1] = axisDataY2;
		return datas;
	}

	/**
	 * The legend entries use the same two colours as the bars, so each entry matches its bar
	 * series.
	 */
	private LegendData getOverviewLegend() {
		LegendData data = new LegendData(2.0f);
		data.addLegend(BatteryDiag2Text.TXT_ENERGY_THROUGHPUT_POWER_ELECTRONICS_DRIVE, OVERVIEW_CHARGE_BALANCE_DRIVE_COLOR, new BasicStroke(4.0f));
		data.addLegend(BatteryDiag2Text.TXT_ENERGY_THROUGHPUT_CHARGER_PARK, OVERVIEW_CHARGE_BALANCE_PARK_COLOR, new BasicStroke(4.0f));
		return data;
	}

}
