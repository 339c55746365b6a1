package com.ixtatia.fusoko.batterydiag2.gui.v48;

import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Font;

/**
 * Collection of all the fonts used in the panel related classes.
 */
@SuppressWarnings("all")
enum Fonts {
  /**
   * With no constants, the enum cannot be instantiated and only carries the static helpers.
   */
  ;

  /**
   * Return a font that can be used for titles.
   *
   * @return a font that can be used for titles.
   */
  public static Font titleFont() {
    // Bold at 18 pt; textFont uses the same base font, bold at 12 pt.
    return SwingDeliveryUI.getStandardFont().deriveFont(Font.BOLD, 18.0F);
  }

  /**
   * Return a font that can be used for text information.
   *
   * @return a font that can be used for text information.
   */
  public static Font textFont() {
    return SwingDeliveryUI.getStandardFont().deriveFont(Font.BOLD, 12.0F);
  }
}
