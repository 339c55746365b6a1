/*
 * Builds a bar chart of the state of charge at drive start for 100 data sets, in percent, with one
 * bar per set. display uses a fixed Y axis from 0 to 100 percent, so the data values never change
 * the axes. It fills the inherited axis, title, bar and legend fields and calls
 * firePlotModelChanged after all of them are set. getDataBars picks a colour for each value from
 * three bands and hands it to getDataBar, which places bar i between i + 0.1 and i + 0.9.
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
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Histogram class displaying the SOC at drive start of 100 data sets.
 */

public class DriveSVsSocEngineStartPlotModel extends AbstractAllCyclesPlotModel implements ISingleValuesPlotModel {
    private static final Logger LOGGER = LogManager.getLogger(DriveSVsSocEngineStartPlotModel.class);

    /**
     * {@inheritDoc}.
     */
    @Override
    public void display(List<? extends Number> dataList) {
        // axis data
        Quantity axisMinX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 0., 0);
        Quantity axisMaxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 100., 0);
        Quantity axisMinY = FuSoKoCommon.createFloatQuantity(CompatQuantity.percent, 0., 0);
        Quantity axisMaxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.percent, 100., 0);
        Quantity axisStepX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 10.);
        // A step of 20 gives tick marks at 0, 20, 40, 60, 80 and 100 percent.
        Quantity axisStepY = FuSoKoCommon.createFloatQuantity(CompatQuantity.percent, 20.);
        // A mismatch is only logged; axisDataX and axisDataY then keep their previous values and
        // display continues.
        try {
            axisDataX = new AxisData(axisMinX, axisMaxX, axisStepX, true, false, false);
            axisDataY = new AxisData(axisMinY, axisMaxY, axisStepY, true, false, false);
        } catch (QuantityTypeMismatchException e) {
            LOGGER.error("Failed to create plot model", e);
        }

        // axis title data
        String[] yAxis = { BatteryDiag2Text.TXT_SOC_DRIVE_START , "" };
        axisTitleData = new AxisTitleData(BatteryDiag2Text.TXT_DATASET, yAxis);

        // create the bars
        try {
            // A failure leaves barData as it was before this call, while the new axis and title
            // data are already set.
            barData = getDataBars(dataList);
        } catch (ApplicationDataException e) {
            LOGGER.error("Failed to get bar data", e);
        }

        // create an 'empty' legend
        legendData = getEmptyLegend();

        // histograms don't need this...
        lines = null;

        // Fired last so the change is reported once every field reflects the new data.
        firePlotModelChanged();
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public BarData[] getDataBars(List<? extends Number> dataList) throws ApplicationDataException {
        final BarData[] data = new BarData[100];
        // A value of 0 or below, or NaN, matches no band and takes the base colour. Such bars are
        // drawn at height 0.
        Color dataColor = SINGLE_VALUES_BASE_COLOR;
        int dataIdx = 0;
        // Reads exactly indices 0 to 99: fewer than 100 entries throw IndexOutOfBoundsException,
        // and more are ignored.
        for (int i = 0; i < 100; i++) {
            float dataValue = dataList.get(i).floatValue();
            // Each band includes its upper bound: 40 is low, 40.5 and 65 are mid, and 65.1 is
            // high. Values above 100 also land in the high band.
            if (dataValue > 0. && dataValue <= 40.) {
                dataColor = SINGLE_VALUES_SOC_LOW_COLOR;
            } else if (dataValue > 40. && dataValue <= 65.) {
                dataColor = SINGLE_VALUES_SOC_MID_COLOR;
            } else if (dataValue > 65.) {
                dataColor = SINGLE_VALUES_SOC_HIGH_COLOR;
            } else {
                dataColor = SINGLE_VALUES_BASE_COLOR;
            }
            // dataIdx always equals i here, so bar i sits in slot i of the 0 to 100 X axis.
            data[dataIdx] = getDataBar(dataColor, i, dataValue);
            dataIdx++;
        }
        return data;
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public BarData getDataBar(Color color, float pos, float height) throws ApplicationDataException {
        // Slot pos spans pos + 0.1 to pos + 0.9, so bar 7 covers 7.1 to 7.9 and adjacent bars are
        // 0.2 apart.
        Quantity minX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, pos + 0.1f);
        Quantity maxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, pos + 0.9f);
        Quantity minY;
        Quantity maxY;

        // non-positive heights are drawn as bars of height 0
        if (height > 0.) {
            minY = FuSoKoCommon.createFloatQuantity(CompatQuantity.percent, 0.);
            maxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.percent, height);
        } else {
            // NaN fails the comparison above and takes this branch too, which matches the base
            // colour it gets in getDataBars.
            minY = FuSoKoCommon.createFloatQuantity(CompatQuantity.percent, 0.);
            maxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.percent, 0.);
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
