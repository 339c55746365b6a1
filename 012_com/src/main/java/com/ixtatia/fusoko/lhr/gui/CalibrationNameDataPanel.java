/*
 * Builds the top-level content of the calibration view: a white, non-opaque panel with a preferred
 * size of 1500 by 900, laid out as a two-column table. It reads the error matrix type,
 * wemMessages, tactic context and ECU component from the owning GUI's model. It passes them, with
 * the given calibration's cycle log data, to an LhrCycleLogDataPanel.
 */
package com.ixtatia.fusoko.lhr.gui;

import com.ixtatia.fusoko.lhr.data.ErrorMatrixType;
import com.ixtatia.fusoko.lhr.data.ICalibration;
import com.ixtatia.fusoko.lhr.data.LimpHomeReactionModel;
import com.ixtatia.layout.TableLayout;
import com.teradyne.ds.gradex.component.Component;
import com.teradyne.ds.gradex.tactic.TacticContext;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.util.Map;

import javax.swing.JPanel;

public class CalibrationNameDataPanel extends AbstractCyclePanel {

  public static final int PANEL_WIDTH = 1500;

  public static final int PANEL_HEIGHT = 900;

  public CalibrationNameDataPanel(final ICalibration calibrationNameData, final LimpHomeReactionGUI lhrGui) {
    super(lhrGui);
    initialize(calibrationNameData);
  }

  private void initialize(final ICalibration calibrationNameData) {
    setBackground(Color.WHITE);
    setOpaque(false);
    setPreferredSize(new Dimension(PANEL_WIDTH, PANEL_HEIGHT));

    // -1.0 and -2.0 are the fill and preferred codes that DataPanel names FILL and PREF. Column 0
    // is a fixed 10 margin and column 1 takes the remaining width, while the rows alternate
    // preferred-height rows with fixed 10 gaps.
    final double ten = 10.0;
    final double fill = -1.0;
    final double preferred = -2.0;
    final double[][] size = {{ten, fill}, // cols
        {preferred, ten, preferred, ten, preferred, ten}}; // rows
    setLayout(new TableLayout(size));

    final JPanel headingPanel = new JPanel();
    headingPanel.setLayout(new GridBagLayout());
    headingPanel.setPreferredSize(new Dimension(PANEL_WIDTH, HEADING_HEIGHT));
    // Read through the owning GUI while this constructor is still running, so the GUI must already
    // hold its model when it creates this panel.
    final LimpHomeReactionModel lhrModel = this.limpHomeReactionGui.getLimpHomeReactionModel();
    final ErrorMatrixType errorMatrixType = lhrModel.getErrorMatrixType();
    final Map<String, String> wemMessages = lhrModel.getWemMessages();
    final TacticContext tacticContext = lhrModel.getTacticContext();
    final Component ecuComponent = lhrModel.getEcuComponent();

    // The constraint spans columns 0 to 1 of row 0, so the heading band also covers the margin;
    // the cycle log panel sits in column 1, row 4, the third preferred row, and row 2 gets no
    // component.
    add(headingPanel, "0, 0, 1, 0");
    add(new LhrCycleLogDataPanel(calibrationNameData.getCycleLogData(), errorMatrixType, wemMessages, tacticContext,
        ecuComponent), "1, 4");
  }
}
