/*
 * Builds a white, titled panel that stacks four plots in a single column, all drawn from one drive
 * cycle element. The battery, converter and coolant plots each show a temperature range on a fixed
 * axis from -30 to 70 centigrade. The fourth plot shows heating and cooling power. If the element
 * is null, every plot is created with null values instead of failing.
 */
package com.ixtatia.fusoko.batterydiag.gui.v48;

import com.ixtatia.fusoko.batterydiag.data.Unit;
import com.ixtatia.fusoko.batterydiag.data.v48.DriveCycleElement48V;
import com.ixtatia.fusoko.batterydiag.data.v48.Quantity;
import com.ixtatia.fusoko.batterydiag.gui.Fonts;
import com.ixtatia.fusoko.batterydiag.gui.text.BatteryDiagText;
import com.ixtatia.layout.TableLayout;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

class TemperatureManagementPanel extends JPanel {

  /**
   * Creates the temperature management panel.
   * 
   * @param driveCycleElement Contains the drive cycle data as {@link DriveCycleElement48V}
   */
  public TemperatureManagementPanel(final DriveCycleElement48V driveCycleElement) {
    super();

    initialize(driveCycleElement);
  }

  private void initialize(final DriveCycleElement48V driveCycleElement) {

    setBackground(Color.WHITE);

    final ValueRangePlotPanel battery = createBatteryPanel(driveCycleElement);

    final ValueRangePlotPanel wandler = createConverterPanel(driveCycleElement);
    
    final ValueRangePlotPanel coolaid = createCoolantPanel(driveCycleElement);
    
    final HeatCoolBalancePanel peAnsteuerung = createHeatCoolBalancePanel(driveCycleElement);

    // One column and four rows, filled top to bottom in the same order as the add calls below.
    double[][] size =
        {
            {-1},                 // Columns.
            {-2, -2, -2, -2} // Rows.
        };

    setLayout(new TableLayout(size));

    TitledBorder errorsTitledBporder =
        BorderFactory.createTitledBorder(BatteryDiagText.TEMPERATURMANAGEMENT);
    errorsTitledBporder.setTitleFont(Fonts.titleFont());
    setBorder(errorsTitledBporder);

    // The constraint string gives the column index first, then the row index.
    add(battery, "0, 0, l");
    
    add(wandler, "0, 1, l");
    
    add(coolaid, "0, 2, l");
    
    add(peAnsteuerung, "0, 3, l");

  }

  private HeatCoolBalancePanel createHeatCoolBalancePanel(final DriveCycleElement48V driveCycleElement) {

    // A null element sends null for all five power and capacity values, so the panel can still be
    // built with no cycle data.
    return new HeatCoolBalancePanel(BatteryDiagText.PE_ANSTEUERUNG,
        driveCycleElement == null ? null : driveCycleElement.getMaxHeatingPower(),
        driveCycleElement == null ? null : driveCycleElement.getMidHeatingPower(),
        driveCycleElement == null ? null : driveCycleElement.getMaxCoolingPower(),
        driveCycleElement == null ? null : driveCycleElement.getMidCoolingPower(),
        driveCycleElement == null ? null : driveCycleElement.getMidHeatColdCapacity());
  }
  
  /**
   * The element has no coolant start value, so null is passed here. The eight-argument constructor
   * still sets showStartEnd, so a start label is added anyway.
   */
  private ValueRangePlotPanel createCoolantPanel(final DriveCycleElement48V driveCycleElement) {

    // The axis bounds and all element values must share one unit. ValueRangePlotPanel throws
    // IllegalArgumentException if the non-null quantities have more than one distinct unit.
    return new ValueRangePlotPanel(BatteryDiagText.KUEHLMITTEL,
        Quantity.valueOf(Integer.valueOf(-30), Unit.centiGrade()),
        Quantity.valueOf(Integer.valueOf(70), Unit.centiGrade()),
        driveCycleElement == null ? null : driveCycleElement.getMinTempCoolant(),
        driveCycleElement == null ? null : driveCycleElement.getMaxTempCoolant(),
        driveCycleElement == null ? null : driveCycleElement.getMidTempCoolant(),
        null, // no start coolant temperature
        driveCycleElement == null ? null : driveCycleElement.getTempCoolantEnd());
  }
  
  /**
   * Same axis and null start as the coolant plot, but the values come from the DC/DC converter
   * getters.
   */
  private ValueRangePlotPanel createConverterPanel(final DriveCycleElement48V driveCycleElement) {

    return new ValueRangePlotPanel(BatteryDiagText.WANDLER,
        Quantity.valueOf(Integer.valueOf(-30), Unit.centiGrade()),
        Quantity.valueOf(Integer.valueOf(70), Unit.centiGrade()),
        driveCycleElement == null ? null : driveCycleElement.getMinTempDcdcConverter(),
        driveCycleElement == null ? null : driveCycleElement.getMaxTempDcdcConverter(),
        driveCycleElement == null ? null : driveCycleElement.getMidTempDcdcConverter(),
        null, // no start converter temperature
        driveCycleElement == null ? null : driveCycleElement.getTempDcdcConverterEnd());

  }

  private ValueRangePlotPanel createBatteryPanel(final DriveCycleElement48V driveCycleElement) {

    // This is the only plot of the three that passes both a start value and an end value from the
    // element.
    return new ValueRangePlotPanel(BatteryDiagText.BATTERIE,
        Quantity.valueOf(Integer.valueOf(-30), Unit.centiGrade()),
        Quantity.valueOf(Integer.valueOf(70), Unit.centiGrade()),
        driveCycleElement == null ? null : driveCycleElement.getMinTempLisb48(),
        driveCycleElement == null ? null : driveCycleElement.getMaxTempLisb48(),
        driveCycleElement == null ? null : driveCycleElement.getMidTempLisb48(),
        driveCycleElement == null ? null : driveCycleElement.getTempLisb48Start(),
        driveCycleElement == null ? null : driveCycleElement.getTempLisb48End());
  }
}
