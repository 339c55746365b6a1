/*
 * Builds a 100-bar chart of parking times in minutes. display finds the largest value in the list
 * and uses it to pick the Y-axis maximum and tick step. It sets a fixed 0..100 X axis and, for
 * large ranges, a Y-axis spreader. It then makes one bar per list entry, sets the titles and an
 * empty legend, and fires a change event. The list must be non-empty and hold at least 100
 * entries, or display throws before any field is set.
 */
package com.ixtatia.fusoko.batterydiag.gui.v12;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.atom.BarDefinition;
import com.ixtatia.fusoko.batterydiag.gui.Colors;
import com.ixtatia.fusoko.batterydiag.gui.text.BatteryDiagText;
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

public class GeneralViewParkingTimePlotModel extends GeneralViewDataPlotModel
{
   private static final Logger LOGGER = LogManager.getLogger(GeneralViewParkingTimePlotModel.class);

   public void display(List<Integer> parkingTimes)
   {
      // Example: a largest value of 45 gives maxY 60 and stepY 20, so the ticks are 0, 20, 40 and
      // 60. A largest value of 150 is kept as 150, with step 50.
      int maxValueY = getMaxValueY(parkingTimes);
      int maxY = getMaxY(maxValueY);
      int stepY = getStepY(maxY);
      Quantity axisMinX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 0.0, 0);
      Quantity axisMaxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 100.0, 0);
      Quantity axisMinY = FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, 0.0, 0);
      Quantity axisMaxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, maxY, 0);
      Quantity axisStepX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 10.0);
      Quantity axisStepY = FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, stepY);

      try
      {
         // X runs over bar slots 0..100 with a tick every 10 slots, matching the 100 bars built by
         // getDataBars.
         this.axisDataX = new AxisData(axisMinX, axisMaxX, axisStepX, true, false, false);

         // Large value ranges get a stretched lower section so small bars stay visible
         ArrayList<AxisSpreader> spreadersY = new ArrayList<AxisSpreader>();
         AxisSpreader spreaderY1 = new AxisSpreader();
         // Thresholds are checked from largest to smallest, so maxY 6000 takes the 0..500 section
         // with factor 40. When maxY is at most 2000 the spreader list stays empty and the axis is
         // linear.
         if (maxY > 10000)
         {
            spreaderY1.setMinimumQuantity(FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, 0.0, 0));
            spreaderY1.setMaximumQuantity(FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, 1000.0, 0));
            spreaderY1.setSpreadfactor(40f);
            spreadersY.add(spreaderY1);
         }
         else if (maxY > 5000)
         {
            spreaderY1.setMinimumQuantity(FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, 0.0, 0));
            spreaderY1.setMaximumQuantity(FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, 500.0, 0));
            spreaderY1.setSpreadfactor(40f);
            spreadersY.add(spreaderY1);
         }
         else if (maxY > 2000)
         {
            spreaderY1.setMinimumQuantity(FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, 0.0, 0));
            spreaderY1.setMaximumQuantity(FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, 250.0, 0));
            spreaderY1.setSpreadfactor(20f);
            spreadersY.add(spreaderY1);

         }
         this.axisDataY = new AxisData(axisMinY, axisMaxY, axisStepY, true, false, false, spreadersY);
      }
      catch (QuantityTypeMismatchException e)
      {
         LOGGER.error("Failed to create plot model", e);
      }

      String[] yAxis = new String[] { BatteryDiagText.TXT_PARKING_TIME_ROUNDED, "" };
      this.axisTitleData = new AxisTitleData(BatteryDiagText.TXT_DATASET, yAxis);
      try
      {
         this.barData = getDataBars(parkingTimes);
      }
      catch (ApplicationDataException e)
      {
         LOGGER.error("Failed to get bar data", e);
      }
      this.legendData = getEmptyLegend();
      // No line series is drawn on this chart; only bars, titles and the empty legend are set.
      this.lines = null;
      firePlotModelChanged();
   }

   private BarData[] getDataBars(List<Integer> dataList) throws ApplicationDataException
   {
      // The array is fixed at 100 slots. A shorter list throws IndexOutOfBoundsException, and
      // entries past index 99 are ignored.
      BarData[] data = new BarData[100];
      int dataIdx = 0;
      for (int i = 0; i < 100; i++)
      {
         Color dataColor = Colors.MIDDLE_BLUE;
         // A null element fails here on unboxing to float.
         float dataValue = dataList.get(i);
         data[dataIdx] = getDataBar(dataColor, i, dataValue);
         dataIdx++;
      }
      return data;
   }

   private BarData getDataBar(Color color, float pos, float height) throws ApplicationDataException
   {
      // Each bar fills 80% of its slot, leaving a 0.2 gap between bars. For example, index 3 spans
      // 3.1 to 3.9.
      Quantity minX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, pos + 0.1f);
      Quantity maxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, pos + 0.9f);
      Quantity minY, maxY;
      // Zero and negative values both give a zero-height bar at 0, so no bar ever extends below
      // the axis.
      if (height > 0)
      {
         minY = FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, 0.0);
         maxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, height);
      }
      else
      {
         minY = FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, 0.0);
         maxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, 0.0);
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
    * Collections.max throws NoSuchElementException on an empty list.
    */
   private int getMaxValueY(List<Integer> dataList)
   {
      return Collections.max(dataList);
   }

   /**
    * Maxima up to 100 are rounded up to 10, 30, 60 or 100. Larger values are returned unchanged,
    * so 73 becomes 100 but 4321 stays 4321.
    */
   private int getMaxY(int maxValueY)
   {
      int maxY = maxValueY;

      if (maxY <= 10)
      {
         maxY = 10;
      }
      else if (maxY <= 30)
      {
         maxY = 30;
      }
      else if (maxY <= 60)
      {
         maxY = 60;
      }
      else if (maxY <= 100)
      {
         maxY = 100;
      }

      return maxY;
   }

   /**
    * Bands map maxY to a tick step. For example, 300 gets 100 and 4321 gets 500. Above 10000 the
    * step equals maxY, so only the two axis ends are marked.
    */
   private int getStepY(int maxY)
   {
      int stepY = maxY;

      if (maxY <= 10)
      {
         stepY = 5;
      }
      else if (maxY <= 30)
      {
         stepY = 10;
      }
      else if (maxY <= 60)
      {
         stepY = 20;
      }
      else if (maxY <= 200)
      {
         stepY = 50;
      }
      else if (maxY <= 500)
      {
         stepY = 100;
      }
      else if (maxY <= 2000)
      {
         stepY = 250;
      }
      else if (maxY <= 5000)
      {
         stepY = 500;
      }
      else if (maxY <= 10000)
      {
         stepY = 1000;
      }

      return stepY;
   }

}
