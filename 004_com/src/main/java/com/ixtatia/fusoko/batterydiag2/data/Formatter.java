package com.ixtatia.fusoko.batterydiag2.data;

import com.ixtatia.fusoko.variables.date.DateFormatter;

import java.util.Date;

/**
 * This object contains several formatter methods for different data formats.
 */
public final class Formatter {
    /**
     * This is a final class with only static members, therefore the constructor is private.
     */
    private Formatter() {

    }

    /**
     * @param d Date to create a german formatted string.
     * @return Returns a formatted Date string. If there is no gobal date format the string is formatted as dd.MM.yyyy.
     */
    public static String getFormattedDate(final Date d) {
        // A new formatter is made per call with the fixed pattern dd.MM.yyyy, and the global
        // system format is switched off.
        final DateFormatter formatter = new DateFormatter();

        // try pre-set of date pattern
        formatter.setDatePattern("dd.MM.yyyy"); //$NON-NLS-1$
        formatter.setDateValue(d);
        formatter.setUseGlobalSystemSettingsFormat(false);
        String date = formatter.getStringValue();

        // "?" is taken as a failed format. The pattern and flag are set again and the value read
        // once more. The result is returned as is, even if it is still "?".
        if ("?".equals(date)) {
            // second try
            // correct pre-set of date pattern and try again
            formatter.setUseGlobalSystemSettingsFormat(false);
            formatter.setDatePattern("dd.MM.yyyy");

            date = formatter.getStringValue();
        }

        return date;
    }
}
