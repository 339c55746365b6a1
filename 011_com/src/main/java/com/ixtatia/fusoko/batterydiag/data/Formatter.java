/*
 * Formats a date as day.month.year through DateFormatter with the global system format turned off,
 * and formats once more with the same settings when the first result is "?".
 */
package com.ixtatia.fusoko.batterydiag.data;

import com.ixtatia.fusoko.variables.date.DateFormatter;

import java.util.Date;

public final class Formatter {

    private Formatter() {
    }

    public static String getFormattedDate(Date date) {
        DateFormatter formatter = new DateFormatter();
        formatter.setDatePattern("dd.MM.yyyy"); //$NON-NLS-1$
        formatter.setDateValue(date);
        formatter.setUseGlobalSystemSettingsFormat(false);

        String value = formatter.getStringValue();

        if ("?".equals(value)) { //$NON-NLS-1$
            formatter.setUseGlobalSystemSettingsFormat(false);
            formatter.setDatePattern("dd.MM.yyyy"); //$NON-NLS-1$

            return formatter.getStringValue();
        }

        return value;
    }
}
