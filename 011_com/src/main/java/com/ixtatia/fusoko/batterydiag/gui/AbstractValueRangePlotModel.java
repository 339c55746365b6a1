/*
 * Builds a plot model that shows value ranges along one horizontal axis. The x axis runs from
 * axisStart to axisEnd, split into the number of steps a subclass reports. The y axis is a fixed 0
 * to 1 band with blank tick labels. Subclasses supply the bars through createBarData and can build
 * them with createBarArea and createBarMarker. Each call to update() rebuilds the axes, then the
 * bars, then notifies every registered listener. Every QuantityTemp is turned into a plotting
 * Quantity by toDcxQuantity, which maps each known Unit to a matching compat unit.
 */
package com.ixtatia.fusoko.batterydiag.gui;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.atom.BarDefinition;
import com.ixtatia.fusoko.batterydiag.data.Unit;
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
 * Implementation of a value range plot. Used to print min, mid or max values of a diagram.
 */
abstract class AbstractValueRangePlotModel implements PlotModel
{
    private static final Logger LOGGER = LogManager.getLogger(AbstractValueRangePlotModel.class);
    /**
     * Width of a bar built by createBarMarker, as a percentage of the span from axisStart to
     * axisEnd.
     */
    private static final double MARKER_WIDTH_PERCENTAGE = 2.0;
    protected final String description;
    private final QuantityTemp<? extends Number, ? extends Unit> axisStart;
    private final QuantityTemp<? extends Number, ? extends Unit> axisEnd;
    /**
     * Tick spacing on the x axis, fixed in the constructor; it is zero when the subclass reports
     * fewer than one step.
     */
    private final QuantityTemp<? extends Number, ? extends Unit> step;
    private AxisData axisDataX;
    private AxisData axisDataY;
    /**
     * Stays null until the first successful update(); getBars and hasBars both handle the null.
     */
    private BarData[] barData;
    private LineData[] lines;
    protected final List<PlotModelChangedListener> listeners;

    protected AbstractValueRangePlotModel(final String description,
            final QuantityTemp<? extends Number, ? extends Unit> axisStart,
            final QuantityTemp<? extends Number, ? extends Unit> axisEnd)
    {
        this.description = description;
        this.axisStart = axisStart;
        this.axisEnd = axisEnd;
        // getNumberOfSteps is called from this constructor, so a subclass implementation runs
        // before that subclass's own fields are set and sees only their default values.
        if (getNumberOfSteps() < 1)
        {
            step = QuantityTemp.valueOf(0, axisStart.getUnit());
        }
        else
        {
            // The span is divided evenly: an axis from 0 to 100 with 4 steps gives a step of 25,
            // in the unit of axisStart.
            step = QuantityTemp.valueOf((axisEnd.getValue().doubleValue() - axisStart.getValue().doubleValue())
                            / (double) getNumberOfSteps(), axisStart.getUnit());
        }
        this.listeners = new ArrayList<>();
    }

    /**
     * Called by update() after the axes are rebuilt; the returned array is stored as is and later
     * handed out as copies.
     */
    protected abstract BarData[] createBarData() throws ApplicationDataException;

    protected abstract int getNumberOfSteps();

    /**
     * The axes are rebuilt first. If that fails, the old axes and bars stay. If createBarData
     * fails, the new axes are kept with the old bars. In both cases the error is only logged and
     * no listener is notified. An IllegalArgumentException from toDcxQuantity is not caught here
     * and escapes to the caller.
     */
    protected void update()
    {
        try
        {
            createAxis();
            barData = createBarData();
            firePlotModelChanged();
        }
        catch (QuantityTypeMismatchException | ApplicationDataException e)
        {
            LOGGER.error("Failed to create plot model", e);
        }
    }

    /**
     * The x axis is drawn in green from axisStart to axisEnd at the computed step. The y axis
     * spans 0 to 1 with one step, and both of its tick texts are mapped to a single space, so it
     * shows no numbers.
     */
    private void createAxis() throws QuantityTypeMismatchException
    {
        Quantity axisMinX = toDcxQuantity(axisStart);
        Quantity axisMaxX = toDcxQuantity(axisEnd);
        Quantity stepX = toDcxQuantity(step);
        axisDataX = new AxisData(axisMinX, axisMaxX, stepX, false, true, false);
        axisDataX.setAxisColor(Color.GREEN);
        Quantity axisMinY = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 0.0, 0);
        Quantity axisMaxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 1.0, 0);
        Quantity stepY = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 1.0f);
        DescriptionMapper mapperY = new DefaultDescriptionMapper();
        mapperY.add("0", " ");
        mapperY.add("1", " ");
        axisDataY = new MappingAxisData(axisMinY, axisMaxY, stepY, mapperY, true, false, false);
    }

    /**
     * The number is narrowed to float, and milliohms are divided by 1000 into ohms, so 250 mΩ
     * becomes 0.25 Ω. Every other supported unit keeps its value. Any unit not listed here throws
     * IllegalArgumentException.
     */
    protected Quantity toDcxQuantity(QuantityTemp<? extends Number, ? extends Unit> quantity)
    {
        Unit unit = quantity.getUnit();
        if (unit instanceof Unit.Ampere)
        {
            return FuSoKoCommon.createFloatQuantity(CompatQuantity.amps, quantity.getValue().floatValue());
        }
        else if (unit instanceof Unit.AmpereHour)
        {
            return FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours, quantity.getValue().floatValue());
        }
        else if (unit instanceof Unit.CentiGrade)
        {
            return FuSoKoCommon.createFloatQuantity(CompatQuantity.degC, quantity.getValue().floatValue());
        }
        else if (unit instanceof Unit.MilliOhm)
        {
            return FuSoKoCommon
                            .createFloatQuantity(CompatQuantity.ohms, quantity.getValue().floatValue() / 1000.0f);
        }
        else if (unit instanceof Unit.NoUnit)
        {
            return FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, quantity.getValue().floatValue());
        }
        else if (unit instanceof Unit.Percent)
        {
            return FuSoKoCommon.createFloatQuantity(CompatQuantity.percent, quantity.getValue().floatValue());
        }
        else if (unit instanceof Unit.Voltage)
        {
            return FuSoKoCommon.createFloatQuantity(CompatQuantity.volts, quantity.getValue().floatValue());
        }
        else if (unit instanceof Unit.Minute)
        {
            return FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, quantity.getValue().floatValue());
        }
        else
        {
            throw new IllegalArgumentException(String.format("Unknown unit type: %s.", quantity.getUnit()));
        }
    }

    @Override
    public void addPlotModelChangedListener(PlotModelChangedListener listener)
    {
        // Duplicates are not rejected, so a listener added twice is notified twice; removal takes
        // out one occurrence.
        listeners.add(listener);
    }

    @Override
    public void dispose()
    {

    }

    @Override
    public void firePlotModelChanged()
    {
        // Listeners are called in registration order. Adding or removing a listener from inside a
        // callback would break this ArrayList iteration with a ConcurrentModificationException.
        for (PlotModelChangedListener listener : listeners)
        {
            listener.plotModelChanged();
        }
    }

    /**
     * Sends plotModelValueAdded to each listener in registration order, using the same list as
     * firePlotModelChanged.
     */
    public void firePlotValueAdded()
    {
        for (PlotModelChangedListener listener : listeners)
        {
            listener.plotModelValueAdded();
        }
    }

    public void forceUpdateBars()
    {

    }

    @Override
    public AxisData getAxisDataX() throws ApplicationDataException
    {
        return axisDataX;
    }

    @Override
    public AxisData[] getAxisDataY()
    {
        // Only the first of the four y axis slots is filled; the other three are null.
        return new AxisData[] { axisDataY, null, null, null };
    }

    @Override
    public AxisTitleData getAxisTitleData()
    {
        // The title is the description followed by the unit of axisStart; it carries no
        // sub-titles.
        return new AxisTitleData(description + " " + axisStart.getUnit(), new String[0]);
    }

    public BarData[] getBars()
    {
        // Callers get a copy of the array, so replacing its entries does not change the model;
        // before any successful update the result is an empty array.
        return barData != null ? barData.clone() : new BarData[0];
    }

    public LegendData getLegendData()
    {
        return new LegendData();
    }

    public LineData[] getLines()
    {
        // Returns a copy of the array, or null when no lines are set.
        return lines != null ? lines.clone() : null;
    }

    @Override
    public int getNr()
    {
        return Integer.MIN_VALUE;
    }

    public boolean hasBars()
    {
        return barData != null && barData.length > 0;
    }

    @Override
    public void removePlotModelChangedListener(PlotModelChangedListener listener)
    {
        listeners.remove(listener);
    }

    /**
     * The bar covers areaMin to areaMax on the x axis and 0 to 0.95 on the y axis, leaving a small
     * gap under the top of the 0 to 1 band. Both bounds must use a unit that toDcxQuantity
     * supports.
     */
    protected BarData createBarArea(QuantityTemp<? extends Number, ? extends Unit> areaMin,
                                    QuantityTemp<? extends Number, ? extends Unit> areaMax,
                                    Color color) throws ApplicationDataException
    {
        Quantity minX = toDcxQuantity(areaMin);
        Quantity maxX = toDcxQuantity(areaMax);
        Quantity minY = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 0.0);
        Quantity maxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 0.95f);

        BarDefinition barDef = new BarDefinition();
        barDef.setColour(color);
        barDef.setMinimumX(FuSoKoCommon.toQuantityValueObject(minX));
        barDef.setMaximumX(FuSoKoCommon.toQuantityValueObject(maxX));
        barDef.setMinimumY(FuSoKoCommon.toQuantityValueObject(minY));
        barDef.setMaximumY(FuSoKoCommon.toQuantityValueObject(maxY));
        return barDef.getBarData(this);
    }

    /**
     * Centres a narrow bar on position, 2 percent of the axis span wide. For an axis from 0 to 50
     * the width is 1.0, so a position of 20 gives a bar from 19.5 to 20.5. The width is computed
     * from the axis values but tagged with the unit of position.
     */
    protected BarData createBarMarker(QuantityTemp<? extends Number, ? extends Unit> position,
            Color color) throws ApplicationDataException
    {
        QuantityTemp<Double, Unit> offset = QuantityTemp.valueOf((axisEnd.getValue().doubleValue() -
                        axisStart.getValue().doubleValue()) / 100.0 * MARKER_WIDTH_PERCENTAGE, position.getUnit());
        QuantityTemp<Double, Unit> areaMin = QuantityTemp.valueOf(position.getValue().doubleValue() -
                offset.getValue().doubleValue() / 2.0, position.getUnit());
        QuantityTemp<Double, Unit> areaMax = QuantityTemp.valueOf(position.getValue().doubleValue() +
                offset.getValue().doubleValue() / 2.0, position.getUnit());
        return createBarArea(areaMin, areaMax, color);
    }
}
