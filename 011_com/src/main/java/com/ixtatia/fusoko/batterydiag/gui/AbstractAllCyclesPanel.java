/*
 * Base for panels that plot data across all cycles, holding the shared GUI reference, a mouse
 * label and layout helpers. Subclasses implement showDatasetFromIndex and showMouseCoordinates. As
 * helpers they get isInsideDiagram, which tests a position against a DiagramMargin, and
 * getMouseLabel, which builds the label. getyMaxValueLength returns 0 until setYMaxValueLength has
 * read a plot model with a first Y axis. The Margin table holds fixed insets per chart type.
 */
package com.ixtatia.fusoko.batterydiag.gui;

import com.beltefen.plots.AxisData;
import com.beltefen.plots.PlotModel;
import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Dimension;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

public abstract class AbstractAllCyclesPanel extends AbstractPanel {

  public static final int INIT_SELECTION_INDEX = 0;

  protected final BatteryDiagGUI batteryDiagGui;

  protected JLabel mouseLabel;
  /**
   * Starts at 1; this class never changes it after initialisation.
   */
  protected int datasetNumber = 1;
  /**
   * Digit count of the integer part of the first Y axis maximum; it stays 0 until
   * setYMaxValueLength finds such an axis.
   */
  protected int yMaxValueLength;

  /**
   * Fixed inset sets per chart, in top, left, bottom, right order. Within each numbered group,
   * left grows by 7 per step while the other three insets stay the same; for example,
   * PARK_PARKING_TIME_1D has 50 and PARK_PARKING_TIME_6D has 85.
   */
  public static enum Margin {
    LOAD_BALANCE_OVERVIEW_1D(25, 49, 90, 9),
    LOAD_BALANCE_OVERVIEW_2D(25, 56, 90, 9),
    LOAD_BALANCE_OVERVIEW_3D(25, 63, 90, 9),
    LOAD_BALANCE_OVERVIEW_4D(25, 70, 90, 9),
    LOAD_BALANCE_OVERVIEW_5D(25, 77, 90, 9),
    LOAD_BALANCE_OVERVIEW_6D(25, 84, 90, 9),
    LOAD_BALANCE_OVERVIEW_HV_1D(25, 51, 90, 26),
    LOAD_BALANCE_OVERVIEW_HV_2D(25, 58, 90, 26),
    LOAD_BALANCE_OVERVIEW_HV_3D(25, 65, 90, 26),
    LOAD_BALANCE_OVERVIEW_HV_4D(25, 72, 90, 26),
    LOAD_BALANCE_OVERVIEW_HV_5D(25, 79, 90, 26),
    LOAD_BALANCE_OVERVIEW_HV_6D(25, 86, 90, 26),
    LOAD_BALANCE_OVERVIEW_HV_7D(25, 93, 90, 26),
    LOAD_BALANCE_OVERVIEW_HV_8D(25, 100, 90, 26),

    DRIVE_DRIVING_TIME_1D(25, 50, 40, 112),
    DRIVE_DRIVING_TIME_2D(25, 57, 40, 112),
    DRIVE_DRIVING_TIME_3D(25, 64, 40, 112),
    DRIVE_DRIVING_TIME_4D(25, 71, 40, 112),
    DRIVE_DRIVING_TIME_5D(25, 78, 40, 112),
    DRIVE_DRIVING_TIME_6D(25, 85, 40, 112),
    DRIVE_DISTANCE_TRAVELED_1D(25, 46, 40, 112),
    DRIVE_DISTANCE_TRAVELED_2D(25, 53, 40, 112),
    DRIVE_DISTANCE_TRAVELED_3D(25, 60, 40, 112),
    DRIVE_DISTANCE_TRAVELED_4D(25, 67, 40, 112),
    DRIVE_DISTANCE_TRAVELED_5D(25, 74, 40, 112),
    DRIVE_DISTANCE_TRAVELED_6D(25, 81, 40, 112),
    DRIVE_INTERNAL_BATTERY_RESISTANCE(25, 56, 40, 112),
    DRIVE_SOC_DURING_ENGINE_START(25, 55, 40, 112),

    PARK_PARKING_TIME_1D(25, 50, 40, 112),
    PARK_PARKING_TIME_2D(25, 57, 40, 112),
    PARK_PARKING_TIME_3D(25, 64, 40, 112),
    PARK_PARKING_TIME_4D(25, 71, 40, 112),
    PARK_PARKING_TIME_5D(25, 78, 40, 112),
    PARK_PARKING_TIME_6D(25, 85, 40, 112);

    public final int top;
    public final int left;
    public final int bottom;
    public final int right;

    private Margin(int top, int left, int bottom, int right) {
      this.top = top;
      this.left = left;
      this.bottom = bottom;
      this.right = right;
    }
  }

  /**
   * Non-static inner class, so creating one needs an enclosing panel instance. Its four insets are
   * what isInsideDiagram checks against.
   */
  public class DiagramMargin {
    public final int top;
    public final int left;
    public final int bottom;
    public final int right;

    public DiagramMargin(int top, int left, int bottom, int right) {
      this.top = top;
      this.left = left;
      this.bottom = bottom;
      this.right = right;
    }

  }

  protected AbstractAllCyclesPanel(BatteryDiagGUI diagGui) {
    batteryDiagGui = diagGui;
  }

  public int getDatasetNumber() {
    return datasetNumber;
  }

  public int getyMaxValueLength() {
    return yMaxValueLength;
  }

  /**
   * Formats the first Y axis maximum with String.valueOf and counts the characters before the dot.
   * For example, 1234.5 gives "1234.5" and so 4, while -12.0 gives 3 because the sign counts.
   * Values from 1.0E7 up print in exponent form, so 2.5E7 yields 1. With no Y axis, a null first
   * axis or no dot, as with Infinity, the old value is kept.
   */
  protected void setYMaxValueLength(PlotModel plotModel) {
    String yMaxAsString;

    AxisData axisData[] = plotModel.getAxisDataY();
    if (axisData.length > 0) {
      AxisData axisData0 = axisData[0];
      if (axisData0 != null) {
        yMaxAsString = String.valueOf(axisData0.getMaxFloat());
        int index = yMaxAsString.indexOf('.');
        if (index > 0) {
          yMaxValueLength = yMaxAsString.substring(0, index).length();
        }
      }
    }
  }

  protected abstract void showDatasetFromIndex();

  protected abstract void showMouseCoordinates(MouseEvent e);

  /**
   * Uses strict bounds, so a point exactly on a margin line is outside. For example, with width
   * 400 and right 9, x must be at most 390 and must also exceed left.
   */
  protected boolean isInsideDiagram(int width, int height, int x, int y, DiagramMargin margins) {
    if (x <= margins.left) {
      return false;
    }

    if (x >= width - margins.right) {
      return false;
    }

    if (y <= margins.top) {
      return false;
    }

    if (y >= height - margins.bottom) {
      return false;
    }

    return true;
  }

  protected JLabel getMouseLabel(int headingHeight) {
    // Builds a new label on each call, 120 wide and headingHeight tall. It is opaque so the gray
    // background is painted, and its matte border has zero width.
    JLabel mLabel = AbstractBrowserFactoryProvider.getFactory().createBrowserLabel();
    mLabel.setPreferredSize(new Dimension(120, headingHeight));
    mLabel.setOpaque(true);
    mLabel.setBackground(SwingDeliveryUI.DCX_NOBLE_GRAY_70);
    mLabel.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, SwingDeliveryUI.DCX_NOBLE_GRAY_70));
    return mLabel;
  }

}
