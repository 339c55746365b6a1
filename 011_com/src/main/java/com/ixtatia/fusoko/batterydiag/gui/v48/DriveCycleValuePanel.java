/*
 * Turns one drive-cycle element into five diagrams placed one under another: SOC, internal
 * resistance, voltage and current as value-range plots, and the charge balance as a load-balance
 * plot. Each create method fixes a constant axis range for its quantity and reads the matching
 * getters from the element. When the element is null, every value passed is null, so the panels
 * get their axes but no data. All panels are created first and then added in a fixed order, one
 * per row, with the "l" constraint.
 */
package com.ixtatia.fusoko.batterydiag.gui.v48;

import com.ixtatia.fusoko.batterydiag.data.Unit;
import com.ixtatia.fusoko.batterydiag.data.v48.DriveCycleElement48V;
import com.ixtatia.fusoko.batterydiag.data.v48.Quantity;
import com.ixtatia.fusoko.batterydiag.gui.text.BatteryDiagText;
import com.ixtatia.layout.TableLayout;

import java.awt.Color;

import javax.swing.JPanel;

/**
 * Panel zum Darstellen der Parameter SOC, Batterieinnenwiderstand,
 * Batteriespannung, Batteriestrom und Ladebilanz als Diagramme.
 */
class DriveCycleValuePanel extends JPanel {

    public DriveCycleValuePanel(DriveCycleElement48V drivecycleElement) {
        setBackground(Color.WHITE);

        double[][] layoutSize = {{-1.0}, {-2.0, -2.0,
                -2.0, -2.0, -2.0, -2.0}};
        setLayout(new TableLayout(layoutSize));

        ValueRangePlotPanel soc = createSocPanel(drivecycleElement);
        ValueRangePlotPanel rdi = createRdiPanel(drivecycleElement);
        ValueRangePlotPanel batteriespannung = createVoltagePanel(drivecycleElement);
        ValueRangePlotPanel batteriestrom = createCurrentPanel(drivecycleElement);
        LoadBalancePlotPanel ladebilanz = createLoadBalancePanel(drivecycleElement);

        add(soc, "0, 0, l");
        add(rdi, "0, 1, l");
        add(batteriespannung, "0, 2, l");
        add(batteriestrom, "0, 3, l");
        add(ladebilanz, "0, 4, l");
    }

    /**
     * The axis runs from -100 to 100 Ah because the panel draws the drain below zero and the
     * charge above it. getNegTotalCharge becomes the drain and getPosTotalCharge the charge. The
     * panel itself computes the balance as charge minus drain.
     */
    private LoadBalancePlotPanel createLoadBalancePanel(DriveCycleElement48V drivecycleElement) {
        return new LoadBalancePlotPanel(BatteryDiagText.LADEBILANZ,
                Quantity.valueOf(-100, Unit.ampereHour()), Quantity.valueOf(100, Unit.ampereHour()),
                (drivecycleElement == null) ? null : drivecycleElement.getNegTotalCharge(),
                (drivecycleElement == null) ? null : drivecycleElement.getPosTotalCharge());
    }

    /**
     * The current axis is symmetric, from -400 to 400 A, so negative currents fit as well. Values
     * are passed in the order min, max, mid, start, end, the same order as in the voltage and SOC
     * panels.
     */
    private ValueRangePlotPanel createCurrentPanel(DriveCycleElement48V drivecycleElement) {
        return new ValueRangePlotPanel(BatteryDiagText.BATTERIESTROM,
                Quantity.valueOf(-400, Unit.ampere()), Quantity.valueOf(400, Unit.ampere()),
                (drivecycleElement == null) ? null : drivecycleElement.getMinBatteryCurrent(),
                (drivecycleElement == null) ? null : drivecycleElement.getMaxBatteryCurrent(),
                (drivecycleElement == null) ? null : drivecycleElement.getMidBatteryCurrent(),
                (drivecycleElement == null) ? null : drivecycleElement.getBatteryCurrentStart(),
                (drivecycleElement == null) ? null : drivecycleElement.getBatteryCurrentEnd());
    }

    /**
     * The voltage axis does not start at zero. It shows only the window from 20 to 60 V.
     */
    private ValueRangePlotPanel createVoltagePanel(DriveCycleElement48V drivecycleElement) {
        return new ValueRangePlotPanel(BatteryDiagText.BATTERIESPANNUNG,
                Quantity.valueOf(20, Unit.voltage()), Quantity.valueOf(60, Unit.voltage()),
                (drivecycleElement == null) ? null : drivecycleElement.getMinBatteryVoltage(),
                (drivecycleElement == null) ? null : drivecycleElement.getMaxBatteryVoltage(),
                (drivecycleElement == null) ? null : drivecycleElement.getMidBatteryVoltage(),
                (drivecycleElement == null) ? null : drivecycleElement.getBatteryVoltageStart(),
                (drivecycleElement == null) ? null : drivecycleElement.getBatteryVoltageEnd());
    }

    /**
     * The axis runs from 0 to 200 mΩ. The start argument is always null because no start value is
     * read for the resistance, only the end value, so this plot never gets a start value even when
     * the element is present.
     */
    private ValueRangePlotPanel createRdiPanel(DriveCycleElement48V drivecycleElement) {
        return new ValueRangePlotPanel(BatteryDiagText.BATTERIE_INTERNAL_RESISTANCE,
                Quantity.valueOf(0, Unit.milliOhm()), Quantity.valueOf(200, Unit.milliOhm()),
                (drivecycleElement == null) ? null : drivecycleElement.getMinBatteryInternalResistance(),
                (drivecycleElement == null) ? null : drivecycleElement.getMaxBatteryInternalResistance(),
                (drivecycleElement == null) ? null : drivecycleElement.getMidBatteryInternalResistance(),
                null,
                (drivecycleElement == null) ? null : drivecycleElement.getBatteryInternalResistanceEnd());
    }

    /**
     * SOC uses the full 0 to 100 % axis, with the same min, max, mid, start, end order as the
     * other value-range plots.
     */
    private ValueRangePlotPanel createSocPanel(DriveCycleElement48V drivecycleElement) {
        return new ValueRangePlotPanel(BatteryDiagText.SOC,
                Quantity.valueOf(0, Unit.percent()), Quantity.valueOf(100, Unit.percent()),
                (drivecycleElement == null) ? null : drivecycleElement.getMinSoc(),
                (drivecycleElement == null) ? null : drivecycleElement.getMaxSoc(),
                (drivecycleElement == null) ? null : drivecycleElement.getMidSoc(),
                (drivecycleElement == null) ? null : drivecycleElement.getSocStart(),
                (drivecycleElement == null) ? null : drivecycleElement.getSocEnd());
    }
}
