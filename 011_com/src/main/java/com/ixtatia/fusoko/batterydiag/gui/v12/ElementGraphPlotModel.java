/*
 * Builds the axes, bars, lines and legend that a plot component draws for one selected park-cycle
 * or drive-cycle element, or for a window of current-trace samples, and notifies registered
 * listeners whenever that content is rebuilt. The constructor stores the data sources, the display
 * mode and the element index, then calls update(), which picks one of three display methods by
 * mode. Each display method overwrites the shared axis, title, legend, bar and line fields and
 * ends by firing plotModelChanged to every listener. The park and drive views may place percent
 * bars at fixed slots along a 0–37 X axis, with a time-based primary Y axis; the current-trace
 * view draws six lines over negated read times and sets bars to null. setCurrentTraceElements is
 * the only way to change what is shown after construction; the getters only hand out what the last
 * display pass left behind.
 */
package com.ixtatia.fusoko.batterydiag.gui.v12;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.atom.BarDefinition;
import com.ixtatia.fusoko.batterydiag.data.v12.CurrentTraceData;
import com.ixtatia.fusoko.batterydiag.data.v12.CycleLogData12V;
import com.ixtatia.fusoko.batterydiag.data.v12.DriveCycleElement12V;
import com.ixtatia.fusoko.batterydiag.data.v12.ParkCycleElement12V;
import com.ixtatia.fusoko.batterydiag.gui.DefaultDescriptionMapper;
import com.ixtatia.fusoko.batterydiag.gui.DescriptionMapper;
import com.ixtatia.fusoko.batterydiag.gui.MappingAxisData;
import com.ixtatia.fusoko.batterydiag.gui.SelectionPanel;
import com.ixtatia.fusoko.batterydiag.gui.text.BatteryDiagText;
import com.ixtatia.fusoko.common.CompatQuantity;
import com.beltefen.atom.AxisSpreader;
import com.beltefen.plots.AxisData;
import com.beltefen.plots.AxisTitleData;
import com.beltefen.plots.BarData;
import com.beltefen.plots.LegendData;
import com.beltefen.plots.LineData;
import com.beltefen.plots.PlotModel;
import com.beltefen.plots.PlotModelChangedListener;
import com.beltefen.plots.exceptions.QuantityTypeMismatchException;
import com.teradyne.ds.quantity.Quantity;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Nothing is computed in the getters: every value a view reads was prepared by the last display
 * pass. That pass sets either bars or lines and sets the other to null.
 */
class ElementGraphPlotModel implements PlotModel
{

    private final static Logger LOGGER = LogManager.getLogger(ElementGraphPlotModel.class);
    /**
     * Read only by the current-trace view and its helpers. In park or drive mode it is never
     * touched, so it may be null there.
     */
    private CurrentTraceData currentTraceData;
    /**
     * Read by the park and drive views, including its electric and BND2 flags, which decide which
     * drive bars and legend entries exist.
     */
    private CycleLogData12V cycleLogData;
    /**
     * Replaced by every display pass that gets past its guards. If an axis constructor throws
     * QuantityTypeMismatchException, any axis not yet assigned keeps its previous value, which on
     * the first pass is null.
     */
    private AxisData axisDataX;
    private AxisData axisDataY;
    private AxisData axisDataY2;
    private AxisTitleData axisTitleData;
    /**
     * Index into the park or drive element list, fixed at construction. Only the upper bound is
     * ever checked.
     */
    private int activeElementIdx;
    /**
     * A completed park or drive pass sets this and sets lines to null. A trace pass does the
     * reverse.
     */
    private BarData[] barData;
    private LineData[] lines;
    private LegendData legendData;
    /**
     * A plain ArrayList: duplicates are kept, and notification follows registration order.
     */
    private ArrayList<PlotModelChangedListener> listeners;
    /**
     * The initializer is always overwritten by the constructor. A null argument makes update()
     * throw NullPointerException at its switch.
     */
    private SelectionPanel.DATA dataDisplayed = SelectionPanel.DATA.PARKCYCLE;

    /**
     * Park-view colours, one per bar slot and matching legend entry. Several are reused by the
     * current-trace lines.
     */
    private static final java.awt.Color PARK_LIGHT_COLOR = java.awt.Color.BLACK;
    private static final java.awt.Color SIDE_LIGHT_COLOR = java.awt.Color.YELLOW;
    private static final java.awt.Color CAR_LOCKED_COLOR = java.awt.Color.CYAN;
    private static final java.awt.Color CAN_ACTIVE_COLOR = java.awt.Color.GRAY;
    private static final java.awt.Color HAZARD_WARNING_FLASHER_COLOR = java.awt.Color.DARK_GRAY;
    private static final java.awt.Color DOOR_OPEN_COLOR = java.awt.Color.GREEN;
    private static final java.awt.Color PARK_HEATING_COLOR = java.awt.Color.LIGHT_GRAY;
    private static final java.awt.Color UNDER_12_3_VOLT_COLOR = java.awt.Color.ORANGE;
    private static final java.awt.Color UNDER_12_VOLT_COLOR = java.awt.Color.RED;
    private static final java.awt.Color KL_15C_COLOR = java.awt.Color.PINK;
    private static final java.awt.Color KL_15R_COLOR = java.awt.Color.MAGENTA;
    private static final java.awt.Color KL_15_COLOR = java.awt.Color.BLUE;

    /**
     * Colours used only by the current-trace lines and legend.
     */
    private static final java.awt.Color BATTERY_POWER_COLOR = java.awt.Color.RED;
    private static final java.awt.Color UNDER_VOLTAGE_COLOR = java.awt.Color.MAGENTA;

    /**
     * Drive-view colours. Several values repeat: min and max SOC are both black and are told apart
     * only by the heights of their markers.
     */
    private static final java.awt.Color DRIVE_GM1_ACTIVE_COLOR = java.awt.Color.BLACK;
    private static final java.awt.Color DRIVE_STOP_START_AVAILABLE_COLOR = java.awt.Color.RED;
    private static final java.awt.Color DRIVE_AUTOMATIC_STOP_COLOR = java.awt.Color.YELLOW;
    private static final java.awt.Color DRIVE_RPM_INCREASED_COLOR = java.awt.Color.GREEN;
    private static final java.awt.Color DRIVE_EPC_ACTIVE_COLOR = java.awt.Color.PINK;
    private static final java.awt.Color DRIVE_ALTERNATOR_ATTENDS_COLOR = java.awt.Color.BLUE;
    private static final java.awt.Color DRIVE_UNDER_13_6_VOLT_COLOR = java.awt.Color.CYAN;
    private static final java.awt.Color DRIVE_UNDER_12_5_VOLT_COLOR = java.awt.Color.ORANGE;
    private static final java.awt.Color DRIVE_UNDER_12_VOLT_COLOR = java.awt.Color.RED;
    private static final java.awt.Color DRIVE_INTERNAL_BATTERY_RESISTANCE_COLOR = java.awt.Color.MAGENTA;
    private static final java.awt.Color DRIVE_SOC_ENGINE_OFF_COLOR = java.awt.Color.GRAY;
    private static final java.awt.Color DRIVE_SOC_ENGINE_START_COLOR = java.awt.Color.DARK_GRAY;
    private static final java.awt.Color DRIVE_MIN_SOC_COLOR = java.awt.Color.BLACK;
    private static final java.awt.Color DRIVE_MAX_SOC_COLOR = java.awt.Color.BLACK;

    /**
     * Default window width: the initial stop index of 49 makes the first trace view cover elements
     * 0 to 49 inclusive, which is 50 samples.
     */
    static final int CURRENT_TRACE_DISPLAY_ELEMENTS = 50;
    /**
     * Inclusive start of the trace window, changed only through setCurrentTraceElements.
     * ctStopElement is the inclusive end.
     */
    private int ctStartElement;
    private int ctStopElement = ElementGraphPlotModel.CURRENT_TRACE_DISPLAY_ELEMENTS - 1;

    private ElementGraphPlotModel()
    {
    }

    /**
     * Takes the two data sources, the display mode and the element index, then renders once. No
     * listener can be registered yet, so the first notification reaches nobody.
     */
    public ElementGraphPlotModel(final CurrentTraceData current, final CycleLogData12V cyle, final SelectionPanel.DATA data, final int activeElement)
    {
        super();
        currentTraceData = current;
        cycleLogData = cyle;
        activeElementIdx = activeElement;
        dataDisplayed = data;
        // Must be created before update(), because every display pass ends in
        // firePlotModelChanged, which iterates this list.
        this.listeners = new ArrayList<>();
        update();
    }

    @Override
    public void addPlotModelChangedListener(final PlotModelChangedListener listener)
    {
        // No duplicate check, so a listener added twice is notified twice per change.
        listeners.add(listener);
    }

    /**
     * Does nothing; registered listeners and built data stay in place.
     */
    @Override
    public void dispose()
    {
    }

    @Override
    public void firePlotModelChanged()
    {
        // For-each over an ArrayList: a listener that adds or removes listeners inside its
        // callback makes the iterator throw ConcurrentModificationException.
        for (final PlotModelChangedListener listener : listeners)
        {
            listener.plotModelChanged();
        }
    }

    /**
     * Same iteration as firePlotModelChanged, but it calls plotModelValueAdded instead.
     */
    public void firePlotValueAdded()
    {
        for (final PlotModelChangedListener listener : listeners)
        {
            listener.plotModelValueAdded();
        }
    }

    @Override
    public AxisData getAxisDataX()
    {
        return axisDataX;
    }

    @Override
    public AxisData[] getAxisDataY()
    {
        // Slot 0 holds the primary Y axis and slot 1 the secondary. The array has four slots, and
        // slots 2 and 3 stay null.
        final AxisData[] datas = new AxisData[4];
        datas[0] = axisDataY;
        datas[1] = axisDataY2;
        return datas;
    }

    public AxisData getAxisDataY2()
    {
        return axisDataY2;
    }

    @Override
    public AxisTitleData getAxisTitleData()
    {
        return axisTitleData;
    }

    public BarData[] getBars()
    {
        // Returns a shallow copy. A caller may overwrite entries of the copy without affecting the
        // model, but the BarData objects are shared. Null when the last pass produced no bars.
        if (barData != null)
            return barData.clone();
        return null;
    }

    /**
     * @return the legendData
     */
    public LegendData getLegendData()
    {
        return legendData;
    }

    @Override
    public int getNr()
    {
        return Integer.MIN_VALUE;
    }

    public LineData[] getLines()
    {
        // Shallow copy, like getBars. Null outside trace mode.
        if (lines != null)
            return lines.clone();
        return null;
    }

    @Override
    public void removePlotModelChangedListener(final PlotModelChangedListener listener)
    {
        // ArrayList.remove drops only the first element that is equal to the argument.
        listeners.remove(listener);
    }

    /**
     * Dispatches on the fixed display mode. It is called from the constructor and from
     * setCurrentTraceElements. The default branch only logs, leaving every field as it was and
     * firing no notification.
     */
    private void update()
    {
        switch (dataDisplayed)
        {
            case DRIVECYLCLE:
                displayDriveCycleData();
                break;
            case PARKCYCLE:
                displayParkCycleData();
                break;
            case CURRENTRACE:
                displayCurrentTraceData();
                break;
            default:
                LOGGER.error("Unsupported data type");
        }
    }

    private void displayCurrentTraceData()
    {
        // The trace legend is a fixed list and does not depend on the sampled values.
        legendData = getCurrentTraceLegend();

        // The window edges come from the read-time offsets of the first and last elements, so both
        // indices must exist in the trace. Example: offsets 100 and 4000 give a duration of 3900,
        // for which findDurationSteps returns 1000.
        final long startDuration = currentTraceData.getElementAt(ctStartElement).getTimeBeforeRead();
        final long stopDuration = currentTraceData.getElementAt(ctStopElement).getTimeBeforeRead();
        final long duration = stopDuration - startDuration;
        final long durationSteps = findDurationSteps(duration);

        // The axis runs from the negated stop offset to the negated start offset, so larger
        // offsets lie further left. With the numbers above, X spans -4000 to -100 with a tick
        // every 1000.
        final Quantity axisMinX = FuSoKoCommon.createFloatQuantity(CompatQuantity.h_m_s, -1.0f * stopDuration, 0);
        final Quantity axisMaxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.h_m_s, -1.0f * startDuration, 0);
        final Quantity stepX = FuSoKoCommon.createFloatQuantity(CompatQuantity.h_m_s, durationSteps, 0);

        // The secondary axis runs from 0 to 191 in steps of 10; its tick texts come from mapperY2.
        final Quantity axisMinY2 = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 0.0, 0);
        final Quantity axisMaxY2 = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 191.0, 0);
        final Quantity stepY2 = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 10.0);

        // The primary axis is in amps, from -190 up to 1, with ticks every 10 A.
        final Quantity axisMinY = FuSoKoCommon.createFloatQuantity(CompatQuantity.amps, -190.0, 0);
        final Quantity axisMaxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.amps, 1.0, 0);
        final Quantity stepY = FuSoKoCommon.createFloatQuantity(CompatQuantity.amps, 10.0);

        final DefaultDescriptionMapper mapperY2 = new DefaultDescriptionMapper();
        // Keys are tick values written as plain integers, 0 to 80 in steps of 10, matching the
        // 10-unit step of the secondary axis. Tick 0 gets an empty text, and ticks above 80 have
        // no key here.
        mapperY2.add("0", "");
        mapperY2.add("10", BatteryDiagText.TXT_LOCKED);
        mapperY2.add("20", BatteryDiagText.TXT_UNDER_VOLTAGE_UPPER_CASE);
        mapperY2.add("30", BatteryDiagText.TXT_OPEN);
        mapperY2.add("40", BatteryDiagText.TXT_ACTIVE);
        mapperY2.add("50", BatteryDiagText.TXT_CLAMP_KL15_OFF);
        mapperY2.add("60", BatteryDiagText.TXT_CLAMP_KL15C);
        mapperY2.add("70", BatteryDiagText.TXT_CLAMP_KL15R);
        mapperY2.add("80", BatteryDiagText.TXT_CLAMP_KL15);

        final DefaultDescriptionMapper mapperY = new DefaultDescriptionMapper();
        // The keys are built with Quantity.toString, so they match whatever text that class
        // produces for an amp value. Each of the nine ticks from -110 A to -190 A maps to an empty
        // description.
        mapperY.setUseDefault(true);
        mapperY.add(FuSoKoCommon.createFloatQuantity(CompatQuantity.amps, -110.0).toString(), "");
        mapperY.add(FuSoKoCommon.createFloatQuantity(CompatQuantity.amps, -120.0).toString(), "");
        mapperY.add(FuSoKoCommon.createFloatQuantity(CompatQuantity.amps, -130.0).toString(), "");
        mapperY.add(FuSoKoCommon.createFloatQuantity(CompatQuantity.amps, -140.0).toString(), "");
        mapperY.add(FuSoKoCommon.createFloatQuantity(CompatQuantity.amps, -150.0).toString(), "");
        mapperY.add(FuSoKoCommon.createFloatQuantity(CompatQuantity.amps, -160.0).toString(), "");
        mapperY.add(FuSoKoCommon.createFloatQuantity(CompatQuantity.amps, -170.0).toString(), "");
        mapperY.add(FuSoKoCommon.createFloatQuantity(CompatQuantity.amps, -180.0).toString(), "");
        mapperY.add(FuSoKoCommon.createFloatQuantity(CompatQuantity.amps, -190.0).toString(), "");

        // Spreader for Y-axis
        ArrayList<AxisSpreader> spreadersY = new ArrayList<>(1);
        // Two adjacent bands, -1 A to -0.2 A with factor 50 and -0.2 A to 0 A with factor 200,
        // cover -1 A to 0 A with no gap. The band nearer zero gets the larger factor.
        AxisSpreader spreaderY = new AxisSpreader();
        spreaderY.setMaximumQuantity(FuSoKoCommon.createFloatQuantity(CompatQuantity.amps, -0.2f, 1));
        spreaderY.setMinimumQuantity(FuSoKoCommon.createFloatQuantity(CompatQuantity.amps, -1.0, 0));
        spreaderY.setSpreadfactor(50.0f);
        spreadersY.add(spreaderY);

        AxisSpreader spreader2Y = new AxisSpreader();
        spreader2Y.setMaximumQuantity(FuSoKoCommon.createFloatQuantity(CompatQuantity.amps, 0.0, 0));
        spreader2Y.setMinimumQuantity(FuSoKoCommon.createFloatQuantity(CompatQuantity.amps, -0.2f, 1));
        spreader2Y.setSpreadfactor(200.0f);
        spreadersY.add(spreader2Y);

        // Spreader for Y2-axis
        ArrayList<AxisSpreader> spreadersY2 = new ArrayList<>(1);
        // The same two-band layout on the secondary axis: 189 to 189.8 with factor 50, then 189.8
        // to 190 with factor 200.
        AxisSpreader spreaderY2 = new AxisSpreader();
        spreaderY2.setMaximumQuantity(FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 189.8f, 1));
        spreaderY2.setMinimumQuantity(FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 189.0, 0));
        spreaderY2.setSpreadfactor(50.0f);
        spreadersY2.add(spreaderY2);

        AxisSpreader spreader2Y2 = new AxisSpreader();
        spreader2Y2.setMaximumQuantity(FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 190.0, 0));
        spreader2Y2.setMinimumQuantity(FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 189.8f, 1));
        spreader2Y2.setSpreadfactor(200.0f);
        spreadersY2.add(spreader2Y2);

        try
        {
            // Both Y axes are MappingAxisData, so their tick texts pass through the mappers above.
            // If any of the three constructors throws, the pass still goes on to set the title and
            // lines and to notify listeners.
            axisDataX = new AxisData(axisMinX, axisMaxX, stepX, false, false, false);
            // Spreader for y axis
            axisDataY = new MappingAxisData(axisMinY, axisMaxY, stepY, mapperY, true, false, false, spreadersY);
            // Spreader for y2 axis
            axisDataY2 = new MappingAxisData(axisMinY2, axisMaxY2, stepY2, mapperY2, false, false, false, spreadersY2);
        } catch (QuantityTypeMismatchException e)
        {
            LOGGER.error("Failed to create plot model", e);
        }

        // Both Y titles are empty; only the X axis is titled.
        final String[] yAxis = { "", "" };
        axisTitleData = new AxisTitleData("[h:m:s]", yAxis);
        // The trace view draws no bars, so hasBars() reports false in this mode.
        barData = null;
        lines = getCurrentTraceLines();
        firePlotModelChanged();
    }

    /**
     * Returns six lines in this order: battery current, CAN, car locked, door open, under-voltage
     * and KL15. Every Y list must hold at least as many entries as the durations list.
     */
    private LineData[] getCurrentTraceLines()
    {
        final LineData[] data = new LineData[6];
        final LineData batteryPowerLine = new LineData(ElementGraphPlotModel.BATTERY_POWER_COLOR, new java.awt.BasicStroke(1f), true);
        final LineData canActiveLine = new LineData(ElementGraphPlotModel.CAN_ACTIVE_COLOR, new java.awt.BasicStroke(2f), true);
        final LineData carLockedLine = new LineData(ElementGraphPlotModel.CAR_LOCKED_COLOR, new java.awt.BasicStroke(2f), true);
        final LineData doorOpenLine = new LineData(ElementGraphPlotModel.DOOR_OPEN_COLOR, new java.awt.BasicStroke(2f), true);
        final LineData underVoltageLine = new LineData(ElementGraphPlotModel.UNDER_VOLTAGE_COLOR, new java.awt.BasicStroke(2f), true);
        final LineData kl15Line = new LineData(ElementGraphPlotModel.KL_15_COLOR, new java.awt.BasicStroke(2f), true);
        // All seven lists are read for the same inclusive window, and the durations list supplies
        // the shared X value at each index.
        final List<Quantity> dataX = currentTraceData.getDurations(ctStartElement, ctStopElement);
        final List<Quantity> dataBatteryY = currentTraceData.getBatteryPowerData(ctStartElement, ctStopElement);
        final List<Quantity> dataCanY = currentTraceData.getCanActiveData(ctStartElement, ctStopElement);
        final List<Quantity> dataCarLockedY = currentTraceData.getCarLockedData(ctStartElement, ctStopElement);
        final List<Quantity> dataDoorOpenY = currentTraceData.getDoorOpenData(ctStartElement, ctStopElement);
        final List<Quantity> dataUnderVoltageY = currentTraceData.getUnderVoltageData(ctStartElement, ctStopElement);
        final List<Quantity> dataKl15Y = currentTraceData.getKl15Data(ctStartElement, ctStopElement);
        try
        {
            // The loop length comes from the X list alone. A shorter Y list throws
            // IndexOutOfBoundsException, which this catch does not handle.
            final int size = dataX.size();
            for (int i = 0; i < size; i++)
            {
                Quantity xValue = dataX.get(i);
                batteryPowerLine.addDot(xValue, dataBatteryY.get(i));
                canActiveLine.addDot(xValue, dataCanY.get(i));
                carLockedLine.addDot(xValue, dataCarLockedY.get(i));
                doorOpenLine.addDot(xValue, dataDoorOpenY.get(i));
                underVoltageLine.addDot(xValue, dataUnderVoltageY.get(i));
                kl15Line.addDot(xValue, dataKl15Y.get(i));
            }
        } catch (final com.beltefen.plots.exceptions.QuantityTypeMismatchException e)
        {
            // A mismatch stops all six lines at the same index. They keep the dots added so far
            // and are still returned.
            LOGGER.error("Couldn't create lines", e);
        }
        batteryPowerLine.isConnectPoints();
        data[0] = batteryPowerLine;
        data[1] = canActiveLine;
        data[2] = carLockedLine;
        data[3] = doorOpenLine;
        data[4] = underVoltageLine;
        data[5] = kl15Line;
        return data;
    }

    private void displayParkCycleData()
    {
        // Only the upper bound is checked. A rejected index returns before any field changes or
        // any listener is notified, so on the first pass everything stays null.
        if (activeElementIdx >= cycleLogData.getNumParkElements())
        {
            LOGGER.error("Invalid Active element: " + activeElementIdx + " num park elements: " + cycleLogData.getNumParkElements());
            return;
        }
        final ParkCycleElement12V activeElement = cycleLogData.getParkElementAt(activeElementIdx);
        // The duration in seconds decides the Y-axis unit below. The minute value feeds the tick
        // step, the legend and the bar cut-off.
        final int parkDurationInSeconds = activeElement.getDuration();
        final int parkDurationInMinutes = activeElement.getParkDurationInMinutes();
        legendData = getParkCyleLegend(activeElement, parkDurationInMinutes);
        // Example: a reported 30 minutes gives a step of 10, and a reported 4 minutes gives a step
        // of 1.
        final long parkDurationSteps = findDurationSteps(parkDurationInMinutes);
        final Quantity axisMinX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 0.0, 0);
        final Quantity axisMaxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 37.0, 0);
        final Quantity axisMinY2 = FuSoKoCommon.createFloatQuantity(CompatQuantity.percent, 0.0, 0);
        final Quantity axisMaxY2 = FuSoKoCommon.createFloatQuantity(CompatQuantity.percent, 100.0, 0);
        Quantity axisMinY;
        Quantity axisMaxY;
        Quantity stepY;

        // Under 60 s the axis is a fixed 0–1 minute. From 60 to 299 s it uses seconds up to the
        // exact duration. From 300 s up it uses minutes. Example: 200 s with a reported 3 minutes
        // gives a 0–200 s axis with a tick every 60 s.
        if (parkDurationInSeconds < 60)
        {
            axisMinY = FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, 0.0, 0);
            axisMaxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, 1.0, 0);
            stepY = FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, parkDurationSteps);
        }
        else
        {
            if (parkDurationInSeconds < 300)
            {
                axisMinY = FuSoKoCommon.createFloatQuantity(CompatQuantity.seconds, 0.0, 0);
                axisMaxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.seconds, parkDurationInSeconds, 0);
                // The minute step is turned into seconds by multiplying by 60, so a step of 1
                // becomes 60 s.
                stepY = FuSoKoCommon.createFloatQuantity(CompatQuantity.seconds, parkDurationSteps * 60.0f);
            }
            else
            {
                axisMinY = FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, 0.0, 0);
                axisMaxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, parkDurationInMinutes, 0);
                stepY = FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, parkDurationSteps);
            }
        }
        // The step equals the whole 0–37 span, so the X axis has only ticks 0 and 37, and mapperX
        // gives both empty texts.
        final Quantity stepX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 37.0);
        // Ticks fall at 0, 25, 50, 75 and 100 percent. Bar heights are percent quantities as well.
        final Quantity stepY2 = FuSoKoCommon.createFloatQuantity(CompatQuantity.percent, 25.0);

        final DescriptionMapper mapperX = new DefaultDescriptionMapper();
        mapperX.add("0", "");
        mapperX.add("37", "");

        try
        {
            axisDataX = new MappingAxisData(axisMinX, axisMaxX, stepX, mapperX, false, false, false);
            axisDataY = new AxisData(axisMinY, axisMaxY, stepY, true, false, false);
            axisDataY2 = new AxisData(axisMinY2, axisMaxY2, stepY2, true, false, false);
        } catch (final QuantityTypeMismatchException e)
        {
            LOGGER.error("Failed to create plot model", e);
        }
        final String[] yAxis = { "", "" };
        axisTitleData = new AxisTitleData("", yAxis);
        try
        {
            // Indices of 99 and above get axes and legend but no bars. If bar creation throws,
            // barData keeps its previous value.
            if (activeElementIdx < 99)
                barData = getParkCycleBars(activeElement, parkDurationInMinutes);
            else
                barData = null;
        } catch (final com.teradyne.ds.gradex.exception.ApplicationDataException e)
        {
            LOGGER.error("Failed to get bar data", e);
        }
        // The park view shows bars only.
        lines = null;
        firePlotModelChanged();
    }

    // Smallest power of ten that splits the duration into fewer than ten steps
    private long findDurationSteps(final long duration)
    {
        long durationStep = 1;
        for (;;)
        {
            // Example: a duration of 250 gives counts 250, 25 and 2 for steps 1, 10 and 100, so
            // 100 is returned. Zero or negative durations return 1 at the first check. Even for
            // the largest long, the count drops below 10 at step 10^18, so the multiplication
            // never overflows.
            final long count = (duration) / durationStep;
            if (count < 10)
                return durationStep;
            durationStep = durationStep * 10;
        }
    }

    /**
     * Returns twelve bars in slots 1 to 12 in a fixed order, or null when the minute duration is
     * 0. Each bar is built even when its value is zero, whereas the legend lists only non-zero
     * entries.
     */
    private BarData[] getParkCycleBars(final ParkCycleElement12V element, final int parkDuration)
            throws com.teradyne.ds.gradex.exception.ApplicationDataException
    {
        if (parkDuration == 0)
        {
            return null;
        }
        final BarData[] data = new BarData[12];
        data[0] = makeBar(ElementGraphPlotModel.PARK_LIGHT_COLOR, 1, element.getParkLight());
        data[1] = makeBar(ElementGraphPlotModel.SIDE_LIGHT_COLOR, 2, element.getSideLight());
        data[2] = makeBar(ElementGraphPlotModel.CAR_LOCKED_COLOR, 3, element.getCarLocked());
        data[3] = makeBar(ElementGraphPlotModel.CAN_ACTIVE_COLOR, 4, element.getCanActive());
        data[4] = makeBar(ElementGraphPlotModel.HAZARD_WARNING_FLASHER_COLOR, 5, element.getHazardWarningFlasher());
        data[5] = makeBar(ElementGraphPlotModel.DOOR_OPEN_COLOR, 6, element.getDoorOpen());
        data[6] = makeBar(ElementGraphPlotModel.PARK_HEATING_COLOR, 7, element.getParkHeating());
        data[7] = makeBar(ElementGraphPlotModel.UNDER_12_3_VOLT_COLOR, 8, element.getUnder12_3Volt());
        data[8] = makeBar(ElementGraphPlotModel.UNDER_12_VOLT_COLOR, 9, element.getUnder12Volt());
        data[9] = makeBar(ElementGraphPlotModel.KL_15C_COLOR, 10, element.getKl15C());
        data[10] = makeBar(ElementGraphPlotModel.KL_15R_COLOR, 11, element.getKl15R());
        data[11] = makeBar(ElementGraphPlotModel.KL_15_COLOR, 12, element.getKl15());
        return data;
    }

    private BarData makeBar(final Color color, final int pos, final float height) throws com.teradyne.ds.gradex.exception.ApplicationDataException
    {
        // Slot p spans 3p-2 to 3p: two units wide, with a one-unit gap before it. Slot 1 covers
        // 1–3 and slot 12 covers 34–36, all inside the 0–37 X axis.
        final Quantity minX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, pos * 3 - 2.0f);
        final Quantity maxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, pos * 3.0f);
        final Quantity minY = FuSoKoCommon.createFloatQuantity(CompatQuantity.percent, 0.0);
        // The bar rises from 0 % to the given value.
        final Quantity maxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.percent, height);
        final BarDefinition barDef = new BarDefinition();
        barDef.setColour(color);
        barDef.setMinimumX(FuSoKoCommon.toQuantityValueObject(minX));
        barDef.setMaximumX(FuSoKoCommon.toQuantityValueObject(maxX));
        barDef.setMinimumY(FuSoKoCommon.toQuantityValueObject(minY));
        barDef.setMaximumY(FuSoKoCommon.toQuantityValueObject(maxY));
        // BarDefinition builds the BarData from the four limits and colour set above, given this
        // model.
        return barDef.getBarData(this);
    }

    /**
     * Draws a thin marker rather than a filled bar. It is always 2 % tall and centred on the
     * value, so 60 gives 59 to 61 %, and a value of 0 reaches down to -1 %.
     */
    private BarData makeSocBar(final Color color, final int pos, final float height, final boolean isMinMax) throws com.teradyne.ds.gradex.exception.ApplicationDataException
    {
        Quantity minX;
        Quantity maxX;

        // Min/max markers use the full slot width; the others use a one-unit strip in the middle.
        // For slot 11, full width is 31–33 and narrow is 31.5–32.5.
        if (isMinMax)
        {
            minX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, pos * 3 - 2.0f);
            maxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, pos * 3.0f);
        }
        else
        {
            minX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, pos * 3 - 1.5f);
            maxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, pos * 3 - 0.5f);
        }

        final Quantity minY = FuSoKoCommon.createFloatQuantity(CompatQuantity.percent, height - 1.0f);
        final Quantity maxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.percent, height + 1.0f);
        final BarDefinition barDef = new BarDefinition();
        barDef.setColour(color);
        barDef.setMinimumX(FuSoKoCommon.toQuantityValueObject(minX));
        barDef.setMaximumX(FuSoKoCommon.toQuantityValueObject(maxX));
        barDef.setMinimumY(FuSoKoCommon.toQuantityValueObject(minY));
        barDef.setMaximumY(FuSoKoCommon.toQuantityValueObject(maxY));
        return barDef.getBarData(this);
    }

    private LegendData getParkCyleLegend(final ParkCycleElement12V element, final int parkDuration)
    {
        final LegendData data = new LegendData();
        // A zero minute duration gives an empty legend, matching getParkCycleBars, which then
        // returns null.
        if (parkDuration == 0)
        {
            return data;
        }
        // Each entry is added only when its value is non-zero, in the same order as the bar slots.
        if (element.getParkLight() != 0)
        {
            data.addLegend(BatteryDiagText.TXT_PARKING_LIGHTS, ElementGraphPlotModel.PARK_LIGHT_COLOR, new java.awt.BasicStroke(4f));
        }
        if (element.getSideLight() != 0)
        {
            data.addLegend(BatteryDiagText.TXT_STANDING_LIGHTS, ElementGraphPlotModel.SIDE_LIGHT_COLOR, new java.awt.BasicStroke(4f));
        }
        if (element.getCarLocked() != 0)
        {
            data.addLegend(BatteryDiagText.TXT_CAR_LOCKED, ElementGraphPlotModel.CAR_LOCKED_COLOR, new java.awt.BasicStroke(4f));
        }
        if (element.getCanActive() != 0)
        {
            data.addLegend(BatteryDiagText.TXT_CAN_BUS_ACTIVE, ElementGraphPlotModel.CAN_ACTIVE_COLOR, new java.awt.BasicStroke(4f));
        }
        if (element.getHazardWarningFlasher() != 0)
        {
            data.addLegend(BatteryDiagText.TXT_HAZARD_WARNING_FLASHER, ElementGraphPlotModel.HAZARD_WARNING_FLASHER_COLOR, new java.awt.BasicStroke(4f));
        }
        if (element.getDoorOpen() != 0)
        {
            data.addLegend(BatteryDiagText.TXT_DOOR_OPEN, ElementGraphPlotModel.DOOR_OPEN_COLOR, new java.awt.BasicStroke(4f));
        }
        if (element.getParkHeating() != 0)
        {
            data.addLegend(BatteryDiagText.TXT_STATIONARY_HEATER, ElementGraphPlotModel.PARK_HEATING_COLOR, new java.awt.BasicStroke(4f));
        }
        // Float.compare treats -0.0f and NaN as different from 0.0f, so those values also add the
        // entry.
        if (Float.compare(element.getUnder12_3Volt(), 0.0f) != 0)
        {
            data.addLegend(BatteryDiagText.TXT_VOLTAGE_UNDER_12_3, ElementGraphPlotModel.UNDER_12_3_VOLT_COLOR, new java.awt.BasicStroke(4f));
        }
        if (Float.compare(element.getUnder12Volt(), 0.0f) != 0)
        {
            data.addLegend(BatteryDiagText.TXT_VOLTAGE_UNDER_12, ElementGraphPlotModel.UNDER_12_VOLT_COLOR, new java.awt.BasicStroke(4f));
        }
        if (element.getKl15C() != 0)
        {
            data.addLegend(BatteryDiagText.TXT_CLAMP_KL15C, ElementGraphPlotModel.KL_15C_COLOR, new java.awt.BasicStroke(4f));
        }
        if (element.getKl15R() != 0)
        {
            data.addLegend(BatteryDiagText.TXT_CLAMP_KL15R, ElementGraphPlotModel.KL_15R_COLOR, new java.awt.BasicStroke(4f));
        }
        if (element.getKl15() != 0)
        {
            data.addLegend(BatteryDiagText.TXT_CLAMP_KL15, ElementGraphPlotModel.KL_15_COLOR, new java.awt.BasicStroke(4f));
        }
        return data;

    }

    private LegendData getCurrentTraceLegend()
    {
        // Unlike the park and drive legends, this one is built with a 2.0f argument. All six
        // entries are always listed, even when a line is flat at zero.
        final LegendData data = new LegendData(2.0f);
        data.addLegend(BatteryDiagText.TXT_BATTERY_CURRENT, ElementGraphPlotModel.BATTERY_POWER_COLOR, new java.awt.BasicStroke(4f));
        data.addLegend(BatteryDiagText.TXT_CAR_LOCKED, ElementGraphPlotModel.CAR_LOCKED_COLOR, new java.awt.BasicStroke(4f));
        data.addLegend(BatteryDiagText.TXT_CAN_BUS_ACTIVE, ElementGraphPlotModel.CAN_ACTIVE_COLOR, new java.awt.BasicStroke(4f));
        data.addLegend(BatteryDiagText.TXT_DOOR_OPEN, ElementGraphPlotModel.DOOR_OPEN_COLOR, new java.awt.BasicStroke(4f));
        data.addLegend(BatteryDiagText.TXT_UNDER_VOLTAGE, ElementGraphPlotModel.UNDER_VOLTAGE_COLOR, new java.awt.BasicStroke(4f));
        data.addLegend(BatteryDiagText.TXT_CLAMP_KL15, ElementGraphPlotModel.KL_15_COLOR, new java.awt.BasicStroke(4f));
        return data;
    }

    private void displayDriveCycleData()
    {

        // The same upper-bound guard as the park view. A rejected index leaves every field as it
        // was and notifies no one.
        if (activeElementIdx >= cycleLogData.getNumDriveElements())
        {
            LOGGER.error("Invalid Active element: " + activeElementIdx + " num park elements: " + cycleLogData.getNumDriveElements());
            return;
        }
        final DriveCycleElement12V activeElement = cycleLogData.getDriveElementAt(activeElementIdx);

        // The BND2 flag, together with the electric flag read in the helpers, decides which bars
        // and legend entries exist.
        final boolean isBND2 = cycleLogData.isBND2();
        final int driveDurationInSeconds = activeElement.getDuration();
        final int driveDurationInMinutes = activeElement.getDriveDurationInMinutes();
        legendData = getDriveCycleLegend(activeElement, driveDurationInMinutes, isBND2);
        // The step is found from minutes, exactly as in the park view.
        final long driveDurationSteps = findDurationSteps(driveDurationInMinutes);
        final Quantity axisMinX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 0.0, 0);
        final Quantity axisMaxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 37.0, 0);
        final Quantity axisMinY2 = FuSoKoCommon.createFloatQuantity(CompatQuantity.percent, 0.0, 0);
        final Quantity axisMaxY2 = FuSoKoCommon.createFloatQuantity(CompatQuantity.percent, 100.0, 0);
        Quantity axisMinY;
        Quantity axisMaxY;
        Quantity stepY;

        // Same unit selection as the park view: a fixed 0–1 minute axis under 60 s, seconds from
        // 60 to 299 s, and minutes above that.
        if (driveDurationInSeconds < 60)
        {
            axisMinY = FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, 0.0, 0);
            axisMaxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, 1.0, 0);
            stepY = FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, driveDurationSteps);
        }
        else
        {
            if (driveDurationInSeconds < 300)
            {
                axisMinY = FuSoKoCommon.createFloatQuantity(CompatQuantity.seconds, 0.0, 0);
                axisMaxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.seconds, driveDurationInSeconds, 0);
                stepY = FuSoKoCommon.createFloatQuantity(CompatQuantity.seconds, driveDurationSteps * 60.0f);
            }
            else
            {
                axisMinY = FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, 0.0, 0);
                axisMaxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, driveDurationInMinutes, 0);
                stepY = FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, driveDurationSteps);
            }
        }
        final Quantity stepX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 37.0);
        final Quantity stepY2 = FuSoKoCommon.createFloatQuantity(CompatQuantity.percent, 25.0);

        final DescriptionMapper mapperX = new DefaultDescriptionMapper();
        mapperX.add("0", "");
        mapperX.add("37", "");

        try
        {
            axisDataX = new MappingAxisData(axisMinX, axisMaxX, stepX, mapperX, false, false, false);
            axisDataY = new AxisData(axisMinY, axisMaxY, stepY, true, false, false);
            axisDataY2 = new AxisData(axisMinY2, axisMaxY2, stepY2, true, false, false);
        } catch (final QuantityTypeMismatchException e)
        {
            LOGGER.error("Failed to create plot model", e);
        }
        final String[] yAxis = { "", "" };
        axisTitleData = new AxisTitleData("", yAxis);
        try
        {
            // Element 0 never gets bars, and neither does a drive of zero minutes. If bar creation
            // throws, barData keeps its previous value.
            if (driveDurationInMinutes > 0 && activeElementIdx > 0)
            {
                barData = getDriveCycleBars(activeElement, driveDurationInMinutes, isBND2);
            }
            else
            {
                barData = null;
            }
        } catch (final com.teradyne.ds.gradex.exception.ApplicationDataException e)
        {
            LOGGER.error("Failed to get bar data", e);
        }
        lines = null;
        firePlotModelChanged();
    }

    /**
     * Bars keep fixed slots when some are skipped. Electric cycles leave slots 1–3, and with BND2
     * also 5–6, empty instead of shifting. Counts: 5 bars for non-electric without BND2, 2 for
     * electric without it, 14 and 9 with it.
     */
    private BarData[] getDriveCycleBars(final DriveCycleElement12V element, final int driveDuration, final boolean isBND2)
            throws com.teradyne.ds.gradex.exception.ApplicationDataException
    {
        if (driveDuration == 0)
        {
            return null;
        }
        List<BarData> dataList = new ArrayList<>();
        if (!cycleLogData.isElectric())
        {
            dataList.add(makeBar(ElementGraphPlotModel.DRIVE_GM1_ACTIVE_COLOR, 1, element.getGm1Active()));
            dataList.add(makeBar(ElementGraphPlotModel.DRIVE_STOP_START_AVAILABLE_COLOR, 2, element.getStopStartAvailable()));
            dataList.add(makeBar(ElementGraphPlotModel.DRIVE_AUTOMATIC_STOP_COLOR, 3, element.getAutomaticStop()));
        }
        dataList.add(makeBar(ElementGraphPlotModel.DRIVE_RPM_INCREASED_COLOR, 4, element.getRpmIncreased()));
        // The start-SOC marker takes the narrow centre of slot 11. With BND2, the full-width min
        // and max markers and the narrow end-SOC marker share that slot, so up to four markers sit
        // in one column at their own heights.
        dataList.add(makeSocBar(ElementGraphPlotModel.DRIVE_SOC_ENGINE_START_COLOR, 11, element.getBatteryChargingLevel(), false));
        if (isBND2)
        {
            if (!cycleLogData.isElectric())
            {
                dataList.add(makeBar(ElementGraphPlotModel.DRIVE_EPC_ACTIVE_COLOR, 5, element.getEpcActive()));
                dataList.add(makeBar(ElementGraphPlotModel.DRIVE_ALTERNATOR_ATTENDS_COLOR, 6, element.getGeneratorAttends()));
            }
            dataList.add(makeBar(ElementGraphPlotModel.DRIVE_UNDER_13_6_VOLT_COLOR, 7, element.getVoltageHigh()));
            dataList.add(makeBar(ElementGraphPlotModel.DRIVE_UNDER_12_5_VOLT_COLOR, 8, element.getVoltageMedium()));
            dataList.add(makeBar(ElementGraphPlotModel.DRIVE_UNDER_12_VOLT_COLOR, 9, element.getVoltageLow()));
            dataList.add(makeBar(ElementGraphPlotModel.DRIVE_INTERNAL_BATTERY_RESISTANCE_COLOR, 10, element.getInternalBatteryResistanceValid()));
            dataList.add(makeSocBar(ElementGraphPlotModel.DRIVE_MIN_SOC_COLOR, 11, element.getMinSocDrive(), true));
            dataList.add(makeSocBar(ElementGraphPlotModel.DRIVE_MAX_SOC_COLOR, 11, element.getMaxSocDrive(), true));
            dataList.add(makeSocBar(ElementGraphPlotModel.DRIVE_SOC_ENGINE_OFF_COLOR, 11, element.getSocEngineOff(), false));
        }

        // toArray given an array of the exact size fills that array and returns it.
        return dataList.toArray(new BarData[dataList.size()]);
    }

    private LegendData getDriveCycleLegend(final DriveCycleElement12V element, final int driveDuration, final boolean isBND2)
    {
        // Legend order follows the bar order. Start SOC is always listed, and with BND2 so are min
        // SOC, max SOC and end SOC, even when their values are zero.
        final LegendData data = new LegendData();
        if (driveDuration == 0)
        {
            return data;
        }
        if (!cycleLogData.isElectric())
        {
            if (element.getGm1Active() != 0)
            {
                data.addLegend(BatteryDiagText.TXT_GM1_AVAILABLE, ElementGraphPlotModel.DRIVE_GM1_ACTIVE_COLOR, new java.awt.BasicStroke(4f));
            }
            if (element.getStopStartAvailable() != 0)
            {
                data.addLegend(BatteryDiagText.TXT_ECO_AVAILABLE, ElementGraphPlotModel.DRIVE_STOP_START_AVAILABLE_COLOR, new java.awt.BasicStroke(4f));
            }
            if (element.getAutomaticStop() != 0)
            {
                data.addLegend(BatteryDiagText.TXT_START_STOP_ACTIVE, ElementGraphPlotModel.DRIVE_AUTOMATIC_STOP_COLOR, new java.awt.BasicStroke(4f));
            }
        }
        if (element.getRpmIncreased() != 0)
        {
            data.addLegend(BatteryDiagText.TXT_RPM_INCREASED_ACTIVE, ElementGraphPlotModel.DRIVE_RPM_INCREASED_COLOR, new java.awt.BasicStroke(4f));
        }

        data.addLegend(BatteryDiagText.TXT_SOC_DRIVE_START, ElementGraphPlotModel.DRIVE_SOC_ENGINE_START_COLOR, new java.awt.BasicStroke(4f));
        if (isBND2)
        {
            if (!cycleLogData.isElectric())
            {
                if (element.getEpcActive() != 0)
                {
                    data.addLegend(BatteryDiagText.TXT_EPC_ACTIVE, ElementGraphPlotModel.DRIVE_EPC_ACTIVE_COLOR, new java.awt.BasicStroke(4f));
                }
                if (element.getGeneratorAttends() != 0)
                {
                    data.addLegend(BatteryDiagText.TXT_ALTERNATOR_ATTENDS, ElementGraphPlotModel.DRIVE_ALTERNATOR_ATTENDS_COLOR, new java.awt.BasicStroke(4f));
                }
            }
            // Plain != on floats: -0.0f counts as zero here, and NaN counts as non-zero.
            if (element.getVoltageHigh() != 0.0f)
            {
                data.addLegend(BatteryDiagText.TXT_VOLTAGE_UNDER_13_6, ElementGraphPlotModel.DRIVE_UNDER_13_6_VOLT_COLOR, new java.awt.BasicStroke(4f));
            }
            if (element.getVoltageMedium() != 0.0f)
            {
                data.addLegend(BatteryDiagText.TXT_VOLTAGE_UNDER_12_5, ElementGraphPlotModel.DRIVE_UNDER_12_5_VOLT_COLOR, new java.awt.BasicStroke(4f));
            }
            if (element.getVoltageLow() != 0.0f)
            {
                data.addLegend(BatteryDiagText.TXT_VOLTAGE_UNDER_12, ElementGraphPlotModel.DRIVE_UNDER_12_VOLT_COLOR, new java.awt.BasicStroke(4f));
            }
            if (element.getInternalBatteryResistanceValid() != 0)
            {
                data.addLegend(BatteryDiagText.TXT_INTERNAL_BATTERY_RESISTANCE_VALID, ElementGraphPlotModel.DRIVE_INTERNAL_BATTERY_RESISTANCE_COLOR,
                        new java.awt.BasicStroke(4f));
            }
            data.addLegend(BatteryDiagText.TXT_MIN_SOC, ElementGraphPlotModel.DRIVE_MIN_SOC_COLOR, new java.awt.BasicStroke(4f));
            data.addLegend(BatteryDiagText.TXT_MAX_SOC, ElementGraphPlotModel.DRIVE_MAX_SOC_COLOR, new java.awt.BasicStroke(4f));
            data.addLegend(BatteryDiagText.TXT_SOC_DRIVE_END, ElementGraphPlotModel.DRIVE_SOC_ENGINE_OFF_COLOR, new java.awt.BasicStroke(4f));
        }

        return data;
    }

    /**
     * Redraws when either index changes, or in any case when the mode is not current trace.
     * update() still dispatches on the fixed mode, so outside trace mode this only re-runs the
     * park or drive view. There is no range check, so in trace mode both indices must exist in the
     * trace.
     */
    public void setCurrentTraceElements(final int startIdx, final int stopIdx)
    {
        if (ctStartElement != startIdx || ctStopElement != stopIdx || dataDisplayed != SelectionPanel.DATA.CURRENTRACE)
        {
            // Both indices are stored before update() because displayCurrentTraceData reads them
            // from the fields.
            ctStartElement = startIdx;
            ctStopElement = stopIdx;
            update();
        }
    }

    public int getCtStartIdx()
    {
        return ctStartElement;
    }

    public void forceUpdateBars()
    {
    }

    public int getFixedPlotWidth()
    {
        return 0;
    }

    public int getFixedPlotXPos()
    {
        return 0;
    }

    /**
     * True only when the last pass left a non-null, non-empty bar array. In trace mode it is
     * always false.
     */
    public boolean hasBars()
    {
        if (barData != null && barData.length > 0)
        {
            return true;
        }
        return false;
    }
}
