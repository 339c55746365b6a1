/*
 * Builds the bar chart of state of charge values, one bar per data record, for the all-cycles
 * drive view. displayValues fixes both axes to 0 to 100, sets the titles, and turns each value
 * into a bar coloured by its band through getDataBars. It then takes the legend from
 * getEmptyLegend, clears the lines and notifies listeners with firePlotModelChanged. The inherited
 * fields axisDataX, axisDataY, axisTitleData, barData, legendData and lines are what listeners
 * read, so they are all set before that notification.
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

import java.awt.Color;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DriveAllCyclesStateOfChargePlotModel extends
        AbstractAllCyclesPlotModel implements IAllCyclesPlotModel {
    private static final Logger LOGGER = LogManager
            .getLogger(DriveAllCyclesStateOfChargePlotModel.class);

    protected DriveAllCyclesStateOfChargePlotModel(UnitType unitType,
            String yAxisLabel) {
        super(unitType, yAxisLabel);
    }

    @Override
    public void displayValues(List<Double> valueList) {
        // Both axes end at this value. The X range of 0 to 100 with a step of 10 gives eleven tick
        // positions whatever the number of values, and the Y range of 0 to 100 with a step of 20
        // gives six.
        int percent100 = 100;
        Quantity quantityMinX = FuSoKoCommon.createFloatQuantity(
                CompatQuantity.floatUnits, 0D, 0);
        Quantity quantityMaxX = FuSoKoCommon.createFloatQuantity(
                CompatQuantity.floatUnits, percent100, 0);
        // The Y quantities use the model's unitType, while the X quantities use
        // CompatQuantity.floatUnits.
        Quantity quantityMinY = FuSoKoCommon.createFloatQuantity(this.unitType,
                0D, 0);
        Quantity quantityMaxY = FuSoKoCommon.createFloatQuantity(this.unitType,
                percent100, 0);
        Quantity quantityStepX = FuSoKoCommon.createFloatQuantity(
                CompatQuantity.floatUnits, 10D);
        Quantity quantityStepY = FuSoKoCommon.createFloatQuantity(this.unitType,
                20D);

        // If either AxisData constructor throws QuantityTypeMismatchException, the error is only
        // logged and the method goes on. Any axis field not reached keeps what it held before, and
        // listeners are still notified.
        try {
            axisDataX = new AxisData(quantityMinX, quantityMaxX, quantityStepX,
                    true, false, false);
            axisDataY = new AxisData(quantityMinY, quantityMaxY, quantityStepY,
                    true, false, false);
        } catch (QuantityTypeMismatchException e) {
            LOGGER.error("Failed to create plot model", e);
        }

        // The Y title is passed as a two-entry array whose second entry is left empty.
        String[] yAxisTitle = { this.yAxisLabel, "" };
        axisTitleData = new AxisTitleData(BatteryDiag3Text.TXT_DATA_RECORD,
                yAxisTitle);
        // When getDataBars fails, barData keeps its previous array.
        try {
            barData = getDataBars(valueList);
        } catch (ApplicationDataException e) {
            LOGGER.error("Failed to get bar data", e);
        }

        legendData = getEmptyLegend();
        lines = null;
        // Must run last, after every plot field has been replaced.
        firePlotModelChanged();
    }

    private BarData[] getDataBars(List<Double> valueList)
            throws ApplicationDataException {
        // The array has one slot per value, so an empty list yields an empty array and no bars.
        int valueSize = valueList.size();
        BarData[] data = new BarData[valueSize];
        // Colour bands are 0 < v <= 40 low, 40 < v <= 65 mid, and v > 65 high. A value of 0 or
        // below, or NaN, uses this base colour.
        // For example, [50, 0] draws the first bar in the mid colour and the second in the base colour.
        Color dataColor = AbstractAllCyclesPlotModel.SINGLE_VALUES_BASE_COLOR;
        // dataIdx advances in step with i, so each bar sits at the same position as its value. i
        // is also passed to getDataBar as the bar's position.
        int dataIdx = 0;
        for (int i = 0; i < valueSize; i++) {
            double dataValue = valueList.get(i);
            if (dataValue > 0.0 && dataValue <= 40.0) {
                dataColor = AbstractAllCyclesPlotModel.SINGLE_VALUES_SOC_LOW_COLOR;
            } else if (dataValue > 40.0 && dataValue <= 65.0) {
                dataColor = AbstractAllCyclesPlotModel.SINGLE_VALUES_SOC_MID_COLOR;
            } else if (dataValue > 65.0) {
                dataColor = AbstractAllCyclesPlotModel.SINGLE_VALUES_SOC_HIGH_COLOR;
            } else {
                dataColor = AbstractAllCyclesPlotModel.SINGLE_VALUES_BASE_COLOR;
            }
            // An ApplicationDataException from getDataBar abandons the loop; displayValues catches
            // and logs it.
            data[dataIdx] = getDataBar(dataColor, i, dataValue);
            dataIdx++;
        }
        return data;
    }

}
