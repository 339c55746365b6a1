/*
 * Shared color constants for the GUI: a green start and an orange-red end, three blues, a violet,
 * and two light grays named for park and drive.
 */
package com.ixtatia.fusoko.batterydiag2.gui;

import java.awt.Color;

public final class Colors {
    /**
     * Private constructor keeps this holder of constants from being instantiated.
     */
    private Colors() {}

    public static final Color END_COLOR = new Color(241, 96, 44);
    public static final Color START_COLOR = new Color(87, 182, 87);
    public static final Color LIGHT_BLUE = Color.decode("#80c1ff");
    public static final Color MIDDLE_BLUE = Color.decode("#1a90ff");
    public static final Color DARK_BLUE = Color.decode("#005cb3");
    public static final Color MIDDLE_VIOLET = Color.decode("#7030ad");
    public static final Color PARK_GRAY = new Color(202, 202, 202);
    public static final Color DRIVE_GRAY = new Color(232, 232, 232);

}
