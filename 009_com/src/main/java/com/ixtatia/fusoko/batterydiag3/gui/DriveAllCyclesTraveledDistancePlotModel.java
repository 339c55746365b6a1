/*
 * Builds the bar chart of traveled distance values, one bar per data record, with a Y scale capped
 * at 200 and bars above 200 drawn in a warning colour. displayValues derives the scale from the
 * largest value via getMaxValueY, getMaxY and getStepY. It sets the axes and titles, builds the
 * bars with getDataBars, and adds a one-entry legend from getOverviewLegend before calling
 * firePlotModelChanged. The bar warning colour and the legend entry use the same constant, so they
 * always match.
 */
package com.ixtatia.fusoko.batterydiag3.gui;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.batterydiag3.text.BatteryDiag3Text;
import com.ixtatia.fusoko.common.CompatQuantity;
import com.beltefen.plots.AxisData;
import com.beltefen.plots.AxisTitleData;
import com.beltefen.plots.BarData;
import com.beltefen.plots.LegendData;
import com.beltefen.plots.exceptions.QuantityTypeMismatchException;
import com.teradyne.ds.gradex.exception.ApplicationDataException;
import com.teradyne.ds.quantity.Quantity;
import com.teradyne.ds.quantity.UnitType;

import java.awt.BasicStroke;
import java.awt.Color;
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
public class DriveAllCyclesTraveledDistancePlotModel extends
        AbstractAllCyclesPlotModel implements IAllCyclesPlotModel {
    private static final Logger LOGGER = LogManager
            .getLogger(DriveAllCyclesTraveledDistancePlotModel.class);

    protected DriveAllCyclesTraveledDistancePlotModel(UnitType unitType,
            String yAxisLabel) {
        super(unitType, yAxisLabel);
    }

    @Override
    public void displayValues(List<Double> valueList) {
        // For example, a largest value of 37 gives a maxY of 40 and a step of 5, which is eight
        // intervals. A largest value of 350 gives a maxY of 200 and a step of 50, so the axis
        // stops at 200 even though that bar's value is 350.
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

        // A QuantityTypeMismatchException is only logged. Unassigned axis fields keep their
        // earlier values, and the listeners are still notified.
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
            // On failure barData keeps its previous array.
            barData = getDataBars(valueList);
        } catch (ApplicationDataException e) {
            LOGGER.error("Failed to get bar data", e);
        }

        // The legend is set on every call, even when no value exceeds 200.
        legendData = getOverviewLegend();
        lines = null;
        firePlotModelChanged();
    }

    /**
     * Rounds up to the next of 10, 20, 40, 50, 60, 80, 100 or 200, and zero or a negative value
     * gives 10. The last two branches both give 200, so 200 is the ceiling however large the value
     * is.
     */
    private int getMaxY(int maxValueY) {
        int maxY;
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
        } else {
            maxY = 200;
        }
        return maxY;
    }

    /**
     * For the scales getMaxY produces, 10 gets a step of 1 (ten intervals), 20, 40 and 50 get 5,
     * 60, 80 and 100 get 10, and 200 gets 50 (four intervals).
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

    private BarData[] getDataBars(List<Double> valueList)
            throws ApplicationDataException {
        int valueSize = valueList.size();
        BarData[] data = new BarData[valueSize];
        int dataIdx = 0;
        for (int i = 0; i < valueSize; i++) {
            double dataValue = valueList.get(i);
            Color dataColor;
            // The threshold equals the ceiling returned by getMaxY. Exactly 200.0 keeps the normal
            // colour, while 200.5 gets the warning colour; NaN compares false and also keeps the
            // normal colour.
            if (dataValue > 200.0) {
                dataColor = AbstractAllCyclesPlotModel.OVERVIEW_CHARGE_BALANCE_PARK_TOO_HIGH_COLOR;
            } else {
                // Common case
                dataColor = AbstractAllCyclesPlotModel.SINGLE_VALUES_TRAVELED_DISTANCE_COLOR;
            }
            data[dataIdx] = getDataBar(dataColor, i, dataValue);
            dataIdx++;
        }
        return data;
    }

    /**
     * The single entry's text is the Y axis label followed by TXT_POSSIBLY_IMPLAUSIBLE in
     * parentheses. It is shown with a stroke 4 units wide in the colour getDataBars uses for
     * values above 200.
     */
    private LegendData getOverviewLegend() {
        LegendData data = new LegendData(2.0f);
        String labelText = yAxisLabel + " " + "("
                + BatteryDiag3Text.TXT_POSSIBLY_IMPLAUSIBLE + ")";
        data.addLegend(labelText,
                AbstractAllCyclesPlotModel.OVERVIEW_CHARGE_BALANCE_PARK_TOO_HIGH_COLOR,
                new BasicStroke(4f));
        return data;
    }

}
