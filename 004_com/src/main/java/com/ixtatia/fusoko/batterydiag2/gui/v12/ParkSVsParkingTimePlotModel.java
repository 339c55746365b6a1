/*
 * Turns a list of parking times, one per dataset, into a bar chart with 100 unit slots along x and
 * minutes along y. display derives the y axis top and tick step from the largest value and adds a
 * stretched lower y band when that top exceeds 2000 minutes. It then sets the axis titles, builds
 * the bars through getDataBars and getDataBar, clears legend and lines and fires a model change.
 * getDataBars reads exactly the first 100 entries, so the list must hold at least that many. A
 * failure while building axes or bars is logged, and the remaining steps still run.
 */
package com.ixtatia.fusoko.batterydiag2.gui.v12;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.atom.BarDefinition;
import com.ixtatia.fusoko.batterydiag2.gui.AbstractAllCyclesPlotModel;
import com.ixtatia.fusoko.batterydiag2.gui.ISingleValuesPlotModel;
import com.ixtatia.fusoko.batterydiag2.gui.text.BatteryDiag2Text;
import com.ixtatia.fusoko.common.CompatQuantity;
import com.beltefen.atom.AxisSpreader;
import com.beltefen.plots.AxisData;
import com.beltefen.plots.AxisTitleData;
import com.beltefen.plots.BarData;
import com.beltefen.plots.exceptions.QuantityTypeMismatchException;
import com.teradyne.ds.gradex.exception.ApplicationDataException;
import com.teradyne.ds.quantity.Quantity;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ParkSVsParkingTimePlotModel extends AbstractAllCyclesPlotModel implements ISingleValuesPlotModel {
  private static final Logger LOGGER = LogManager.getLogger(ParkSVsParkingTimePlotModel.class);
  
  public ParkSVsParkingTimePlotModel() {
    
  }

  @Override
  public void display(List<? extends Number> parkingTimes) {
    // The step is computed from the rounded top. Example: a largest value of 45 is rounded to a
    // top of 60 with step 20, while 150 stays 150 with step 50.
    int maxValueY = getMaxValueY(parkingTimes);
    maxValueY = getMaxY(maxValueY);
    int stepY = getStepY(maxValueY);
    // X runs from 0 to 100 in plain units with a tick every 10, one unit per dataset slot.
    Quantity axisMinX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 0, 0);
    Quantity axisMaxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 100, 0);

    Quantity axisMinY = FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, 0, 0);
    Quantity axisMaxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, maxValueY, 0);
    
    Quantity axisStepX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 10.0);
    Quantity axisStepY = FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, stepY);
    
    try {
      axisDataX = new AxisData(axisMinX, axisMaxX, axisStepX, true, false, false);
      
      // stretch the lower part of large y axes
      ArrayList<AxisSpreader> spreadersY = new ArrayList<AxisSpreader>();
      AxisSpreader spreaderY1 = new AxisSpreader();
      
      // Chosen by the rounded top: above 10000 the 0 to 1000 minute band gets factor 40, above
      // 5000 the 0 to 500 band gets factor 40, and above 2000 the 0 to 250 band gets factor 20. At
      // 2000 or less the list stays empty.
      if(maxValueY > 10000) {
        spreaderY1.setMinimumQuantity(FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, 0, 0));
        spreaderY1.setMaximumQuantity(FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, 1000, 0));
        spreaderY1.setSpreadfactor(40);
        spreadersY.add(spreaderY1);
      } else if(maxValueY > 5000) {
        spreaderY1.setMinimumQuantity(FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, 0, 0));
        spreaderY1.setMaximumQuantity(FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, 500, 0));
        spreaderY1.setSpreadfactor(40);
        spreadersY.add(spreaderY1);
      } else if(maxValueY > 2000) {
        spreaderY1.setMinimumQuantity(FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, 0, 0));
        spreaderY1.setMaximumQuantity(FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, 250, 0));
        spreaderY1.setSpreadfactor(20);
        spreadersY.add(spreaderY1);
      }
      
      axisDataY  = new AxisData(axisMinY, axisMaxY, axisStepY, true, false, false, spreadersY);
    } catch (QuantityTypeMismatchException qtme) {
      LOGGER.error("Failed to create plot model", qtme);
    }
    
    String[] yAxis = new String[] { BatteryDiag2Text.TXT_PARKING_TIME_ROUNED, ""};
    axisTitleData = new AxisTitleData(BatteryDiag2Text.TXT_DATASET, yAxis);
    
    try {
      barData = getDataBars(parkingTimes);
    } catch (ApplicationDataException apdex) {
      LOGGER.error("Failed to get bar data", apdex);
    }

    // Single-value plots carry no legend and no lines.
    legendData = getEmptyLegend();
    lines = null;
    firePlotModelChanged();
  }

  /**
   * Entries are compared with NumberIntComparator and the largest is converted with intValue. An
   * empty list makes Collections.max throw NoSuchElementException.
   */
  private int getMaxValueY(List<? extends Number> dataList) {
    int maxValueY = ((Number) Collections.max(dataList, new NumberIntComparator())).intValue();
    return maxValueY;
  }

  /**
   * Rounds small maxima up to the fixed tops 10, 30, 60 or 100. Anything above 100 is returned
   * unchanged, so 75 gives 100 and 4321 stays 4321.
   */
  private int getMaxY(int maxValueY) {
    int maxY = maxValueY;
    if(maxValueY <= 10) {
      maxY = 10;
    } else if(maxValueY <= 30) {
      maxY = 30;
    } else if(maxValueY <= 60) {
      maxY = 60;
    } else if(maxValueY <= 100) {
      maxY = 100;
    }
    return maxY;
  }

  
  /**
   * Picks the tick spacing from bands of the top value; for example 4321 falls between 2001 and
   * 5000 and gets 500. Above 100000 the step equals the value itself, which leaves a single
   * interval.
   */
  private int getStepY(int maxValueY) {
    int stepY = maxValueY;
    if(maxValueY <= 10) {
      stepY = 5;
    } else if(maxValueY <= 30) {
      stepY = 10;
    } else if(maxValueY <= 60) {
      stepY = 20;
    } else if(maxValueY <= 200) {
      stepY = 50;
    } else if(maxValueY <= 500) {
      stepY = 100;
    } else if(maxValueY <= 2000) {
      stepY = 250;
    } else if(maxValueY <= 5000) {
      stepY = 500;
    } else if(maxValueY <= 10000) {
      stepY = 1000;
    } else if(maxValueY <= 20000) {
      stepY = 2000;
    } else if(maxValueY <= 50000) {
      stepY = 5000;
    } else if(maxValueY <= 100000) {
      stepY = 10000;
    }
    return stepY;
  }

  @Override
  public BarData[] getDataBars(List<? extends Number> dataList) throws ApplicationDataException {
    // Entry i becomes the bar in x slot i, so the 100 bars fill x units 0 to 99; dataIdx always
    // equals i.
    BarData[] data = new BarData[100];
    int dataIdx = 0;
    float dataValue;
    
    for (int i = 0; i < 100; i++) {
      dataValue = dataList.get(i).floatValue();
      data[dataIdx] = getDataBar(SINGLE_VALUES_PARKING_TIME_COLOR, i, dataValue);
      dataIdx++;
    }
    
    return data;
  }
  
  @Override
  public BarData getDataBar(Color color, float pos, float height) throws ApplicationDataException {
    // Each bar covers 0.8 of its unit slot, leaving a 0.1 gap on each side; slot 3, for example,
    // spans 3.1 to 3.9.
    Quantity minX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, pos + 0.1f);
    Quantity maxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, pos + 0.9f);
    Quantity minY;
    Quantity maxY;
    
    // A height of zero or below becomes a flat bar from 0 to 0, so no bar reaches below zero.
    if(height > 0) {
      minY = FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, 0);
      maxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, height);
    } else {
      minY = FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, 0);
      maxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, 0);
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
