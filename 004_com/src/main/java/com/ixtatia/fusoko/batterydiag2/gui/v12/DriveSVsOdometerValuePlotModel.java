/*
 * Builds a bar chart of 100 odometer readings in km, with one bar per data set. display derives
 * the Y range from the largest reading: getMaxValueY finds that reading, getMaxY rounds it up to a
 * fixed scale value, and getStepY picks the tick spacing for that scale. It then fills the
 * inherited axis, title, bar and legend fields, and calls firePlotModelChanged only after all of
 * them are set. getDataBars turns each reading into a bar through getDataBar, which places bar i
 * in the slot from i + 0.1 to i + 0.9 on a 0 to 100 X axis.
 */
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
 * Histogram class displaying the odometer value of 100 data sets.
 */

public class DriveSVsOdometerValuePlotModel extends AbstractAllCyclesPlotModel implements ISingleValuesPlotModel {
    private static final Logger LOGGER = LogManager.getLogger(DriveSVsOdometerValuePlotModel.class);

    /**
     * {@inheritDoc}.
     */
    @Override
    public void display(List<? extends Number> dataList) {
        // calculate max y-value
        int maxY = getMaxY(getMaxValueY(dataList));
        // The step comes from the rounded maximum, not the raw one: a largest reading of 180 km
        // gives maxY 250 and a step of 50, so the ticks fall at 0, 50, ..., 250.
        int stepY = getStepY(maxY);

        // axis data
        Quantity axisMinX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 0., 0);
        // The X axis spans 0 to 100 with ticks every 10, one unit per data set, matching the 100
        // bars built by getDataBars.
        Quantity axisMaxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 100., 0);
        Quantity axisMinY = FuSoKoCommon.createFloatQuantity(CompatQuantity.km, 0., 0);
        Quantity axisMaxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.km, maxY, 0);
        Quantity axisStepX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 10.);
        Quantity axisStepY = FuSoKoCommon.createFloatQuantity(CompatQuantity.km, stepY);
        // If AxisData rejects the quantities, the error is only logged and axisDataX and axisDataY
        // keep whatever they held before; display still goes on to build the bars and fire the
        // change.
        try {
            axisDataX = new AxisData(axisMinX, axisMaxX, axisStepX, true, false, false);
            axisDataY = new AxisData(axisMinY, axisMaxY, axisStepY, true, false, false);
        } catch (QuantityTypeMismatchException e) {
            LOGGER.error("Failed to create plot model", e);
        }

        // axis title data
        String[] yAxis = { BatteryDiag2Text.TXT_ODO , "" };
        axisTitleData = new AxisTitleData(BatteryDiag2Text.TXT_DATASET, yAxis);

        // create the bars
        try {
            // On failure barData keeps its earlier value, while the new axes and titles are
            // already in place.
            barData = getDataBars(dataList);
        } catch (ApplicationDataException e) {
            LOGGER.error("Failed to get bar data", e);
        }

        // create an 'empty' legend
        legendData = getEmptyLegend();

        // histograms don't need this...
        lines = null;

        // Called last so the notification goes out only once every field reflects this data list.
        firePlotModelChanged();
    }

    /**
     * Get the maximum y-value.
     * @param dataList the data values
     * @return int containing the maximum y-value
     */
    private int getMaxValueY(List<? extends Number> dataList) {
        // The largest entry is picked with NumberIntComparator and cut to an int by intValue, so a
        // maximum of 25.7 becomes 25; an empty list makes Collections.max throw
        // NoSuchElementException.
        return Collections.max(dataList, new NumberIntComparator()).intValue();
    }

    /**
     * Return the scaled y-value (and size).
     * @param maxValueY Maximum y-value
     * @return the maximum y-value (size)
     */
    private int getMaxY(int maxValueY) {
        int maxY = maxValueY;
        // Rounds up to the next value of the scale 25, 50, 100, 250, 500, 1000, 2000, 5000, 10000,
        // so 37 becomes 50 and 600 becomes 1000. Zero and negative maxima give 25, and anything
        // above 10000 is returned unchanged, so 12345 stays 12345.
        if (maxY <= 25) {
            maxY = 25;
        } else if (maxY <= 50) {
            maxY = 50;
        } else if (maxY <= 100) {
            maxY = 100;
        } else if (maxY <= 250) {
            maxY = 250;
        } else if (maxY <= 500) {
            maxY = 500;
        } else if (maxY <= 1000) {
            maxY = 1000;
        } else if (maxY <= 2000) {
            maxY = 2000;
        } else if (maxY <= 5000) {
            maxY = 5000;
        } else if (maxY <= 10000) {
            maxY = 10000;
        }
        return maxY;
    }
    
    /**
     * Return the y-axis step size.
     * @param maxY maximum y-value (size)
     * @return the y-axis step size
     */
    private int getStepY(int maxY) {
        int stepY = maxY;
        // Each value from the scale gets a step that splits it into 4 to 10 intervals: 25 gives 5,
        // 250 gives 50, 2000 gives 500 and 10000 gives 1000. Unrounded maxima above 10000 use 5000
        // up to 50000 and 10000 up to 100000, so 12345 gets a step of 5000 that does not divide it
        // evenly. Above 100000 the step equals maxY, which gives a single interval.
        if (maxY <= 10) {
            stepY = 1;
        } else if (maxY <= 50) {
            stepY = 5;
        } else if (maxY <= 100) {
            stepY = 10;
        } else if (maxY <= 500) {
            stepY = 50;
        } else if (maxY <= 1000) {
            stepY = 100;
        } else if (maxY <= 5000) {
            stepY = 500;
        } else if (maxY <= 10000) {
            stepY = 1000;
        } else if (maxY <= 50000) {
            stepY = 5000;
        } else if (maxY <= 100000) {
            stepY = 10000;
        }
        return stepY;
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public BarData[] getDataBars(List<? extends Number> dataList) throws ApplicationDataException {
        final BarData[] data = new BarData[100];
        int dataIdx = 0;
        // Exactly indices 0 to 99 are read: a shorter list throws IndexOutOfBoundsException from
        // get, and entries past index 99 are ignored.
        for (int i = 0; i < 100; i++) {
            float dataValue = dataList.get(i).floatValue();
            // Every bar gets the same colour whatever its value; the loop index becomes the bar's
            // X slot, and dataIdx always equals i.
            data[dataIdx] = getDataBar(SINGLE_VALUES_DRIVING_TIME_COLOR, i, dataValue);
            dataIdx++;
        }

        return data;
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public BarData getDataBar(Color color, float pos, float height) throws ApplicationDataException {
        // The bar for slot pos covers pos + 0.1 to pos + 0.9, leaving a gap of 0.2 between
        // neighbours; for pos 3 that is 3.1 to 3.9.
        Quantity minX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, pos + 0.1f);
        Quantity maxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, pos + 0.9f);
        Quantity minY;
        Quantity maxY;

        // non-positive heights are drawn as bars of height 0
        if (height > 0.) {
            minY = FuSoKoCommon.createFloatQuantity(CompatQuantity.km, 0.);
            maxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.km, height);
        } else {
            // NaN also fails the comparison above and ends in this zero-height branch.
            minY = FuSoKoCommon.createFloatQuantity(CompatQuantity.km, 0.);
            maxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.km, 0.);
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
