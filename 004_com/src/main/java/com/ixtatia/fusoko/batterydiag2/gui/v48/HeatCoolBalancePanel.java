/*
 * Draws a heating and cooling balance as a bar plot over a fixed -100 to 100 percent axis, with
 * heating on the negative side and cooling on the positive side, plus a row of labeled values. The
 * constructor checks units, negates the heating limits and stores every value in fields.
 * createPlotModel returns the inner HeatCoolBalanceModel, which reads those fields to build bars,
 * and createLabelPanel reads the same fields for its labels. Any limit may be null; it is then
 * left out of the plot and passed to its label as null.
 */
package com.ixtatia.fusoko.batterydiag2.gui.v48;

import com.ixtatia.fusoko.batterydiag2.data.v48.Quantity;
import com.ixtatia.fusoko.batterydiag2.gui.Colors;
import com.ixtatia.fusoko.batterydiag2.gui.Unit;
import com.ixtatia.fusoko.batterydiag2.gui.text.BatteryDiag2Text;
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
 * A generic {@code HeatCoolBalancePanel} to display a range used for heating and cooling of the battery.
 *
 */
@SuppressWarnings("all")
class HeatCoolBalancePanel extends AbstractPlotPanel {

  private static final Color NEGATIVE_RANGE_COLOR = Colors.MIDDLE_BLUE;
  private static final Color POSITIVE_RANGE_COLOR = Colors.LIGHT_BLUE;
  private static final Color MID_COLOR = Colors.DARK_BLUE;

  private static final String COLON = ":";

  private final transient Quantity<? extends Number, Unit.Percent> axisStart;
  private final transient Quantity<? extends Number, Unit.Percent> axisEnd;
  private final transient Quantity<? extends Number, Unit.Percent> heatMax;
  private final transient Quantity<? extends Number, Unit.Percent> coolMax;
  private final transient Quantity<? extends Number, Unit.Percent> heatMid;
  private final transient Quantity<? extends Number, Unit.Percent> coolMid;
  private final transient Quantity<? extends Number, Unit.Percent> midHeatColdCapacity;

  /**
   * All parameters need be be of the same units. If a value is unknown just pass {@code null} for this parameter.
   *
   * @param description the description for the plot.
   * @param heatMax the maximum limit for heating the battery.
   * @param coolMax the maximum limit for cooling the battery.
   * @param heatMid the limit for low heating of the battery.
   * @param coolMid the limit for low cooling of the battery.
   * @param midHeatColdCapacity the value shown with the activated label.
   */
  public HeatCoolBalancePanel(String description, Quantity<? extends Number, Unit.Percent> heatMax, Quantity<? extends Number, Unit.Percent> coolMax, Quantity<? extends Number, Unit.Percent> heatMid, Quantity<? extends Number, Unit.Percent> coolMid, Quantity<? extends Number, Unit.Percent> midHeatColdCapacity) {
    super(description);
    // Only non-null values are compared, so all-null input or a single value passes. For example,
    // heatMax in percent and coolMax in another unit object give a distinct count of 2 and the
    // throw.
    if (Stream.of(heatMax, coolMax, heatMid, coolMid, midHeatColdCapacity).filter(Objects::nonNull).map(Quantity::getUnit).distinct().count() > 1) {
      throw new IllegalArgumentException("Paramter have different units.");
    }
    this.axisStart = Quantity.valueOf(-100, Unit.percent());
    this.axisEnd = Quantity.valueOf(100, Unit.percent());
    // Heating limits are negated so they fall left of zero: a heatMax of 30 is stored as -30
    // percent. intValue truncates before negating, so 12.7 becomes -12, and the stored unit is
    // Unit.percent() rather than the argument's own unit.
    if (heatMax != null) {
      this.heatMax = Quantity.valueOf(-heatMax.getValue().intValue(), Unit.percent());
    } else {
      this.heatMax = null;
    }
    // Cooling values and the capacity value are kept as given, unconverted, so they stay on the
    // positive side.
    this.coolMax = coolMax;
    if (heatMid != null) {
      this.heatMid = Quantity.valueOf(-heatMid.getValue().intValue(), Unit.percent());
    } else {
      this.heatMid = null;
    }
    this.coolMid = coolMid;
    this.midHeatColdCapacity = midHeatColdCapacity;
    // Every field is assigned before initialize(). The model and label code read these fields, and
    // a final field that is not yet assigned would read as null.
    this.initialize();
  }

  @Override
  protected PlotModel createPlotModel() {
    return new HeatCoolBalanceModel();
  }

  @Override
  protected JPanel createLabelPanel() {
    JPanel labelPanel = new JPanel();
    labelPanel.setBackground(Color.WHITE);
    // Labels get the stored values, so the MaxH and MidH labels receive the negated heating
    // figures.
    labelPanel.add(this.createLabel("MaxH" + COLON, this.heatMax, NEGATIVE_RANGE_COLOR, "maxHeatLabel"));
    labelPanel.add(this.createLabel("MidH" + COLON, this.heatMid, MID_COLOR, "midHeatLabel"));
    labelPanel.add(this.createLabel("MaxC" + COLON, this.coolMax, POSITIVE_RANGE_COLOR, "maxCoolLabel"));
    labelPanel.add(this.createLabel("MidC" + COLON, this.coolMid, MID_COLOR, "midCoolLabel"));
    // midHeatColdCapacity appears only in this label; createBarData never plots it.
    labelPanel.add(this.createLabel(BatteryDiag2Text.ACTIVATED + COLON, this.midHeatColdCapacity, Color.BLACK, "midHeatColdCapacity"));
    return labelPanel;
  }

  private class HeatCoolBalanceModel extends AbstractPlotModel {

    public HeatCoolBalanceModel() {
      // The model reads the outer axisStart and axisEnd, so those must already be set when the
      // model is built. The fourth argument is 50 in the axis unit.
      super(HeatCoolBalancePanel.this.description, HeatCoolBalancePanel.this.axisStart, HeatCoolBalancePanel.this.axisEnd, Quantity.valueOf(Integer.valueOf(50), HeatCoolBalancePanel.this.axisStart.getUnit()));
      this.update();
    }

    @Override
    protected BarData[] createBarData() throws ApplicationDataException {
      // The list gets up to four entries: a heating area from heatMax to 0, a cooling area from 0
      // to coolMax, and one marker each for heatMid and coolMid. With heatMax -30, coolMax 40 and
      // both mids null, the array holds only the two areas; with everything null it is empty.
      List<BarData> barData = new ArrayList<>();
      if (HeatCoolBalancePanel.this.heatMax != null) {
        barData.add(this.createBarArea(HeatCoolBalancePanel.this.heatMax, Quantity.valueOf(Integer.valueOf(0), Unit.percent()), NEGATIVE_RANGE_COLOR));
      }
      if (HeatCoolBalancePanel.this.coolMax != null) {
        barData.add(this.createBarArea(Quantity.valueOf(Integer.valueOf(0), Unit.percent()), HeatCoolBalancePanel.this.coolMax, POSITIVE_RANGE_COLOR));
      }
      if (HeatCoolBalancePanel.this.heatMid != null) {
        barData.add(this.createBarMarker(HeatCoolBalancePanel.this.heatMid, MID_COLOR));
      }
      if (HeatCoolBalancePanel.this.coolMid != null) {
        barData.add(this.createBarMarker(HeatCoolBalancePanel.this.coolMid, MID_COLOR));
      }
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
