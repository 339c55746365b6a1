/*
 * Builds the titled charging-process panel from ValueRangePlotPanel bars stacked at the top of a
 * BorderLayout. The constructor asks HighVoltage which mode is active: when isFunctionIdCl2() is
 * true the active-duration bar uses the ...2 getter on a 0 to 500 minute scale, otherwise the
 * plain getter on a 0 to 100 percent scale. A second bar for the plugged-cable duration is added
 * below it only when isFunctionIdCl1() is true. Each private factory method reads one value from
 * the element and returns a new bar.
 */
package com.ixtatia.fusoko.batterydiag2.gui.hv;

import com.ixtatia.fusoko.batterydiag2.gui.Fonts;
import com.ixtatia.fusoko.batterydiag2.gui.QuantityTemp;
import com.ixtatia.fusoko.batterydiag2.gui.Unit;
import com.ixtatia.fusoko.batterydiag2.gui.ValueRangePlotPanel;
import com.ixtatia.fusoko.batterydiag2.gui.text.BatteryDiag2Text;
import com.ixtatia.fusoko.batterydiag2.parser.hv.HighVoltage;
import com.ixtatia.fusoko.batterydiag2.parser.hv.ParkCycleElementHV;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * Panel mit Angaben über Infrastruktur / Ladevorgang für BATTERIEDIAGNOSE HV
 *
 */
class ParkCycleInfrastructurePanel extends JPanel {

    public ParkCycleInfrastructurePanel(ParkCycleElementHV parkCycleElement) {
        super();

        setLayout(new BorderLayout());
        setBackground(Color.WHITE);
        setPreferredSize(new Dimension(300, 140));
        TitledBorder titledBorder = BorderFactory.createTitledBorder(BatteryDiag2Text.CHARGING_PROCESS);
        titledBorder.setTitleFont(Fonts.titleFont());
        titledBorder.setTitleJustification(TitledBorder.CENTER);
        this.setBorder(titledBorder);

        // The bars go into a GridBagLayout panel placed at NORTH, so they keep their preferred
        // height at the top and any extra height stays empty below them.
        JPanel northPanel = new JPanel();
        northPanel.setLayout(new GridBagLayout());
        add(northPanel, BorderLayout.NORTH);

        ValueRangePlotPanel durationCurrentFlowPanel = HighVoltage.isFunctionIdCl2() ? createDurationCurrentFlowInfrastructure2(parkCycleElement)
                : createDurationCurrentFlowInfrastructure(parkCycleElement);
        // Row 0 with weightx 1.0 and horizontal fill makes the first bar stretch across the full
        // width.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        northPanel.add(durationCurrentFlowPanel, gbc);

        // This check is separate from the isFunctionIdCl2() test above, so whether the second bar
        // appears depends only on isFunctionIdCl1().
        if (HighVoltage.isFunctionIdCl1()) {
            ValueRangePlotPanel durationConnectionPanel = createDurationConnectionInfrastructure(parkCycleElement);
            // Fresh constraints reset weightx to its default of 0 while still filling
            // horizontally, and place this bar in row 1 under the first.
            gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.gridy = 1;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            northPanel.add(durationConnectionPanel, gbc);
        }

    }

    /**
     * Reads the duration and plots it as minutes on a fixed 0 to 500 minute range; the remaining
     * arguments match those of the percent variants.
     */
    private ValueRangePlotPanel createDurationCurrentFlowInfrastructure2(ParkCycleElementHV parkCycleElement) {
        double durationCurrentFlowInfrastructure = parkCycleElement.getDurationCurrentFlowInfrastructure2();
        ValueRangePlotPanel panel = new ValueRangePlotPanel(
                BatteryDiag2Text.DURATION_CHARGING_PROCESS_ACTIVE,
                QuantityTemp.valueOf(0, Unit.minute()),
                QuantityTemp.valueOf(500, Unit.minute()),
                QuantityTemp.valueOf(0, Unit.minute()),
                QuantityTemp.valueOf(durationCurrentFlowInfrastructure, Unit.minute()), false, true, 10);
        return panel;
    }

    /**
     * Same bar as the minute variant but on a 0 to 100 percent range, so the getter value is
     * passed straight through as a percentage, e.g. 42 becomes a percent quantity of 42.
     */
    private ValueRangePlotPanel createDurationCurrentFlowInfrastructure(ParkCycleElementHV parkCycleElement) {
        double durationCurrentFlowInfrastructure = parkCycleElement.getDurationCurrentFlowInfrastructure();
        ValueRangePlotPanel panel = new ValueRangePlotPanel(
                BatteryDiag2Text.DURATION_CHARGING_PROCESS_ACTIVE,
                QuantityTemp.valueOf(0, Unit.percent()),
                QuantityTemp.valueOf(100, Unit.percent()),
                QuantityTemp.valueOf(0, Unit.percent()),
                QuantityTemp.valueOf(durationCurrentFlowInfrastructure, Unit.percent()), false, true, 10);
        return panel;
    }

    /**
     * Only called when isFunctionIdCl1() is true; uses the same 0 to 100 percent range and
     * arguments as the plain active-duration bar.
     */
    private ValueRangePlotPanel createDurationConnectionInfrastructure(ParkCycleElementHV parkCycleElement) {
        double durationConnectionInfrastructure = parkCycleElement.getDurationConnectionInfrastructure();
        ValueRangePlotPanel panel = new ValueRangePlotPanel(
                BatteryDiag2Text.DURATION_CABLE_PLUGGED,
                QuantityTemp.valueOf(0, Unit.percent()),
                QuantityTemp.valueOf(100, Unit.percent()),
                QuantityTemp.valueOf(0, Unit.percent()),
                QuantityTemp.valueOf(durationConnectionInfrastructure, Unit.percent()), false, true, 10);
        return panel;
    }
}
