/*
 * Base Swing panel for cycle views that keeps the owning LimpHomeReactionGUI for subclasses. It
 * also records how many characters the integer part of a plot's Y maximum needs, which subclasses
 * compute through setYMaxValueLength and others read through getyMaxValueLength.
 */
package com.ixtatia.fusoko.lhr.gui;

import com.beltefen.plots.AxisData;
import com.beltefen.plots.PlotModel;

import javax.swing.JPanel;

public abstract class AbstractCyclePanel extends JPanel {

  protected static final int HEADING_WIDTH = 200;

  protected static final int HEADING_HEIGHT = 25;

  protected static final String HEADING_PANEL = "headingPanel";

  protected static final String HEADING_LABEL = "headingLabel";

  protected final LimpHomeReactionGUI limpHomeReactionGui;

  /**
   * Stays 0 until setYMaxValueLength finds a Y axis whose maximum prints with a decimal point.
   */
  protected int yMaxValueLength;

  protected AbstractCyclePanel(final LimpHomeReactionGUI limpHomeReactionGui) {
    this.limpHomeReactionGui = limpHomeReactionGui;
  }

  public int getyMaxValueLength() {
    return this.yMaxValueLength;
  }

  /**
   * Counts the characters before the decimal point of the first Y axis maximum, sign included:
   * 123.45 prints as "123.45", the point is at index 3, and the length is 3, while -5.0 gives 2.
   * An empty array, a null first axis, or text without a point such as "NaN" or "Infinity" leaves
   * the old value in place.
   */
  protected void setYMaxValueLength(final PlotModel plotModel) {
    final AxisData[] axisDataY = plotModel.getAxisDataY();
    if (axisDataY.length > 0) {
      final AxisData axisData = axisDataY[0];
      if (null != axisData) {
        final String yMaxAsString = String.valueOf(axisData.getMaxFloat());
        final int index = yMaxAsString.indexOf('.');
        if (index > 0) {
          this.yMaxValueLength = yMaxAsString.substring(0, index).length();
        }
      }
    }
  }

}
