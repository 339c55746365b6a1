/*
 * Top-level panel of the view: it stores the model, takes the calibration name data from it and
 * wraps a CalibrationNameDataPanel in a scroll pane. The scroll pane shows scroll bars only as
 * needed and fills the centre of a BorderLayout, and child panels reach the shared model through
 * getLimpHomeReactionModel.
 */
package com.ixtatia.fusoko.lhr.gui;

import com.ixtatia.fusoko.lhr.data.ICalibration;
import com.ixtatia.fusoko.lhr.data.LimpHomeReactionModel;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.ScrollPaneLayout;

public class LimpHomeReactionGUI extends JPanel {

  private final JScrollPane scrollPane;

  /**
   * Marked transient so that Java serialization of this Swing component skips the model.
   */
  private final transient LimpHomeReactionModel limpHomeReactionModel;

  public LimpHomeReactionGUI(final LimpHomeReactionModel limpHomeReactionModel) {

    // Must be assigned before the panel below is built, because CalibrationNameDataPanel calls
    // getLimpHomeReactionModel on this object from its own constructor; with the steps swapped it
    // would get null.
    this.limpHomeReactionModel = limpHomeReactionModel;
    final ICalibration calibrationNameData = this.limpHomeReactionModel.getCalibrationNameData();

    scrollPane = new JScrollPane();
    scrollPane.setAutoscrolls(true);
    scrollPane.setBackground(Color.WHITE);
    scrollPane.setLayout(new ScrollPaneLayout());
    scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);

    final CalibrationNameDataPanel panel = new CalibrationNameDataPanel(calibrationNameData, this);
    scrollPane.setCorner(ScrollPaneConstants.UPPER_LEFT_CORNER, panel);
    scrollPane.setViewportView(panel);

    setLayout(new BorderLayout());
    add(scrollPane, BorderLayout.CENTER);
  }

  public LimpHomeReactionModel getLimpHomeReactionModel() {
    return this.limpHomeReactionModel;
  }

}
