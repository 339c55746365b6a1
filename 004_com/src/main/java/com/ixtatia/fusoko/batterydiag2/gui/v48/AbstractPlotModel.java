/*
 * Plot model for a one-dimensional strip display. It has an x axis from a start to an end
 * quantity, a fixed 0 to 1 y axis with blank tick labels, and coloured bars that subclasses
 * supply. Subclasses call update(), which rebuilds both axes, asks createBarData for the bars and
 * then notifies the registered listeners. Subclasses build bars with createBarArea, or with
 * createBarMarker, which makes a narrow area centred on a position. toDcxQuantity converts this
 * package's Quantity into the plotting library's quantity for each supported unit.
 */
package com.ixtatia.fusoko.batterydiag2.gui.v48;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.atom.BarDefinition;
import com.ixtatia.fusoko.batterydiag2.data.v48.Quantity;
import com.ixtatia.fusoko.batterydiag2.gui.DefaultDescriptionMapper;
import com.ixtatia.fusoko.batterydiag2.gui.IDescriptionMapper;
import com.ixtatia.fusoko.batterydiag2.gui.MappingAxisData;
import com.ixtatia.fusoko.batterydiag2.gui.Unit;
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

import java.awt.BasicStroke;
import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Abstract plot model for 48V overview displays.
 * 
 * Sub classes must create the actual bars to show.
 * 
 */
abstract class AbstractPlotModel implements PlotModel {

    private static final Logger LOGGER = LogManager.getLogger(AbstractPlotModel.class);

    /**
     * Marker width as a percentage of the x-axis range, used by createBarMarker; for example, an
     * axis from 0 to 50 gives markers 1.0 unit wide.
     */
    private static final double MARKER_WIDTH_PERCENTAGE = 2.0;

    /** The single y-axis. */
    private AxisData axisDataY;
    /** The single x-axis. */
    private AxisData axisDataX;

    /**
     * Shown in the axis title together with the unit of axisStart.
     */
    protected final String description;

    /**
     * Its unit also supplies the axis title unit, and the zero step in the three-argument
     * constructor.
     */
    private final Quantity<? extends Number, ? extends Unit> axisStart;

    private final Quantity<? extends Number, ? extends Unit> axisEnd;

    /**
     * Passed unchanged to the x axis; the three-argument constructor makes it 0 in the unit of
     * axisStart.
     */
    private final Quantity<? extends Number, ? extends Unit> step;

    /**
     * Null until the first update in which createBarData returns; getBars and hasBars treat null
     * as no bars.
     */
    private BarData[] barData;

    /**
     * Listeners are notified in registration order; the ArrayList accepts duplicates, so a
     * listener added twice is called twice, and remove drops only its first occurrence.
     */
    protected final List<PlotModelChangedListener> listeners;

    /**
     * Built lazily by getLines as a single white line with a default stroke.
     */
    private LineData[] lines;

    /**
     * Creates a plot model for the interval from axisStart to axisEnd with a step of 0.
     * 
     * @param description
     *            The description for this plot model.
     * @param axisStart
     *            The start of the axis.
     * @param axisEnd
     *            The maximum to show on the x axis incl. unit.
     */
    protected AbstractPlotModel(final String description, final Quantity<? extends Number, ? extends Unit> axisStart,
            final Quantity<? extends Number, ? extends Unit> axisEnd) {
        // axisStart is read for its unit before delegating, so it cannot be null here; the zero
        // step gets the same unit so toDcxQuantity converts it through the same branch.
        this(description, axisStart, axisEnd, Quantity.valueOf(Integer.valueOf(0), axisStart.getUnit()));
    }

    /**
     * Creates a plot model for the interval from axisStart to axisEnd.
     * 
     * @param description
     *            The description for this plot model.
     * @param axisStart
     *            The start of the axis.
     * @param axisEnd
     *            The maximum to show on the x axis incl. unit.
     * @param step
     *            The step value of the x axis.
     */
    protected AbstractPlotModel(final String description, final Quantity<? extends Number, ? extends Unit> axisStart,
            final Quantity<? extends Number, ? extends Unit> axisEnd,
            final Quantity<? extends Number, ? extends Unit> step) {
        this.description = description;
        this.axisStart = (axisStart);
        this.axisEnd = (axisEnd);
        this.step = (step);
        // No axes or bars exist yet; getAxisDataX returns null and getBars returns an empty array
        // until update runs.
        listeners = new ArrayList<>();
    }

    /**
     * Creates the bars for whatever data action must be shown.
     * 
     * @throws ApplicationDataException
     */
    protected abstract BarData[] createBarData() throws ApplicationDataException;

    /**
     * The order is axes, then bars, then notification. If either step throws one of the caught
     * exceptions, the error is logged, listeners are not notified and the previous bars stay. An
     * unknown unit raises IllegalArgumentException from toDcxQuantity, which is not caught here
     * and reaches the caller.
     */
    protected void update() {
        try {
            createAxis();
            barData = createBarData();
            firePlotModelChanged();
        } catch (final QuantityTypeMismatchException | ApplicationDataException e) {
            LOGGER.error("Failed to create plot model", e);
        }
    }

    /**
     * The x axis comes from the converted start, end and step quantities. The y axis is always 0
     * to 1 with step 1, so bar heights are fractions of the strip height.
     */
    private void createAxis() throws QuantityTypeMismatchException {
        // First create the axis data for the x axis.
        final com.teradyne.ds.quantity.Quantity axisMinX = toDcxQuantity(axisStart);
        final com.teradyne.ds.quantity.Quantity axisMaxX = toDcxQuantity(axisEnd);
        final com.teradyne.ds.quantity.Quantity stepX = toDcxQuantity(step);
        axisDataX = new AxisData(axisMinX, axisMaxX, stepX, true, false, false);
        axisDataX.setAxisColor(Color.GREEN);

        final com.teradyne.ds.quantity.Quantity axisMinY = FuSoKoCommon.createFloatQuantity(
                CompatQuantity.floatUnits, 0.0d, 0);
        final com.teradyne.ds.quantity.Quantity axisMaxY = FuSoKoCommon.createFloatQuantity(
                CompatQuantity.floatUnits, 1.0d, 0);
        final com.teradyne.ds.quantity.Quantity stepY = FuSoKoCommon.createFloatQuantity(
                CompatQuantity.floatUnits, 1.0d);

        // Both y tick values map to empty text, so no numbers appear on the y axis.
        final IDescriptionMapper mapperY = new DefaultDescriptionMapper();
        mapperY.add("0", "");
        mapperY.add("1", "");

        axisDataY = new MappingAxisData(axisMinY, axisMaxY, stepY, mapperY, false, true, false);
    }

    /**
     * Each supported unit maps to a plotting-library unit, and the value is converted to float.
     * Any other unit type throws IllegalArgumentException, and a null quantity fails at getUnit.
     */
    protected com.teradyne.ds.quantity.Quantity toDcxQuantity(
            final Quantity<? extends Number, ? extends Unit> quantity) {
        com.teradyne.ds.quantity.Quantity result;
        final Unit unit = quantity.getUnit();
        if (unit instanceof Unit.Ampere) {
            result = FuSoKoCommon.createFloatQuantity(CompatQuantity.amps, quantity.getValue().floatValue());
        } else if (unit instanceof Unit.AmpereHour) {
            result = FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours, quantity.getValue().floatValue());
        } else if (unit instanceof Unit.CentiGrade) {
            result = FuSoKoCommon.createFloatQuantity(CompatQuantity.degC, quantity.getValue().floatValue());
        } else if (unit instanceof Unit.MilliOhm) {
            // Milliohms are scaled to ohms, so 250 mΩ becomes 0.25.
            result = FuSoKoCommon.createFloatQuantity(CompatQuantity.ohms, quantity.getValue().floatValue() / 1000);
        } else if (unit instanceof Unit.NoUnit) {
            result = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, quantity.getValue().floatValue());
        } else if (unit instanceof Unit.Percent) {
            result = FuSoKoCommon.createFloatQuantity(CompatQuantity.percent, quantity.getValue().floatValue());
        } else if (unit instanceof Unit.Voltage) {
            result = FuSoKoCommon.createFloatQuantity(CompatQuantity.volts, quantity.getValue().floatValue());
        } else {
            throw new IllegalArgumentException(String.format("Unknown unit type: %s.", quantity.getUnit()));
        }
        return result;
    }

    @Override
    public void addPlotModelChangedListener(final PlotModelChangedListener paramPlotModelChangedListener) {
        listeners.add(paramPlotModelChangedListener);
    }

    @Override
    public void dispose() {
        // not necessary
    }

    /**
     * Fires plotModelChanged on all listeners.
     */
    @Override
    public void firePlotModelChanged() {
        for (final PlotModelChangedListener listener : listeners) {
            listener.plotModelChanged();
        }
    }

    /**
     * Fires plotModelValueAdded on all listeners.
     */
    public void firePlotValueAdded() {
        // Sends plotModelValueAdded instead of plotModelChanged; update never calls it.
        for (final PlotModelChangedListener listener : listeners) {
            listener.plotModelValueAdded();
        }
    }

    public void forceUpdateBars() {
        // not necessary
    }

    @Override
    public AxisData getAxisDataX() throws ApplicationDataException {
        // Returns null until update has built the axis.
        return axisDataX;
    }

    @Override
    public AxisData[] getAxisDataY() {
        // Only the first slot holds an axis; the three further slots are left null.
        return new AxisData[] {
                axisDataY, null, null, null
        };
    }

    @Override
    public AxisTitleData getAxisTitleData() {
        // The title is the description, a space, and the unit of axisStart as formatted by %s; the
        // empty array adds no further titles.
        return new AxisTitleData(String.format("%s %s", description, axisStart.getUnit()), new String[] {});
    }

    public BarData[] getBars() {
        BarData[] data;
        if (barData != null) {
            // The array is cloned shallowly: callers may replace entries without affecting the
            // model, but the BarData objects themselves are shared.
            data = barData.clone();
        } else {
            data = new BarData[0];
        }
        return data;
    }

    public LegendData getLegendData() {
        return new LegendData();
    }

    public LineData[] getLines() {
        if (lines == null) {
            lines = new LineData[] {
                    new LineData(Color.WHITE, new BasicStroke())
            };
        }
        // Each call returns a fresh shallow copy of the cached array.
        return lines.clone();
    }

    @Override
    public int getNr() {
        return Integer.MIN_VALUE;
    }

    public boolean hasBars() {
        // True only after an update whose createBarData returned at least one bar.
        if ((barData != null) && (barData.length > 0)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void removePlotModelChangedListener(final PlotModelChangedListener paramPlotModelChangedListener) {
        listeners.remove(paramPlotModelChangedListener);
    }

    /**
     * The bar spans x from areaMin to areaMax, each converted on its own. It spans y from 0 to
     * 0.95 of the 0 to 1 axis, leaving a small gap at the top.
     */
    protected BarData createBarArea(final Quantity<? extends Number, ? extends Unit> areaMin,
            final Quantity<? extends Number, ? extends Unit> areaMax, final Color color)
            throws ApplicationDataException {
        final com.teradyne.ds.quantity.Quantity minX = toDcxQuantity(areaMin);
        final com.teradyne.ds.quantity.Quantity maxX = toDcxQuantity(areaMax);
        final com.teradyne.ds.quantity.Quantity minY = FuSoKoCommon
                .createFloatQuantity(CompatQuantity.floatUnits, 0.0d);
        final com.teradyne.ds.quantity.Quantity maxY = FuSoKoCommon.createFloatQuantity(
                CompatQuantity.floatUnits, 0.95f);

        final BarDefinition barDef = new BarDefinition();
        barDef.setColour(color);
        barDef.setMinimumX(FuSoKoCommon.toQuantityValueObject(minX));
        barDef.setMaximumX(FuSoKoCommon.toQuantityValueObject(maxX));
        barDef.setMinimumY(FuSoKoCommon.toQuantityValueObject(minY));
        barDef.setMaximumY(FuSoKoCommon.toQuantityValueObject(maxY));
        return barDef.getBarData(this);
    }

    protected BarData createBarMarker(final Quantity<? extends Number, ? extends Unit> position, final Color color)
            throws ApplicationDataException {
        // The marker width is computed from the raw axis values in the position's unit, with no
        // unit conversion. Example: axis 0 to 100, position 40 gives offset (100 - 0) / 100 * 2 =
        // 2, so the bar runs from 39 to 41.
        final Quantity<Double, Unit> offset = Quantity.valueOf(((axisEnd.getValue().doubleValue() - axisStart.getValue()
                .doubleValue()) / 100) * MARKER_WIDTH_PERCENTAGE, position.getUnit());
        final Quantity<Double, Unit> areaMin = Quantity.valueOf(
                position.getValue().doubleValue() - (offset.getValue().doubleValue() / 2), position.getUnit());
        final Quantity<Double, Unit> areaMax = Quantity.valueOf(
                position.getValue().doubleValue() + (offset.getValue().doubleValue() / 2), position.getUnit());

        return createBarArea(areaMin, areaMax, color);
    }
}
