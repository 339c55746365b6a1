/*
 * Lays out one 48V drive cycle page: a heading across the top, a combined value and error panel
 * below it, and load and temperature management panels side by side in the next row. The element
 * is kept in a field and passed to each child. When the element reports a drive that is too short,
 * the heading still gets the element, but every other child gets null and so shows no values.
 */
package com.ixtatia.fusoko.batterydiag2.gui.v48;

import com.ixtatia.fusoko.batterydiag2.gui.HeadingPanel;
import com.ixtatia.fusoko.batterydiag2.parser.v48.DriveCycleElement48V;
import com.ixtatia.layout.TableLayout;

import java.awt.Color;
import java.util.Date;

import javax.swing.JPanel;

@SuppressWarnings("all")
public class DriveCyclePanel48V extends AbstractCyclePanel48V {

  final transient DriveCycleElement48V driveCycleElement;

  public DriveCyclePanel48V(DriveCycleElement48V driveCycleElement, Date driveStart) {
    super(driveStart);
    this.driveCycleElement = driveCycleElement;
    this.initialize();
  }

  private void initialize() {
    this.setBackground(Color.WHITE);
    // Row 0 spans all six columns for the heading. Row 2 spans columns 1 to 3 for the value/error
    // pair. Row 4 puts load management in column 1 and temperature management in column 3, with
    // 10-wide gaps between them.
    double[][] size = {{ 10, -2.0, 10, -2.0, 10, -1.0 },
                       { -2.0, 10, -2.0, 10, -2.0, 10 }};
    this.setLayout(new TableLayout(size));

    this.add(new HeadingPanel(this.driveCycleElement), "0, 0, 5, 0");
    // A null element takes the else branch, which then passes null to the children anyway.
    if (this.driveCycleElement != null && this.driveCycleElement.isDurationTooShort()) {
      this.add(this.createValueAndErrorPanel(null), "1, 2, 3, 2");
      this.add(new LoadManagementPanel(null), "1, 4");
      this.add(new TemperatureManagementPanel(null), "3, 4");
    } else {
      this.add(this.createValueAndErrorPanel(driveCycleElement), "1, 2, 3, 2");
      this.add(new LoadManagementPanel(this.driveCycleElement), "1, 4");
      this.add(new TemperatureManagementPanel(this.driveCycleElement), "3, 4");
    }
  }

  /**
   * The value panel goes in column 0 and the error panel in column 2, separated by a 10-wide
   * column. Both receive the same element or null, so they always describe the same drive cycle.
   */
  private JPanel createValueAndErrorPanel(DriveCycleElement48V driveCycleElement) {
    JPanel valueAndErrorPanel = new JPanel();
    valueAndErrorPanel.setBackground(Color.WHITE);
    double[][] size = {{ -2.0, 10, -1.0 },
                       { -2.0 }};
    valueAndErrorPanel.setLayout(new TableLayout(size));
    valueAndErrorPanel.add(new DriveCycleValuePanel(driveCycleElement), "0, 0");
    valueAndErrorPanel.add(new DriveCycleErrorPanel(driveCycleElement), "2, 0");
    return valueAndErrorPanel;
  }
}
