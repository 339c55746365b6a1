/*
 * Builds the bar-chart model for a drive single-values diagram of distances in km, one bar for
 * each of the first 100 list entries. display is the entry point: it sizes the y axis from the
 * largest value through getMaxY and getStepY, fixes the x axis at 0 to 100, builds the bars
 * through getDataBars and getDataBar, sets a one-entry legend, and then fires the change
 * notification. The axis, title, bar, legend and line fields it writes are inherited from the base
 * model. Values above 200 get their own color, which the legend labels.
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
import com.beltefen.plots.LegendData;
import com.beltefen.plots.exceptions.QuantityTypeMismatchException;
import com.teradyne.ds.gradex.exception.ApplicationDataException;
import com.teradyne.ds.quantity.Quantity;

import java.awt.BasicStroke;
import java.awt.Color;
import java.util.Collections;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Class used as the data model for the drive single values plot diagram 'Distance Traveled'.
 */
public class DriveSVsDistanceTraveledPlotModel extends AbstractAllCyclesPlotModel implements ISingleValuesPlotModel {

    private static final Logger LOGGER = LogManager.getLogger(DriveSVsDistanceTraveledPlotModel.class);

    @Override
    public void display(List<? extends Number> dataList) {

        // Collections.max throws NoSuchElementException on an empty list, so display needs at
        // least one value. intValue truncates the maximum, so 10.9 becomes 10 and gets a y axis of
        // 10.
        int maxY = this.getMaxY(this.getMaxValueY(dataList));
        int stepY = this.getStepY(maxY);

        // The x axis runs from 0 to 100 in steps of 10, one unit for each of the 100 bars that
        // getDataBars places at positions 0 to 99.
        Quantity axisMinX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 0.0, 0);
        Quantity axisMaxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 100.0, 0);
        Quantity axisMinY = FuSoKoCommon.createFloatQuantity(CompatQuantity.km, 0.0, 0);
        Quantity axisMaxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.km, maxY, 0);
        Quantity axisStepX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 10.0);
        Quantity axisStepY = FuSoKoCommon.createFloatQuantity(CompatQuantity.km, stepY);

        // If this throws, the error is only logged and both axis fields keep whatever they held
        // before this call.
        try {
            this.axisDataX = new AxisData(axisMinX, axisMaxX, axisStepX, true, false, false);
            this.axisDataY = new AxisData(axisMinY, axisMaxY, axisStepY, true, false, false);

        } catch (QuantityTypeMismatchException exception) {
            LOGGER.error("Failed to create plot model", exception);
        }

        // define axis title
        String[] yAxis = {BatteryDiag2Text.TXT_DISTANCE_TRAVELED, ""};
        this.axisTitleData = new AxisTitleData(BatteryDiag2Text.TXT_DATASET, yAxis);

        // On failure the previous bar array stays in place, but the legend and notification steps
        // below still run.
        try {
            this.barData = this.getDataBars(dataList);

        } catch (ApplicationDataException exception) {
            LOGGER.error("Failed to get bar data", exception);
        }

        // define legend
        this.legendData = this.getOverviewLegend();

        // The diagram shows bars only, so no line data is set.
        this.lines = null;

        // This is the last step, so listeners see the axes, bars and legend all updated together.
        this.firePlotModelChanged();
    }

    /**
     * Get the maximum value of the data list.
     *
     * @param dataList The list with the single values data.
     * @return The maximum value as integer.
     */
    private int getMaxValueY(List<? extends Number> dataList) {

        return Collections.max(dataList, new NumberIntComparator()).intValue();
    }

    /**
     * Get the maximum y axis value.
     *
     * @param maxValueY The maximum y value.
     * @return The maximum y axis value.
     */
    private int getMaxY(int maxValueY) {

        // 200 is the default, so any maximum above 200 still gets a 200 km axis, and taller bars
        // go beyond the top of the axis.
        int maxY = 200;

        // Rounds up to the next listed limit; for example, a maximum of 73 falls through to the 80
        // branch.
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
     * Get the step width to be displayed on the y axis.
     *
     * @param maxY The maximum y axis value
     * @return The step width to be displayed on the y axis.
     */
    private int getStepY(int maxY) {

        // maxY keeps its own value as the step only when it is above 100000.
        int stepY = maxY;

        // With the limits from getMaxY: 10 gives a step of 1; 20, 40 and 50 give 5; 60, 80 and 100
        // give 10; 200 gives 50. For example, 80 gives 10, which is eight ticks.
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
     * @see com.ixtatia.fusoko.batterydiag2.gui.ISingleValuesPlotModel#getDataBars(List)
     */
    @Override
    public BarData[] getDataBars(List<? extends Number> dataList) throws ApplicationDataException {

        // the plot always shows 100 bars
        BarData[] data = new BarData[100];

        // dataIdx always equals i, so bar i is stored at index i.
        int dataIdx = 0;

        for (int i = 0; i < 100; i++) {

            // The list must hold at least 100 entries, or get throws IndexOutOfBoundsException;
            // entries after the hundredth are ignored.
            float dataValue = dataList.get(i).floatValue();

            // distances above 200 are marked as possibly implausible
            if (dataValue > 200.0f) {
                // This color matches the possibly-implausible entry in the legend, and these bars
                // are also the ones taller than the 200 km axis limit.
                data[dataIdx] = this.getDataBar(OVERVIEW_CHARGE_BALANCE_PARK_TOO_HIGH_COLOR, i, dataValue);

            } else {
                data[dataIdx] = this.getDataBar(SINGLE_VALUES_TRAVELED_DISTANCE_COLOR, i, dataValue);
            }

            dataIdx++;
        }

        return data;
    }

    /**
     * @see com.ixtatia.fusoko.batterydiag2.gui.ISingleValuesPlotModel#getDataBar(Color, float, float)
     */
    @Override
    public BarData getDataBar(Color color, float pos, float height) throws ApplicationDataException {

        // The bar covers pos+0.1 to pos+0.9, so it fills 80 percent of its unit slot and leaves a
        // 0.2 gap between neighbours.
        Quantity minimumX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, pos + 0.1f);
        Quantity maximumX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, pos + 0.9f);
        Quantity minimumY;
        Quantity maximumY;

        // Zero, negative and NaN heights all fail this test and become a zero-height bar, so a bar
        // never extends below the axis.
        if (height > 0.0) {
            minimumY = FuSoKoCommon.createFloatQuantity(CompatQuantity.km, 0.0);
            maximumY = FuSoKoCommon.createFloatQuantity(CompatQuantity.km, height);

        } else {
            minimumY = FuSoKoCommon.createFloatQuantity(CompatQuantity.km, 0.0);
            maximumY = FuSoKoCommon.createFloatQuantity(CompatQuantity.km, 0.0);
        }

        BarDefinition barDef = new BarDefinition();
        barDef.setColour(color);
        barDef.setMinimumX(FuSoKoCommon.toQuantityValueObject(minimumX));
        barDef.setMaximumX(FuSoKoCommon.toQuantityValueObject(maximumX));
        barDef.setMinimumY(FuSoKoCommon.toQuantityValueObject(minimumY));
        barDef.setMaximumY(FuSoKoCommon.toQuantityValueObject(maximumY));

        // The bar is built against this model, so its axes should already be set before this call,
        // as display does.
        return barDef.getBarData(this);
    }

    /**
     * Get the overview legend.
     *
     * @return The overview legend
     */
    private LegendData getOverviewLegend() {

        LegendData data = new LegendData(2.0f);

        String labelText = new StringBuilder(String.valueOf(BatteryDiag2Text.TXT_DISTANCE_TRAVELED)).append(" (")
            .append(BatteryDiag2Text.TXT_POSSIBLY_IMPLAUSIBLE).append(")").toString();
        // Only the implausible color gets a legend entry; the normal distance color has none.
        data.addLegend(labelText, OVERVIEW_CHARGE_BALANCE_PARK_TOO_HIGH_COLOR, new BasicStroke(4.0f));

        return data;
    }
}
