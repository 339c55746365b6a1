package com.ixtatia.fusoko.batterydiag2.gui;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.atom.BarDefinition;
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

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Plot model class for bar plot defined by a range of values, owning start and
 * end as well as a step.
 */
abstract class AbstractValueRangePlotModel
        implements PlotModel {

    /**
     * Default logger.
     */
    private static final Logger LOGGER = LogManager
            .getLogger(AbstractValueRangePlotModel.class);

    /**
     * X-Axis bar marker minimum width in percent in relation to the overall
     * {@link #axisDataX} area.
     */
    private static final double MARKER_WIDTH_PERCENTAGE = 2;

    /**
     * Container description for debugging.
     */
    protected final String description;

    /**
     * Start of axis.
     */
    private final QuantityTemp<? extends Number, ? extends Unit> axisStart;

    /**
     * End of axis.
     */
    private final QuantityTemp<? extends Number, ? extends Unit> axisEnd;

    /**
     * Step within axis.
     */
    private final QuantityTemp<? extends Number, ? extends Unit> step;

    /**
     * Axis data X.
     */
    private AxisData axisDataX;

    /**
     * Axis data y.
     */
    private AxisData axisDataY;

    /**
     * Model bar data.
     */
    private BarData[] barData;

    /**
     * Associated line data points.
     */
    private LineData[] lines;

    /**
     * Registered listeners interested on model changes.
     */
    protected final List<PlotModelChangedListener> listeners;

    /**
     * Creates a new {@link AbstractValueRangePlotModel}.
     * 
     * @param description
     *            The description.
     * @param axisStart
     *            The start.
     * @param axisEnd
     *            The end.
     */
    protected AbstractValueRangePlotModel(final String description,
            final QuantityTemp<? extends Number, ? extends Unit> axisStart,
            final QuantityTemp<? extends Number, ? extends Unit> axisEnd) {

        // set variables
        this.description = description;
        // getNumberOfSteps is called below while this constructor runs, before subclass fields are
        // assigned, so it must not depend on them. Start 0, end 100 and 4 steps give a step of 25
        // in the start's unit.
        this.axisStart = axisStart;
        this.axisEnd = axisEnd;

        // avoid division by a step count below one
        if (getNumberOfSteps() < 1) {
            // create nullified quantity
            this.step = QuantityTemp.valueOf(0, axisStart.getUnit());
        } else {
            // create quantity from data
            this.step = QuantityTemp.valueOf(
                    (axisEnd.getValue().doubleValue()
                            - axisStart.getValue().doubleValue())
                            / getNumberOfSteps(),
                    axisStart.getUnit());
        }

        this.listeners = new ArrayList<>();
    }

    /**
     * Creates the {@link #barData}.
     * 
     * @return The new {@link BarData}.
     * @throws ApplicationDataException
     *             If creation of bars fails.
     */
    protected abstract BarData[] createBarData() throws ApplicationDataException;

    /**
     * Retrieves the number of value intervals the overall range can be equally
     * divided (without any rest). The start and the end of the range are not
     * included to the number of steps.
     * 
     * @return The number of steps.
     */
    protected abstract int getNumberOfSteps();

    /**
     * Creates the axises and the data.
     */
    protected void update() {

        // create axis based on attributes
        try {
            // create axis
            createAxis();
            // create bar data
            this.barData = createBarData();

            // inform update
            firePlotModelChanged();
        } catch (final QuantityTypeMismatchException
                | ApplicationDataException e) {
            // On failure listeners are not notified. If createAxis succeeded but createBarData
            // threw, the new axes stay in place next to the previous bar data.
            LOGGER.error("Failed to create plot model", e);
        }
    }

    /**
     * Creates the {@link #axisDataX} and {@link #axisDataY}.
     * 
     * @throws QuantityTypeMismatchException
     *             If comparison of different units.
     */
    private void createAxis()
            throws QuantityTypeMismatchException {

        Quantity axisMinX, axisMaxX, stepX;

        // Start, end and step must use a unit toDcxQuantity supports. An unknown unit throws
        // IllegalArgumentException, which update does not catch.
        axisMinX = toDcxQuantity(axisStart);
        axisMaxX = toDcxQuantity(axisEnd);
        stepX = toDcxQuantity(step);

        this.axisDataX = new AxisData(axisMinX, axisMaxX, stepX, false, true,
                false);

        this.axisDataX.setAxisColor(Color.GREEN);

        // axis data y
        Quantity axisMinY = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 0.0, 0);
        // The y axis is a fixed 0 to 1 range with a single step, so bars can fill it by relative
        // height.
        Quantity axisMaxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 1.0, 0);
        Quantity stepY = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 1.0);

        // blank labels make the y-axis labels invisible
        DefaultDescriptionMapper mapperY = new DefaultDescriptionMapper();
        mapperY.add("0", " ");
        mapperY.add("1", " ");

        this.axisDataY = new MappingAxisData(axisMinY, axisMaxY, stepY, mapperY,
                true, false, false);
    }

    /**
     * Converts a plot model quantity to an dcx compatible quantity.
     * 
     * @param quantity
     *            The quantity to be converted.
     * @return The dcx converted quantity.
     */
    protected Quantity toDcxQuantity(
            final QuantityTemp<? extends Number, ? extends Unit> quantity) {

        // Unit classes are checked in order and the first match wins. Every value is narrowed to
        // float.
        Unit unit = quantity.getUnit();

        if (unit instanceof Unit.Ampere) {
            return FuSoKoCommon.createFloatQuantity(CompatQuantity.amps,
                    quantity.getValue().floatValue());
        }

        if (unit instanceof Unit.AmpereHour) {
            return FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours,
                    quantity.getValue().floatValue());
        }

        if (unit instanceof Unit.CentiGrade) {
            return FuSoKoCommon.createFloatQuantity(CompatQuantity.degC,
                    quantity.getValue().floatValue());
        }

        if (unit instanceof Unit.MilliOhm) {
            // The value is converted to ohms, so 250 milliohm becomes 0.25.
            return FuSoKoCommon.createFloatQuantity(CompatQuantity.ohms,
                    quantity.getValue().floatValue() / 1000.0f);
        }

        if (unit instanceof Unit.NoUnit) {
            return FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits,
                    quantity.getValue().floatValue());
        }

        if (unit instanceof Unit.Percent) {
            return FuSoKoCommon.createFloatQuantity(CompatQuantity.percent,
                    quantity.getValue().floatValue());
        }

        if (unit instanceof Unit.Voltage) {
            return FuSoKoCommon.createFloatQuantity(CompatQuantity.volts,
                    quantity.getValue().floatValue());
        }

        if (unit instanceof Unit.Minute) {
            return FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes,
                    quantity.getValue().floatValue());
        }

        // Any other unit is rejected.
        throw new IllegalArgumentException(
                String.format("Unknown unit type: %s.", quantity.getUnit()));
    }

    @Override
    public void addPlotModelChangedListener(
            final PlotModelChangedListener listener) {
        listeners.add(listener);
    }

    @Override
    public void dispose() {
        // nop
    }

    @Override
    public void firePlotModelChanged() {
        // Changing the listener list from inside a notification throws
        // ConcurrentModificationException.
        for (final PlotModelChangedListener l : listeners) {
            l.plotModelChanged();
        }
    }

    /**
     * Fire appending data.
     */
    public void firePlotValueAdded() {
        for (final PlotModelChangedListener l : listeners) {
            l.plotModelValueAdded();
        }
    }

    public void forceUpdateBars() {
      //nop
    }

    @Override
    public AxisData getAxisDataX()
            throws ApplicationDataException {
        return axisDataX;
    }

    @Override
    public AxisData[] getAxisDataY() {
        // always create 4 axes, otherwise plot will corrupt
        final AxisData[] datas = new AxisData[4];

        // Only the first axis is set; the other three entries stay null.
        datas[0] = axisDataY;

        return datas;
    }

    @Override
    public AxisTitleData getAxisTitleData() {
        // A new title is built on each call from the description, a space and the start unit's
        // string form, with no further titles.
        final AxisTitleData axisLabel = new AxisTitleData(
                this.description + " " + this.axisStart.getUnit(),
                new String[0]);
        return axisLabel;
    }

    public BarData[] getBars() {

        BarData[] bars = null;

        if (this.barData != null) {
            // This is a shallow copy and never null; before update has created bars it is an empty
            // array.
            bars = this.barData.clone();
        } else {
            bars = new BarData[0];
        }

        return bars;
    }

    public LegendData getLegendData() {
        // A new, empty legend is returned on each call.
        return new LegendData();
    }

    public LineData[] getLines() {

        LineData[] lineData = null;

        // This is a shallow copy and never null.
        if (this.lines != null) {
            lineData = this.lines.clone();
        } else {
            lineData = new LineData[0];
        }

        return lineData;
    }

    @Override
    public int getNr() {
        return Integer.MIN_VALUE;
    }

    public boolean hasBars() {
        boolean hasBars = false;

        // Returns false for a null or empty bar array.
        if (this.barData != null && this.barData.length > 0) {
            hasBars = true;
        }

        return hasBars;
    }

    @Override
    public void
            removePlotModelChangedListener(final PlotModelChangedListener l) {
        this.listeners.remove(l);
    }

    /**
     * Creates a new {@link BarData} with the specified properties. As data the
     * x-axis minimum and maximum is used.
     * 
     * @param areaMin
     *            Area x-axis minimum.
     * @param areaMax
     *            Area x-axis maximum.
     * @param color
     *            Color of the bar.
     * @return The {@link BarData}.
     * @throws ApplicationDataException
     *             If creation of bars fails.
     */
    protected BarData createBarArea(
            final QuantityTemp<? extends Number, ? extends Unit> areaMin,
            final QuantityTemp<? extends Number, ? extends Unit> areaMax,
            final Color color) throws ApplicationDataException {

        Quantity minX, maxX, minY, maxY;

        // convert x-values
        minX = toDcxQuantity(areaMin);
        // Both ends must use a unit toDcxQuantity supports. Otherwise an IllegalArgumentException
        // escapes, since it is not an ApplicationDataException.
        maxX = toDcxQuantity(areaMax);

        // y-values arbitrary -> always occupy whole graph
        minY = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 0.0);
        // The bar spans 0 to 0.95 of the fixed 0 to 1 y axis, leaving the top 5% free.
        maxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 0.95f);

        // create bars
        BarDefinition barDef = new BarDefinition();
        barDef.setColour(color);
        barDef.setMinimumX(FuSoKoCommon.toQuantityValueObject(minX));
        barDef.setMaximumX(FuSoKoCommon.toQuantityValueObject(maxX));
        barDef.setMinimumY(FuSoKoCommon.toQuantityValueObject(minY));
        barDef.setMaximumY(FuSoKoCommon.toQuantityValueObject(maxY));

        return barDef.getBarData(this);
    }

    /**
     * Creates a new {@link BarData} marker centered at the given position,
     * its width given by {@link #MARKER_WIDTH_PERCENTAGE} of the axis range.
     * 
     * @param position
     *            The position.
     * @param color
     *            Color of the bar.
     * @return The {@link BarData}.
     * @throws ApplicationDataException
     *             If creation of bars fails.
     */
    protected BarData createBarMarker(
            final QuantityTemp<? extends Number, ? extends Unit> position,
            final Color color) throws ApplicationDataException {

        // The marker width is 2% of the axis range. For an axis from 0 to 200 it is 4, so a marker
        // at 50 spans 48 to 52. The range comes from the axis values but carries the position's
        // unit, so the position must use the axis unit for the width to match.
        QuantityTemp<Double, Unit> offset = QuantityTemp.valueOf(
                (axisEnd.getValue().doubleValue()
                        - axisStart.getValue().doubleValue()) / 100.0
                        * MARKER_WIDTH_PERCENTAGE,
                position.getUnit());

        QuantityTemp<Double, Unit> areaMin = QuantityTemp
                .valueOf(position.getValue().doubleValue()
                        - offset.getValue().doubleValue() / 2.0,
                        position.getUnit());
        QuantityTemp<Double, Unit> areaMax = QuantityTemp
                .valueOf(position.getValue().doubleValue()
                        + offset.getValue().doubleValue() / 2.0,
                        position.getUnit());

        // The marker is an ordinary bar area, so it shares the 0 to 0.95 height.
        return createBarArea(areaMin, areaMax, color);
    }
}
