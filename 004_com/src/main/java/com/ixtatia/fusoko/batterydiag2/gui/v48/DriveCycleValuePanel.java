/*
 * Stacks five plots of a 48V drive cycle's battery readings in one column: state of charge,
 * internal resistance, voltage, current and charge balance. Each create method fixes an axis range
 * in its unit and wraps the element's readings in Quantity objects. The constructor only places
 * the results, one per row, each with the "l" constraint. Every reading argument is null when the
 * element is null, so a missing or too-short drive cycle draws empty plots with the same axis
 * ranges.
 */
package com.ixtatia.fusoko.batterydiag2.gui.v48;

import com.ixtatia.fusoko.batterydiag2.data.v48.Quantity;
import com.ixtatia.fusoko.batterydiag2.gui.Unit;
import com.ixtatia.fusoko.batterydiag2.gui.text.BatteryDiag2Text;
import com.ixtatia.fusoko.batterydiag2.parser.v48.DriveCycleElement48V;
import com.ixtatia.layout.TableLayout;

import java.awt.Color;

import javax.swing.JPanel;

@SuppressWarnings("all")
class DriveCycleValuePanel extends JPanel {

  public DriveCycleValuePanel(DriveCycleElement48V driveCycleElement) {
    this.setBackground(Color.WHITE);
    double pref = -2.0;
    double fill = -1.0;
    // The single column uses the value named fill, and every row uses the value named pref. Six
    // rows are declared, and the panels are added to rows 0 through 4.
    double[][] size = { { fill },
                        { pref,
                          pref,
                          pref,
                          pref,
                          pref,
                          pref } };
    this.setLayout(new TableLayout(size));

    // All plot panels are built before any is added. The row given in each add call, not the order
    // of creation, fixes their top-to-bottom order.
    ValueRangePlotPanel soc = this.createSocPanel(driveCycleElement);
    ValueRangePlotPanel rdi = this.createRdiPanel(driveCycleElement);
    ValueRangePlotPanel batteriespannung = this.createVoltagePanel(driveCycleElement);
    ValueRangePlotPanel batteriestrom = this.createCurrentPanel(driveCycleElement);
    LoadBalancePlotPanel ladebilanz = this.createLoadBalancePanel(driveCycleElement);

    this.add(soc, "0, 0, l");
    this.add(rdi, "0, 1, l");
    this.add(batteriespannung, "0, 2, l");
    this.add(batteriestrom, "0, 3, l");
    this.add(ladebilanz, "0, 4, l");
  }

  /**
   * The charge balance axis runs from -100 to 100 Ah. The negative and positive deltas are boxed
   * through Double.valueOf, unlike the Integer values in the other plots, so fractional amp-hours
   * are kept. A null element gives null for both values.
   */
  private LoadBalancePlotPanel createLoadBalancePanel(DriveCycleElement48V driveCycleElement) {
    return new LoadBalancePlotPanel(BatteryDiag2Text.TXT_CHARGE_BALANCE,
                                    Quantity.valueOf(-100, Unit.ampereHour()),
                                    Quantity.valueOf(100, Unit.ampereHour()),
                                    (driveCycleElement == null
                                        ? null
                                        : Quantity.valueOf(Double.valueOf(driveCycleElement.getNegBCDChargeDelta()), Unit.ampereHour())),
                                    (driveCycleElement == null
                                        ? null
                                        : Quantity.valueOf(Double.valueOf(driveCycleElement.getPosBCDChargeDelta()), Unit.ampereHour())));
  }

  /**
   * The current axis spans -400 to 400 A, symmetric around zero. After the axis come the element's
   * minimum, maximum and RMS current, then a fixed 0 A, then the end-of-drive current. For
   * example, min -250, max 180, RMS 60 and end 5 become five ampere Quantity values. A null
   * element turns all five into null, including the zero.
   */
  private ValueRangePlotPanel createCurrentPanel(DriveCycleElement48V driveCycleElement) {
    return new ValueRangePlotPanel(BatteryDiag2Text.TXT_BATTERY_CURRENT,
                                   Quantity.valueOf(Integer.valueOf(-400), Unit.ampere()),
                                   Quantity.valueOf(Integer.valueOf(400), Unit.ampere()),
                                   (driveCycleElement == null
                                       ? null
                                       : Quantity.valueOf(Integer.valueOf(driveCycleElement.getMinISPBatCurr48()), Unit.ampere())),
                                   (driveCycleElement == null
                                       ? null
                                       : Quantity.valueOf(Integer.valueOf(driveCycleElement.getMaxISPBatCurr48()), Unit.ampere())),
                                   (driveCycleElement == null
                                       ? null
                                       : Quantity.valueOf(Integer.valueOf(driveCycleElement.getRmsISPBatCurr48()), Unit.ampere())),
                                   (driveCycleElement == null
                                       ? null
                                       : Quantity.valueOf(Integer.valueOf(0), Unit.ampere())),
                                   (driveCycleElement == null
                                       ? null
                                       : Quantity.valueOf(Integer.valueOf(driveCycleElement.getEndOfDriveCycleISPBatCurr48()), Unit.ampere())));
  }

  /**
   * The voltage axis spans 20 to 60 V, and readings are passed unclamped, so a value outside that
   * band is handed on as is. The third value here is an average, where the current plot passes an
   * RMS value in the same position.
   */
  private ValueRangePlotPanel createVoltagePanel(DriveCycleElement48V driveCycleElement) {
    return new ValueRangePlotPanel(BatteryDiag2Text.BATTERIESPANNUNG,
                                   Quantity.valueOf(Integer.valueOf(20), Unit.voltage()),
                                   Quantity.valueOf(Integer.valueOf(60), Unit.voltage()),
                                   (driveCycleElement == null
                                       ? null
                                       : Quantity.valueOf(Integer.valueOf(driveCycleElement.getMinINPNHVBatVolt()), Unit.voltage())),
                                   (driveCycleElement == null
                                       ? null
                                       : Quantity.valueOf(Integer.valueOf(driveCycleElement.getMaxINPNHVBatVolt()), Unit.voltage())),
                                   (driveCycleElement == null
                                       ? null
                                       : Quantity.valueOf(Integer.valueOf(driveCycleElement.getAvgINPNHVBatVolt()), Unit.voltage())),
                                   (driveCycleElement == null
                                       ? null
                                       : Quantity.valueOf(Integer.valueOf(0), Unit.voltage())),
                                   (driveCycleElement == null
                                       ? null
                                       : Quantity.valueOf(Integer.valueOf(driveCycleElement.getEndOfDriveCycleINPNHVBatVolt()), Unit.voltage())));
  }

  /**
   * The resistance axis spans 0 to 200 milliohm. Unlike the other value plots, the fourth value
   * argument is null even for a non-null element, where SOC, voltage and current pass a fixed
   * zero.
   */
  private ValueRangePlotPanel createRdiPanel(DriveCycleElement48V driveCycleElement) {
    return new ValueRangePlotPanel(BatteryDiag2Text.BATTERIE_INTERNAL_RESISTANCE,
                                   Quantity.valueOf(Integer.valueOf(0), Unit.milliOhm()),
                                   Quantity.valueOf(Integer.valueOf(200), Unit.milliOhm()),
                                   (driveCycleElement == null
                                       ? null
                                       : Quantity.valueOf(Integer.valueOf(driveCycleElement.getMinBCDDynResDschrg()), Unit.milliOhm())),
                                   (driveCycleElement == null
                                       ? null
                                       : Quantity.valueOf(Integer.valueOf(driveCycleElement.getMaxBCDDynResDschrg()), Unit.milliOhm())),
                                   (driveCycleElement == null
                                       ? null
                                       : Quantity.valueOf(Integer.valueOf(driveCycleElement.getAvgBCDDynResDschrg()), Unit.milliOhm())),
                                   null,
                                   (driveCycleElement == null
                                       ? null
                                       : Quantity.valueOf(Integer.valueOf(driveCycleElement.getEndOfDriveCycleBCDDynResDschrg()), Unit.milliOhm())));
  }

  /**
   * SOC uses the full 0 to 100 percent range. Minimum, maximum, average, a fixed 0 percent and the
   * drive-end value follow in the same order as in the other value plots.
   */
  private ValueRangePlotPanel createSocPanel(DriveCycleElement48V driveCycleElement) {
    return new ValueRangePlotPanel(BatteryDiag2Text.SOC,
                                   Quantity.valueOf(Integer.valueOf(0), Unit.percent()),
                                   Quantity.valueOf(Integer.valueOf(100), Unit.percent()),
                                   (driveCycleElement == null
                                       ? null
                                       : Quantity.valueOf(Integer.valueOf(driveCycleElement.getSocMinimum()), Unit.percent())),
                                   (driveCycleElement == null
                                       ? null
                                       : Quantity.valueOf(Integer.valueOf(driveCycleElement.getSocMaximum()), Unit.percent())),
                                   (driveCycleElement == null
                                       ? null
                                       : Quantity.valueOf(Integer.valueOf(driveCycleElement.getSocAverage()), Unit.percent())),
                                   (driveCycleElement == null
                                       ? null
                                       : Quantity.valueOf(Integer.valueOf(0), Unit.percent())),
                                   (driveCycleElement == null
                                       ? null
                                       : Quantity.valueOf(Integer.valueOf(driveCycleElement.getSocDriveEnd()), Unit.percent())));
  }
}
