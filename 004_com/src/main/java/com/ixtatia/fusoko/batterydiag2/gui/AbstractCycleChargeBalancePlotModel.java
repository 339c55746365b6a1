package com.ixtatia.fusoko.batterydiag2.gui;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.atom.BarDefinition;
import com.ixtatia.fusoko.batterydiag2.gui.text.BatteryDiag2Text;
import com.ixtatia.fusoko.common.CompatQuantity;
import com.beltefen.plots.BarData;
import com.beltefen.plots.LegendData;
import com.teradyne.ds.gradex.exception.ApplicationDataException;
import com.teradyne.ds.quantity.Quantity;

import java.awt.BasicStroke;
import java.awt.Color;

/**
 * Plot model for a single cycle showing the load balance of the cycle.
 */
public abstract class AbstractCycleChargeBalancePlotModel extends AbstractPlotModel {

	/** Color for positive energy balance: */
	protected static final Color LOAD_BALANCE_POSITIVE_COLOR = Color.GREEN;
	/** Color for negative energy balance: */
	protected static final Color LOAD_BALANCE_NEGATIVE_COLOR = Color.RED;

	/**
	 * Init the plot model.
	 */
	protected AbstractCycleChargeBalancePlotModel() {
	}

	/**
	 * Get the legend needed for Cycle Load Balance view.
	 * @param capacity the capacity, which is shown in the view.
	 * @return legend for the view.
	 */
	protected LegendData getLegend(final double capacity) {
		final LegendData legendData = new LegendData();
		final Color colo = getBarColor(capacity);
		// The legend colour follows the same sign rule as the bar.
		legendData.addLegend(BatteryDiag2Text.TXT_CHARGE_BALANCE, colo, new BasicStroke((float) 4.0));
		return legendData;
	}

	/**
	 * Get the color for a single bar depending on the capacity.
	 * @param capacity the capacity of the battery
	 * @return color for the capacity.
	 */
	protected Color getBarColor(final double capacity) {
		// Zero counts as positive and gets the positive colour.
		if (capacity < 0.0) {
			// negative capacity:
			return LOAD_BALANCE_NEGATIVE_COLOR;
		}
		
		// positive capacity:
		return LOAD_BALANCE_POSITIVE_COLOR;
	}
	
	/**
	 * Find the maximum X for the diagram - this depends on the capacity of the battery.
	 * @param capacity the capacity of the battery
	 * @return the highest X value for the diagram.
	 */
	protected int findMaxX(final double capacity) {
		int maxX = 5;
		// The cast truncates, so a capacity of 0.7 counts as 0 and gives 5.
		int absCapacity = (int) Math.abs(capacity);

		if (absCapacity == 0) {
			return maxX;
		}
		
		// The maximum grows 5, 15, 25 … until it exceeds the capacity. A capacity of 12 gives 15,
		// and exactly 15 gives 25.
		while ((absCapacity / maxX) != 0) {
			maxX = maxX + 10;
		}
		return maxX;
	}

	/**
	 * Find the steps for the axis depending on the capacity.
	 * @param capacity the capacity of the battery.
	 * @return the step of a single step
	 */
	protected int findSteps(final double capacity) {
		int count = Integer.MAX_VALUE;
		int i = 1;
		int step = 1;
		while (true) {
			// A NaN capacity casts to 0, so the method returns 1.
			count = (int) Math.abs(capacity) / step;
			if (count < 4) {
				return step;
			}
			// Steps run 1, 5, 10, 15 … until fewer than 4 steps remain. A capacity of 12 gives 5,
			// and 50 gives 15 (50 / 15 = 3).
			step = 5 * i++;
		}
	}

	/**
	 * Get bar data for a single bar.
	 * @param capacity the data for the bar.
	 * @return array of length 1 containing the bar data.
	 * @throws ApplicationDataException if the bar cannot be created.
	 */
	protected BarData[] getBarData(final double capacity) throws ApplicationDataException {
		final BarData[] barData = new BarData[1];
		barData[0] = makeBar(getBarColor(capacity), capacity);
		return barData;
	}

	/**
	 * Creates bar data object.
	 * @param color the color to be used for the bar
	 * @param widthX the width of the bar on the X axis
	 * @return the bar data for the view.
	 * @throws ApplicationDataException if the bar cannot be created.
	 */
	protected BarData makeBar(final Color color, final double widthX) throws ApplicationDataException {
		// bar starts or ends at 0 on the X-axis:
		final Quantity minX;
		final Quantity maxX;
		if (widthX > 0.0) {
			// only right side: start at 0:
			minX = FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours, 0.0);
			maxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours, widthX);
		} else if (widthX < 0.0) {
			// only left side: end at 0:
			minX = FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours, widthX);
			maxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours, 0.0);
		} else {
			// on 0:
			minX = FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours, -0.01f);
			maxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours, 0.01f);
		}
		
		// Y position is always the same:
		final Quantity minY = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, AbstractAllCyclesPlotModel.BAR_START_POS);
		final Quantity maxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, AbstractAllCyclesPlotModel.BAR_END_POS);
		final BarDefinition barDef = new BarDefinition();
		barDef.setColour(color);
		barDef.setMinimumX(FuSoKoCommon.toQuantityValueObject(minX));
		barDef.setMaximumX(FuSoKoCommon.toQuantityValueObject(maxX));
		barDef.setMinimumY(FuSoKoCommon.toQuantityValueObject(minY));
		barDef.setMaximumY(FuSoKoCommon.toQuantityValueObject(maxY));
		return barDef.getBarData(this);
	}
}
