package com.ixtatia.fusoko.batterydiag.gui.v12;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.atom.BarDefinition;
import com.ixtatia.fusoko.batterydiag.gui.text.BatteryDiagText;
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
 * Plot model for battery Load Balance.
 * 
 */
public class GeneralViewLoadBalancePlotModel extends GeneralViewDataPlotModel {

    private static final Logger LOGGER = LogManager.getLogger(GeneralViewLoadBalancePlotModel.class);

    /**
     * Both lists must be non-empty and hold at least 100 entries each, one per SoC percentage
     * 0..99. Subscribers are notified last.
     */
    public void display(List<Float> driveLoadBalances, List<Float> parkLoadBalances) {

        float maxY = getMaxY(driveLoadBalances, parkLoadBalances);
        maxY = getGeneralViewMaxY(maxY);
        // The Y axis is symmetric around 0, so negative balances get as much room as positive
        // ones.
        float minY = -maxY;
        float stepYValue = getStepYValue(maxY);

        // Axis data
        Quantity axisMinX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 0.0, 0);
        Quantity axisMaxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 100.0, 0);
        Quantity axisMinY = FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours, minY, 0);
        Quantity axisMaxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours, maxY, 0);
        Quantity stepX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 10.0);
        Quantity stepY = FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours, stepYValue);

        try {
            axisDataX = new AxisData(axisMinX, axisMaxX, stepX, true, false, false);
            // On failure the error is logged and the previous axis data is kept.
            axisDataY = new AxisData(axisMinY, axisMaxY, stepY, true, false, false);
        } catch (QuantityTypeMismatchException e) {
            LOGGER.error("Failed to create plot model", e);
        }

        String[] yAxis = { BatteryDiagText.TXT_CHARGE_BALANCE, "" }; //$NON-NLS-1$
        axisTitleData = new AxisTitleData(BatteryDiagText.TXT_DATASET, yAxis);

        // Bars
        try {
            barData = getOverviewBars(driveLoadBalances, parkLoadBalances);
        } catch (ApplicationDataException e) {
            LOGGER.error("Failed to get bar data", e); //$NON-NLS-1$
        }

        // Legend
        legendData = getOverviewLegend();

        // Lines
        lines = null;

        // Inform subscribers
        firePlotModelChanged();
    }

    private float getMaxY(List<Float> driveLoadBalances, List<Float> parkLoadBalances) {
        // All four Collections calls throw NoSuchElementException if either list is empty.
        float minY = Math.min(Collections.min(driveLoadBalances), Collections.min(parkLoadBalances));
        float maxY = Math.max(Collections.max(driveLoadBalances), Collections.max(parkLoadBalances));

        // Get highest absolute of min or max, this value is used for min and max
        // on the Y-axis - the axis is centered at 0
        maxY = Math.max(Math.abs(minY), Math.abs(maxY));

        return maxY;
    }

    /**
     * Calculates the value pairs for the overview plot.
     * 
     * The value pairs consist of a drive and park balance value. Both values
     * (each one individually) are plotted as two consecutive bars. This means the
     * number of bars in the resulting array is 200, but there are only 100 value
     * pairs.
     * 
     * 
     * @param driveLoadBalances List with all drive load balance values
     * @param parkLoadBalances  List with all park load balance values
     * @return All bars for plotting
     * @throws ApplicationDataException Failed to obtain the instance of the
     *                                  internal bar type to be used
     */
    private BarData[] getOverviewBars(List<Float> driveLoadBalances, List<Float> parkLoadBalances)
            throws ApplicationDataException {

        // Two bars are plotted for each of the 100 SoC values
        BarData[] data = new BarData[200];

        // Running indices
        int dataIdx = 0;

        // Each iteration fills two slots, so dataIdx is 2 * i at the drive bar. The array size
        // must stay twice the loop count.
        for (int i = 0; i < 100; i++) {
            data[dataIdx] = getOverviewBar(OVERVIEW_LOAD_BALANCE_DRIVE_COLOR, i, driveLoadBalances.get(i));
            dataIdx++;
            // Only park values strictly above 20 get the too-high colour; exactly 20 is drawn
            // normally. Drive values have no such threshold.
            if (parkLoadBalances.get(i) > 20) {
                // The park bar starts at i + 0.5. With a width of 0.5 the pair fills i..i+1
                // without a gap. Example: i = 3 gives drive 3.0–3.5 and park 3.5–4.0.
                data[dataIdx] = getOverviewBar(OVERVIEW_LOAD_BALANCE_PARK_TOO_HIGH_COLOR, i + 0.5f, parkLoadBalances.get(i));
            } else {
                data[dataIdx] = getOverviewBar(OVERVIEW_LOAD_BALANCE_PARK_COLOR, i + 0.5f, parkLoadBalances.get(i));
            }
            ++dataIdx;
        }

        return data;
    }

    /**
     * Creates one bar on the overview plot.
     * 
     * If the height value is positive, the bar is plotted starting from the x-axis.
     * If it is negative, the bar is mirrored in the x-axis.
     * 
     * @param color  Bar color
     * @param pos    X-position of the bar, in the range 0..100%
     * @param height Height of the bar, depending on the axis data configuration
     * @return Bar for the plot
     * @throws ApplicationDataException Failed to obtain the instance of the
     *                                  internal bar type to be used
     */
    private BarData getOverviewBar(Color color, float pos, float height) throws ApplicationDataException {

        Quantity minX;
        Quantity maxX;
        Quantity minY;
        Quantity maxY;

        minX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, pos);
        maxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, pos + 0.5f);

        // Check limits and set values (the bars can be negative and they are mirrored in the x-axis)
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
     * Retrieves a legend with three entries: drive, park and park too high.
     * 
     * @return Legend data for plotting
     */
    private LegendData getOverviewLegend() {
        LegendData data = new LegendData(2f);

        // The legend colours must be the same constants getOverviewBars uses, so each entry
        // matches its bars.
        data.addLegend(BatteryDiagText.TXT_CHARGE_BALANCE_DRIVE, OVERVIEW_LOAD_BALANCE_DRIVE_COLOR,
                new BasicStroke(4f));
        data.addLegend(BatteryDiagText.TXT_CHARGE_BALANCE_PARK, OVERVIEW_LOAD_BALANCE_PARK_COLOR, new BasicStroke(4f));
        data.addLegend(BatteryDiagText.TXT_CHARGE_BALANCE_PARK_TOO_HIGH, OVERVIEW_LOAD_BALANCE_PARK_TOO_HIGH_COLOR, new BasicStroke(4f));

        return data;
    }

}
