package com.ixtatia.layout;

/**
 * Provides the layout constants used for table layouts.
 */
public interface TableLayoutConstants {
/** Left alignment */
  public static final int LEFT = 0;

/** Top alignment */
  public static final int TOP = 0;

/** Center alignment */
  public static final int CENTER = 1;

/** Full justification, from left to right or top to bottom */
  public static final int FULL = 2;

/** Right alignment */
  public static final int RIGHT = 3;

/** Bottom alignment */
  public static final int BOTTOM = 3;

/** Fill constant */
  public static final double FILL = -1;

/** Preferred constant */
  public static final double PREFERRED = -2;

/** Minimum constant */
  public static final double MINIMUM = -3;

/** Minimum alignment */
  public static final int MIN_ALIGN = LEFT;

/** Maximum alignment */
  public static final int MAX_ALIGN = BOTTOM;
}
