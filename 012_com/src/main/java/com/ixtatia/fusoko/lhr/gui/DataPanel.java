/*
 * Base panel offering layout size codes and factory methods that build opaque labels in black on
 * white or inverted white on black, in bold or plain type.
 */
package com.ixtatia.fusoko.lhr.gui;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class DataPanel extends JPanel {

  public static final double FILL = -1.0;

  public static final double PREF = -2.0;

  public static final int SPACE = 10;

  public static final int SPACE2 = 5;

  protected JLabel createLabelInvertedBold(final String text) {
    return createLabel(text, true, true);
  }

  protected JLabel createLabel(final String text) {
    return createLabel(text, true, false);
  }

  protected JLabel createLabel(final String text, final boolean useBold) {
    return createLabel(text, useBold, false);
  }

  /**
   * Opacity is set so that the chosen background is actually painted, and the full text doubles as
   * the tooltip so it stays readable if the layout cuts the label short. The shorter forms pass no
   * inversion, and the one-argument form also passes bold.
   */
  protected JLabel createLabel(final String text, final boolean useBold, final boolean invert) {
    final JLabel label = new JLabel(text);
    label.setOpaque(true);
    if (invert) {
      label.setBackground(Color.BLACK);
      label.setForeground(Color.WHITE);
    } else {
      label.setBackground(Color.WHITE);
      label.setForeground(Color.BLACK);
    }
    label.setFont(useBold ? Fonts.boldTextFont() : Fonts.textFont());
    label.setToolTipText(text);
    return label;
  }
}
