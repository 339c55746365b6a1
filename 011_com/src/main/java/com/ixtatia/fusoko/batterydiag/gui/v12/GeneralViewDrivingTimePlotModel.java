package com.ixtatia.fusoko.batterydiag.gui.v12;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.atom.BarDefinition;
import com.ixtatia.fusoko.batterydiag.gui.Colors;
import com.ixtatia.fusoko.batterydiag.gui.text.BatteryDiagText;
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
 * Plot model for the driving time bar chart.
 * 
 */
public class GeneralViewDrivingTimePlotModel extends GeneralViewDataPlotModel {

    private static final Logger LOGGER = LogManager.getLogger(GeneralViewDrivingTimePlotModel.class);

    /**
     * Expects a non-empty list with at least 100 entries, one per SoC percentage 0..99.
     * Subscribers are notified only after the whole model is replaced.
     */
    public void display(List<Integer> drivingTimes) {

        int maxValueY = getMaxValueY(drivingTimes);
        // Example: a longest time of 45 minutes gives an axis limit of 60 and a step of 10, so 6
        // intervals.
        int maxY = getMaxY(maxValueY);
        int stepY = getStepY(maxY);

        // Axis data
        Quantity axisMinX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 0.0, 0);
        Quantity axisMaxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 100.0, 0);
        Quantity axisMinY = FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, 0.0, 0);
        Quantity axisMaxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, maxY, 0);
        Quantity axisStepX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 10.0);
        Quantity axisStepY = FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, stepY);

        try {
            // On failure the error is logged and the previous axis data is kept.
            axisDataX = new AxisData(axisMinX, axisMaxX, axisStepX, true, false, false);
            axisDataY = new AxisData(axisMinY, axisMaxY, axisStepY, true, false, false);
        } catch (QuantityTypeMismatchException e) {
            LOGGER.error("Failed to create plot model", e);
        }

        String[] yAxis = { BatteryDiagText.TXT_DRIVING_TIME_ROUNDED, "" }; //$NON-NLS-1$
        axisTitleData = new AxisTitleData(BatteryDiagText.TXT_DATASET, yAxis);

        // Bars
        try {
            barData = getDataBars(drivingTimes);
        } catch (ApplicationDataException e) {
            LOGGER.error("Failed to get bar data", e); //$NON-NLS-1$
        }

        // Legend
        legendData = getEmptyLegend();

        // Lines
        lines = null;

        // Inform subscribers
        firePlotModelChanged();
    }

    /**
     * Retrieves the values for all 100 SoC percentages (0% to 99%).
     * 
     * 
     * @param dataList List containing the driving time values per SoC percentage
     * 
     * @return All bars for plotting
     * @throws ApplicationDataException Failed to obtain the instance of the
     *                                  internal bar type to be used
     */
    private BarData[] getDataBars(List<Integer> dataList) throws ApplicationDataException {

        // One bar per SoC index; the array length must match the loop count.
        BarData[] data = new BarData[100];

        // Running indices
        int dataIdx = 0;

        for (int i = 0; i < 100; i++) {
            Color dataColor = Colors.DARK_BLUE;
            // A null entry throws NullPointerException on unboxing.
            float dataValue = dataList.get(i);

            data[dataIdx] = getDataBar(dataColor, i, dataValue);
            ++dataIdx;
        }

        return data;
    }

    /**
     * Creates one bar on the overview plot.
     * 
     * The bar is plotted starting from the x-axis at 0 values.
     * 
     * @param color  Bar color
     * @param pos    X-position of the bar (height lower limit), in the range
     *               0..100%
     * @param height Height of the bar, depending on the axis data configuration
     * @return Bar for the plot
     * @throws ApplicationDataException Failed to obtain the instance of the
     *                                  internal bar type to be used
     */
    private BarData getDataBar(Color color, float pos, float height) throws ApplicationDataException {

        Quantity minX;
        Quantity maxX;
        Quantity minY;
        Quantity maxY;

        // Bars start from the side of the axis
        minX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, pos + 0.1f);
        maxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, pos + 0.9f);

        // Check limits and set values
        if (height > 0.0) {
            minY = FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, 0.0);
            maxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, height);
        } else {
            minY = FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, 0.0);
            maxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, 0.0);
        }

        // Create the bar
        BarDefinition barDef = new BarDefinition();
        barDef.setColour(color);
        barDef.setMinimumX(FuSoKoCommon.toQuantityValueObject(minX));
        barDef.setMaximumX(FuSoKoCommon.toQuantityValueObject(maxX));
        barDef.setMinimumY(FuSoKoCommon.toQuantityValueObject(minY));
        barDef.setMaximumY(FuSoKoCommon.toQuantityValueObject(maxY));
        return barDef.getBarData(this);
    }

    private int getMaxValueY(List<Integer> dataList) {
        // Collections.max throws NoSuchElementException on an empty list.
        return Collections.max(dataList);
    }

    /**
     * The fixed limits are 10, 30, 60 and 100. Larger values are returned unchanged and then use
     * the wider steps in getStepY.
     */
    private int getMaxY(int maxValueY) {
        int maxY = maxValueY;

        // Round maxValueY up to the next fixed axis limit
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
     * Steps above 60 apply only to unrounded limits above 100. Example: a limit of 150 gives a
     * step of 20. Above 10000 the step equals maxY, so there is one interval.
     */
    private int getStepY(int maxY) {
        int stepY = maxY;

        if (maxY <= 10) {
            stepY = 2;
        } else if (maxY <= 30) {
            stepY = 5;
        } else if (maxY <= 60) {
            stepY = 10;
        } else if (maxY <= 200) {
            stepY = 20;
        } else if (maxY <= 500) {
            stepY = 50;
        } else if (maxY <= 1000) {
            stepY = 100;
        } else if (maxY <= 2000) {
            stepY = 200;
        } else if (maxY <= 5000) {
            stepY = 500;
        } else if (maxY <= 10000) {
            stepY = 1000;
        }

        return stepY;
    }
}
