package com.ixtatia.fusoko.batterydiag.gui.v12;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.atom.BarDefinition;
import com.ixtatia.fusoko.batterydiag.data.v12.AbstractCycleElement;
import com.ixtatia.fusoko.batterydiag.data.v12.CycleLogData12V;
import com.ixtatia.fusoko.batterydiag.data.v12.ParkCycleElement12V;
import com.ixtatia.fusoko.batterydiag.gui.DefaultDescriptionMapper;
import com.ixtatia.fusoko.batterydiag.gui.DescriptionMapper;
import com.ixtatia.fusoko.batterydiag.gui.MappingAxisData;
import com.ixtatia.fusoko.batterydiag.gui.SelectionPanel.DATA;
import com.ixtatia.fusoko.batterydiag.gui.text.BatteryDiagText;
import com.ixtatia.fusoko.common.CompatQuantity;
import com.beltefen.plots.AxisData;
import com.beltefen.plots.AxisTitleData;
import com.beltefen.plots.BarData;
import com.beltefen.plots.LegendData;
import com.beltefen.plots.LineData;
import com.beltefen.plots.PlotModel;
import com.beltefen.plots.PlotModelChangedListener;
import com.beltefen.plots.exceptions.QuantityTypeMismatchException;
import com.teradyne.ds.gradex.exception.ApplicationDataException;
import com.teradyne.ds.quantity.Quantity;

import java.awt.BasicStroke;
import java.awt.Color;
import java.util.ArrayList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Plot model showing the charge balance of a single drive or park cycle
 * element.
 * 
 */
class ElementLoadBalancePlotModel implements PlotModel {

    private final static Color POSITIVE_LOAD_PARK_COLOR = Color.BLACK;
    private final static Logger LOGGER = LogManager
            .getLogger(ElementLoadBalancePlotModel.class);
    /**
     * Instance of the cycle log data.
     */
    private CycleLogData12V cycleLogData;
    /**
     * The axis data.
     */
    private AxisData axisDataX;
    /**
     * The axis data.
     */
    private AxisData axisDataY;
    /**
     * The axis title data.
     */
    private AxisTitleData axisTitleData;
    /**
     * The plot model supports multiple elements so define the active one.
     */
    private int activeElement;
    /**
     * The bar data.
     */
    private BarData[] barData;
    /**
     * The line data.
     */
    private LineData[] lines;
    /**
     * The legend data.
     */
    private LegendData legendData;
    /**
     * The listeners references.
     */
    private ArrayList<PlotModelChangedListener> listeners;
    /**
     * The type of data displayed.
     */
    private DATA dataDisplayed = DATA.PARKCYCLE;

    /**
     * Privatized default constructor.
     */
    private ElementLoadBalancePlotModel() {

    }

    /**
     * Constructor.
     * 
     * @param cycleLogData
     *            the cycle log data.
     * @param dataDisplayed
     *            the type of data displayed.
     * @param activeElement
     *            the active element.
     */
    public ElementLoadBalancePlotModel(CycleLogData12V cycleLogData,
            DATA dataDisplayed, int activeElement) {
        super();
        this.cycleLogData = cycleLogData;
        this.activeElement = activeElement;
        this.dataDisplayed = dataDisplayed;
        // Must exist before update(), because display() ends by iterating the listeners. At
        // construction time the list is still empty.
        listeners = new ArrayList<PlotModelChangedListener>();
        update();
    }

    /**
     * Adds the plot model listener.
     *
     * @param listener
     *            the listener referenced here.
     */
    public void addPlotModelChangedListener(PlotModelChangedListener listener) {
        // Duplicates are not filtered, so a listener added twice is notified twice.
        listeners.add(listener);
    }

    /**
     * Nothing to dispose.
     */
    public void dispose() {
        // do nothing
    }

    /**
     * Notifies the listeners that the plot model has changed.
     */
    public void firePlotModelChanged() {

        for (PlotModelChangedListener listener : listeners) {
            listener.plotModelChanged();
        }
    }

    /**
     * Notifies the listeners that a value has been added to the plot model.
     */
    public void firePlotValueAdded() {
        for (PlotModelChangedListener listener : listeners) {
            listener.plotModelValueAdded();
        }
    }

    /**
     * Gets the axis data for the x axis.
     *
     * @return the axis data requested here.
     */
    public AxisData getAxisDataX() {
        return axisDataX;
    }

    /**
     * Gets the axis data for the specified y axis.
     * 
     * @param yAxisNr
     *            the y axis number.
     * @return the axis data requested here.
     */
    public AxisData getAxisDataY(int yAxisNr) {
        // Only y axis 0 carries data; every other number yields null.
        switch (yAxisNr) {
        case 0:
            return axisDataY;
        case 1:
            return null;
        case 2:
            return null;
        case 3:
            return null;
        default:
            return null;
        }
    }

    /**
     * Gets the axis data for the y axis.
     *
     * @return the axis data requested here.
     */
    public AxisData[] getAxisDataY() {
        // Four slots with only the first filled, matching getAxisDataY(int).
        AxisData[] axisData = new AxisData[4];
        axisData[0] = axisDataY;
        return axisData;
    }

    /**
     * Gets the axis data for the y2 axis.
     *
     * @return the axis data requested here.
     */
    public AxisData getAxisDataY2() {
        return null;
    }

    /**
     * Gets the axis title data.
     *
     * @return axis title data requested here.
     */
    public AxisTitleData getAxisTitleData() {
        return axisTitleData;
    }

    /**
     * Gets the bar data.
     *
     * @return the bar data requested here.
     */
    public BarData[] getBars() {
        if (barData != null) {
            // A copy of the array is returned, so callers cannot swap entries. The BarData objects
            // themselves are shared.
            return barData.clone();
        }
        return null;
    }

    /**
     * Gets the legend data.
     *
     * @return the legend data requested here.
     */
    public LegendData getLegendData() {
        return legendData;
    }

    /**
     * Gets the line data.
     *
     * @return the line data requested here.
     */
    public LineData[] getLines() {
        // display() resets lines to null, so after each update a single white default line is
        // created here on first request and then reused.
        if (lines == null) {
            @SuppressWarnings("synthetic-access")
            LineData[] lineData = { new LineData(Color.WHITE,
                    new BasicStroke()) };
            lines = lineData;
        }
        return lines.clone();
    }

    /**
     * Gets the number assigned to the axis data.
     *
     * @return the axis data number requested here.
     */
    public int getNr() {
        return Integer.MIN_VALUE;
    }

    /**
     * Removes the specified listener.
     *
     * @param listener
     *            the listener to be removed.
     */
    public void removePlotModelChangedListener(PlotModelChangedListener listener) {
        listeners.remove(listener);
    }

    /**
     * Updates the plot model content.
     */
    private void update() {

        // check requested info
        switch (dataDisplayed) {
        case DRIVECYLCLE:
        case PARKCYCLE:
            display();
            break;
        default:
            LOGGER.error("Unsupported data type");
            break;
        }
    }

    /**
     * Assigns the current data to the plot model content.
     */
    private void display() {

        // check
        if (activeElement >= cycleLogData.getNumParkElements()) {
            // On an out-of-range index nothing is reset and listeners are not notified, so the
            // previous content stays visible.
            LOGGER.error("Invalid Active element: " + activeElement
                    + " num park elements: "
                    + cycleLogData.getNumParkElements());
            return;
        }
        // reset
        lines = null;
        barData = null;

        AbstractCycleElement element = null;
        float chargeBalance = 0.f;
        if (dataDisplayed == DATA.DRIVECYLCLE) {
            element = cycleLogData.getDriveElementAt(activeElement);
            chargeBalance = element.getChargeBalance();
        } else if (dataDisplayed == DATA.PARKCYCLE) {
            element = cycleLogData.getParkElementAt(activeElement);
            chargeBalance = element.getChargeBalance();
        } else {
            // update() only passes the two cycle types, so this branch is reached only if that
            // filter changes. The legend is then left empty.
            legendData = new LegendData();
            LOGGER.error("Should not happen", new Exception("TRACE"));
            return;
        }

        // assign legend
        legendData = getLegend(chargeBalance, cycleLogData.isBND2());
        // define values
        int maxX = findMaxX(chargeBalance);
        // The axis is symmetric around zero, so negative and positive balances share the same
        // scale.
        int minX = -maxX;
        Quantity axisMinX = FuSoKoCommon.createFloatQuantity(
                CompatQuantity.ampHours, minX, 0);
        Quantity axisMaxX = FuSoKoCommon.createFloatQuantity(
                CompatQuantity.ampHours, maxX, 0);
        Quantity axisMinY = FuSoKoCommon.createFloatQuantity(
                CompatQuantity.floatUnits, 0.0d, 0);
        Quantity axisMaxY = FuSoKoCommon.createFloatQuantity(
                CompatQuantity.floatUnits, 1.0d, 0);
        Quantity stepX = null;
        // Only park elements carry a positive load park value, so the cast is limited to the BND2
        // park case.
        if (cycleLogData.isBND2() && (dataDisplayed == DATA.PARKCYCLE)) {
            stepX = FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours,
                    findSteps(chargeBalance,
                            ((ParkCycleElement12V) element)
                                    .getPositiveLoadPark()));
        } else {
            stepX = FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours,
                    findSteps(chargeBalance));
        }
        Quantity stepY = FuSoKoCommon.createFloatQuantity(
                CompatQuantity.floatUnits, 1.0d);
        // define
        DescriptionMapper mapperY = new DefaultDescriptionMapper();
        // The y axis is a unitless 0 to 1 band. Both tick positions map to empty labels, so no y
        // values are shown.
        mapperY.add("0", "");
        mapperY.add("1", "");
        try {
            axisDataX = new AxisData(axisMinX, axisMaxX, stepX, false, false,
                    false);
            axisDataY = new MappingAxisData(axisMinY, axisMaxY, stepY, mapperY,
                    true, false, false);
        } catch (QuantityTypeMismatchException e) {
            LOGGER.error("Failed to create plot model", e);
        }
        String yAxis[] = new String[] { "", "" };
        axisTitleData = new AxisTitleData("", yAxis);

        try {
            if (dataDisplayed == DATA.DRIVECYLCLE) {
                // Bars are built only for elements with a valid duration that the log also marks
                // valid. Otherwise barData stays null and hasBars() returns false.
                if (element.isDurationValid()
                        && cycleLogData.isValidElement(activeElement,
                                DATA.DRIVECYLCLE)) {
                    barData = getBarDataDrive(chargeBalance);
                }
            } else if (dataDisplayed == DATA.PARKCYCLE) {
                if (element.isDurationValid()
                        && cycleLogData.isValidElement(activeElement,
                                DATA.PARKCYCLE)) {
                    barData = getBarDataPark(chargeBalance,
                            ((ParkCycleElement12V) element)
                                    .getPositiveLoadPark(),
                            cycleLogData.isBND2());
                }
            }
        } catch (ApplicationDataException e) {
            LOGGER.error("Failed to get bar data", e);
        }
        // Fired on every pass that gets this far, including when no bars were built.
        firePlotModelChanged();
    }

    /**
     * Finds the max X bound for given data.
     * 
     * @param chargeBalance
     *            the charge balance.
     * @return the max X bound for given data.
     */
    private int findMaxX(float chargeBalance) {

        // The bound grows 5, 15, 25, ... until it exceeds the whole-number magnitude of the
        // balance. For example, -12.7 Ah gives 12; 12/5 is 2 and 12/15 is 0, so the axis ends at
        // 15. Any magnitude below 1 Ah, including zero, keeps 5.
        int result = 5;
        int chargeBalanceCheck = (int) Math.abs(chargeBalance);
        if (chargeBalanceCheck == 0) {
            return result;
        }
        while ((chargeBalanceCheck / result) != 0) {
            result += 10;
        }
        return result;
    }

    /**
     * Finds the steps for X axis.
     * 
     * @param chargeBalance
     *            the charge balance.
     * @param positiveLoadPark
     *            the positive load while parking.
     * @return the steps for X axis.
     */
    private int findSteps(float chargeBalance, float positiveLoadPark) {
        // The larger magnitude of the two decides the step, so both bars fit on the axis. On a tie
        // the positive load park value is used.
        if (Math.abs(chargeBalance) > Math.abs(positiveLoadPark)) {
            return findSteps(chargeBalance);
        } else {
            return findSteps(positiveLoadPark);
        }
    }

    /**
     * Finds the steps for X axis.
     * 
     * @param chargeBalance
     *            the charge balance.
     * @return the steps for X axis.
     */
    private int findSteps(float chargeBalance) {
        int tempValue = Integer.MAX_VALUE;
        int i = 1;
        int mulValue = 1;
        // Step sizes tried are 1, 5, 10, 15, ..., and the first that leaves fewer than 4 steps
        // across the magnitude wins. The int cast happens before the division. For example, 12.7
        // gives 12/1 = 12, then 12/5 = 2, so 5. 45 gives 45, 9, 4, then 3, so 15. Anything under 4
        // keeps 1.
        while (true) {
            // get a rational value
            tempValue = (int) Math.abs(chargeBalance) / mulValue;
            // keep going up if needed.
            if (tempValue < 4) {
                break;
            }
            mulValue = i * 5;
            i++;
        }

        return mulValue;
    }

    /**
     * Gets the bar data.
     * 
     * @param chargeBalance
     *            the charge balance.
     * @return the bar data requested here.
     * @throws ApplicationDataException
     */
    private BarData[] getBarDataDrive(float chargeBalance)
            throws ApplicationDataException {
        BarData[] result = new BarData[1];
        result[0] = makeBar(getBarColor(chargeBalance), chargeBalance);
        return result;
    }

    /**
     * Gets the bar data.
     * 
     * @param chargeBalance
     *            the charge balance.
     * @param positiveLoadPark
     *            the positive load while parking.
     * @param isBND2
     *            whether the positive load bar is added.
     * @return the bar data requested here.
     * @throws ApplicationDataException
     */
    private BarData[] getBarDataPark(float chargeBalance,
            float positiveLoadPark, boolean isBND2)
                    throws ApplicationDataException {

        BarData[] result = null;
        if (isBND2) {
            result = new BarData[2];
        } else {
            result = new BarData[1];
        }
        // first the charge balance
        // the bar
        result[0] = makeBar(getBarColor(chargeBalance), chargeBalance);
        // bnd2 second
        if (isBND2) {
            result[1] = makeSmallBar(POSITIVE_LOAD_PARK_COLOR,
                    positiveLoadPark);
        }
        return result;
    }

    private final static Color LOAD_BALANCE_POSITIVE_COLOR = Color.GREEN;
    private final static Color LOAD_BALANCE_NEGATIVE_COLOR = Color.RED;

    /**
     * Gets the bar color.
     *
     * @return the bar color for the given charge balance.
     */
    private Color getBarColor(float chargeBalance) {
        // Zero counts as positive, so a zero balance is drawn in the positive colour.
        if (chargeBalance < 0) {
            return LOAD_BALANCE_NEGATIVE_COLOR;
        } else {
            return LOAD_BALANCE_POSITIVE_COLOR;
        }
    }

    /**
     * Makes the bar (width depends on actual value).
     *
     * @param color
     *            the bar color.
     * @param width
     *            the signed bar width.
     * @return the bar data.
     * @throws ApplicationDataException
     *             thrown if data invalid.
     */
    private BarData makeBar(Color color, float width)
            throws ApplicationDataException {
        // define
        Quantity minX = null;
        Quantity maxX = null;
        // The sign of width decides on which side of zero the bar lies. A zero balance gets a 0.02
        // Ah sliver around zero so it is still drawn.
        if (width > 0) {
            minX = FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours,
                    0.0f);
            maxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours,
                    width);
        } else if (width < 0) {
            minX = FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours,
                    width);
            maxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours,
                    0.0f);
        } else {
            minX = FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours,
                    -0.01f);
            maxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours,
                    0.01f);
        }
        // The vertical extent 0.1 to 0.9 leaves a margin inside the 0 to 1 y axis.
        Quantity minY = FuSoKoCommon.createFloatQuantity(
                CompatQuantity.floatUnits, 0.1f);
        Quantity maxY = FuSoKoCommon.createFloatQuantity(
                CompatQuantity.floatUnits, 0.9f);
        // create
        BarDefinition barDef = new BarDefinition();
        barDef.setColour(color);
        barDef.setMinimumX(FuSoKoCommon.toQuantityValueObject(minX));
        barDef.setMaximumX(FuSoKoCommon.toQuantityValueObject(maxX));
        barDef.setMinimumY(FuSoKoCommon.toQuantityValueObject(minY));
        barDef.setMaximumY(FuSoKoCommon.toQuantityValueObject(maxY));
        return barDef.getBarData(this);
    }

    /**
     * Makes a smaller bar data.
     *
     * @param color
     *            the bar color.
     * @param pos
     *            the position.
     * @return the bar data.
     * @throws ApplicationDataException
     *             thrown if data invalid.
     */
    private BarData makeSmallBar(Color color, float pos)
            throws ApplicationDataException {
        // define
        Quantity minX = FuSoKoCommon.createFloatQuantity(
                CompatQuantity.ampHours, pos - 0.1f);
        Quantity maxX = FuSoKoCommon.createFloatQuantity(
                CompatQuantity.ampHours, pos + 0.1f);
        // The marker is 0.2 Ah wide, centred on pos, and spans the full height of the y axis,
        // unlike the 0.1 to 0.9 charge balance bar.
        Quantity minY = FuSoKoCommon.createFloatQuantity(
                CompatQuantity.floatUnits, 0.0);
        Quantity maxY = FuSoKoCommon.createFloatQuantity(
                CompatQuantity.floatUnits, 1.0);
        // create
        BarDefinition barDef = new BarDefinition();
        barDef.setColour(color);
        barDef.setMinimumX(FuSoKoCommon.toQuantityValueObject(minX));
        barDef.setMaximumX(FuSoKoCommon.toQuantityValueObject(maxX));
        barDef.setMinimumY(FuSoKoCommon.toQuantityValueObject(minY));
        barDef.setMaximumY(FuSoKoCommon.toQuantityValueObject(maxY));
        return barDef.getBarData(this);
    }

    /**
     * Gets the legend data.
     *
     * @param chargeBalance
     *            the charge balance.
     * @return the legend data.
     */
    private LegendData getLegend(float chargeBalance, boolean isBND2) {
        LegendData result = new LegendData();
        // text colors and strokes
        @SuppressWarnings("synthetic-access")
        Color color = getBarColor(chargeBalance);
        // The legend colour follows the same sign rule as the bar, so both change together.
        result.addLegend(BatteryDiagText.TXT_CHARGE_BALANCE, color,
                new BasicStroke(4.0F));
        return result;
    }

    /**
     * Does nothing; the bars are built on update.
     */
    public void forceUpdateBars() {
        // do nothing
    }

    /**
     * Checks whether bar data is available.
     *
     * @return true if there is at least one bar.
     */
    public boolean hasBars() {
        // Null and zero-length arrays both count as no bars.
        if ((barData != null) && (barData.length > 0)) {
            return true;
        }
        return false;
    }

    /**
     * Gets the fixed plot width.
     *
     * @return always 0.
     */
    public int getFixedPlotWidth() {
        return 0;
    }

    /**
     * Gets the fixed plot x position.
     *
     * @return always 0.
     */
    public int getFixedPlotXPos() {
        return 0;
    }
}
