/*
 * Builds the data for the current-trace plot: a time x axis, a current y axis in amps, a second y
 * axis with state labels, a legend, and six lines filled from a sliding window of trace elements.
 * display() reads the window bounds ctStartElement and ctStopElement, rebuilds axes, titles and
 * lines from them, and fires a model change so the plot repaints. setCurrentTraceElements moves
 * the window and calls display() again, so the window bounds are the only state that changes
 * between redraws. The constructor only stores the trace data, so the owner must call display()
 * once before the model has anything to draw.
 */
package com.ixtatia.fusoko.batterydiag2.gui.v12;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.batterydiag2.data.CurrentTraceData;
import com.ixtatia.fusoko.batterydiag2.gui.AbstractAxisDataY2PlotModel;
import com.ixtatia.fusoko.batterydiag2.gui.DefaultDescriptionMapper;
import com.ixtatia.fusoko.batterydiag2.gui.ICurrentTracePlotModel;
import com.ixtatia.fusoko.batterydiag2.gui.MappingAxisData;
import com.ixtatia.fusoko.batterydiag2.gui.text.BatteryDiag2Text;
import com.ixtatia.fusoko.common.CompatQuantity;
import com.beltefen.atom.AxisSpreader;
import com.beltefen.plots.AxisData;
import com.beltefen.plots.AxisTitleData;
import com.beltefen.plots.LegendData;
import com.beltefen.plots.LineData;
import com.beltefen.plots.exceptions.QuantityTypeMismatchException;
import com.teradyne.ds.quantity.Quantity;

import java.awt.BasicStroke;
import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CurrentTracePlotModel extends AbstractAxisDataY2PlotModel implements ICurrentTracePlotModel {

    private static final Logger LOGGER = LogManager.getLogger(CurrentTracePlotModel.class);

    /**
     * Window width in elements. The initial bounds and the panel's slider listener both set the
     * stop index to start plus this minus one, which gives 50 elements inclusive.
     */
    static final int CURRENT_TRACE_DISPLAY_ELEMENTS = 50;
    /**
     * Inclusive window bounds, starting at 0 and 49; they change only through
     * setCurrentTraceElements.
     */
    private int ctStartElement;
    private int ctStopElement = CURRENT_TRACE_DISPLAY_ELEMENTS - 1;
    private final CurrentTraceData currentTraceData;

    private static final Color BATTERY_POWER_COLOR = Color.RED;
    private static final Color LIN_ACTIVE_COLOR = Color.MAGENTA;
    private static final Color CAN_ACTIVE_COLOR = Color.GRAY;
    private static final Color IGNITION_COLOR = Color.BLUE;

    public CurrentTracePlotModel(CurrentTraceData currentTraceData) {
        super();
        this.currentTraceData = currentTraceData;
    }

    @Override
    public void display() {

        legendData = getCurrentTraceLegend();

        // Reads the time before read of the window's first and last elements; the span between
        // them sets the x tick stride.
        long durationStart = currentTraceData.getElementAt(ctStartElement).getTimeBeforeRead();
        long durationStop = currentTraceData.getElementAt(ctStopElement).getTimeBeforeRead();
        long durationDelta = durationStop - durationStart;

        long strideX = findTimeSteps(durationDelta);

        // The x axis runs from minus the stop element's time to minus the start element's time, so
        // earlier samples sit further left as negative values. With 100 at the start and 600 at
        // the stop, the axis spans -600 to -100 and the stride is chosen for a span of 500.
        Quantity minXTime = FuSoKoCommon.createFloatQuantity(CompatQuantity.h_m_s, -1.0 * durationStop, 0);
        Quantity maxXTime = FuSoKoCommon.createFloatQuantity(CompatQuantity.h_m_s, -1.0 * durationStart, 0);
        Quantity stepXTime = FuSoKoCommon.createFloatQuantity(CompatQuantity.h_m_s, strideX, 0);

        Quantity minYAxisVoltage = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 0.0, 0);
        // The second y axis runs from 0 to 191 in steps of 10. The mapper below labels ticks 10 to
        // 80 with lock, bus, door and ignition states and gives 0 an empty label.
        Quantity maxYAxisVoltage = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 191.0, 0);
        Quantity stepYAxisVoltage = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 10.0);

        // The current axis runs from -190 A to 1 A in steps of 10 A.
        Quantity minYAxisCurrent = FuSoKoCommon.createFloatQuantity(CompatQuantity.amps, -190.0, 0);
        Quantity maxYAxisCurrent = FuSoKoCommon.createFloatQuantity(CompatQuantity.amps, 1.0, 0);
        Quantity stepYAxisCurrent = FuSoKoCommon.createFloatQuantity(CompatQuantity.amps, 10.0);

        // build descriptions for axis mark data
        DefaultDescriptionMapper mapperYAxisVoltage = new DefaultDescriptionMapper();
        mapperYAxisVoltage.add("0", "");
        mapperYAxisVoltage.add(String.valueOf(10), BatteryDiag2Text.TXT_LOCKED);
        mapperYAxisVoltage.add(String.valueOf(20), BatteryDiag2Text.TXT_LIN_BUS_ACTIVE);
        mapperYAxisVoltage.add(String.valueOf(30), BatteryDiag2Text.TXT_OPEN);
        mapperYAxisVoltage.add(String.valueOf(40), BatteryDiag2Text.TXT_CAN_BUS_ACTIVE);
        mapperYAxisVoltage.add(String.valueOf(50), BatteryDiag2Text.TXT_IGNITION_LOCK);
        mapperYAxisVoltage.add(String.valueOf(60), BatteryDiag2Text.TXT_IGNITION_OFF);
        mapperYAxisVoltage.add(String.valueOf(70), BatteryDiag2Text.TXT_IGNITION_ACC);
        mapperYAxisVoltage.add(String.valueOf(80), BatteryDiag2Text.TXT_IGNITION_ON);

        DefaultDescriptionMapper mapperYAxisCurrent = new DefaultDescriptionMapper();
        mapperYAxisCurrent.setUseDefault(true);
        // Each tick from -110 A to -190 A gets an empty label, keyed by the string form of an amp
        // Quantity built the same way.
        mapperYAxisCurrent.add(FuSoKoCommon.createFloatQuantity(CompatQuantity.amps, -110.0).toString(),
                "");
        mapperYAxisCurrent.add(FuSoKoCommon.createFloatQuantity(CompatQuantity.amps, -120.0).toString(),
                "");
        mapperYAxisCurrent.add(FuSoKoCommon.createFloatQuantity(CompatQuantity.amps, -130.0).toString(),
                "");
        mapperYAxisCurrent.add(FuSoKoCommon.createFloatQuantity(CompatQuantity.amps, -140.0).toString(),
                "");
        mapperYAxisCurrent.add(FuSoKoCommon.createFloatQuantity(CompatQuantity.amps, -150.0).toString(),
                "");
        mapperYAxisCurrent.add(FuSoKoCommon.createFloatQuantity(CompatQuantity.amps, -160.0).toString(),
                "");
        mapperYAxisCurrent.add(FuSoKoCommon.createFloatQuantity(CompatQuantity.amps, -170.0).toString(),
                "");
        mapperYAxisCurrent.add(FuSoKoCommon.createFloatQuantity(CompatQuantity.amps, -180.0).toString(),
                "");
        mapperYAxisCurrent.add(FuSoKoCommon.createFloatQuantity(CompatQuantity.amps, -190.0).toString(),
                "");

        // Spreader:
        ArrayList<AxisSpreader> axisYSpreader = new ArrayList<AxisSpreader>();
        AxisSpreader spreaderAmps = new AxisSpreader();
        spreaderAmps.setMaximumQuantity(FuSoKoCommon.createFloatQuantity(CompatQuantity.amps, -0.2f, 1));
        spreaderAmps.setMinimumQuantity(FuSoKoCommon.createFloatQuantity(CompatQuantity.amps, -1.0, 0));
        spreaderAmps.setSpreadfactor(50.0f);
        axisYSpreader.add(spreaderAmps);
        AxisSpreader spreaderAmps2 = new AxisSpreader();
        spreaderAmps2.setMaximumQuantity(FuSoKoCommon.createFloatQuantity(CompatQuantity.amps, 0.0, 0));
        spreaderAmps2.setMinimumQuantity(FuSoKoCommon.createFloatQuantity(CompatQuantity.amps, -0.2f, 1));
        spreaderAmps2.setSpreadfactor(200.0f);
        axisYSpreader.add(spreaderAmps2);

        // The second y axis gets the matching pair of bands, 189 to 189.8 and 189.8 to 190, again
        // with factors 50 and 200.
        ArrayList<AxisSpreader> axisYSpreader2 = new ArrayList<AxisSpreader>();
        AxisSpreader spreader = new AxisSpreader();
        spreader.setMaximumQuantity(FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 189.8f, 1));
        spreader.setMinimumQuantity(FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 189.0, 0));
        spreader.setSpreadfactor(50.0f);
        axisYSpreader2.add(spreader);
        AxisSpreader spreader2 = new AxisSpreader();
        spreader2.setMaximumQuantity(FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 190.0, 0));
        spreader2.setMinimumQuantity(FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 189.8f, 1));
        spreader2.setSpreadfactor(200.0f);
        axisYSpreader2.add(spreader2);

        try {
            // The axes are assigned in order, so if one constructor throws, the axes before it are
            // new and the rest keep whatever they held before. The error is only logged and the
            // method carries on.
            axisDataX = new AxisData(minXTime, maxXTime, stepXTime, false, false, false);

            axisDataY = new MappingAxisData(minYAxisCurrent, maxYAxisCurrent, stepYAxisCurrent, mapperYAxisCurrent, true, false,
                    false, axisYSpreader);
            axisDataY2 = new MappingAxisData(minYAxisVoltage, maxYAxisVoltage, stepYAxisVoltage, mapperYAxisVoltage, false,
                    false, false, axisYSpreader2);
        } catch (QuantityTypeMismatchException e) {
            LOGGER.error("Failed to create plot model", e);
        }

        String[] yAxis = { "", "" };
        // Only the x axis gets a title; both y titles are empty.
        axisTitleData = new AxisTitleData("[h:m:s]", yAxis);

        // Clearing barData keeps bars off this plot, and the lines are rebuilt from the current
        // window on every call.
        barData = null;
        lines = getCurrentTraceLines();

        // Fired last, once every field is set, so listeners repaint from a complete model.
        firePlotModelChanged();

    }

    private LegendData getCurrentTraceLegend() {

        // Six legend entries, each with a stroke width of 4 and using the same colour constants as
        // the lines; their order differs from the order of the line array.
        LegendData data = new LegendData(2.0f);
        data.addLegend(BatteryDiag2Text.TXT_BATTERY_CURRENT, BATTERY_POWER_COLOR, new BasicStroke(4.0f));
        data.addLegend(BatteryDiag2Text.TXT_VEHICLE_LOCKED, VEHICLE_LOCKED_COLOR, new BasicStroke(4.0f));
        data.addLegend(BatteryDiag2Text.TXT_CAN_BUS_ACTIVE, CAN_ACTIVE_COLOR, new BasicStroke(4.0f));
        data.addLegend(BatteryDiag2Text.TXT_DOOR_OPEN, DOOR_OPEN_COLOR, new BasicStroke(4.0f));
        data.addLegend(BatteryDiag2Text.TXT_LIN_BUS_ACTIVE, LIN_ACTIVE_COLOR, new BasicStroke(4.0f));
        data.addLegend(BatteryDiag2Text.TXT_IGNITION_ON, IGNITION_COLOR, new BasicStroke(4.0f));
        return data;
    }

    private LineData[] getCurrentTraceLines() {
        LineData[] data = new LineData[6];
        LineData batteryPowerLine = new LineData(BATTERY_POWER_COLOR, new BasicStroke(1.0f), true);
        LineData canActiveLine = new LineData(CAN_ACTIVE_COLOR, new BasicStroke(2f), true);
        LineData carLockedLine = new LineData(VEHICLE_LOCKED_COLOR, new BasicStroke(2f), true);
        LineData doorsOpenLine = new LineData(DOOR_OPEN_COLOR, new BasicStroke(2f), true);
        LineData linActiveLine = new LineData(LIN_ACTIVE_COLOR, new BasicStroke(2f), true);
        LineData ignitionLine = new LineData(IGNITION_COLOR, new BasicStroke(2f), true);

        // All seven lists are read for the same window. The loop pairs the i-th value of each y
        // list with the i-th duration, so every y list must be at least as long as dataX.
        List<Quantity> dataX = currentTraceData.getDurations(ctStartElement, ctStopElement);
        List<Quantity> dataBatteryY = currentTraceData.getBatteryCurrentData(ctStartElement, ctStopElement);
        List<Quantity> dataCanY = currentTraceData.getCanActiveData(ctStartElement, ctStopElement);
        List<Quantity> dataCarLockedY = currentTraceData.getCarLockedData(ctStartElement, ctStopElement);
        List<Quantity> dataDoorsOpenY = currentTraceData.getDoorsOpenData(ctStartElement, ctStopElement);
        List<Quantity> dataLinY = currentTraceData.getLinActiveData(ctStartElement, ctStopElement);
        List<Quantity> dataIgnition = currentTraceData.getIgnitionData(ctStartElement, ctStopElement);

        try {
            // The size of dataX sets the number of dots on every line.
            int length = dataX.size();

            for (int i = 0; i < length; i++) {
                Quantity q = dataX.get(i);
                batteryPowerLine.addDot(q, dataBatteryY.get(i));
                canActiveLine.addDot(q, dataCanY.get(i));
                carLockedLine.addDot(q, dataCarLockedY.get(i));
                doorsOpenLine.addDot(q, dataDoorsOpenY.get(i));
                linActiveLine.addDot(q, dataLinY.get(i));
                ignitionLine.addDot(q, dataIgnition.get(i));
            }

        } catch (QuantityTypeMismatchException e) {
            // A type mismatch stops filling at that dot; the lines keep the dots added so far and
            // are still returned.
            LOGGER.error("Couldn't create lines", e);
        }

        // The array index fixes the line order, from battery current at 0 to ignition at 5.
        data[0] = batteryPowerLine;
        data[1] = canActiveLine;
        data[2] = carLockedLine;
        data[3] = doorsOpenLine;
        data[4] = linActiveLine;
        data[5] = ignitionLine;

        return data;
    }

    @Override
    public void setCurrentTraceElements(int ctStart, int ctStop) {
        // An unchanged window returns early, so a repeated slider value does not rebuild the axes
        // and lines.
        if (ctStartElement == ctStart && ctStopElement == ctStop) {
            // no change, no need to update
            return;
        }
        ctStartElement = ctStart;
        ctStopElement = ctStop;
        // display() rereads both bounds, so both fields must be set before it runs.
        display();
    }

    @Override
    public int getCtStartIdx() {
        // The panel reads this to set the slider's first position.
        return ctStartElement;
    }

}
