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
 * Class used as the data model for the drive single values plot diagram 'Driving time'.
 */
public class DriveSVsDrivingTimePlotModel extends AbstractAllCyclesPlotModel implements ISingleValuesPlotModel {

    private static final Logger LOGGER = LogManager.getLogger(DriveSVsDrivingTimePlotModel.class);

    /**
     * Display the driving time single values plot diagram.
     * @param dataList The list with the single values data to be displayed.
     */
    @Override
    public void display(List<? extends Number> dataList) {

        // get the maximum y axis and step y axis values
        int maxY = this.getMaxY(this.getMaxValueY(dataList));
        int stepY = this.getStepY(maxY);

        // create the associated quantities
        Quantity axisMinX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 0.0, 0);
        Quantity axisMaxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 100.0, 0);
        Quantity axisMinY = FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, 0.0, 0);
        Quantity axisMaxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, maxY, 0);
        Quantity axisStepX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 10.0);
        Quantity axisStepY = FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, stepY);

        // On failure the error is only logged. The axis fields keep their earlier values and the
        // model is still redrawn.
        try {
            this.axisDataX = new AxisData(axisMinX, axisMaxX, axisStepX, true, false, false);
            this.axisDataY = new AxisData(axisMinY, axisMaxY, axisStepY, true, false, false);

        } catch (QuantityTypeMismatchException exception) {
            LOGGER.error("Failed to create plot model", exception);
        }

        // define axis title
        String[] yAxis = {BatteryDiag2Text.TXT_DRIVING_TIME_ROUNDED, ""};
        this.axisTitleData = new AxisTitleData(BatteryDiag2Text.TXT_DATASET, yAxis);

        try {
            this.barData = this.getDataBars(dataList);
        } catch (ApplicationDataException exception) {
            LOGGER.error("Failed to get bar data", exception);
        }

        // define legend
        this.legendData = this.getEmptyLegend();

        // there is no associated line data => line array is set to null
        this.lines = null;

        // This is fired last so listeners see every field already set.
        this.firePlotModelChanged();
    }

    private int getMaxValueY(List<? extends Number> dataList) {

        // Collections.max throws NoSuchElementException on an empty list. intValue drops the
        // fraction, so a maximum of 10.5 minutes selects the 10 axis.
        return Collections.max(dataList, new NumberIntComparator()).intValue();
    }

    /**
     * Get the maximum y axis value.
     *
     * @param maxValueY The maximum y value.
     * @return The maximum y axis value.
     */
    private int getMaxY(int maxValueY) {
        // A maximum above 100 keeps its own value, so the axis top is the unrounded data maximum.
        // For example, 150 minutes gives an axis of 150 with step 50.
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
     * Get the step width to be displayed on the y axis.
     *
     * @param maxY The maximum y axis value
     * @return The step width to be displayed on the y axis.
     */
    private int getStepY(int maxY) {

        // Examples: an axis of 10 gives step 5, 30 gives 10, 60 gives 20, 100 gives 50 and 250
        // gives 100. Above 10000 the step equals the axis maximum, leaving ticks only at 0 and the
        // top.
        int stepY = maxY;

        if (maxY <= 10) {
            stepY = 5;

        } else if (maxY <= 30) {
            stepY = 10;

        } else if (maxY <= 60) {
            stepY = 20;

        } else if (maxY <= 200) {
            stepY = 50;

        } else if (maxY <= 500) {
            stepY = 100;

        } else if (maxY <= 2000) {
            stepY = 250;

        } else if (maxY <= 5000) {
            stepY = 500;

        } else if (maxY <= 10000) {
            stepY = 1000;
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

        int dataIdx = 0;

        // At least 100 values are needed, because get(i) throws IndexOutOfBoundsException on a
        // shorter list. Values past index 99 are ignored. All bars share one color, which is why
        // the legend stays empty.
        for (int i = 0; i < 100; i++) {

            float dataValue = dataList.get(i).floatValue();

            data[dataIdx] = this.getDataBar(SINGLE_VALUES_DRIVING_TIME_COLOR, i, dataValue);

            dataIdx++;
        }

        return data;
    }

    /**
     * @see com.ixtatia.fusoko.batterydiag2.gui.ISingleValuesPlotModel#getDataBar(Color, float, float)
     */
    @Override
    public BarData getDataBar(Color color, float pos, float height) throws ApplicationDataException {

        // Each bar is 0.8 wide with a 0.1 gap on both sides of its slot.
        Quantity minimumX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, pos + 0.1f);
        Quantity maximumX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, pos + 0.9f);
        Quantity minimumY;
        Quantity maximumY;

        // Zero, negative and NaN heights give a bar of zero height.
        if (height > 0.0) {
            minimumY = FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, 0.0);
            maximumY = FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, height);

        } else {
            minimumY = FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, 0.0);
            maximumY = FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, 0.0);
        }

        BarDefinition barDef = new BarDefinition();
        barDef.setColour(color);
        barDef.setMinimumX(FuSoKoCommon.toQuantityValueObject(minimumX));
        barDef.setMaximumX(FuSoKoCommon.toQuantityValueObject(maximumX));
        barDef.setMinimumY(FuSoKoCommon.toQuantityValueObject(minimumY));
        barDef.setMaximumY(FuSoKoCommon.toQuantityValueObject(maximumY));

        return barDef.getBarData(this);
    }
}
