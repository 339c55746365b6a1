package com.ixtatia.fusoko.batterydiag3.data;

import com.ixtatia.fusoko.variables.date.DateFormatter;

import java.util.Date;

/**
 * Utility class for formatting
 *
 */
public final class Formatter {

   private Formatter() {
      // can be left blank
   }

   /**
    * Format the given date to day.month.year
    * 
    * @param date
    * @return day.month.year
    */
   public static String getFormattedDate(Date date) {

      // Fixed pattern: two-digit day and month, four-digit year, separated by dots.
      final DateFormatter dateFormatter = new DateFormatter();
      dateFormatter.setDatePattern("dd.MM.yyyy");
      dateFormatter.setDateValue(date);
      // Global system format is turned off so the pattern set above applies.
      dateFormatter.setUseGlobalSystemSettingsFormat(false);
      String systemDate = dateFormatter.getStringValue();

      if ("?".equals(systemDate)) {
         dateFormatter.setUseGlobalSystemSettingsFormat(false);
         dateFormatter.setDatePattern("dd.MM.yyyy");
         systemDate = dateFormatter.getStringValue();
      }
      return systemDate;
   }
}
