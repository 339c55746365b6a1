/*
 * Builds a Swing view of one entry from a 12V cycle log, chosen by an index and by a DATA mode
 * that selects a drive cycle, a park cycle or the current trace. The constructor stores its inputs
 * and initialize then stacks a heading on top, a plot in the centre and a data area at the bottom.
 * The graph panel must be built before the data panel, because the current-trace slider reads its
 * start position from the plot model that getGraphPanel creates, and the slider's listener later
 * pushes new windows into that same model. The data area is a column of label and value rows made
 * by getDataPanelEntry, plus a load-balance plot and an abnormality list. When the chosen drive or
 * park element is not valid, the same labels appear with a placeholder instead of values.
 */
package com.ixtatia.fusoko.batterydiag.gui.v12;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.batterydiag.data.HeadingData;
import com.ixtatia.fusoko.batterydiag.data.v12.CurrentTraceData;
import com.ixtatia.fusoko.batterydiag.data.v12.CycleLogData12V;
import com.ixtatia.fusoko.batterydiag.data.v12.DriveCycleElement12V;
import com.ixtatia.fusoko.batterydiag.data.v12.DriveCycleElement12V.BATTERYTYPE;
import com.ixtatia.fusoko.batterydiag.data.v12.ParkCycleElement12V;
import com.ixtatia.fusoko.batterydiag.gui.HeadingPanel;
import com.ixtatia.fusoko.batterydiag.gui.IntegerChangerListener;
import com.ixtatia.fusoko.batterydiag.gui.SelectionPanel.DATA;
import com.ixtatia.fusoko.batterydiag.gui.text.BatteryDiagText;
import com.ixtatia.fusoko.common.CompatQuantity;
import com.ixtatia.layout.TableLayout;
import com.beltefen.plots.PlotPanel;
import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.controls.BrowserList;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;
import com.teradyne.ds.quantity.Quantity;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

/**
 * All fields are fixed at construction and the child components are built once. Afterwards, only
 * the slider listener changes what is shown, by moving the window of the shared plot model.
 */
public class ElementPanel extends JPanel {

    /**
     * Placeholder written in the value column for every row of an element that fails the validity
     * checks, so the row labels stay visible.
     */
    private static final String TXT_NO_VALUE = "---"; //$NON-NLS-1$
    /**
     * Appended to every label text so that each row reads as "label: value".
     */
    private static final String TXT_LABEL_VALUE_SEPARATOR = ": "; //$NON-NLS-1$

    /**
     * Static, so one factory obtained at class load serves every instance; it creates the
     * abnormality list and all row labels.
     */
    private static AbstractBrowserFactoryProvider factory = AbstractBrowserFactoryProvider.getFactory();

    /**
     * Not set in the constructor but in getGraphPanel, so it stays null until initialize reaches
     * that call; getCurrentTraceSlider and the slider listener both dereference it.
     */
    private transient ElementGraphPlotModel plotModel;
    /**
     * Picks the layout in every builder method. createHeadingPanel throws for a value it does not
     * handle, while getDataPanel just leaves its panel empty.
     */
    private final DATA dataDisplayed;
    private final transient CurrentTraceData currentTraceData;
    private final transient CycleLogData12V cycleLogData;
    private final Date readDate;
    /**
     * Index into the cycle log's drive or park element list. In park mode the same index is also
     * used to read a drive element, for the odometer row.
     */
    private final int activeElement;

    /**
     * Building happens inside the constructor, so all data must be ready when the panel is
     * created.
     */
    public ElementPanel(final CurrentTraceData current, final CycleLogData12V cycle, final DATA dataDisplayed,
            final int activeElement, final Date readDate) {
        super();
        this.currentTraceData = current;
        this.cycleLogData = cycle;
        this.dataDisplayed = dataDisplayed;
        this.activeElement = activeElement;
        this.readDate = readDate;
        initialize();
    }

    /**
     * The order of the three add calls matters. getGraphPanel sets plotModel, and getDataPanel
     * reads it in current-trace mode, so swapping the last two calls would give a
     * NullPointerException there.
     */
    private void initialize() {
        setLayout(new BorderLayout());
        setPreferredSize(new Dimension(800, 600));
        add(createHeadingPanel(), BorderLayout.NORTH);
        add(getGraphPanel(), BorderLayout.CENTER);
        add(getDataPanel(), BorderLayout.SOUTH);
    }

    /**
     * Drive and park modes fetch the element at activeElement whether or not it is valid, and
     * leave the validity check to getHeadingPanelFor. Current-trace mode uses only the read date.
     */
    private JPanel createHeadingPanel() {
        final JPanel headingPanel;
        switch (dataDisplayed) {
            case DRIVECYLCLE:
                final DriveCycleElement12V driveCycleElement = cycleLogData
                        .getDriveElementAt(activeElement);
                headingPanel = getHeadingPanelFor(driveCycleElement);
                break;
            case PARKCYCLE:
                final ParkCycleElement12V parkCycleElement = cycleLogData.getParkElementAt(activeElement);
                headingPanel = getHeadingPanelFor(parkCycleElement);
                break;
            case CURRENTRACE:
                headingPanel = new HeadingPanel(readDate);
                break;
            default:
                throw new IllegalArgumentException(
                        "Cannot handle display data type: " + dataDisplayed); //$NON-NLS-1$
        }
        return headingPanel;
    }

    /**
     * The element passed in is used only when the cycle log reports this index as valid for the
     * current mode; otherwise the heading gets a null element. The null is cast to HeadingData
     * because HeadingPanel also has a Date constructor, and a bare null would not pick the
     * HeadingData one.
     */
    private JPanel getHeadingPanelFor(final HeadingData element) {
        final JPanel headingPanel;
        if (cycleLogData.isValidElement(activeElement, dataDisplayed)) {
            headingPanel = new HeadingPanel(element);
        } else {
            headingPanel = new HeadingPanel((HeadingData) null);
        }
        return headingPanel;
    }

    /**
     * Stores the new plot model in the field as well as handing it to the plot. The slider built
     * later reads from this model and moves its window, so there must be only one model per panel.
     */
    private JPanel getGraphPanel() {
        final JPanel panel = new JPanel(new BorderLayout());
        this.plotModel = new ElementGraphPlotModel(currentTraceData, cycleLogData,
                dataDisplayed, activeElement);
        final PlotPanel plotPanel = new PlotPanel(this.plotModel);
        plotPanel.setMinimumSize(new Dimension(200, 200));
        plotPanel.setPreferredSize(new Dimension(600, 600));
        panel.add(plotPanel, BorderLayout.CENTER);
        return panel;
    }

    /**
     * The inner panel stacks its rows vertically with a BoxLayout. Each display method then gives
     * the outer panel its own layout and places the inner panel in it. Both panels get the odd-row
     * colour so that gaps between rows match the first stripe.
     */
    private Component getDataPanel() {
        final JPanel outPanel = new JPanel();
        final JPanel inPanel = new JPanel();
        final BoxLayout innerLayout = new BoxLayout(inPanel, BoxLayout.Y_AXIS);
        inPanel.setLayout(innerLayout);
        inPanel.setBackground(SwingDeliveryUI.getOddRowBackground());
        outPanel.setBackground(SwingDeliveryUI.getOddRowBackground());

        if (dataDisplayed == DATA.PARKCYCLE) {
            displayDataPanelPark(outPanel, inPanel);
        } else if (dataDisplayed == DATA.DRIVECYLCLE) {
            displayDataPanelDrive(outPanel, inPanel);
        } else if (dataDisplayed == DATA.CURRENTRACE) {
            displayDataPanelCurrentTrace(outPanel, inPanel);
        }
        return outPanel;
    }

    /**
     * Current-trace mode has no value rows; the data area holds only the slider, which fills the
     * outer panel.
     */
    private void displayDataPanelCurrentTrace(final JPanel outPanel, final JPanel inPanel) {
        final JComponent sliderPanel = getCurrentTraceSlider(SwingDeliveryUI.getOddRowBackground());
        inPanel.add(sliderPanel);
        outPanel.setLayout(new BorderLayout());
        outPanel.add(inPanel, BorderLayout.CENTER);
    }

    /**
     * The size array gives two columns sharing the width 0.6 to 0.4 and two rows: the -1.0 row
     * holds the values and the abnormality list, and the fixed 80 row holds the load-balance plot.
     */
    private void displayDataPanelDrive(final JPanel outPanel, final JPanel inPanel) {
        final double[][] size = { { 0.6, 0.4 }, { -1.0, 80 } };
        final TableLayout outerLayout = new TableLayout(size);
        outPanel.setLayout(outerLayout);

        // Rows alternate between these two colours through colorCount++ % 2. The counter moves
        // only when a row is actually added, so stripes stay alternating however many optional
        // rows are skipped: the first three rows come out odd, even, odd.
        final Color[] backgroundColors = {
                SwingDeliveryUI.getOddRowBackground(),
                SwingDeliveryUI.getEvenRowBackground() };
        int colorCount = 0;

        // BND2 logs get a longer row list and a combined start/end battery temperature row; other
        // logs show only the first five rows.
        final boolean isBND2 = cycleLogData.isBND2();

        // The element is read before the validity check, and the invalid branch below still calls
        // getBatteryType on it, so an element must exist at this index even when it is invalid.
        final DriveCycleElement12V element = cycleLogData.getDriveElementAt(activeElement);
        // Values are shown only when both the element's own duration flag and the log's validity
        // check pass; otherwise the else branch writes the same labels with the placeholder.
        if (element.isDurationValid() && cycleLogData.isValidElement(this.activeElement, DATA.DRIVECYLCLE)) {
            Quantity quantity = FuSoKoCommon.createFloatQuantity(CompatQuantity.mR, element.getInternalBatteryResistanceStart(), 2);
            inPanel.add(getDataPanelEntry(BatteryDiagText.TXT_INTERNAL_BATTERY_RESISTANCE_DRIVE_START
                    + TXT_LABEL_VALUE_SEPARATOR, quantity.toString(), backgroundColors[colorCount++ % 2]));

            // Two numbers share one row as "max / average", for example "12 / 7".
            final String level = String.valueOf(element.getMaxStopLevel())
                    + " / " + element.getAverageStopLevel(); //$NON-NLS-1$
            inPanel.add(getDataPanelEntry(BatteryDiagText.TXT_MAX_AVERAGE_STOP_LEVEL
                    + TXT_LABEL_VALUE_SEPARATOR, level, backgroundColors[colorCount++ % 2]));

            quantity = FuSoKoCommon.createFloatQuantity(CompatQuantity.degC, element.getBatteryTempStart(), 0);
            // For BND2 the row shows the start temperature and the engine-off temperature as
            // "start / end" under the start/end label; other logs show the start value alone under
            // the start-only label.
            if (isBND2) {
                String text = quantity.toString();
                final Quantity tempBatStop = FuSoKoCommon.createFloatQuantity(CompatQuantity.degC, element.getTempBatteryEngineOff(), 0);
                text = text + " / " + tempBatStop.toString(); //$NON-NLS-1$
                inPanel.add(getDataPanelEntry(BatteryDiagText.TXT_TEMPERATURE_BATTERY_DRIVE_START_END
                        + TXT_LABEL_VALUE_SEPARATOR, text, backgroundColors[colorCount++ % 2]));
            } else {
                inPanel.add(getDataPanelEntry(BatteryDiagText.TXT_TEMPERATURE_BATTERY_DRIVE_START
                        + TXT_LABEL_VALUE_SEPARATOR, quantity.toString(), backgroundColors[colorCount++ % 2]));
            }

            quantity = FuSoKoCommon.createFloatQuantity(CompatQuantity.percent, element.getBatteryChargingLevel(), 0);
            inPanel.add(getDataPanelEntry(BatteryDiagText.TXT_SOC_DRIVE_START
                    + TXT_LABEL_VALUE_SEPARATOR, quantity.toString(), backgroundColors[colorCount++ % 2]));

            quantity = FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours, element.getChargeBalance(), 2);
            inPanel.add(getDataPanelEntry(BatteryDiagText.TXT_CHARGE_BALANCE
                    + TXT_LABEL_VALUE_SEPARATOR, quantity.toString(), backgroundColors[colorCount++ % 2]));

            // In the BND2-only rows, the starter resistance row is skipped for hybrid or electric
            // vehicles. The auto-stop voltage rows, and later the load, environment temperature
            // and stop-start rows, are skipped for electric vehicles.
            if (isBND2) {
                if (!cycleLogData.isHybrid() && !cycleLogData.isElectric()) {
                    quantity = FuSoKoCommon.createFloatQuantity(CompatQuantity.mR, element.getStarterResistance(), 2);
                    inPanel.add(getDataPanelEntry(BatteryDiagText.TXT_STARTER_RESISTANCE
                            + TXT_LABEL_VALUE_SEPARATOR, quantity.toString(), backgroundColors[colorCount++ % 2]));
                }

                quantity = FuSoKoCommon.createFloatQuantity(CompatQuantity.mR, element.getGroundStrapResistance(), 2);
                inPanel.add(getDataPanelEntry(BatteryDiagText.TXT_GROUND_STRAP_RESISTANCE
                        + TXT_LABEL_VALUE_SEPARATOR, quantity.toString(), backgroundColors[colorCount++ % 2]));

                if (!cycleLogData.isElectric()) {
                    quantity = FuSoKoCommon.createFloatQuantity(CompatQuantity.volts, element.getMinBatAutoStop(), 1);
                    inPanel.add(getDataPanelEntry(BatteryDiagText.TXT_MIN_BATTERY_VOLTAGE_AUTO_STOP
                            + TXT_LABEL_VALUE_SEPARATOR, quantity.toString(), backgroundColors[colorCount++ % 2]));

                    quantity = FuSoKoCommon.createFloatQuantity(CompatQuantity.volts, element.getMinConsumerAutoStop(), 1);
                    inPanel.add(getDataPanelEntry(BatteryDiagText.TXT_MIN_CONSUMER_VOLTAGE_AUTO_STOP
                            + TXT_LABEL_VALUE_SEPARATOR, quantity.toString(), backgroundColors[colorCount++ % 2]));
                }

                // The active or not-active text is computed once. Only the label depends on
                // battery type: LI batteries get the SOC validation label and any other type gets
                // the aging validation label.
                final String activeValidation = element.isSocOrAgingValidationActive() ? BatteryDiagText.TXT_ACTIVE
                        : BatteryDiagText.TXT_NOT_ACTIVE;
                if (element.getBatteryType() == BATTERYTYPE.LI) {
                    inPanel.add(getDataPanelEntry(BatteryDiagText.TXT_SOC_VALIDATION_ACTIVE
                            + TXT_LABEL_VALUE_SEPARATOR, activeValidation, backgroundColors[colorCount++ % 2]));
                } else {
                    inPanel.add(getDataPanelEntry(BatteryDiagText.TXT_AGING_VALIDATION_ACTIVE
                            + TXT_LABEL_VALUE_SEPARATOR, activeValidation, backgroundColors[colorCount++ % 2]));
                }

                final String charged = element.isLisbFullCharged() ? BatteryDiagText.TXT_YES : BatteryDiagText.TXT_NO;
                inPanel.add(getDataPanelEntry(BatteryDiagText.TXT_LISB_FULL_CHARGED
                        + TXT_LABEL_VALUE_SEPARATOR, charged, backgroundColors[colorCount++ % 2]));


                // Shows the environment temperatures at engine on and engine off together in one
                // row as "on / off", in the same style as the battery temperature row.
                if (!cycleLogData.isElectric()) {
                    quantity = FuSoKoCommon.createFloatQuantity(CompatQuantity.amps, element
                            .getMaxLoadStartFromAutoStop(), 0);
                    inPanel.add(getDataPanelEntry(BatteryDiagText.TXT_MAX_LOAD_START_AUTO_STOP
                            + TXT_LABEL_VALUE_SEPARATOR, quantity.toString(), backgroundColors[colorCount++ % 2]));

                    quantity = FuSoKoCommon.createFloatQuantity(CompatQuantity.degC, element.getTempEnvEngineOn(), 0);
                    final Quantity quantity2 = FuSoKoCommon.createFloatQuantity(CompatQuantity.degC, element.getTempEnvEngineOff(), 0);
                    inPanel.add(getDataPanelEntry(BatteryDiagText.TXT_TEMPERATUR_ENVIRONMENT_DRIVE_START_END
                            + TXT_LABEL_VALUE_SEPARATOR, quantity.toString() + " / " + quantity2.toString(), backgroundColors[colorCount++ % 2])); //$NON-NLS-1$

                    inPanel.add(getDataPanelEntry(BatteryDiagText.TXT_STOP_START_COUNTER
                            + TXT_LABEL_VALUE_SEPARATOR, Integer.toString(element.getStopStartCounter()),
                            backgroundColors[colorCount++ % 2]));
                }

                // The DPF regeneration row appears only when the log reports a diesel vehicle.
                if (cycleLogData.isDiesel()) {
                    final String activeDpf = element.isDpfRegeneration() ? BatteryDiagText.TXT_ACTIVE
                            : BatteryDiagText.TXT_NOT_ACTIVE;
                    inPanel.add(getDataPanelEntry(
                            BatteryDiagText.TXT_DPF_REGENERATION_ACTIVE
                            + TXT_LABEL_VALUE_SEPARATOR, activeDpf, backgroundColors[colorCount++ % 2]));
                }
            }
        } else {
            // This branch must list rows in the same order and under the same conditions as the
            // valid branch, so that labels and stripe colours line up whether or not an element is
            // valid. A row added to one branch needs its twin here.
            inPanel.add(getDataPanelEntry(BatteryDiagText.TXT_INTERNAL_BATTERY_RESISTANCE_DRIVE_START
                    + TXT_LABEL_VALUE_SEPARATOR, TXT_NO_VALUE, backgroundColors[colorCount++ % 2]));
            inPanel.add(getDataPanelEntry(BatteryDiagText.TXT_MAX_AVERAGE_STOP_LEVEL
                    + TXT_LABEL_VALUE_SEPARATOR, TXT_NO_VALUE, backgroundColors[colorCount++ % 2]));
            if (isBND2) {
                inPanel.add(getDataPanelEntry(BatteryDiagText.TXT_TEMPERATURE_BATTERY_DRIVE_START_END
                        + TXT_LABEL_VALUE_SEPARATOR, TXT_NO_VALUE, backgroundColors[colorCount++ % 2]));
            } else {
                inPanel.add(getDataPanelEntry(BatteryDiagText.TXT_TEMPERATURE_BATTERY_DRIVE_START
                        + TXT_LABEL_VALUE_SEPARATOR, TXT_NO_VALUE, backgroundColors[colorCount++ % 2]));
            }
            inPanel.add(getDataPanelEntry(BatteryDiagText.TXT_SOC_DRIVE_START
                    + TXT_LABEL_VALUE_SEPARATOR, TXT_NO_VALUE, backgroundColors[colorCount++ % 2]));
            inPanel.add(getDataPanelEntry(BatteryDiagText.TXT_CHARGE_BALANCE
                    + TXT_LABEL_VALUE_SEPARATOR, TXT_NO_VALUE, backgroundColors[colorCount++ % 2]));
            if (isBND2) {
                if (!cycleLogData.isHybrid() && !cycleLogData.isElectric()) {
                    inPanel.add(getDataPanelEntry(BatteryDiagText.TXT_STARTER_RESISTANCE
                            + TXT_LABEL_VALUE_SEPARATOR, TXT_NO_VALUE, backgroundColors[colorCount++ % 2]));
                }
                inPanel.add(getDataPanelEntry(BatteryDiagText.TXT_GROUND_STRAP_RESISTANCE
                        + TXT_LABEL_VALUE_SEPARATOR, TXT_NO_VALUE, backgroundColors[colorCount++ % 2]));
                if (!cycleLogData.isElectric()) {
                    inPanel.add(getDataPanelEntry(BatteryDiagText.TXT_MIN_BATTERY_VOLTAGE_AUTO_STOP
                            + TXT_LABEL_VALUE_SEPARATOR, TXT_NO_VALUE, backgroundColors[colorCount++ % 2]));

                    inPanel.add(getDataPanelEntry(
                            BatteryDiagText.TXT_MIN_CONSUMER_VOLTAGE_AUTO_STOP
                                    + TXT_LABEL_VALUE_SEPARATOR, TXT_NO_VALUE, backgroundColors[colorCount++ % 2]));
                }

                if (element.getBatteryType() == BATTERYTYPE.LI) {
                    inPanel.add(getDataPanelEntry(BatteryDiagText.TXT_SOC_VALIDATION_ACTIVE
                            + TXT_LABEL_VALUE_SEPARATOR, TXT_NO_VALUE, backgroundColors[colorCount++ % 2]));
                } else {
                    inPanel.add(getDataPanelEntry(BatteryDiagText.TXT_AGING_VALIDATION_ACTIVE
                            + TXT_LABEL_VALUE_SEPARATOR, TXT_NO_VALUE, backgroundColors[colorCount++ % 2]));
                }

                inPanel.add(getDataPanelEntry(BatteryDiagText.TXT_LISB_FULL_CHARGED
                        + TXT_LABEL_VALUE_SEPARATOR, TXT_NO_VALUE, backgroundColors[colorCount++ % 2]));


                if (!cycleLogData.isElectric()) {
                    inPanel.add(getDataPanelEntry(BatteryDiagText.TXT_MAX_LOAD_START_AUTO_STOP
                            + TXT_LABEL_VALUE_SEPARATOR, TXT_NO_VALUE, backgroundColors[colorCount++ % 2]));

                    inPanel.add(getDataPanelEntry(
                            BatteryDiagText.TXT_TEMPERATUR_ENVIRONMENT_DRIVE_START_END
                                    + TXT_LABEL_VALUE_SEPARATOR, TXT_NO_VALUE, backgroundColors[colorCount++ % 2]));

                    inPanel.add(getDataPanelEntry(BatteryDiagText.TXT_STOP_START_COUNTER
                            + TXT_LABEL_VALUE_SEPARATOR, TXT_NO_VALUE, backgroundColors[colorCount++ % 2]));
                }

                if (cycleLogData.isDiesel()) {
                    inPanel.add(getDataPanelEntry(
                            BatteryDiagText.TXT_DPF_REGENERATION_ACTIVE
                                    + TXT_LABEL_VALUE_SEPARATOR, TXT_NO_VALUE, backgroundColors[colorCount++ % 2]));
                }
            }
        }

        // The constraint strings name cells as column,row,column,row: the rows go to the top-left
        // cell, the load-balance plot spans both columns of the 80 row, and the abnormality list
        // takes the top-right cell.
        outPanel.add(inPanel, "0,0,0,0"); //$NON-NLS-1$
        outPanel.add(getLoadBalancePanel(), "0,1,1,1"); //$NON-NLS-1$
        final JComponent abnormalitiesList = getAbnormalitiesList();
        outPanel.add(abnormalitiesList, "1,0,1,0"); //$NON-NLS-1$
    }

    private void displayDataPanelPark(final JPanel outPanel, final JPanel inPanel) {
        // Same two-row layout as drive mode but with equal columns. The gap is the height of the
        // load-balance row.
        final double gap = 80;
        final double[][] size = { { 0.5, 0.5 }, { -1.0, gap } };
        final TableLayout outerLayout = new TableLayout(size);
        outPanel.setLayout(outerLayout);

        // Park mode always adds exactly nine rows in both branches, because hasDDP only switches a
        // value or a label. The stripe colours are therefore written out in fixed odd/even order
        // instead of using a counter.
        final ParkCycleElement12V element = cycleLogData.getParkElementAt(activeElement);
        if (element.isDurationValid() && cycleLogData.isValidElement(activeElement, DATA.PARKCYCLE)) {
            // The odometer comes from the drive element at the same index, not from the park
            // element, so the drive list must also have an entry at activeElement.
            Quantity quantity = FuSoKoCommon.createFloatQuantity(CompatQuantity.km, cycleLogData.getDriveElementAt(activeElement).getOdo(), 0);
            inPanel.add(getDataPanelEntry(BatteryDiagText.TXT_ODO + TXT_LABEL_VALUE_SEPARATOR,
                    quantity.toString(), SwingDeliveryUI.getOddRowBackground()));

            // The duration is divided by 60.0 to get minutes, so a duration of 5400 is shown as 90
            // minutes.
            quantity = FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, element.getDuration() / 60.0D, 0);
            inPanel.add(getDataPanelEntry(BatteryDiagText.TXT_IDLE_TIME_BEFORE_DRIVE_START
                    + TXT_LABEL_VALUE_SEPARATOR, quantity.toString(), SwingDeliveryUI.getEvenRowBackground()));

            // With DDP, both current rows show the placeholder even for a valid element, and their
            // getters are not called.
            if (cycleLogData.hasDDP()) {
                inPanel.add(getDataPanelEntry(BatteryDiagText.TXT_CURRENT_BEFORE_RSS_OPEN
                        + TXT_LABEL_VALUE_SEPARATOR, TXT_NO_VALUE, SwingDeliveryUI.getOddRowBackground()));
            } else {
                quantity = FuSoKoCommon.createFloatQuantity(CompatQuantity.amps, element.getStallCurrentBeforeVoltage(), 1);
                inPanel.add(getDataPanelEntry(BatteryDiagText.TXT_CURRENT_BEFORE_RSS_OPEN
                        + TXT_LABEL_VALUE_SEPARATOR, quantity.toString(), SwingDeliveryUI.getOddRowBackground()));
            }

            if (cycleLogData.hasDDP()) {
                inPanel.add(getDataPanelEntry(BatteryDiagText.TXT_CURRENT_AFTER_RSS_OPEN
                        + TXT_LABEL_VALUE_SEPARATOR, TXT_NO_VALUE, SwingDeliveryUI.getEvenRowBackground()));

            } else {
                quantity = FuSoKoCommon.createFloatQuantity(CompatQuantity.amps, element.getStallCurrentAfterVoltage(), 1);
                inPanel.add(getDataPanelEntry(BatteryDiagText.TXT_CURRENT_AFTER_RSS_OPEN
                        + TXT_LABEL_VALUE_SEPARATOR, quantity.toString(), SwingDeliveryUI.getEvenRowBackground()));
            }

            quantity = FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours, element.getChargeBalance(), 2);
            inPanel.add(getDataPanelEntry(BatteryDiagText.TXT_CHARGE_BALANCE
                    + TXT_LABEL_VALUE_SEPARATOR, quantity.toString(), SwingDeliveryUI.getOddRowBackground()));

            final String diagUnit = element.isDiagUnitConnected() ? BatteryDiagText.TXT_YES : BatteryDiagText.TXT_NO;
            inPanel.add(getDataPanelEntry(BatteryDiagText.TXT_EXTERNAL_DIAGNOSTIC_UNIT_CONNECTED
                    + TXT_LABEL_VALUE_SEPARATOR, diagUnit, SwingDeliveryUI.getEvenRowBackground()));

            final String busKeepAwake = element.hasBusKeepAwakeUnitDetected() ? BatteryDiagText.TXT_YES
                    : BatteryDiagText.TXT_NO;
            inPanel.add(getDataPanelEntry(
                    BatteryDiagText.TXT_A_BUS_KEEPAWAKE_UNIT_WAS_DETECTED
                            + TXT_LABEL_VALUE_SEPARATOR, busKeepAwake, SwingDeliveryUI.getOddRowBackground()));

            final String underVoltageProA = element.isUnderVoltageProtectionActive() ? BatteryDiagText.TXT_YES
                    : BatteryDiagText.TXT_NO;
            inPanel.add(getDataPanelEntry(
                    BatteryDiagText.TXT_UNDERVOLTAGE_OR_DEEP_DISCHARGE_PROTECTION_ACTIVE
                            + TXT_LABEL_VALUE_SEPARATOR, underVoltageProA,
                    SwingDeliveryUI.getEvenRowBackground()));

            // The same yes/no value is shown in both cases. DDP logs only swap its label to the
            // vehicle rest state text.
            final String currentShutoff = element.isQuiescentCurrentShutoff() ? BatteryDiagText.TXT_YES
                    : BatteryDiagText.TXT_NO;
            if (cycleLogData.hasDDP()) {
                inPanel.add(getDataPanelEntry(BatteryDiagText.TXT_FAHRZEUG_IM_RUHEZUSTAND
                        + TXT_LABEL_VALUE_SEPARATOR, currentShutoff, SwingDeliveryUI.getOddRowBackground()));
            } else {
                inPanel.add(getDataPanelEntry(
                        BatteryDiagText.TXT_PREMATURE_QUIESCENT_CURRENT_SHUTOFF
                                + TXT_LABEL_VALUE_SEPARATOR, currentShutoff, SwingDeliveryUI.getOddRowBackground()));
            }
        } else {
            // The nine placeholder rows reuse one labelText variable and keep the valid branch's
            // order and colours, including the DDP label switch on the last row.
            String labelText = BatteryDiagText.TXT_ODO + TXT_LABEL_VALUE_SEPARATOR;
            inPanel.add(getDataPanelEntry(labelText, TXT_NO_VALUE, SwingDeliveryUI.getOddRowBackground()));

            labelText = BatteryDiagText.TXT_IDLE_TIME_BEFORE_DRIVE_START
                    + TXT_LABEL_VALUE_SEPARATOR;
            inPanel.add(getDataPanelEntry(labelText, TXT_NO_VALUE, SwingDeliveryUI.getEvenRowBackground()));

            labelText = BatteryDiagText.TXT_CURRENT_BEFORE_RSS_OPEN
                    + TXT_LABEL_VALUE_SEPARATOR;
            inPanel.add(getDataPanelEntry(labelText, TXT_NO_VALUE, SwingDeliveryUI.getOddRowBackground()));

            labelText = BatteryDiagText.TXT_CURRENT_AFTER_RSS_OPEN + TXT_LABEL_VALUE_SEPARATOR;
            inPanel.add(getDataPanelEntry(labelText, TXT_NO_VALUE, SwingDeliveryUI.getEvenRowBackground()));

            labelText = BatteryDiagText.TXT_CHARGE_BALANCE + TXT_LABEL_VALUE_SEPARATOR;
            inPanel.add(getDataPanelEntry(labelText, TXT_NO_VALUE, SwingDeliveryUI.getOddRowBackground()));

            labelText = BatteryDiagText.TXT_EXTERNAL_DIAGNOSTIC_UNIT_CONNECTED
                    + TXT_LABEL_VALUE_SEPARATOR;
            inPanel.add(getDataPanelEntry(labelText, TXT_NO_VALUE, SwingDeliveryUI.getEvenRowBackground()));

            labelText = BatteryDiagText.TXT_A_BUS_KEEPAWAKE_UNIT_WAS_DETECTED + TXT_LABEL_VALUE_SEPARATOR;
            inPanel.add(getDataPanelEntry(labelText, TXT_NO_VALUE, SwingDeliveryUI.getOddRowBackground()));

            labelText = BatteryDiagText.TXT_UNDERVOLTAGE_OR_DEEP_DISCHARGE_PROTECTION_ACTIVE
                    + TXT_LABEL_VALUE_SEPARATOR;
            inPanel.add(getDataPanelEntry(labelText, TXT_NO_VALUE, SwingDeliveryUI.getEvenRowBackground()));

            if (cycleLogData.hasDDP()) {
                labelText = BatteryDiagText.TXT_FAHRZEUG_IM_RUHEZUSTAND + TXT_LABEL_VALUE_SEPARATOR;
            } else {
                labelText = BatteryDiagText.TXT_PREMATURE_QUIESCENT_CURRENT_SHUTOFF
                        + TXT_LABEL_VALUE_SEPARATOR;
            }
            inPanel.add(getDataPanelEntry(labelText, TXT_NO_VALUE, SwingDeliveryUI.getOddRowBackground()));
        }

        // Cell placement is identical to drive mode, so both modes share the same arrangement of
        // rows, load-balance plot and abnormality list.
        outPanel.add(inPanel, "0,0,0,0"); //$NON-NLS-1$

        outPanel.add(getLoadBalancePanel(), "0,1,1,1"); //$NON-NLS-1$

        final JComponent abnormalitiesList = getAbnormalitiesList();
        outPanel.add(abnormalitiesList, "1,0,1,0"); //$NON-NLS-1$
    }

    /**
     * Each call makes a new load-balance model from the log, mode and index. The minimum and
     * preferred sizes are set on both the plot and its wrapper, so the wrapper reports a size that
     * fits the fixed 80 row.
     */
    private JPanel getLoadBalancePanel() {
        final JPanel panel = new JPanel(new BorderLayout());
        final ElementLoadBalancePlotModel loadBalancePlotModel = new ElementLoadBalancePlotModel(
                cycleLogData, dataDisplayed, activeElement);
        final PlotPanel loadBalancePanel = new PlotPanel(loadBalancePlotModel);
        loadBalancePanel.setMinimumSize(new Dimension(300, 60));
        loadBalancePanel.setPreferredSize(new Dimension(600, 80));
        panel.add(loadBalancePanel, BorderLayout.CENTER);
        panel.setMinimumSize(new Dimension(300, 60));
        panel.setPreferredSize(new Dimension(600, 80));
        return panel;
    }


    /**
     * In current-trace mode this returns an empty panel. Otherwise the list shows the chosen
     * element's abnormalities, and the renderer is given the list's font so that items are drawn
     * in the same font as the list.
     */
    private JComponent getAbnormalitiesList() {
        final JPanel panel = new JPanel(new BorderLayout());
        if (dataDisplayed != DATA.CURRENTRACE) {
            final TitledBorder abnormalityBorder = BorderFactory.createTitledBorder(BatteryDiagText.TXT_IRREGULARITY);
            final BrowserList abnormalityList = factory.createBrowserList();
            abnormalityList.setBorder(abnormalityBorder);
            abnormalityList.setMinimumSize(new Dimension(120, 100));
            abnormalityList.setFont(SwingDeliveryUI.getButtonFont());
            final DefaultListCellRenderer renderer = new DefaultListCellRenderer();
            renderer.setFont(abnormalityList.getFont());
            abnormalityList.setCellRenderer(renderer);
            panel.add(abnormalityList, BorderLayout.CENTER);

            // The list model comes straight from the element, so the list shows whatever that
            // element's abnormality model holds.
            if (dataDisplayed == DATA.PARKCYCLE) {
                final ParkCycleElement12V element = cycleLogData.getParkElementAt(activeElement);
                abnormalityList.setModel(element.getAbnormalitiesList());
            } else if (dataDisplayed == DATA.DRIVECYLCLE) {
                final DriveCycleElement12V element = cycleLogData.getDriveElementAt(activeElement);
                abnormalityList.setModel(element.getAbnormalitiesList());
            }
        }
        return panel;
    }

    /**
     * The slider starts at the plot model's current trace start index, so it must run after
     * getGraphPanel; 0 and 450 are passed as its bounds. Moving it calls the listener below, which
     * changes the plot window.
     */
    private JComponent getCurrentTraceSlider(final Color background) {
        final int ctStartIdx = plotModel.getCtStartIdx();
        final IntegerSlider slider = new IntegerSlider(ctStartIdx, 0, 450);
        final LineBorder border = new LineBorder(Color.BLACK, 1, true);
        slider.setSliderBorder(border);
        slider.setSliderBackground(background);
        slider.setListener(new IntegerSliderListener());
        slider.setInverted(true);
        slider.setMinimumSize(new Dimension(400, 35));
        slider.setPreferredSize(new Dimension(800, 35));
        return slider;
    }

    /**
     * Builds one row. The size array gives two 10-wide margins around a 0.75 to 0.25 split, so the
     * label goes in column 1 and the value in column 2, and the single row fills the height. The
     * background is set on the panel and both labels so the whole row shows its stripe colour.
     */
    private Component getDataPanelEntry(final String labelText, final String valueText,
            final Color background) {
        final JPanel panel = new JPanel();
        panel.setBackground(background);
        final double[][] size = { { 10, 0.75, 0.25, 10 }, { -1.0 } };
        final TableLayout layout = new TableLayout(size);
        panel.setLayout(layout);

        final JLabel label = factory.createBrowserLabel();
        label.setText(labelText);
        label.setFont(SwingDeliveryUI.getButtonFont());
        label.setBackground(background);

        final JLabel value = factory.createBrowserLabel();
        value.setText(valueText);
        value.setFont(SwingDeliveryUI.getButtonFont());
        value.setBackground(background);

        panel.add(label, "1,0,1,0"); //$NON-NLS-1$
        panel.add(value, "2,0,2,0"); //$NON-NLS-1$

        return panel;
    }

    /**
     * Inner class that reads the enclosing panel's plotModel field, so it always updates the model
     * shared with the plot.
     */
    private class IntegerSliderListener implements IntegerChangerListener {

        /**
         * The end index is inclusive, hence the minus one: a slider value of 100 selects entries
         * 100 through 149.
         */
        @Override
        public void valueChanged(final int start) {
            // shows a window of 50 data sets beginning at the slider position
            plotModel.setCurrentTraceElements(start, start + 50 - 1);
        }
    }

}
