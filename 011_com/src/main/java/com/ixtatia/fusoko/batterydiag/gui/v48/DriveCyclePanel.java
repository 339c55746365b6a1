/*
 * Builds the 48 V drive-cycle view: a heading, a combined panel with the value diagrams and the
 * errors, then the load-management and temperature-management panels side by side. The heading
 * always receives the element itself. The sub-panels receive null when the element reports a cycle
 * that is too short, so they are still laid out but show no values.
 */
package com.ixtatia.fusoko.batterydiag.gui.v48;

import com.ixtatia.fusoko.batterydiag.data.v48.DriveCycleElement48V;
import com.ixtatia.fusoko.batterydiag.gui.HeadingPanel;
import com.ixtatia.layout.TableLayout;

import java.awt.Color;

import javax.swing.JPanel;

public class DriveCyclePanel extends JPanel {

    public DriveCyclePanel(DriveCycleElement48V drivecycleElement) {
        initialize(drivecycleElement);
    }

    private void initialize(DriveCycleElement48V drivecycleElement) {
        setBackground(Color.WHITE);
        double[][] layoutSize = {{10.0, -2.0, 10.0, -2.0, 10.0, -1.0}, {
                -2.0, 10.0, -2.0, 10.0, -2.0, 10.0}};
        setLayout(new TableLayout(layoutSize));

        add(new HeadingPanel(drivecycleElement), "0, 0, 5, 0");
        // The null check must come first so that isDurationTooShort is never called on null. A
        // null element takes the else branch, which also hands null on, so both paths end in empty
        // sub-panels.
        if ((drivecycleElement != null) && (drivecycleElement.isDurationTooShort())) {
            // Fahrzyklusdauer zu kurz -> keine Werte anzeigen.
            add(createValueAndErrorPanel(null), "1, 2, 3, 2");
            add(new LoadManagementPanel(null), "1, 4");
            add(new TemperatureManagementPanel(null), "3, 4");
        } else {
            // The same element is shared by all three sub-panels, and each one reads its own
            // getters from it.
            add(createValueAndErrorPanel(drivecycleElement), "1, 2, 3, 2");
            add(new LoadManagementPanel(drivecycleElement), "1, 4");
            add(new TemperatureManagementPanel(drivecycleElement), "3, 4");
        }
    }

    /**
     * Puts the value diagrams and the error panel into one nested panel so that together they fill
     * the single cell "1, 2, 3, 2" of the outer layout. Both panels get the same element or null.
     */
    private JPanel createValueAndErrorPanel(DriveCycleElement48V drivecycleElement) {
        JPanel panel = new JPanel();
        panel.setBackground(Color.WHITE);
        double[][] layoutSize = {{-2.0, 10.0, -1.0}, {-2.0}};
        panel.setLayout(new TableLayout(layoutSize));
        DriveCycleValuePanel valuePanel = new DriveCycleValuePanel(drivecycleElement);
        panel.add(valuePanel, "0, 0");
        DriveCycleErrorPanel errorPanel = new DriveCycleErrorPanel(drivecycleElement);
        panel.add(errorPanel, "2, 0");
        return panel;
    }
}
