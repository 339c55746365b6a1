package com.ixtatia.fusoko.batterydiag2.gui;

import com.beltefen.plots.LegendData;

import java.awt.Color;
import java.util.Comparator;

/**
 * Model for all cycles plot.
 */
public abstract class AbstractAllCyclesPlotModel extends AbstractPlotModel {

	/**
	 * Colors for overview.
	 */
	protected static final Color OVERVIEW_CHARGE_BALANCE_DRIVE_COLOR = Color.BLACK;
	protected static final Color OVERVIEW_CHARGE_BALANCE_PARK_COLOR = Color.RED;
	protected static final Color OVERVIEW_CHARGE_BALANCE_PARK_TOO_HIGH_COLOR = Color.LIGHT_GRAY;

	/** Colors for single value views. */
	protected static final Color SINGLE_VALUES_PARKING_TIME_COLOR = Colors.MIDDLE_BLUE;
	protected static final Color SINGLE_VALUES_DRIVING_TIME_COLOR = Colors.DARK_BLUE;
	protected static final Color SINGLE_VALUES_TRAVELED_DISTANCE_COLOR = Colors.MIDDLE_BLUE;
	protected static final Color SINGLE_VALUES_BASE_COLOR = Color.BLACK;
	protected static final Color SINGLE_VALUES_RESISTANCE_LOW_COLOR = Color.GREEN;
	protected static final Color SINGLE_VALUES_RESISTANCE_MID_COLOR = Color.ORANGE;
	protected static final Color SINGLE_VALUES_RESISTANCE_HIGH_COLOR = Color.RED;
	protected static final Color SINGLE_VALUES_SOC_LOW_COLOR = Color.RED;
	protected static final Color SINGLE_VALUES_SOC_MID_COLOR = Color.ORANGE;
	protected static final Color SINGLE_VALUES_SOC_HIGH_COLOR = Color.GREEN;
	protected static final Color SINGLE_VALUES_SOC_START_COLOR = Colors.DARK_BLUE;
	protected static final Color SINGLE_VALUES_SOC_END_COLOR = Colors.MIDDLE_VIOLET;
	protected static final Color SINGLE_VALUES_SOC_END_HIGH_COLOR = Color.GREEN;
	protected static final Color SINGLE_VALUES_SOC_END_LOW_COLOR = Color.ORANGE;

	/** Count of datasets for the views. */
	public static final int DATASET_COUNT = 100;
	/** Text for error */
	protected static final String ERROR_GET_BAR_DATA = "Failed to get bar data";
	/** Text for error */
	protected static final String ERROR_CREATE_PLOT_MODEL = "Failed to create plot model";
	/** Offset for bars relative to the parent coordinate system. */
	protected static final float BAR_START_POS = 0.10F;
	/** Offset for bars relative to the parent coordinate system. */
	protected static final float BAR_END_POS = 0.90F;
	
	/**
	 * Create the default plot model for the all cycles plot.
	 */
	protected AbstractAllCyclesPlotModel() {
		// up to the children
	}

	/**
	 * Creates empty legend data.
	 * @return empty legend data.
	 */
	protected LegendData getEmptyLegend() {
		// Every call returns a new, empty instance, so a caller can fill it without affecting
		// other callers.
		return new LegendData();
	}

	/** Float comparator. */
	public final class NumberFloatComparator implements Comparator<Number> {
		/**
		 * This is an inner class, not a static one, so each instance needs an enclosing plot
		 * model.
		 */
		@Override
		public int compare(final Number o1, final Number o2) {
			final float floatValue1 = o1.floatValue();
			final float floatValue2 = o2.floatValue();
			// Float.compare puts NaN after every number and -0.0 before 0.0. Long or Double values
			// are narrowed to float first, so large values that are close together may compare
			// equal.
			return Float.compare(floatValue1, floatValue2);
		}
	}

	/** Int comparator. */
	public final class NumberIntComparator implements Comparator<Number> {
		@Override
		public int compare(final Number o1, final Number o2) {
			// Fractions are truncated before comparing, so 1.2 and 1.9 compare equal.
			return o1.intValue() - o2.intValue();
		}
	}
}
