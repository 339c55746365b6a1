/*
 * Builds bar chart data with one value per data record. The x axis runs from 0 to 100 in steps of
 * 10, the y axis runs from 0 to a rounded maximum, and each bar is colored by its value's range.
 * displayValues fills the inherited axis, title, bar, legend and line fields, then fires a model
 * change. DriveAllCyclesPanel uses this model for the average voltage chart.
 */
package com.ixtatia.fusoko.batterydiag3.gui;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.batterydiag3.text.BatteryDiag3Text;
import com.ixtatia.fusoko.common.CompatQuantity;
import com.beltefen.plots.AxisData;
import com.beltefen.plots.AxisTitleData;
import com.beltefen.plots.BarData;
import com.beltefen.plots.exceptions.QuantityTypeMismatchException;
import com.teradyne.ds.gradex.exception.ApplicationDataException;
import com.teradyne.ds.quantity.Quantity;
import com.teradyne.ds.quantity.UnitType;

import java.awt.Color;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DriveAllCyclesResistancePlotModel extends AbstractAllCyclesPlotModel implements IAllCyclesPlotModel {
  private static final Logger LOGGER = LogManager.getLogger(DriveAllCyclesResistancePlotModel.class);

  protected DriveAllCyclesResistancePlotModel(final UnitType unitType, final String label) {
    super(unitType, label);
  }

  @Override
  public void displayValues(final List<Double> valueList) {
    int maxY = getMaxY(getMaxValueY(valueList));
    int stepY = getStepY(maxY);

    Quantity axisMinX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 0.0, 0);
    Quantity axisMaxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 100.0, 0);
    Quantity axisMinY = FuSoKoCommon.createFloatQuantity(unitType, 0.0, 0);
    Quantity axisMaxY = FuSoKoCommon.createFloatQuantity(unitType, maxY, 0);
    Quantity axisStepX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 10.0);
    Quantity axisStepY = FuSoKoCommon.createFloatQuantity(unitType, stepY);

    // If creation fails, the error is logged, the affected fields keep their previous values, and
    // the change is still fired at the end.
    try {
      axisDataX = new AxisData(axisMinX, axisMaxX, axisStepX, true, false, false);
      axisDataY = new AxisData(axisMinY, axisMaxY, axisStepY, true, false, false);
    } catch (final QuantityTypeMismatchException e) {
      LOGGER.error("Failed to create plot model", e);
    }

    String[] yAxis = new String[2];
    yAxis[0] = yAxisLabel;
    // The second y axis title entry is left empty.
    yAxis[1] = "";

    axisTitleData = new AxisTitleData(BatteryDiag3Text.TXT_DATA_RECORD, yAxis);

    try {
      barData = getDataBars(valueList);
    } catch (ApplicationDataException e) {
      LOGGER.error("Failed to get bar data", e);
    }

    legendData = getEmptyLegend();

    lines = null;

    firePlotModelChanged();
  }

  /**
   * Rounds the largest value up to 10, 30, 60 or 100; values above 100 pass through unchanged, so
   * 12 gives 30 and 150 stays 150.
   */
  private int getMaxY(final int maxValueY) {
    int maxY = maxValueY;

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
   * The step is 2 for a maximum up to 10, 5 up to 20, 10 up to 40 and 20 up to 60; any larger
   * maximum becomes its own step, so a 100 axis has one interval. Through getMaxY, a largest value
   * of 12 gives maxY 30 and step 10.
   */
  private int getStepY(final int maxY) {
    int stepY = maxY;

    if (maxY <= 10) {
      stepY = 2;
    } else if (maxY <= 20) {
      stepY = 5;
    } else if (maxY <= 40) {
      stepY = 10;
    } else if (maxY <= 60) {
      stepY = 20;
    }

    return stepY;
  }

  /**
   * Builds one bar per value, using its list index as the position. Values up to 0, and NaN (where
   * every comparison is false), keep the base color. Values in (0, 10] are low, (10, 13] are mid
   * and above 13 are high, so 12.5 gets the mid color.
   */
  private BarData[] getDataBars(final List<Double> valueList) throws ApplicationDataException {
    int valueSize = valueList.size();
    BarData[] data = new BarData[valueSize];
    int dataIdx = 0;

    for (int i = 0; i < valueSize; i++) {
      Color dataColor = SINGLE_VALUES_BASE_COLOR;

      double dataValue = valueList.get(i);

      if (dataValue > 0.0 && dataValue <= 10.0) {
        dataColor = SINGLE_VALUES_RESISTANCE_LOW_COLOR;
      } else if (dataValue > 10.0 && dataValue <= 13.0) {
        dataColor = SINGLE_VALUES_RESISTANCE_MID_COLOR;
      } else if (dataValue > 13.0) {
        dataColor = SINGLE_VALUES_RESISTANCE_HIGH_COLOR;
      }

      data[dataIdx] = getDataBar(dataColor, i, dataValue);
      dataIdx++;
    }

    return data;
  }
}
