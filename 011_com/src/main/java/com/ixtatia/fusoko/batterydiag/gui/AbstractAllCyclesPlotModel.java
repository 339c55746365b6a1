/*
 * Shared base for all-cycles plot models. It supplies colour, dataset-count and bar-position
 * constants, two Number comparators for ordering mixed numeric values, and an empty-legend
 * factory.
 */
package com.ixtatia.fusoko.batterydiag.gui;

import com.beltefen.plots.LegendData;

import java.awt.Color;
import java.util.Comparator;

public abstract class AbstractAllCyclesPlotModel extends AbstractPlotModel {

  /**
   * Orders by float value via Float.compare, so NaN sorts after every number and -0.0 before 0.0.
   * Both comparators are inner classes and need a model instance to be created.
   */
  public final class NumberFloatComparator implements Comparator<Number> {

    @Override
    public int compare(Number n1, Number n2) {
      float float1 = n1.floatValue();
      float float2 = n2.floatValue();

      return Float.compare(float1, float2);
    }

  }

  public final class NumberIntComparator implements Comparator<Number> {

    @Override
    public int compare(Number n1, Number n2) {
      // Fractions are dropped before comparing, so 1.2 and 1.9 compare as equal.
      int int1 = n1.intValue();
      int int2 = n2.intValue();
      return int1 - int2;
    }

  }

  protected static final Color OVERVIEW_CHARGE_BALANCE_DRIVE_COLOR = Color.BLACK;
  protected static final Color OVERVIEW_CHARGE_BALANCE_PARK_COLOR = Color.RED;
  protected static final Color OVERVIEW_CHARGE_BALANCE_PARK_TOO_HIGH_COLOR = Color.LIGHT_GRAY;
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
  protected static final Color SINGLE_VALUES_SOC_END_HIGH_COLOR = Color.GREEN;
  protected static final Color SINGLE_VALUES_SOC_END_LOW_COLOR = Color.ORANGE;

  public static final int DATASET_COUNT = 100;

  protected static final String ERROR_GET_BAR_DATA = "Failed to get bar data";
  protected static final String ERROR_CREATE_PLOT_MODEL = "Failed to create plot model";

  /**
   * Bar start and end positions; they match the fixed 0.1 to 0.9 Y range that makeBar in the
   * charge balance model uses.
   */
  protected static final float BAR_START_POS = 0.1f;
  protected static final float BAR_END_POS = 0.9f;

  protected AbstractAllCyclesPlotModel() {
  }

  protected LegendData getEmptyLegend() {
    // Returns a new empty legend on each call, so a caller can fill it without affecting others.
    return new LegendData();
  }

}
