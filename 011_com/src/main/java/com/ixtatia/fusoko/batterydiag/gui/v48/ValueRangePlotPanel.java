package com.ixtatia.fusoko.batterydiag.gui.v48;

import com.ixtatia.fusoko.batterydiag.data.Unit;
import com.ixtatia.fusoko.batterydiag.data.v48.Quantity;
import com.ixtatia.fusoko.batterydiag.gui.Colors;
import com.ixtatia.fusoko.batterydiag.gui.text.BatteryDiagText;
import com.beltefen.plots.BarData;
import com.beltefen.plots.PlotModel;
import com.teradyne.ds.gradex.exception.ApplicationDataException;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Stream;

import javax.swing.JPanel;

/**
 * Plots a simple min, max and mid value range panel. Optionally it shows the start and end value.
 *
 */
class ValueRangePlotPanel extends AbstractPlotPanel {

  private static final Color RANGE_COLOR = Colors.LIGHT_BLUE;

  private static final Color MID_COLOR = Colors.DARK_BLUE;

  private final transient Quantity<? extends Number, ? extends Unit> axisStart;

  private final transient Quantity<? extends Number, ? extends Unit> axisEnd;

  private final transient Quantity<? extends Number, ? extends Unit> min;

  private final transient Quantity<? extends Number, ? extends Unit> max;

  private final transient Quantity<? extends Number, ? extends Unit> mid;

  private final transient Quantity<? extends Number, ? extends Unit> start;

  private final transient Quantity<? extends Number, ? extends Unit> end;
  
  private final boolean showMid;
  
  private final boolean showStartEnd;
  
  /**
   * Constructor with range values on x-axis.
   * @param description - Description text of the plot panel
   * @param axisStart - First x-axis label
   * @param axisEnd - Last x-axis label
   * @param min - Show minimum value
   * @param max - Show maximum value
   */
  public ValueRangePlotPanel(final String description,
      final Quantity<? extends Number, ? extends Unit> axisStart,
      final Quantity<? extends Number, ? extends Unit> axisEnd,
      final Quantity<? extends Number, ? extends Unit> min,
      final Quantity<? extends Number, ? extends Unit> max) {

    // Mid, start and stop labels are hidden. Mid is null, so no marker is drawn.
    this(description, axisStart, axisEnd, min, max, null, null, null, false, false);
  }

  /**
   * Constructor with range values and mid value on x-axis.
   * @param description - Description text of the plot panel
   * @param axisStart - First x-axis label
   * @param axisEnd - Last x-axis label
   * @param min - Show minimum value
   * @param max - Show maximum value
   * @param mid - Show mid marker
   */
  public ValueRangePlotPanel(final String description,
      final Quantity<? extends Number, ? extends Unit> axisStart,
      final Quantity<? extends Number, ? extends Unit> axisEnd,
      final Quantity<? extends Number, ? extends Unit> min,
      final Quantity<? extends Number, ? extends Unit> max,
      final Quantity<? extends Number, ? extends Unit> mid) {

    this(description, axisStart, axisEnd, min, max, mid, null, null, true, false);
  }

  /**
   * Constructor with range values, mid value and start/end on x-axis.
   * @param description - Description text of the plot panel
   * @param axisStart - First x-axis label
   * @param axisEnd - Last x-axis label
   * @param min - Show minimum value
   * @param max - Show maximum value
   * @param mid - Show mid marker
   * @param start - Show start value
   * @param end - Show end value
   */
  public ValueRangePlotPanel(final String description,
      final Quantity<? extends Number, ? extends Unit> axisStart,
      final Quantity<? extends Number, ? extends Unit> axisEnd,
      final Quantity<? extends Number, ? extends Unit> min,
      final Quantity<? extends Number, ? extends Unit> max,
      final Quantity<? extends Number, ? extends Unit> mid,
      final Quantity<? extends Number, ? extends Unit> start,
      final Quantity<? extends Number, ? extends Unit> end) {
    
    this(description, axisStart, axisEnd, min, max, mid, start, end, true, true);
  }
  
  /**
   * The flags decide which labels are shown, whether or not the matching values are null. Every
   * public constructor passes fixed flags.
   */
  private ValueRangePlotPanel(final String description,
      final Quantity<? extends Number, ? extends Unit> axisStart,
      final Quantity<? extends Number, ? extends Unit> axisEnd,
      final Quantity<? extends Number, ? extends Unit> min,
      final Quantity<? extends Number, ? extends Unit> max,
      final Quantity<? extends Number, ? extends Unit> mid,
      final Quantity<? extends Number, ? extends Unit> start,
      final Quantity<? extends Number, ? extends Unit> end,
      final boolean showMid,
      final boolean showStartEnd) {

    super(description);

    // Only the axis bounds are required. Any measured value may be null.
    Objects.requireNonNull(axisStart, "Parameter axisStart may not be null.");
    Objects.requireNonNull(axisEnd, "Parameter axisEnd may not be null.");

    // All non-null quantities must have the same unit, compared with equals. Nulls are skipped, so
    // a panel with only axis bounds passes. An axis in centiGrade with a min in another unit
    // throws.
    if (Stream.of(axisStart, axisEnd, min, max, mid, start, end)
        .filter(Objects::nonNull).map(Quantity::getUnit).distinct().count() > 1) {
      throw new IllegalArgumentException("Paramter have different units.");
    }

    this.axisStart = axisStart;
    this.axisEnd = axisEnd;
    this.min = min;
    this.max = max;
    this.mid = mid;
    this.start = start;
    this.end = end;
    this.showMid = showMid;
    this.showStartEnd = showStartEnd;

    // Runs only after every field is set, because createPlotModel and createLabelPanel read these
    // fields.
    initialize();
  }

  @Override
  protected PlotModel createPlotModel() {
    return new ValueRangePlotModel();
  }

  @Override
  protected JPanel createLabelPanel() {
    final JPanel labelPanel = new JPanel();
    labelPanel.setBackground(Color.WHITE);
    // The min and max labels are always added, even when their values are null.
    labelPanel.add(createLabel(BatteryDiagText.TXT_MIN, min, RANGE_COLOR, "minLabel"));
    labelPanel.add(createLabel(BatteryDiagText.TXT_MAX, max, RANGE_COLOR, "maxLabel"));
    if (showMid) {
      labelPanel.add(createLabel(BatteryDiagText.TXT_MID + ":", mid, MID_COLOR, "midLabel"));
    }
    if (showStartEnd) {
      labelPanel.add(createLabel(BatteryDiagText.TXT_START + ":", start, Color.BLACK, "startLabel"));
      labelPanel.add(createLabel(BatteryDiagText.TXT_STOPP + ":", end, Color.BLACK, "stopLabel"));
    }
    return labelPanel;
  }

  /**
   * Inner class that reads the outer panel's fields. The constructor calls update() so the bars
   * exist as soon as the model is built.
   */
  private class ValueRangePlotModel extends AbstractPlotModel {

    public ValueRangePlotModel() {
      super(ValueRangePlotPanel.this.description, axisStart, axisEnd);

      update();
    }

    @Override
    protected BarData[] createBarData() throws ApplicationDataException {
      final List<BarData> barData = new ArrayList<>();
      // The range area needs both bounds. With only one of them, no area is drawn.
      if (min != null && max != null) {
        barData.add(createBarArea(min, max, RANGE_COLOR));
      }

      // The marker is drawn whenever mid is non-null, whatever showMid says. Start and end appear
      // only in the labels, never as bars.
      if (mid != null) {
        barData.add(createBarMarker(mid, MID_COLOR));
      }
      // Empty array when no value is present.
      return barData.toArray(new BarData[barData.size()]);
    }

    public int getFixedPlotWidth() {
      return 0;
    }

    public int getFixedPlotXPos() {
      return 0;
    }

  }

}
