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
import java.util.Collections;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Plot model for internal battery resistance.
 * 
 */
public class GeneralViewIntBatResistancePlotModel extends GeneralViewDataPlotModel {

    private static final Logger LOGGER = LogManager.getLogger(GeneralViewIntBatResistancePlotModel.class);

    // Colors for resistance values
    private static final Color OVERVIEW_RESISTANCE_LOW_COLOR = Color.GREEN;
    private static final Color OVERVIEW_RESISTANCE_MID_COLOR = Color.ORANGE;
    private static final Color OVERVIEW_RESISTANCE_HIGH_COLOR = Color.RED;

    /**
     * Expects a non-empty list with at least 100 non-null entries, one per SoC percentage 0..99.
     * Subscribers are notified last.
     */
    public void display(List<Float> intBatResistances) {

        float maxY = getMaxY(intBatResistances);
        // The raw maximum goes through the inherited getGeneralViewMaxY, and the step is derived
        // from its result, not from the raw maximum.
        maxY = getGeneralViewMaxY(maxY);
        float stepYValue = getStepYValue(maxY);

        // Axis data
        Quantity axisMinX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 0.0, 0);
        Quantity axisMaxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 100.0, 0);
        Quantity axisMinY = FuSoKoCommon.createFloatQuantity(CompatQuantity.mR, 0.0, 0);
        Quantity axisMaxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.mR, maxY, 0);
        Quantity stepX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 10.0);
        Quantity stepY = FuSoKoCommon.createFloatQuantity(CompatQuantity.mR, stepYValue);

        try {
            // On failure the error is logged and the previous axis data is kept.
            axisDataX = new AxisData(axisMinX, axisMaxX, stepX, true, false, false);
            axisDataY = new AxisData(axisMinY, axisMaxY, stepY, true, false, false);
        } catch (QuantityTypeMismatchException e) {
            LOGGER.error("Failed to create plot model", e);
        }

        String[] yAxis = { BatteryDiagText.TXT_INTERNAL_BATTERY_RESISTANCE_DRIVE_START, "" }; //$NON-NLS-1$
        axisTitleData = new AxisTitleData(BatteryDiagText.TXT_DATASET, yAxis);

        // Bars
        try {
            barData = getResistanceBars(intBatResistances);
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
     * Steps are 2, 5, 10 and 20 up to a limit of 60. Example: a limit of 35 gives a step of 10.
     * Above 60 the step equals maxY, so there is a single interval.
     */
    @Override
    protected float getStepYValue(float maxY) {
        float stepY = maxY;

        if (maxY <= 10.0f) {
            stepY = 2.0f;
        } else if (maxY <= 20.0f) {
            stepY = 5.0f;
        } else if (maxY <= 40.0f) {
            stepY = 10.0f;
        } else if (maxY <= 60.0f) {
            stepY = 20.0f;
        }

        return stepY;
    }

    /**
     * Retrieves the values for all 100 SoC percentages (0% to 99%).
     * 
     * The color of a resistance value is based on the fixed limits 4.0 and 6.0;
     * values not above 0 are drawn in black.
     * 
     * @param intBatResistances List containing the battery resistance overview
     *                          values
     * @return All overview resistance bars for plotting
     * @throws ApplicationDataException Failed to obtain the instance of the
     *                                  internal bar type to be used
     */
    private BarData[] getResistanceBars(List<Float> intBatResistances) throws ApplicationDataException {

        // One bar per SoC index; the array length must match the loop count.
        BarData[] data = new BarData[100];

        // Running indices
        int dataIdx = 0;

        for (int i = 0; i < 100; i++) {
            Color resistanceColor = Color.black;
            float resistanceValue = intBatResistances.get(i);

            // Check limits and choose color
            if (resistanceValue > 0.0f && resistanceValue <= 4.0f) {
                resistanceColor = OVERVIEW_RESISTANCE_LOW_COLOR;
            } else if (resistanceValue > 4.0f && resistanceValue <= 6.0f) {
                resistanceColor = OVERVIEW_RESISTANCE_MID_COLOR;
            } else if (resistanceValue > 6.0f) {
                resistanceColor = OVERVIEW_RESISTANCE_HIGH_COLOR;
            }

            data[dataIdx] = getResistanceBar(resistanceColor, i, resistanceValue);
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
    private BarData getResistanceBar(Color color, float pos, float height) throws ApplicationDataException {

        Quantity minX;
        Quantity maxX;
        Quantity minY;
        Quantity maxY;

        // Bars start from the side of the axis
        minX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, pos + 0.1f);
        maxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, pos + 0.9f);

        // Check limits and set values
        if (height > 0.0) {
            minY = FuSoKoCommon.createFloatQuantity(CompatQuantity.mR, 0.0);
            maxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.mR, height);
        } else {
            minY = FuSoKoCommon.createFloatQuantity(CompatQuantity.mR, 0.0);
            maxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.mR, 0.0);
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

    private float getMaxY(List<Float> dataList) {
        // Float.compareTo ranks NaN above every number, so a single NaN entry makes this maximum
        // NaN. An empty list throws NoSuchElementException.
        return Collections.max(dataList);
    }

}
