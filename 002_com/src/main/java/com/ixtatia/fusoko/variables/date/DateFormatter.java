package com.ixtatia.fusoko.variables.date;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formats a date as text, either with its own pattern or with the date format of the system's
 * regional settings.
 */
public class DateFormatter {

    /** Text returned when there is no date or it cannot be formatted. */
    private static final String UNKNOWN = "?";

    private String datePattern;
    private Date dateValue;
    private boolean useGlobalSystemSettingsFormat = true;

    /**
     * @param datePattern pattern as SimpleDateFormat takes it, e.g. "dd.MM.yyyy"; used when the
     *                    global system format is switched off
     */
    public void setDatePattern(final String datePattern) {
        this.datePattern = datePattern;
    }

    /**
     * @param dateValue the date to format
     */
    public void setDateValue(final Date dateValue) {
        this.dateValue = dateValue;
    }

    /**
     * @param useGlobalSystemSettingsFormat true (the default) formats with the system's regional
     *                                      date format, false with the date pattern
     */
    public void setUseGlobalSystemSettingsFormat(final boolean useGlobalSystemSettingsFormat) {
        this.useGlobalSystemSettingsFormat = useGlobalSystemSettingsFormat;
    }

    /**
     * @return the formatted date; "?" without a date, or without a usable pattern when the global
     *         system format is switched off
     */
    public String getStringValue() {
        if (dateValue == null) {
            return UNKNOWN;
        }
        final DateFormat format;
        if (useGlobalSystemSettingsFormat) {
            format = DateFormat.getDateInstance(DateFormat.MEDIUM);
        } else {
            if (datePattern == null) {
                return UNKNOWN;
            }
            try {
                format = new SimpleDateFormat(datePattern);
            } catch (IllegalArgumentException e) {
                return UNKNOWN;
            }
        }
        return format.format(dateValue);
    }
}
