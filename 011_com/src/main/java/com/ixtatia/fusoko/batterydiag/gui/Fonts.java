/*
 * Holds no constants and serves only as a home for static font helpers. Each helper derives a new
 * bold font from the platform standard font, at 18, 15 or 12 points.
 */
package com.ixtatia.fusoko.batterydiag.gui;

import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Font;

public enum Fonts
{

    ;

    public static Font titleFont()
    {
        return SwingDeliveryUI.getStandardFont().deriveFont(Font.BOLD, 18);
    }

    public static Font subTitleFont()
    {
        return SwingDeliveryUI.getStandardFont().deriveFont(Font.BOLD, 15);
    }

    public static Font textFont()
    {
        return SwingDeliveryUI.getStandardFont().deriveFont(Font.BOLD, 12);
    }


}
