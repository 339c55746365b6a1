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
 * Plot model for the distance traveled bar chart.
 */
public class GeneralViewDistanceTraveledPlotModel extends GeneralViewDataPlotModel {

    private static final Logger LOGGER = LogManager.getLogger(GeneralViewDistanceTraveledPlotModel.class);

    /**
     * Expects a non-empty list with at least 100 entries, one per SoC percentage 0..99; entries
     * past index 99 are not plotted. Subscribers are notified only after axes, titles, bars and
     * legend are all replaced.
     */
    public void display(List<Integer> traveledDistances) {

        int maxValueY = getMaxValueY(traveledDistances);
        // Example: a largest distance of 37 gives an axis limit of 40 and a step of 5, so 8
        // intervals.
        int maxY = getMaxY(maxValueY);
        int stepY = getStepY(maxY);

        // Axis data
        Quantity axisMinX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 0.0, 0);
        Quantity axisMaxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 100.0, 0);
        Quantity axisMinY = FuSoKoCommon.createFloatQuantity(CompatQuantity.km, 0.0, 0);
        Quantity axisMaxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.km, maxY, 0);
        Quantity axisStepX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 10.0);
        Quantity axisStepY = FuSoKoCommon.createFloatQuantity(CompatQuantity.km, stepY);

        try {
            // If either axis cannot be built, the error is logged and the previous axis data stays
            // in place; the bars are still rebuilt.
            axisDataX = new AxisData(axisMinX, axisMaxX, axisStepX, true, false, false);
            axisDataY = new AxisData(axisMinY, axisMaxY, axisStepY, true, false, false);
        } catch (QuantityTypeMismatchException e) {
            LOGGER.error("Failed to create plot model", e);
        }

        String[] yAxis = { BatteryDiagText.TXT_DISTANCE_TRAVELED, "" }; //$NON-NLS-1$
        axisTitleData = new AxisTitleData(BatteryDiagText.TXT_DATASET, yAxis);

        // Bars
        try {
            barData = getDistanceTraveledBars(traveledDistances);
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

    private int getMaxValueY(List<Integer> dataList) {
        // Collections.max throws NoSuchElementException on an empty list and fails on null
        // elements.
        return Collections.max(dataList);
    }

    /**
     * Values above 200 are returned unchanged, so the axis then ends exactly at the largest value.
     * Zero or negative values map to 10.
     */
    private int getMaxY(int maxValueY) {
        int maxY = maxValueY;

        // Round maxValueY up to the next fixed axis limit
        if (maxValueY <= 10) {
            maxY = 10;
        } else if (maxValueY <= 20) {
            maxY = 20;
        } else if (maxValueY <= 40) {
            maxY = 40;
        } else if (maxValueY <= 50) {
            maxY = 50;
        } else if (maxValueY <= 60) {
            maxY = 60;
        } else if (maxValueY <= 80) {
            maxY = 80;
        } else if (maxValueY <= 100) {
            maxY = 100;
        } else if (maxValueY <= 200) {
            maxY = 200;
        }

        return maxY;
    }

    /**
     * Only the fixed limits 10..200 from getMaxY and larger raw values arrive here. Example: a raw
     * limit of 250 gives a step of 50. Above 100000 the step equals maxY, so there is a single
     * interval.
     */
    private int getStepY(int maxY) {
        int stepY = maxY;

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
     * Retrieves the values for all 100 SoC percentages (0% to 99%).
     * 
     * 
     * @param traveledDistances List containing the distance traveled values per
     *                          SoC percentage
     * @return All distance traveled bars for plotting
     * @throws ApplicationDataException Failed to obtain the instance of the
     *                                  internal bar type to be used
     */
    private BarData[] getDistanceTraveledBars(List<Integer> traveledDistances) throws ApplicationDataException {

        // One bar per SoC index, so the array length must match the loop count below.
        BarData[] data = new BarData[100];

        // Running indices
        int dataIdx = 0;

        for (int i = 0; i < 100; i++) {
            Color traveledDistancesColor = Colors.MIDDLE_BLUE;
            // Unboxing a null entry throws NullPointerException.
            float traveledDistancesValue = traveledDistances.get(i);

            data[dataIdx] = getDistanceTraveledBar(traveledDistancesColor, i, traveledDistancesValue);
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
    private BarData getDistanceTraveledBar(Color color, float pos, float height) throws ApplicationDataException {

        Quantity minX;
        Quantity maxX;
        Quantity minY;
        Quantity maxY;

        // Bars start from the side of the axis
        minX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, pos + 0.1f);
        maxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, pos + 0.9f);

        // Check limits and set values
        if (height > 0.0) {
            minY = FuSoKoCommon.createFloatQuantity(CompatQuantity.km, 0.0);
            maxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.km, height);
        } else {
            minY = FuSoKoCommon.createFloatQuantity(CompatQuantity.km, 0.0);
            maxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.km, 0.0);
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

}
