/*
 * Builds a Swing panel for one 12 V drive cycle record, with a heading at the top, a plot in the
 * centre and a data area at the bottom. The constructor stores the record and then calls
 * initialize, which asks the heading, graph and data builders for their parts in that order. Every
 * builder reads the stored record. The data area is a TableLayout grid that puts a striped value
 * table on the left, abnormalities on the right and a charge balance plot across the bottom row.
 * The value table's rows depend on the record's hybrid, electric and diesel flags, and it shows
 * "---" placeholders when the duration or the record is invalid.
 */
package com.ixtatia.fusoko.batterydiag2.gui.v12;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.batterydiag2.gui.text.BatteryDiag2Text;
import com.ixtatia.fusoko.batterydiag2.parser.v12.DriveCycleElement12V;
import com.ixtatia.fusoko.common.CompatQuantity;
import com.ixtatia.layout.TableLayout;
import com.beltefen.plots.PlotPanel;
import com.teradyne.ds.quantity.Quantity;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.Date;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class DriveCyclePanel extends AbstractCyclePanel
{

    /**
     * Every builder method below reads this record. It is transient, so it is left out if the
     * Swing panel is serialized.
     */
    final transient DriveCycleElement12V driveCycleElement;

    public DriveCyclePanel(final DriveCycleElement12V driveCycleElement, final Date readDate)
    {
        super(readDate);
        // The record must be assigned before initialize runs, because every builder called from
        // initialize dereferences it.
        this.driveCycleElement = driveCycleElement;
        initialize();
    }

    @Override
    protected void initialize()
    {
        setLayout(new BorderLayout());
        // Gives the whole panel an 800 by 600 pixel preferred size. The BorderLayout hands the
        // centre region whatever the heading and data panels leave over.
        setPreferredSize(new Dimension(800, 600));
        add(getHeadingPanel(driveCycleElement), BorderLayout.NORTH);
        add(getGraphPanel(), BorderLayout.CENTER);
        add(getDataPanel(), BorderLayout.SOUTH);
    }

    @Override
    protected JPanel getGraphPanel()
    {
        final JPanel graphPanel = new JPanel(new BorderLayout());
        // The plot model fills its bars only when the record index is above 0 and the driving
        // minutes are above 0. An index of 100 or more is logged as an error and leaves the model
        // without legend or bars.
        final PlotPanel plotPanel = new PlotPanel(new DriveCyclePlotModel(driveCycleElement));
        plotPanel.setMinimumSize(new Dimension(200, 200));
        plotPanel.setPreferredSize(new Dimension(600, 600));
        graphPanel.add(plotPanel, BorderLayout.CENTER);
        return graphPanel;
    }

    @Override
    protected JPanel getDataPanel()
    {
        final JPanel dataPanel = new JPanel();
        // -1.0 lets the first row fill the remaining space
        final double[][] size = { { 0.6, 0.4 }, { -1.0, 80 } };
        final TableLayout outerLayout = new TableLayout(size);
        dataPanel.setLayout(outerLayout);
        dataPanel.setBackground(ODD_COLOR);

        // Constraints read as "col1,row1,col2,row2". This puts the value table in the single cell
        // at column 0, row 0.
        dataPanel.add(getDataTablePanel(), "0,0,0,0");
        dataPanel.add(getAbnormalitiesPanel(this.driveCycleElement), "1,0,1,0");
        // Spans columns 0 to 1 on row 1, so the charge balance plot runs the full width of the 80
        // pixel bottom row.
        dataPanel.add(getChargeBalancePanel(), "0,1,1,1");

        return dataPanel;
    }

    private JPanel getDataTablePanel()
    {
        final JPanel dataTablePanel = new JPanel();
        final BoxLayout innerLayout = new BoxLayout(dataTablePanel, BoxLayout.Y_AXIS);
        dataTablePanel.setLayout(innerLayout);
        dataTablePanel.setBackground(ODD_COLOR);
        // Row n gets backgroundColors[n % 2], so rows alternate ODD, EVEN, ODD and so on. Because
        // the counter only advances when a row is added, the stripes stay regular even when rows
        // for a vehicle type are skipped.
        final Color[] backgroundColors = new Color[] { ODD_COLOR, EVEN_COLOR };
        int colorCount = 0;

        // Real values appear only when both the duration and the record are valid. Otherwise the
        // else branch shows the same labels with placeholders.
        if (this.driveCycleElement.isDurationValid() && this.driveCycleElement.isValidElement())
        {
            Quantity temp = FuSoKoCommon.createFloatQuantity(CompatQuantity.mR,
                    this.driveCycleElement.getInternalBatteryResistanceRdiAtEngineStart(), 2);
            String labelText = BatteryDiag2Text.TXT_INTERNAL_BATTERY_RESISTANCE_DRIVE_START + ": ";
            dataTablePanel.add(getDataPanelEntry(labelText, temp.toString(), backgroundColors[colorCount++ % 2]));

            temp = FuSoKoCommon.createFloatQuantity(CompatQuantity.degC, this.driveCycleElement.getBatteryTemperatureEngineStart(), 0);
            // Battery temperature at start and at stop are joined into one row as "start / stop".
            final Quantity temp2 = FuSoKoCommon.createFloatQuantity(CompatQuantity.degC, this.driveCycleElement.getBatteryTemperatureEngineStop(), 0);

            labelText = BatteryDiag2Text.TXT_TEMPERATURE_BATTERY_DRIVE_START_END + ": ";

            dataTablePanel.add(getDataPanelEntry(labelText, temp.toString() + " / " + temp2.toString(),
                    backgroundColors[colorCount++ % 2]));

            temp = FuSoKoCommon.createFloatQuantity(CompatQuantity.percent, this.driveCycleElement.getStateOfChargeEngineStart(), 0);

            labelText = BatteryDiag2Text.TXT_SOC_DRIVE_START + ": ";

            dataTablePanel.add(getDataPanelEntry(labelText, temp.toString(), backgroundColors[colorCount++ % 2]));

            float chargeBalanceDrive = 0f;
            // The flag only chooses the sign, and the magnitude comes from getChargeBalanceDrive.
            // For example, a balance of 3.5 with the flag set gives -3.5 Ah, and with the flag
            // clear it gives +3.5 Ah. The initial 0f is always overwritten.
            if (this.driveCycleElement.isChargeBalanceDriveMinusOrPlus())
            {
                chargeBalanceDrive = -1f;
            }
            else
            {
                chargeBalanceDrive = 1f;
            }
            chargeBalanceDrive *= this.driveCycleElement.getChargeBalanceDrive();
            temp = FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours, chargeBalanceDrive, 2);
            labelText = BatteryDiag2Text.TXT_CHARGE_BALANCE + ": ";
            dataTablePanel.add(getDataPanelEntry(labelText, temp.toString(), backgroundColors[colorCount++ % 2]));

            // The starter resistance row is shown only when the vehicle is neither hybrid nor
            // electric.
            if (!(this.driveCycleElement.isHybrid() || this.driveCycleElement.isElectric()))
            {
                temp = FuSoKoCommon.createFloatQuantity(CompatQuantity.mR, this.driveCycleElement.getPowernetImpedance(), 2);

                labelText = BatteryDiag2Text.TXT_STARTER_RESISTANCE + ": ";

                dataTablePanel.add(getDataPanelEntry(labelText, temp.toString(), backgroundColors[colorCount++ % 2]));
            }

            // The ground strap resistance row is shown for every vehicle type.
            temp = FuSoKoCommon.createFloatQuantity(CompatQuantity.mR, this.driveCycleElement.getGroundstrapImpedance(), 2);

            labelText = BatteryDiag2Text.TXT_GROUND_STRAP_RESISTANCE + ": ";

            dataTablePanel.add(getDataPanelEntry(labelText, temp.toString(), backgroundColors[colorCount++ % 2]));

            // Electric vehicles skip all six rows in this block: the automatic stop voltages and
            // load, ambient temperature, and the stop/start counter.
            if (!this.driveCycleElement.isElectric())
            {
                temp = FuSoKoCommon.createFloatQuantity(CompatQuantity.volts, this.driveCycleElement.getMinimalBatteryVoltageCausedByAutomaticStop(), 1);

                labelText = BatteryDiag2Text.TXT_MIN_BATTERY_VOLTAGE_AUTO_STOP + ": ";

                dataTablePanel.add(getDataPanelEntry(labelText, temp.toString(), backgroundColors[colorCount++ % 2]));

                temp = FuSoKoCommon.createFloatQuantity(CompatQuantity.volts, this.driveCycleElement.getMinimalConsumerVoltageAfterAutomaticStop(), 1);

                labelText = BatteryDiag2Text.TXT_MIN_CONSUMER_VOLTAGE_AUTO_STOP + ": ";

                dataTablePanel.add(getDataPanelEntry(labelText, temp.toString(), backgroundColors[colorCount++ % 2]));

                temp = FuSoKoCommon.createFloatQuantity(CompatQuantity.amps, this.driveCycleElement.getMaximalLoadAfterAutomaticStop(), 0);

                labelText = BatteryDiag2Text.TXT_MAX_LOAD_START_AUTO_STOP + ": ";

                dataTablePanel.add(getDataPanelEntry(labelText, temp.toString(), backgroundColors[colorCount++ % 2]));

                temp = FuSoKoCommon.createFloatQuantity(CompatQuantity.degC, this.driveCycleElement.getAmbienteTemperatureEngineStart(), 0);
                final Quantity temp2a = FuSoKoCommon.createFloatQuantity(CompatQuantity.degC, this.driveCycleElement.getAmbienteTemperatureEngineStop(), 0);

                labelText = BatteryDiag2Text.TXT_TEMPERATUR_ENVIRONMENT_DRIVE_START_END + ": ";
                dataTablePanel.add(getDataPanelEntry(labelText, temp.toString() + " / " + temp2a.toString(),
                        backgroundColors[colorCount++ % 2]));
                // The counter is a plain integer, so it is shown without a unit quantity.
                final String temp3 = Integer.toString(this.driveCycleElement.getStartStopCounter());
                labelText = BatteryDiag2Text.TXT_STOP_START_COUNTER + ": ";
                dataTablePanel.add(getDataPanelEntry(labelText, temp3, backgroundColors[colorCount++ % 2]));

            }

            // The DPF regeneration row appears only for diesel vehicles. isDPC chooses between the
            // active and not active texts.
            if (this.driveCycleElement.isDiesel())
            {
                final String temp4 = this.driveCycleElement.isDPC() ? BatteryDiag2Text.TXT_ACTIVE : BatteryDiag2Text.TXT_NOT_ACTIVE;

                labelText = BatteryDiag2Text.TXT_DPF_REGENERATION + ": ";

                dataTablePanel.add(getDataPanelEntry(labelText, temp4, backgroundColors[colorCount++ % 2]));

            }
        }
        else
        {
            // The placeholder rows use the same labels and the same hybrid, electric and diesel
            // conditions as the valid branch. This keeps the row count and striping identical
            // whether or not the data is valid.
            String fillIn = "---";

            String labelText = BatteryDiag2Text.TXT_INTERNAL_BATTERY_RESISTANCE_DRIVE_START + ": ";

            dataTablePanel.add(getDataPanelEntry(labelText, fillIn, backgroundColors[colorCount++ % 2]));

            labelText = BatteryDiag2Text.TXT_TEMPERATURE_BATTERY_DRIVE_START_END + ": ";

            dataTablePanel.add(getDataPanelEntry(labelText, fillIn, backgroundColors[colorCount++ % 2]));

            labelText = BatteryDiag2Text.TXT_SOC_DRIVE_START + ": ";

            dataTablePanel.add(getDataPanelEntry(labelText, fillIn, backgroundColors[colorCount++ % 2]));

            labelText = BatteryDiag2Text.TXT_CHARGE_BALANCE + ": ";

            dataTablePanel.add(getDataPanelEntry(labelText, fillIn, backgroundColors[colorCount++ % 2]));

            // This matches the starter resistance condition in the valid branch. Changing one
            // without the other would make the two layouts differ.
            if (!(this.driveCycleElement.isHybrid() || this.driveCycleElement.isElectric()))
            {
                labelText = BatteryDiag2Text.TXT_STARTER_RESISTANCE + ": ";

                dataTablePanel.add(getDataPanelEntry(labelText, fillIn, backgroundColors[colorCount++ % 2]));
            }

            labelText = BatteryDiag2Text.TXT_GROUND_STRAP_RESISTANCE + ": ";

            dataTablePanel.add(getDataPanelEntry(labelText, fillIn, backgroundColors[colorCount++ % 2]));

            if (!this.driveCycleElement.isElectric())
            {
                labelText = BatteryDiag2Text.TXT_MIN_BATTERY_VOLTAGE_AUTO_STOP + ": ";

                dataTablePanel.add(getDataPanelEntry(labelText, fillIn, backgroundColors[colorCount++ % 2]));

                labelText = BatteryDiag2Text.TXT_MIN_CONSUMER_VOLTAGE_AUTO_STOP + ": ";

                dataTablePanel.add(getDataPanelEntry(labelText, fillIn, backgroundColors[colorCount++ % 2]));

                labelText = BatteryDiag2Text.TXT_MAX_LOAD_START_AUTO_STOP + ": ";

                dataTablePanel.add(getDataPanelEntry(labelText, fillIn, backgroundColors[colorCount++ % 2]));

                labelText = BatteryDiag2Text.TXT_TEMPERATUR_ENVIRONMENT_DRIVE_START_END + ": ";
                dataTablePanel.add(getDataPanelEntry(labelText, fillIn, backgroundColors[colorCount++ % 2]));

                labelText = BatteryDiag2Text.TXT_STOP_START_COUNTER + ": ";
                dataTablePanel.add(getDataPanelEntry(labelText, fillIn, backgroundColors[colorCount++ % 2]));

            }

            if (this.driveCycleElement.isDiesel())
            {
                labelText = BatteryDiag2Text.TXT_DPF_REGENERATION + ": ";

                dataTablePanel.add(getDataPanelEntry(labelText, fillIn, backgroundColors[colorCount++ % 2]));

            }

        }

        return dataTablePanel;
    }

    private JPanel getChargeBalancePanel()
    {
        final JPanel chargeBalancePanel = new JPanel(new BorderLayout());
        // The charge balance plot gets its data from a separate plot model built from the same
        // record as the main graph.
        final PlotPanel chargeBalancePlotPanel = new PlotPanel(new DriveCycleChargeBalancePlotModel(this.driveCycleElement));
        chargeBalancePlotPanel.setMinimumSize(minDimension);
        chargeBalancePlotPanel.setPreferredSize(prefDimension);
        chargeBalancePanel.add(chargeBalancePlotPanel, BorderLayout.CENTER);

        // minDimension and prefDimension come from the superclass. They are applied both to the
        // plot and to its wrapper, so the two report the same size hints to the enclosing layout.
        chargeBalancePanel.setMinimumSize(minDimension);
        chargeBalancePanel.setPreferredSize(prefDimension);
        return chargeBalancePanel;
    }

}
