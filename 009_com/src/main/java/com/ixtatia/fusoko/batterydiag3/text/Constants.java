package com.ixtatia.fusoko.batterydiag3.text;

/**
 * Collection of constants used in
 * {@link com.ixtatia.fusoko.batterydiag3.text.TextBlockMapper}
 */
final class Constants {

    /**
     * When a text block with this ID is requested, the default text given on
     * method call is returned, without database query
     */
    public static final int DEFAULT_TEXTBLOCK_ID = 0;
    /**
     * When a text block with this ID is requested, the default text given on method call
     * is returned with preceding '## ' characters, without database query.
     */
    public static final int UNKNOWN_TEXTBLOCK_ID = -1;


    /**
     * Not instantiable; the class only holds the special IDs checked in
     * TextBlockMapper.getText(int, String).
     */
    private Constants() {

    }
}
