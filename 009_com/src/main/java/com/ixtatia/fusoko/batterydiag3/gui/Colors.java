/*
 * Collects shared color constants for the graphical output, including start/end colors, three
 * blues, a violet and two grays.
 */
package com.ixtatia.fusoko.batterydiag3.gui;

import java.awt.Color;

/**
 * Provides different colors for the graphical output.
 * 
 */
public final class Colors {

	public static final Color END_COLOR = new Color(241, 96, 44);
	public static final Color START_COLOR = new Color(87, 182, 87);

	public static final Color LIGHT_BLUE = Color.decode("#80c1ff");
	public static final Color MIDDLE_BLUE = Color.decode("#1a90ff");
	public static final Color DARK_BLUE = Color.decode("#005cb3");
	public static final Color MIDDLE_VIOLET = Color.decode("#7030ad");
	public static final Color PARK_GRAY = new Color(202, 202, 202);
	public static final Color DRIVE_GRAY = new Color(232, 232, 232);

	/**
	 * The private constructor blocks instantiation, so the colors are reached only through the
	 * static fields.
	 */
	private Colors() {
		/* hidden */
	}
}
