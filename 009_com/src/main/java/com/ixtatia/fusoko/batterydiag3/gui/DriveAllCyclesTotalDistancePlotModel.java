/*
 * Builds the bar chart of total distance values, one bar per data record, all drawn in the same
 * colour. displayValues finds the largest value with getMaxValueY, rounds it up to a fixed scale
 * with getMaxY, and picks a tick step for that scale with getStepY. It then sets the axes, titles,
 * bars and legend before calling firePlotModelChanged. The X axis is fixed at 0 to 100 in steps of
 * 10 whatever the number of values.
 */
package com.ixtatia.fusoko.batterydiag3.gui;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.batterydiag3.text.BatteryDiag3Text;
import com.ixtatia.fusoko.common.CompatQuantity;
import com.beltefen.plots.AxisData;
import com.beltefen.plots.AxisTitleData;
import com.beltefen.plots.BarData;
import com.beltefen.plots.exceptions.QuantityTypeMismatchException;
import com.teradyne.ds.gradex.exception.ApplicationDataException;
import com.teradyne.ds.quantity.Quantity;
import com.teradyne.ds.quantity.UnitType;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * <p>
 * Class for creating the plot model for the values displayed in the Chart panel
 * of drive cycle data;
 * 
 * 
 */
public class DriveAllCyclesTotalDistancePlotModel extends
        AbstractAllCyclesPlotModel implements IAllCyclesPlotModel {
    private static final Logger LOGGER = LogManager
            .getLogger(DriveAllCyclesTotalDistancePlotModel.class);

    protected DriveAllCyclesTotalDistancePlotModel(UnitType unitType,
            String yAxisLabel) {
        super(unitType, yAxisLabel);
    }

    @Override
    public void displayValues(List<Double> valueList) {
        // For example, a largest value of 730 gives a maxY of 1000 and then a stepY of 100, so the
        // Y axis runs from 0 to 1000 in ten steps.
        int maxValueY = getMaxValueY(valueList);
        int maxY = getMaxY(maxValueY);
        int stepY = getStepY(maxY);
        Quantity quantityMinX = FuSoKoCommon.createFloatQuantity(
                CompatQuantity.floatUnits, 0D, 0);
        Quantity quantityMaxX = FuSoKoCommon.createFloatQuantity(
                CompatQuantity.floatUnits, 100D, 0);
        Quantity quantityMinY = FuSoKoCommon.createFloatQuantity(this.unitType,
                0D, 0);
        Quantity quantityMaxY = FuSoKoCommon.createFloatQuantity(this.unitType,
                maxY, 0);

        Quantity quantityStepX = FuSoKoCommon.createFloatQuantity(
                CompatQuantity.floatUnits, 10D);
        Quantity quantityStepY = FuSoKoCommon.createFloatQuantity(this.unitType,
                stepY);

        // A QuantityTypeMismatchException is only logged. Any axis field not yet assigned keeps
        // its old value, and the rest of the model is still built and announced.
        try {
            axisDataX = new AxisData(quantityMinX, quantityMaxX, quantityStepX,
                    true, false, false);
            axisDataY = new AxisData(quantityMinY, quantityMaxY, quantityStepY,
                    true, false, false);
        } catch (QuantityTypeMismatchException e) {
            LOGGER.error("Failed to create plot model", e);
        }

        String[] yAxisTitle = { this.yAxisLabel, "" };
        axisTitleData = new AxisTitleData(BatteryDiag3Text.TXT_DATA_RECORD,
                yAxisTitle);
        try {
            // If this fails, barData keeps its previous array.
            barData = getDataBars(valueList);
        } catch (ApplicationDataException e) {
            LOGGER.error("Failed to get bar data", e);
        }

        legendData = getEmptyLegend();
        lines = null;
        // Listeners are notified only after all plot fields are set.
        firePlotModelChanged();
    }

    /**
     * Rounds up to the next of 25, 50, 100, 250, 500, 1000, 2000, 5000 or 10000. A value already
     * on the scale stays the same, zero or a negative value gives 25, and anything above 10000 is
     * returned unchanged, so 23000 stays 23000.
     */
    private int getMaxY(int maxValueY) {
        int maxY = maxValueY;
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
     * For the scales getMaxY produces, 25 and 50 get a step of 5, 100 gets 10, 250 and 500 get 50,
     * 1000 gets 100, 2000 and 5000 get 500, and 10000 gets 1000. An unrounded 23000 gets 5000.
     * Above 100000 the step equals maxY, leaving a single interval.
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
     * Every bar uses SINGLE_VALUES_DRIVING_TIME_COLOR and is placed at its list index. An empty
     * list gives an empty array.
     */
    private BarData[] getDataBars(List<Double> valueList)
            throws ApplicationDataException {
        int valueSize = valueList.size();
        BarData[] data = new BarData[valueSize];
        int dataIdx = 0;
        for (int i = 0; i < valueSize; i++) {
            double dataValue = valueList.get(i);
            data[dataIdx] = getDataBar(
                    AbstractAllCyclesPlotModel.SINGLE_VALUES_DRIVING_TIME_COLOR,
                    i, dataValue);
            dataIdx++;
        }
        return data;
    }

}
