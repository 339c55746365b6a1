/*
 * Noninstantiable holder of the fonts these panels use, each derived from SwingDeliveryUI's
 * standard font on every call: bold 18 and plain 16 for titles, plain 12 and bold 12 for text.
 */
package com.ixtatia.fusoko.lhr.gui;

import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Font;

enum Fonts {

  ; // enum without instances/constants, default generated noninstantiable constructor;

  public static Font titleFont() {
    return SwingDeliveryUI.getStandardFont().deriveFont(Font.BOLD, 18f);
  }

  public static Font titleFont2() {
    return SwingDeliveryUI.getStandardFont().deriveFont(Font.PLAIN, 16f);
  }

  public static Font textFont() {
    return SwingDeliveryUI.getStandardFont().deriveFont(Font.PLAIN, 12f);
  }

  public static Font boldTextFont() {
    return SwingDeliveryUI.getStandardFont().deriveFont(Font.BOLD, 12f);
  }
}
