// Stand-in for the host runtime (presentation): the fonts and colours of the diagnosis browser's
// look.
package com.teradyne.ds.gradex.presentation.swing;

import java.awt.Color;
import java.awt.Font;

public class SwingDeliveryUI {

    public static final Color DCX_NOBLE_GRAY_70 = new Color(0x6F, 0x6F, 0x6F);
    private static final Color DCX_NOBLE_GRAY_30 = new Color(0xC6, 0xC6, 0xC6);

    private static final Font STANDARD = new Font(Font.SANS_SERIF, Font.PLAIN, 12);

    protected SwingDeliveryUI() {
    }

    public static Color getDCX_NOBLE_GRAY_30() {
        return DCX_NOBLE_GRAY_30;
    }

    /** @return the kind (size) of icons this look uses */
    public static int getIconKind() {
        return 0;
    }

    public static Font getFont() {
        return STANDARD;
    }

    public static Font getStandardFont() {
        return STANDARD;
    }

    public static Font getButtonFont() {
        return STANDARD.deriveFont(Font.BOLD);
    }

    public static Font getHeaderFont() {
        return STANDARD.deriveFont(Font.BOLD, 14f);
    }

    public static Font getSmallFont() {
        return STANDARD.deriveFont(10f);
    }

    public static Font getStatusFont() {
        return STANDARD.deriveFont(11f);
    }

    public static Font getVehicleStatusFont() {
        return STANDARD.deriveFont(Font.BOLD, 11f);
    }

    public static Font getTabFont() {
        return STANDARD;
    }

    public static Font getSplashScreenFont() {
        return STANDARD.deriveFont(Font.BOLD, 16f);
    }

    public static Color getPresenterBackgroundColor() {
        return Color.WHITE;
    }

    public static Color getPanelBackground() {
        return new Color(0xF2, 0xF2, 0xF2);
    }

    public static Color getEvenRowBackground() {
        return Color.WHITE;
    }

    public static Color getOddRowBackground() {
        return new Color(0xEE, 0xEE, 0xEE);
    }

    public static Color getColumnHeadingBackground() {
        return DCX_NOBLE_GRAY_30;
    }

    public static Color getFrameHeadingBackgroundColor() {
        return DCX_NOBLE_GRAY_70;
    }

    public static Color getFrameHeadingForegroundColor() {
        return Color.WHITE;
    }

    public static Color getDefaultTextForeground() {
        return Color.BLACK;
    }

    public static Color getOkColor() {
        return new Color(0x2E, 0x8B, 0x57);
    }

    public static Color getNotOkColor() {
        return new Color(0xC8, 0x1E, 0x1E);
    }

    public static Color getWarningWindowBackgroundColor() {
        return new Color(0xFF, 0xF4, 0xCC);
    }

    public static Color getProgressBarForeground() {
        return new Color(0x00, 0x67, 0x7F);
    }

    public static Color getBorderColor() {
        return DCX_NOBLE_GRAY_30;
    }
}
