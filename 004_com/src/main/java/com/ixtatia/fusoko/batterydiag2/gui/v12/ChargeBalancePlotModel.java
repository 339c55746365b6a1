package com.ixtatia.fusoko.batterydiag2.gui.v12;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.atom.BarDefinition;
import com.ixtatia.fusoko.batterydiag2.gui.AbstractAllCyclesPlotModel;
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
 * Defines the PlotModel for the charge balances with 100 drive and 100 park bars.
 *
 */
public class ChargeBalancePlotModel extends AbstractAllCyclesPlotModel {

    /**
     * The LOGGER.
     */
    private static final Logger LOGGER = LogManager.getLogger(ChargeBalancePlotModel.class);

    /**
     * Creates the plot model for the charge balances with 100 drive and 100 park bars. The maximum height is
     * the first maximum value 10 Ah, 30 Ah, 60 Ah or 100 Ah. This should ensure that differences in the range to+-100
     * Ah are quickly apparent.
     * The specified charge balances are used for the y-axis scale, but the real values are displayed anyway.
     *
     * @param driveCycleData the drive cycle for the data display
     * @param parkCycleData the park cycle for the data display
     */
    public void display(List<? extends Number> driveCycleData, List<? extends Number> parkCycleData) {
        // The y axis is symmetric around zero and sized by the largest magnitude of either list.
        // Example: drive values from -25 to 8 and park values from 0 to 12 give 25, rounded up to
        // 30 with step 10, so the axis runs from -30 to 30.
        float maxY = getMaxY(getMaxValueY(driveCycleData, parkCycleData));
        float minY = -maxY;
        float stepY = getStepY(maxY);

        // The x axis covers 100 units with a tick every 10, one unit per dataset.
        Quantity axisMinX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 0.0, 0);
        Quantity axisMaxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 100.0, 0);
        Quantity axisMinY = FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours, minY, 0);
        Quantity axisMaxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours, maxY, 0);
        Quantity axisStepX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 10.0);
        Quantity axisStepY = FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours, stepY);
        // If this fails, axisDataX and axisDataY are not assigned here, and the model is still
        // fired below.
        try {
            axisDataX = new AxisData(axisMinX, axisMaxX, axisStepX, true, false, false);
            axisDataY = new AxisData(axisMinY, axisMaxY, axisStepY, true, false, false);
        } catch (QuantityTypeMismatchException e) {
            LOGGER.error("Failed to create plot model", e);
        }
        String[] yAxis = { BatteryDiag2Text.TXT_CHARGE_BALANCE, "" };
        axisTitleData = new AxisTitleData(BatteryDiag2Text.TXT_DATASET, yAxis);
        try {
            barData = getOverviewBars(driveCycleData, parkCycleData);
        } catch (ApplicationDataException e) {
            LOGGER.error("Failed to get bar data", e);
        }
        legendData = getOverviewLegend();
        // Listeners are notified only after all plot fields are set.
        lines = null;
        firePlotModelChanged();
    }

    /**
     * Gets the maximum value for the plot y-axis.
     *
     * @param driveCycleData the drive cycle for the data display
     * @param parkCycleData the park cycle for the data display
     * @return the maximum value for the plot y-axis
     */
    private float getMaxValueY(List<? extends Number> driveCycleData, List<? extends Number> parkCycleData) {
        // Collections.min and max throw on an empty list, so both lists must hold at least one
        // element.
        Number minDrive = Collections.min(driveCycleData, new NumberIntComparator());
        Number minPark = Collections.min(parkCycleData, new NumberIntComparator());
        float minY = Math.min(minDrive.floatValue(), minPark.floatValue());
        Number maxDrive = Collections.max(driveCycleData, new NumberIntComparator());
        Number maxPark = Collections.max(parkCycleData, new NumberIntComparator());
        float maxY = Math.max(maxDrive.floatValue(), maxPark.floatValue());
        maxY = Math.max(Math.abs(minY), Math.abs(maxY));
        return maxY;
    }

    /**
     * Gets the maximum value for the plot y-axis depending on the parameter. Values up to 100 Ah are rounded up to
     * the next step, larger values are kept.
     *
     * @param maxY the maximum value for the plot y-axis in Ah
     * @return the maximum value to be rounded for the plot y-axis in Ah
     */
    private float getMaxY(float maxY) {
        // Magnitudes up to 100 Ah snap up to 10, 30, 60 or 100. Larger values are kept exactly,
        // for example 137.4 stays 137.4.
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
     * Gets the step size for the diagram.
     *
     * @param maxY the maximum size of the y values of the diagram
     * @return the step size
     */
    private float getStepY(float maxY) {
        // Above 1000 the step equals the maximum, so the only ticks are at -max, 0 and max.
        float stepY = maxY;

        if (maxY <= 10) {
            stepY = 5;
        } else if (maxY <= 30) {
            stepY = 10;
        } else if (maxY <= 60) {
            stepY = 20;
        } else if (maxY <= 100) {
            stepY = 50;
        } else if (maxY <= 500) {
            stepY = 100;
        } else if (maxY <= 1000) {
            stepY = 200;
        }

        return stepY;
    }

    /**
     * Gets the bars (drive and park) for an overview plot.
     *
     * @param driveCycleData the drive cycle for the data display
     * @param parkCycleData the park cycle for the data display
     * @return the bars holding the data
     * @throws ApplicationDataException if a bar cannot be created
     */
    private BarData[] getOverviewBars(List<? extends Number> driveCycleData, List<? extends Number> parkCycleData)
            throws ApplicationDataException {

        // There are 200 bars, 0.5 wide each. Index 2i is drive at x = i and index 2i+1 is park at
        // x = i + 0.5, so dataset i fills [i, i + 1). Both lists need at least 100 entries, and
        // entries beyond 100 are not drawn.
        BarData[] data = new BarData[200];

        int dataIdx = 0;
        for (int i = 0; i < 100; i++) {
            data[dataIdx] = getOverviewBar(OVERVIEW_CHARGE_BALANCE_DRIVE_COLOR, i, driveCycleData.get(i).floatValue());
            dataIdx++;
            // Only park values strictly above 20.0 Ah take the "too high" color. Negative park
            // values never do.
            if (parkCycleData.get(i).floatValue() > 20.0f) {
                data[dataIdx] = getOverviewBar(OVERVIEW_CHARGE_BALANCE_PARK_TOO_HIGH_COLOR, i + 0.5f,
                        parkCycleData.get(i).floatValue());
            } else {
                data[dataIdx] = getOverviewBar(OVERVIEW_CHARGE_BALANCE_PARK_COLOR, i + 0.5f,
                        parkCycleData.get(i).floatValue());
            }
            dataIdx++;
        }
        return data;
    }

    /**
     * Gets one bar for an overview plot.
     *
     * @param color the color of the bar
     * @param pos the x position of the bar
     * @param height the height of the bar in Ah
     * @return the bar data of the bar
     * @throws ApplicationDataException if the bar data cannot be created
     */
    private BarData getOverviewBar(Color color, float pos, float height) throws ApplicationDataException {
        Quantity minX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, pos);
        Quantity maxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, pos + 0.5f);
        Quantity minY;
        Quantity maxY;
        // Negative heights are drawn from the value up to 0, so the minimum Y never exceeds the
        // maximum Y.
        if (height >= 0.0f) {
            minY = FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours, 0.0);
            maxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours, height);
        } else {
            minY = FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours, height);
            maxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours, 0.0);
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
     * Gets the legend of an overview charge balance plot.
     *
     * @return the legend of an overview charge balance plot
     */
    private LegendData getOverviewLegend() {
        // The legend lists all three bar colors, whether or not any park bar is too high.
        LegendData data = new LegendData(2.0f);

        data.addLegend(BatteryDiag2Text.TXT_CHARGE_BALANCE_DRIVE, OVERVIEW_CHARGE_BALANCE_DRIVE_COLOR,
                new BasicStroke(4.0f));
        data.addLegend(BatteryDiag2Text.TXT_CHARGE_BALANCE_PARK, OVERVIEW_CHARGE_BALANCE_PARK_COLOR,
                new BasicStroke(4.0f));
        data.addLegend(BatteryDiag2Text.TXT_CHARGE_BALANCE_PARK_TOO_HIGH, OVERVIEW_CHARGE_BALANCE_PARK_TOO_HIGH_COLOR,
                new BasicStroke(4.0f));
        return data;
    }
}
