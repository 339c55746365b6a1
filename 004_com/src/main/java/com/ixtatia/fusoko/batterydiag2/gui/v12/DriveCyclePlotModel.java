package com.ixtatia.fusoko.batterydiag2.gui.v12;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.atom.BarDefinition;
import com.ixtatia.fusoko.batterydiag2.gui.AbstractAxisDataY2PlotModel;
import com.ixtatia.fusoko.batterydiag2.gui.text.BatteryDiag2Text;
import com.ixtatia.fusoko.batterydiag2.parser.v12.DriveCycleElement12V;
import com.ixtatia.fusoko.common.CompatQuantity;
import com.beltefen.plots.BarData;
import com.beltefen.plots.LegendData;
import com.teradyne.ds.gradex.exception.ApplicationDataException;
import com.teradyne.ds.quantity.Quantity;

import java.awt.BasicStroke;
import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Bar plot of one drive cycle element. Each counter gets its own X position, and four
 * state-of-charge markers share position 10.
 */
public class DriveCyclePlotModel extends AbstractAxisDataY2PlotModel
{
    private static final Logger LOGGER = LogManager.getLogger(DriveCyclePlotModel.class);

    /** Color for GM1 available */
    private static final Color GM1_ACTIVE_COLOR = Color.BLACK;
    /** Color for Stop/Start available */
    private static final Color STOP_START_AVAILABLE_COLOR = Color.RED;
    /** Color for automatic stop active */
    private static final Color AUTOMATIC_STOP_COLOR = Color.YELLOW;
    /** Color for EPC active */
    private static final Color EPC_ACTIVE_COLOR = Color.PINK;
    /** Color for Alternator attends */
    private static final Color ALTERNATOR_ATTENDS_COLOR = Color.BLUE;
    /** Color for Voltage under 13.6 V */
    private static final Color UNDER_13_6_VOLT_COLOR = Color.CYAN;
    /** Color for Voltage under 12.5 V */
    private static final Color UNDER_12_5_VOLT_COLOR = Color.ORANGE;
    /** Color for Voltage under 12.0 V */
    private static final Color UNDER_12_VOLT_COLOR = Color.RED;
    /** Color for Internal Battery Resistance valid */
    private static final Color INTERNAL_BATTERY_RESISTANCE_COLOR = Color.MAGENTA;
    /** Color for Battery SOC end */
    private static final Color SOC_ENGINE_OFF_COLOR = Color.GRAY;
    /** Color for Battery SOC start */
    private static final Color SOC_ENGINE_START_COLOR = Color.DARK_GRAY;
    /** Color for Battery min SOC */
    private static final Color MIN_SOC_COLOR = Color.BLACK;
    /** Color for Battery max SOC */
    private static final Color MAX_SOC_COLOR = Color.BLACK;

    /**
     * Construct the DriveCyclePlotModel
     * 
     * @param driveCycleElement the drive cycle element to display
     */
    public DriveCyclePlotModel(final DriveCycleElement12V driveCycleElement)
    {
        display(driveCycleElement);
    }

    /**
     * Display the drive cycle element
     * 
     * @param driveCycleElement the drive cycle element to display
     */
    private void display(final DriveCycleElement12V driveCycleElement)
    {
        final int driveElementIndex = driveCycleElement.getIndex();
        // Indexes of 100 or more are rejected. The model then keeps no legend or bars and fires no
        // change event. The message states the element count as the literal 100.
        if (driveElementIndex >= 100)
        {
            LOGGER.error("Invalid drive cycle element: '" + driveElementIndex + "' / Number of drive cycle elements: '" + 100 + "'");
            return;
        }

        this.legendData = getDriveCycleLegend(driveCycleElement);

        final int drivingTimeInSeconds = driveCycleElement.getDrivingTimeInSeconds();
        final int drivingTimeInMinutes = driveCycleElement.getDrivingTimeInMinutes();
        displayCycleElement(drivingTimeInSeconds, drivingTimeInMinutes);

        try
        {
            // Bars need an index above 0 and at least one driving minute. Otherwise barData is
            // null, so only the legend is shown.
            if (driveElementIndex > 0 && drivingTimeInMinutes > 0)
            {
                this.barData = getDriveCycleBars(driveCycleElement);
            }
            else
            {
                this.barData = null;
            }
        }
        catch (final ApplicationDataException e)
        {
            LOGGER.error("Failed to get bar data", e);
        }

        firePlotModelChanged();
    }

    /**
     * Get the legend
     * 
     * @param driveCycleElement the drive cycle element to display
     * @return the legend data
     */
    private LegendData getDriveCycleLegend(final DriveCycleElement12V driveCycleElement)
    {
        LegendData legendData = new LegendData();

        // The legend stays empty when driving time is zero seconds. Its condition is seconds,
        // while bars depend on minutes, so the legend can appear without bars.
        if (driveCycleElement.getDrivingTimeInSeconds() > 0)
        {
            // Entries are added only for nonzero counters. Electric vehicles list none of these
            // five.
            if (!driveCycleElement.isElectric())
            {
                if (driveCycleElement.getGM1Active() != 0)
                {
                    legendData.addLegend(BatteryDiag2Text.TXT_GM1_AVAILABLE, GM1_ACTIVE_COLOR, new BasicStroke(4));
                }
                if (driveCycleElement.getSsmAvailable() != 0)
                {
                    legendData.addLegend(BatteryDiag2Text.TXT_ECO_AVAILABLE, STOP_START_AVAILABLE_COLOR, new BasicStroke(4));
                }
                if (driveCycleElement.getGeneratorFollowsPnmVoltage() != 0)
                {
                    legendData.addLegend(BatteryDiag2Text.TXT_ALTERNATOR_ATTENDS, ALTERNATOR_ATTENDS_COLOR, new BasicStroke(4));
                }
                if (driveCycleElement.getEPC() != 0)
                {
                    legendData.addLegend(BatteryDiag2Text.TXT_EPC_ACTIVE, EPC_ACTIVE_COLOR, new BasicStroke(4));
                }

                // In the legend, the automatic-stop entry comes after EPC, while in the bar list
                // it sits at position 3.
                if (driveCycleElement.getDurationInSSM() != 0)
                {
                    legendData.addLegend(BatteryDiag2Text.TXT_START_STOP_ACTIVE, AUTOMATIC_STOP_COLOR, new BasicStroke(4));
                }

            }

            if (driveCycleElement.getVoltageHistogramHighRange() != 0)
            {
                legendData.addLegend(BatteryDiag2Text.TXT_VOLTAGE_UNDER_13_6, UNDER_13_6_VOLT_COLOR, new BasicStroke(4));
            }
            if (driveCycleElement.getVoltageHistogramMidRange() != 0)
            {
                legendData.addLegend(BatteryDiag2Text.TXT_VOLTAGE_UNDER_12_5, UNDER_12_5_VOLT_COLOR, new BasicStroke(4));
            }
            if (driveCycleElement.getVoltageHistogramLowRange() != 0)
            {
                legendData.addLegend(BatteryDiag2Text.TXT_VOLTAGE_UNDER_12, UNDER_12_VOLT_COLOR, new BasicStroke(4));
            }

            if (driveCycleElement.getRdiValidity() != 0)
            {
                legendData.addLegend(BatteryDiag2Text.TXT_INTERNAL_BATTERY_RESISTANCE_VALID, INTERNAL_BATTERY_RESISTANCE_COLOR, new BasicStroke(4));
            }
            // The four state-of-charge entries are always listed once any driving time exists. Min
            // and max share black and differ only by label.
            legendData.addLegend(BatteryDiag2Text.TXT_MIN_SOC, MIN_SOC_COLOR, new BasicStroke(4));
            legendData.addLegend(BatteryDiag2Text.TXT_MAX_SOC, MAX_SOC_COLOR, new BasicStroke(4));
            legendData.addLegend(BatteryDiag2Text.TXT_SOC_DRIVE_START, SOC_ENGINE_START_COLOR, new BasicStroke(4));
            legendData.addLegend(BatteryDiag2Text.TXT_SOC_DRIVE_END, SOC_ENGINE_OFF_COLOR, new BasicStroke(4));
        }

        return legendData;
    }

    /**
     * Get the drive cycle bars for the element to display
     * 
     * @param driveCycleElement the drive cycle element to display
     * @return array of bars to display
     * @throws ApplicationDataException failure creating bars
     */
    private BarData[] getDriveCycleBars(final DriveCycleElement12V driveCycleElement) throws ApplicationDataException
    {
        // Bars are added even for counters that are zero, unlike legend entries. For electric
        // vehicles positions 1–5 are left empty.
        final List<BarData> dataList = new ArrayList<BarData>();

        if (!driveCycleElement.isElectric())
        {
            dataList.add(makeBar(GM1_ACTIVE_COLOR, 1, driveCycleElement.getGM1Active()));
            dataList.add(makeBar(STOP_START_AVAILABLE_COLOR, 2, driveCycleElement.getSsmAvailable()));
            dataList.add(makeBar(AUTOMATIC_STOP_COLOR, 3, driveCycleElement.getDurationInSSM()));
            dataList.add(makeBar(EPC_ACTIVE_COLOR, 4, driveCycleElement.getEPC()));
            dataList.add(makeBar(ALTERNATOR_ATTENDS_COLOR, 5, driveCycleElement.getGeneratorFollowsPnmVoltage()));
        }

        dataList.add(makeBar(UNDER_13_6_VOLT_COLOR, 6, driveCycleElement.getVoltageHistogramHighRange()));
        dataList.add(makeBar(UNDER_12_5_VOLT_COLOR, 7, driveCycleElement.getVoltageHistogramMidRange()));
        dataList.add(makeBar(UNDER_12_VOLT_COLOR, 8, driveCycleElement.getVoltageHistogramLowRange()));

        dataList.add(makeBar(INTERNAL_BATTERY_RESISTANCE_COLOR, 9, driveCycleElement.getRdiValidity()));

        // All four state-of-charge bars use position 10. makeSocBar separates them by width and by
        // height.
        dataList.add(makeSocBar(MIN_SOC_COLOR, 10, driveCycleElement.getMinimalSocDuringDrive(), true));
        dataList.add(makeSocBar(MAX_SOC_COLOR, 10, driveCycleElement.getMaximalSocDuringDrive(), true));
        dataList.add(makeSocBar(SOC_ENGINE_START_COLOR, 10, driveCycleElement.getStateOfChargeEngineStart(), false));
        dataList.add(makeSocBar(SOC_ENGINE_OFF_COLOR, 10, driveCycleElement.getStateOfChargeEngineStop(), false));

        return dataList.toArray(new BarData[dataList.size()]);
    }

    /**
     * Make a bar for the SOC
     * 
     * @param color the color of the bar
     * @param pos the position of the bar on the X axis
     * @param height the SOC value the bar is centered on
     * @param isMinMax true => bar for max / min soc, false => bar for start/end soc 
     * @return the bar data
     * @throws ApplicationDataException failure making data
     */
    private BarData makeSocBar(final Color color, final int pos, final float height, final boolean isMinMax) throws ApplicationDataException
    {
        Quantity minX;
        Quantity maxX;
        // At position 10, min/max bars span X 28 to 30, and start/end bars span 28.5 to 29.5. The
        // narrower start/end bar sits inside the wider one.
        if (isMinMax)
        {
            minX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, pos * 3.0f - 2.0f);
            maxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, pos * 3.0f);
        }
        else
        {
            minX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, pos * 3 - 1.5f);
            maxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, pos * 3 - 0.5f);
        }
        // Each bar is a band of ±1 percent around the value. For example, a state of charge of 75
        // gives a bar from 74 to 76.
        final Quantity minY = FuSoKoCommon.createFloatQuantity(CompatQuantity.percent, height - 1.0f);
        final Quantity maxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.percent, height + 1.0f);

        final BarDefinition barDef = new BarDefinition();
        barDef.setColour(color);
        barDef.setMinimumX(FuSoKoCommon.toQuantityValueObject(minX));
        barDef.setMaximumX(FuSoKoCommon.toQuantityValueObject(maxX));
        barDef.setMinimumY(FuSoKoCommon.toQuantityValueObject(minY));
        barDef.setMaximumY(FuSoKoCommon.toQuantityValueObject(maxY));
        // The bar is built against this model.
        return barDef.getBarData(this);
    }
}
