package com.ixtatia.fusoko.batterydiag.gui.v48;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.atom.BarDefinition;
import com.ixtatia.fusoko.batterydiag.data.Unit;
import com.ixtatia.fusoko.batterydiag.data.v48.Quantity;
import com.ixtatia.fusoko.batterydiag.gui.DefaultDescriptionMapper;
import com.ixtatia.fusoko.batterydiag.gui.DescriptionMapper;
import com.ixtatia.fusoko.batterydiag.gui.MappingAxisData;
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
 * Abstract representation of a plot model. Different types of plots might have different input values and different
 * business logic.
 */
abstract class AbstractPlotModel implements PlotModel {
  
  /** Logger. */
  @SuppressWarnings("PMD.ConstantName")
  private static final Logger LOGGER = LogManager.getLogger(AbstractPlotModel.class);
  /** Description used to identify the plot. */
  protected final String description;
  /** The lowest value displayed on the X-Axis. */
  private final Quantity<? extends Number, ? extends Unit> axisStart;
  /** The highest value displayed on the X-Axis. */
  private final Quantity<? extends Number, ? extends Unit> axisEnd;
  /** The step size for the X-Axis.  */
  private final Quantity<? extends Number, ? extends Unit> step;
  /** List of all listeners. */
  protected final List<PlotModelChangedListener> listeners;
  /** Model of the X axis. */
  private AxisData axisDataX;
  /** Model of the Y axis. */
  private AxisData axisDataY;
  /** List of bar models. */
  private BarData[] barData;
  /** List of line models. */
  private LineData[] lines;
  /** The width of the markers displayed in the battery diagram as a percentage. */
  private static final double MARKER_WIDTH_PERCENTAGE = 2;

  /**
   * Constructor.
   * 
   * @param description
   *        description of the graph.
   * @param axisStart
   *        the lowest value on the axis.
   * @param axisEnd
   *        the highest value on the axis.
   */
  protected AbstractPlotModel(final String description, final Quantity<? extends Number, ? extends Unit> axisStart,
      final Quantity<? extends Number, ? extends Unit> axisEnd) {
    // The step is set to 0
    this(description, axisStart, axisEnd, Quantity.valueOf(Integer.valueOf(0), axisStart.getUnit()));
  }

  /**
   * Constructor.
   * 
   * @param description
   *        description of the graph.
   * @param axisStart
   *        the lowest value on the axis.
   * @param axisEnd
   *        the highest value on the axis.
   * @param step
   *        the step size along the axis.
   */
  protected AbstractPlotModel(final String description, final Quantity<? extends Number, ? extends Unit> axisStart,
      final Quantity<? extends Number, ? extends Unit> axisEnd, final Quantity<? extends Number, ? extends Unit> step) {
    // With the three-argument constructor the step is zero, in the unit of axisStart.
    this.description = description;
    this.axisStart = axisStart;
    this.axisEnd = axisEnd;
    this.step = step;
    // Listeners are kept in a plain list, so a listener added twice is notified twice.
    listeners = new ArrayList<PlotModelChangedListener>();
  }

  /**
   * Creates a list of all bars for the graph.
   * 
   * @return the bars.
   * @throws ApplicationDataException
   *         in case no bars could be created.
   */
  protected abstract BarData[] createBarData() throws ApplicationDataException;

  /**
   * Update the model.
   */
  protected void update() {
    try {
      // The axis is rebuilt before the bars. If either throws, the error is logged, barData keeps
      // its earlier value and listeners are not notified. An IllegalArgumentException from
      // toDcxQuantity is not caught here.
      createAxis();
      barData = createBarData();
      firePlotModelChanged();
    } catch (final QuantityTypeMismatchException | ApplicationDataException exc) {
      LOGGER.error("Failed to create plot model", exc);
    }
  }
  
  /**
   * Create the axis for the plot.
   * @throws QuantityTypeMismatchException in case the quantity has a wrong type.
   */
  private void createAxis() throws QuantityTypeMismatchException {
    // Create the axis of the X-Axis
    final com.teradyne.ds.quantity.Quantity axisMinX = toDcxQuantity(axisStart);
    final com.teradyne.ds.quantity.Quantity axisMaxX = toDcxQuantity(axisEnd);
    final com.teradyne.ds.quantity.Quantity stepX = toDcxQuantity(step);
    // The X axis uses the start, end and step given to the constructor, so all three need a unit
    // that toDcxQuantity knows.
    axisDataX = new AxisData(axisMinX, axisMaxX, stepX, true, false, false);
    axisDataX.setAxisColor(Color.GREEN);
    // Create the axis for the Y-Axis
    final com.teradyne.ds.quantity.Quantity axisMinY = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 0f, 0);
    final com.teradyne.ds.quantity.Quantity axisMaxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 1f, 0);
    final com.teradyne.ds.quantity.Quantity stepY = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 1f);
    final DescriptionMapper mapperY = new DefaultDescriptionMapper();
    // Both Y ticks map to empty text, so the Y axis shows no labels.
    mapperY.add("0", "");
    mapperY.add("1", "");
    axisDataY = new MappingAxisData(axisMinY, axisMaxY, stepY, mapperY, false, true, false);
  }

  /**
   * Convert a quantity to one that is compatible with the DCX library.
   * 
   * @param quantity
   *        the quantity to convert.
   * @return quantity in a DCX compatible format.
   */
  protected com.teradyne.ds.quantity.Quantity toDcxQuantity(final Quantity<? extends Number, ? extends Unit> quantity) {
    // Any unit not listed below raises IllegalArgumentException.
    final Unit unit = quantity.getUnit();
    if (unit instanceof Unit.Ampere) {
      return FuSoKoCommon.createFloatQuantity(CompatQuantity.amps, quantity.getValue().floatValue());
    } else if (unit instanceof Unit.AmpereHour) {
      return FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours, quantity.getValue().floatValue());
    } else if (unit instanceof Unit.CentiGrade) {
      return FuSoKoCommon.createFloatQuantity(CompatQuantity.degC, quantity.getValue().floatValue());
    } else if (unit instanceof Unit.MilliOhm) {
      // Milliohm is converted to ohm, so 250 becomes 0.25.
      return FuSoKoCommon.createFloatQuantity(CompatQuantity.ohms, quantity.getValue().floatValue() / 1000);
    } else if (unit instanceof Unit.NoUnit) {
      return FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, quantity.getValue().floatValue());
    } else if (unit instanceof Unit.Percent) {
      return FuSoKoCommon.createFloatQuantity(CompatQuantity.percent, quantity.getValue().floatValue());
    } else if (unit instanceof Unit.Voltage) {
      return FuSoKoCommon.createFloatQuantity(CompatQuantity.volts, quantity.getValue().floatValue());
    }
    // No unit could be matched.
    throw new IllegalArgumentException(String.format("Unknown unit type: %s.", quantity.getUnit()));
  }

  @Override
  public void addPlotModelChangedListener(final PlotModelChangedListener plotModelListener) {
    listeners.add(plotModelListener);
  }

  @Override
  public void dispose() {
    // Nothing to do
  }

  @Override
  public void firePlotModelChanged() {
    // Listeners must not add or remove listeners inside the callback. The loop runs over the live
    // list and would throw ConcurrentModificationException.
    for (final PlotModelChangedListener listener : listeners) {
      listener.plotModelChanged();
    }
  }

  public void firePlotValueAdded() {
    for (final PlotModelChangedListener listener : listeners) {
      listener.plotModelValueAdded();
    }
  }

  public void forceUpdateBars() {
    // Nothing to do
  }

  @Override
  public AxisData getAxisDataX() throws ApplicationDataException {
    return axisDataX;
  }

  @SuppressWarnings("PMD.MethodReturnsInternalArray")
  @Override
  public AxisData[] getAxisDataY() {
    // Only the first of the four entries is filled; the other three stay null.
    final AxisData[] datas = new AxisData[4];
    datas[0] = axisDataY;
    return datas;
  }

  @Override
  public AxisTitleData getAxisTitleData() {
    // The title is the description followed by the string form of axisStart's unit. No Y titles
    // are given.
    return new AxisTitleData(description + " " + axisStart.getUnit(), new String[] {});
  }

  @SuppressWarnings("PMD.MethodReturnsInternalArray")
  public BarData[] getBars() {
    if (barData != null) {
      // A copy of the array is returned so callers cannot replace its entries; the BarData objects
      // themselves are shared.
      return barData.clone();
    } else {
      // Before the first successful update this returns an empty array rather than null.
      return new BarData[] {};
    }
  }

  public LegendData getLegendData() {
    return new LegendData();
  }

  @SuppressWarnings("PMD")
  public LineData[] getLines() {
    if (lines == null) {
      // On the first call one white line with a default stroke is created, and it is reused
      // afterwards.
      final LineData[] data = new LineData[1];
      data[0] = new LineData(Color.WHITE, new BasicStroke());
      lines = data;
    }
    return lines.clone();
  }

  @Override
  public int getNr() {
    return Integer.MIN_VALUE;
  }

  public boolean hasBars() {
    // This is false both before any successful update and when createBarData returned no bars.
    if (barData == null || barData.length == 0) {
      return false;
    } else {
      return true;
    }
  }

  @Override
  public void removePlotModelChangedListener(final PlotModelChangedListener plotModelListener) {
    listeners.remove(plotModelListener);
  }

  /**
   * Necessary to create areas which will be coloured.
   * 
   * @param areaMin
   *        the left border of the area on the X-Axis.
   * @param areaMax
   *        the right border of the area on the X-Axis.
   * @param color
   *        the color of the area.
   * @return area as a bar object.
   * @throws ApplicationDataException
   *         in case a bar could not be created. 
   */
  protected BarData createBarArea(final Quantity<? extends Number, ? extends Unit> areaMin,
      final Quantity<? extends Number, ? extends Unit> areaMax, final Color color)
      throws ApplicationDataException {
    final com.teradyne.ds.quantity.Quantity minX = toDcxQuantity(areaMin);
    final com.teradyne.ds.quantity.Quantity maxX = toDcxQuantity(areaMax);
    final com.teradyne.ds.quantity.Quantity minY = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 0);
    // Areas fill 0 to 0.95 of the fixed 0 to 1 Y axis, which leaves a gap below the top.
    final com.teradyne.ds.quantity.Quantity maxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 0.95f);
    final BarDefinition barDef = new BarDefinition();
    barDef.setColour(color);
    barDef.setMinimumX(FuSoKoCommon.toQuantityValueObject(minX));
    barDef.setMaximumX(FuSoKoCommon.toQuantityValueObject(maxX));
    barDef.setMinimumY(FuSoKoCommon.toQuantityValueObject(minY));
    barDef.setMaximumY(FuSoKoCommon.toQuantityValueObject(maxY));
    return barDef.getBarData(this);
  }

  /**
   * Create a bar marker on the X-Axis. As bars are used as markers to make them easier to see, the bar markers have a
   * width as per {@link #MARKER_WIDTH_PERCENTAGE}.
   * 
   * @param position
   *        the middle position of the marker on the X-Axis.
   * @param color
   *        the color of the marker.
   * @return the bar data object representing the marker.
   * @throws ApplicationDataException
   *         in case on error occurred during creation.
   */
  protected BarData createBarMarker(final Quantity<? extends Number, ? extends Unit> position, final Color color)
      throws ApplicationDataException {
    // Calculate the size of the marker
    final Quantity<Double, Unit> offset =
        Quantity.valueOf((axisEnd.getValue().doubleValue() - axisStart.getValue().doubleValue()) / (100.00) * MARKER_WIDTH_PERCENTAGE, position.getUnit());
    // Calculate the start and end of the marker
    final Quantity<Double, Unit> areaMin =
        Quantity.valueOf(position.getValue().doubleValue() - (offset.getValue().doubleValue() / 2), position.getUnit());
    // The marker is 2 percent of the axis span wide, centred on position, in the unit of position.
    // With an axis from 0 to 50 the width is 1, so a marker at 20 spans 19.5 to 20.5.
    final Quantity<Double, Unit> areaMax =
        Quantity.valueOf(position.getValue().doubleValue() + (offset.getValue().doubleValue() / 2), position.getUnit());
    return createBarArea(areaMin, areaMax, color);
  }
}
