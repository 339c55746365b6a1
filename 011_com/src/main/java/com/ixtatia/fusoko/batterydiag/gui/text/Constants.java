package com.ixtatia.fusoko.batterydiag.gui.text;

/*
 * Private class only used in this package.
 */
final class Constants {

    /**
     * This value serves to handle texts which <em>haven't got an ID</em>.
     */
    public static final int DEFAULT_TEXTBLOCK_ID = 0;

    /**
     * This value serves to handle texts which are "simple" values.
     */
    public static final int UNKNOWN_TEXTBLOCK_ID = -1;

    /**
     * Both values are checked before any database lookup, so no real text-block ID may be 0 or -1.
     */
    private Constants() {
        // PRIVATE CONSTRUCTOR - NO INSTANCES OF THIS CLASS POSSIBLE.
    }

}
