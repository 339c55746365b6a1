/*
 * Fills a bar-chart model with start-of-charge values: display sets a fixed x axis from 0 to 100
 * in steps of 10 and a percent y axis from 0 to 100 in steps of 20, adds axis titles, turns the
 * first 100 list entries into colored bars, clears the legend and lines, and then notifies
 * listeners. The axis, title, bar, legend and line data are inherited fields that listeners read
 * after firePlotModelChanged. getSocBars picks each bar's color from its value and passes it to
 * getSocBar, which builds one bar at the value's index.
 */
package com.ixtatia.fusoko.batterydiag.gui.v12;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.atom.BarDefinition;
import com.ixtatia.fusoko.batterydiag.gui.text.BatteryDiagText;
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
 * Contains the logic of the SOC Engine Start Plot-Graph.
 */

public class GeneralViewSocEngineStartPlotModel extends GeneralViewDataPlotModel {
   /**
    * standard logger object
    */
   private static final Logger LOGGER = LogManager.getLogger(GeneralViewSocEngineStartPlotModel.class);
   /**
    * colored low level
    */
   private static final Color OVERVIEW_SOC_LOW_COLOR = Color.RED;
   /**
    * colored medium level
    */
   private static final Color OVERVIEW_SOC_MID_COLOR = Color.ORANGE;
   /**
    * colored high level
    */
   private static final Color OVERVIEW_SOC_HIGH_COLOR = Color.GREEN;
   
   /**
    * @param socEngineStartData the SOC Engine start value
    */
   public void display(final List<Float> socEngineStartData) {
      // Create the axis
      final Quantity axisMinX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 0f, 0);
      final Quantity axisMaxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 100f, 0);
      final Quantity axisMinY = FuSoKoCommon.createFloatQuantity(CompatQuantity.percent, 0f, 0);
      final Quantity axisMaxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.percent, 100f, 0);
      final Quantity stepX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 10f);
      final Quantity stepY = FuSoKoCommon.createFloatQuantity(CompatQuantity.percent, 20f);
      try {
         // If either AxisData constructor throws, the error is only logged: the axis fields keep
         // their earlier values and display carries on.
         axisDataX = new AxisData(axisMinX, axisMaxX, stepX, true, false, false);
         axisDataY = new AxisData(axisMinY, axisMaxY, stepY, true, false, false);
      } catch (final QuantityTypeMismatchException exc) {
         LOGGER.error("Failed to create plot model", exc);
      }
      // Create the title for the y Axis
      final String[] yAxis = { BatteryDiagText.TXT_SOC_DRIVE_START, "" };
      axisTitleData = new AxisTitleData(BatteryDiagText.TXT_DATASET, yAxis);
      // Create the bars
      try {
         // On failure barData keeps its earlier bars, and listeners are still notified below.
         barData = getSocBars(socEngineStartData);
      } catch (final ApplicationDataException exc) {
         LOGGER.error("Failed to get bar data", exc);
      }
      // For this plot no legend nor lines
      legendData = getEmptyLegend();
      lines = null;
      // Listeners are notified even when an axis or bar step above failed, so they may see a mix
      // of old and new data.
      firePlotModelChanged();
   }

   /**
    * @param socEngineStartData
    *           the SOC Engine Start value
    * @return the bars, one per data point
    * @throws ApplicationDataException
    *            if a bar could not be created
    */
   private BarData[] getSocBars(final List<Float> socEngineStartData) throws ApplicationDataException {
      // Exactly 100 bars are built, so the list needs at least 100 entries or get throws. Entries
      // past index 99 are ignored, and a null entry fails when it is unboxed to float.
      final BarData[] data = new BarData[100];
      Color socColor;
      float socValue;
      int dataIdx = 0;
      for (int i = 0; i < 100; i++) {
         // Black is reset on each pass, so values of zero or below keep it. For example, 40 is
         // red, 40.5 and 65 are orange, and 65.1 is green.
         socColor = Color.black;
         socValue = socEngineStartData.get(i);
         if (socValue > 0 && socValue <= 40) {
            socColor = OVERVIEW_SOC_LOW_COLOR;
         } else if (socValue > 40 && socValue <= 65) {
            socColor = OVERVIEW_SOC_MID_COLOR;
         } else if (socValue > 65) {
            socColor = OVERVIEW_SOC_HIGH_COLOR;
         }
         // dataIdx always equals i, so entry i becomes the bar at x position i.
         data[dataIdx] = getSocBar(socColor, i, socValue);
         dataIdx++;
      }
      return data;
   }

   /**
    * @param color
    *           define the bar color
    * @param pos
    *           position
    * @param height
    *           height column
    * @return the bar
    * @throws ApplicationDataException
    *            exception for BarData
    */
   private BarData getSocBar(final Color color, final float pos, final float height) throws ApplicationDataException {
      // The bar covers pos+0.1 to pos+0.9, leaving a 0.2 gap between neighbors. For example, index
      // 3 spans 3.1 to 3.9.
      final Quantity minX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, (pos + .1f));
      final Quantity maxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, (pos + .9f));
      Quantity minY;
      Quantity maxY;
      // Heights of zero or below become zero-height bars, so no bar reaches below the axis at 0.
      if (height > 0) {
         minY = FuSoKoCommon.createFloatQuantity(CompatQuantity.percent, 0.0);
         maxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.percent, height);
      } else {
         minY = FuSoKoCommon.createFloatQuantity(CompatQuantity.percent, 0.0);
         maxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.percent, 0.0);
      }
      final BarDefinition barDef = new BarDefinition();
      barDef.setColour(color);
      barDef.setMinimumX(FuSoKoCommon.toQuantityValueObject(minX));
      barDef.setMaximumX(FuSoKoCommon.toQuantityValueObject(maxX));
      barDef.setMinimumY(FuSoKoCommon.toQuantityValueObject(minY));
      barDef.setMaximumY(FuSoKoCommon.toQuantityValueObject(maxY));
      return barDef.getBarData(this);
   }
}
