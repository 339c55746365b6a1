package com.ixtatia.fusoko.batterydiag2.gui;

import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Font;

/**
 * Each method derives a new bold font from the platform standard font on every call; only the size
 * differs (18, 15, 12 pt).
 */
public class Fonts {

    private Fonts() {
        // empty
    }

    /**
     * Standard font in bold with size 18pt.
     *
     * @return font
     */
    public static Font titleFont() {
        return SwingDeliveryUI.getStandardFont().deriveFont(Font.BOLD, 18);
    }

    /**
     * Standard font in bold with size 15pt.
     *
     * @return font
     */
    public static Font subTitleFont() {
        return SwingDeliveryUI.getStandardFont().deriveFont(Font.BOLD, 15);
    }

    /**
     * Standard font in bold with size 12pt.
     *
     * @return font
     */
    public static Font textFont() {
        return SwingDeliveryUI.getStandardFont().deriveFont(Font.BOLD, 12);
    }
}
