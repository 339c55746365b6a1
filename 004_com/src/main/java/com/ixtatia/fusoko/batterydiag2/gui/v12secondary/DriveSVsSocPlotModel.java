/*
 * Draws a 100-bar chart of percent values, one bar per dataset, on a fixed 0–100 x axis and a
 * 0–100 percent y axis. display() builds the axis, title, bar and legend data into the inherited
 * plot-model fields and then notifies listeners. getDataBars() walks the first 100 list entries
 * and hands each to getDataBar(), which turns a position and a length into a bar definition. The
 * y-axis title and the bar colour come from the constructor and are shared by every bar.
 */
package com.ixtatia.fusoko.batterydiag2.gui.v12secondary;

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

public class DriveSVsSocPlotModel extends AbstractAllCyclesPlotModel implements ISingleValuesPlotModel {

    private static final Logger LOGGER = LogManager.getLogger(DriveSVsSocPlotModel.class);

    /**
     * First entry of the y-axis title array built in display().
     */
    private final String vAbbreviationY;
    private final Color dataColor;

    public DriveSVsSocPlotModel(String vAbbreviationY, Color dataColor) {
        this.vAbbreviationY = vAbbreviationY;
        this.dataColor = dataColor;
    }

    /**
     * Rebuilds every part of the model from the given values, so it can be called again with new
     * data; listeners are told only at the end, after all fields are set.
     */
    @Override
    public void display(final List<? extends Number> rdis) {
        // create minimum and maximum axis values
        final Quantity minimumX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 0.0, 0);
        // The x axis spans 0 to 100 so that the 100 bars, each one unit wide, fill it exactly.
        final Quantity maximumX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 100.0, 0);

        final Quantity minimumY = FuSoKoCommon.createFloatQuantity(CompatQuantity.percent, 0.0, 0);
        final Quantity maximumY = FuSoKoCommon.createFloatQuantity(CompatQuantity.percent, 100.0, 0);

        // A step of 10 on x gives eleven ticks (0, 10, …, 100); a step of 20 on y gives six (0,
        // 20, …, 100).
        final Quantity stepX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 10.0);
        final Quantity stepY = FuSoKoCommon.createFloatQuantity(CompatQuantity.percent, 20.0);

        try {
            // create AxisData
            this.axisDataX = new AxisData(minimumX, maximumX, stepX, true, false, false);
            this.axisDataY = new AxisData(minimumY, maximumY, stepY, true, false, false);

        } catch (final QuantityTypeMismatchException e) {
            LOGGER.error("Failed to create plot model", e);
        }

        // create AxisTitleData
        final String[] titleOfYAxis = { vAbbreviationY, "" };
        this.axisTitleData = new AxisTitleData(BatteryDiag2Text.TXT_DATASET, titleOfYAxis);

        // create BarData
        try {
            // Needs at least 100 entries in the list, because getDataBars() reads indexes 0 to 99.
            this.barData = getDataBars(rdis);
        } catch (final ApplicationDataException e) {
            LOGGER.error("Failed to get bar data", e);
        }

        // create LegendData
        this.legendData = getEmptyLegend();

        // This chart has bars only, so no line data is set.
        this.lines = null;

        firePlotModelChanged();
    }

    /**
     * get array of data bars, one for each of the first 100 values
     *
     * @param list
     * @return BarData[]
     * @throws ApplicationDataException
     */
    @Override
    public BarData[] getDataBars(final List<? extends Number> list) throws ApplicationDataException {

        // The size is fixed at 100 and matches the x-axis range and the dataset count used for
        // mouse lookup in the panel.
        final BarData[] data = new BarData[100];

        int dataIdx = 0;
        for (int i = 0; i < 100; i++) {
            // Only the first 100 values are read; any further entries are ignored.
            final float dataValue = list.get(i).floatValue();
            data[dataIdx] = getDataBar(this.dataColor, i, dataValue);
            dataIdx++;
        }

        return data;
    }

    @Override
    public BarData getDataBar(final Color color, final float pos, final float len) throws ApplicationDataException {

        final Quantity minY;
        final Quantity maxY;

        // Each bar covers 0.8 of its one-unit slot, leaving a 0.1 gap on each side; for pos 3 the
        // bar runs from 3.1 to 3.9.
        final Quantity minX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, pos + .1f);
        final Quantity maxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, pos + .9f);

        // Zero, negative and NaN values all fail this test and become a bar of zero height, so
        // nothing is drawn below the axis.
        if (len > 0.0) {
            minY = FuSoKoCommon.createFloatQuantity(CompatQuantity.percent, 0.0);
            maxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.percent, len);
        } else {
            minY = FuSoKoCommon.createFloatQuantity(CompatQuantity.percent, 0.0);
            maxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.percent, 0.0);
        }

        final BarDefinition def = new BarDefinition();
        def.setColour(color);
        def.setMinimumX(FuSoKoCommon.toQuantityValueObject(minX));
        def.setMaximumX(FuSoKoCommon.toQuantityValueObject(maxX));
        def.setMinimumY(FuSoKoCommon.toQuantityValueObject(minY));
        def.setMaximumY(FuSoKoCommon.toQuantityValueObject(maxY));

        // The bar definition converts itself into plot data against this model.
        return def.getBarData(this);
    }

}
