/*
 * Defines the shared AWT colors for the battery diagnosis panels: two colors named for start and
 * end, three shades of blue and two light grays named for park and drive.
 */
package com.ixtatia.fusoko.batterydiag.gui;

import java.awt.Color;

/**
 * This class lists all the custom colors used in the application.
 */
public final class Colors
{

    public static final Color END_COLOR = new Color(241, 96, 44);
    public static final Color START_COLOR = new Color(87, 182, 87);

    public static final Color LIGHT_BLUE = Color.decode("#80c1ff");
    public static final Color MIDDLE_BLUE = Color.decode("#1a90ff");
    public static final Color DARK_BLUE = Color.decode("#005cb3");

    public static final Color PARK_GRAY = new Color(202, 202, 202);
    public static final Color DRIVE_GRAY = new Color(232, 232, 232);

    /**
     * The private constructor keeps this constant holder from being instantiated.
     */
    private Colors()
    {

    }
}
