/*
 * Abnormality labels as constant strings, each fixed once when the class is initialized. Most come
 * from TextBlockMapper lookups keyed by TBIDs; the rest reuse or combine BatteryDiag2Text strings,
 * and one is a plain literal. Because they are static finals, a later change in the mapper's texts
 * does not update them.
 */
package com.ixtatia.fusoko.batterydiag2.gui.text;

public final class AbnormalityText
{
   /**
    * Private so the class only serves as a holder of constants.
    */
   private AbnormalityText()
   {

   }

   public static final String TXT_NO_IRREGULARITIES = TextBlockMapper.getText(TBIDs.NO_IRREGULARITIES);
   public static final String TXT_BATTERY = TextBlockMapper.getText(TBIDs.BATTERIE);
   public static final String TXT_ERROR = TextBlockMapper.getText(TBIDs.ERROR);
   public static final String TXT_LIN_ERROR = TextBlockMapper.getText(TBIDs.LIN_ERROR);
   public static final String TXT_POWER_SUPPLY = TextBlockMapper.getText(TBIDs.POWER_SUPPLY);
   public static final String TXT_ENVIRONEMENT = TextBlockMapper.getText(TBIDs.ENVIRONEMENT);
   public static final String TXT_SOC = TextBlockMapper.getText(TBIDs.LADEZUSTAND);
   public static final String TXT_STOP_VETO = TextBlockMapper.getText(TBIDs.STOP_VETO);
   public static final String TXT_UNKNOWN = TextBlockMapper.getText(TBIDs.UNKNOWN);
   public static final String TXT_NEGATIVE_CHARGE_BALANCE_DURING_DRIVE_CYCLE = TextBlockMapper.getText(TBIDs.NEGATIVE_CHARGE_BALANCE_DURING_DRIVE_CYCLE);

   public static final String TXT_BODY_CAN_LONG_ACTIVITY = TextBlockMapper.getText(TBIDs.BODY_CAN_LONG_ACTIVITY);
   public static final String TXT_PARKING_LIGHT_LONG_ACTIVITY = TextBlockMapper
         .getText(TBIDs.PARKING_LIGHT_LONG_ACTIVITY);
   public static final String TXT_SIDE_LIGHT_LONG_ACTIVITY = TextBlockMapper.getText(TBIDs.SIDE_LIGHT_LONG_ACTIVITY);
   public static final String TXT_HAZARD_WARNING_LONG_ACTIVITY = TextBlockMapper
         .getText(TBIDs.HAZARD_WARNING_LONG_ACTIVITY);
   public static final String TXT_IGNITION_LONG_ACTIVITY = TextBlockMapper.getText(TBIDs.IGNITION_LONG_ACTIVITY);
   /**
    * Passes "15r" as the only element of the argument array given to the lookup, alongside the
    * key.
    */
   public static final String TXT_CLAMP_15R_LONG_ACTIVITY = TextBlockMapper.getText(TBIDs.CLAMP_15R_LONG_ACTIVITY,
         new String[]
         { "15r" });
   public static final String TXT_STATIONARY_HEATER_LONG_ACTIVITY = TextBlockMapper
         .getText(TBIDs.STATIONARY_HEATER_LONG_ACTIVITY);
   public static final String TXT_CHARGE_BALANCE_ABNORMAL = TextBlockMapper.getText(TBIDs.CHARGE_BALANCE_ABNORMAL);
   /**
    * Built by joining two BatteryDiag2Text strings with one space, so texts "A" and "B" give "A
    * B".
    */
   public static final String TXT_CHARGE_BALANCE_POSSIBLY_IMPLAUSIBLE = BatteryDiag2Text.TXT_CHARGE_BALANCE + " "
         + BatteryDiag2Text.TXT_POSSIBLY_IMPLAUSIBLE;

   /**
    * Takes the BatteryDiag2Text value unchanged rather than doing a mapper lookup.
    */
   public static final String TXT_VERY_LONG_PARKING_TIME_CAUSES_IMPLAUSIBEL_VALUES = BatteryDiag2Text.TXT_VERY_LONG_PARKING_TIME_CAUSES_IMPLAUSIBEL_VALUES;

   public static final String TXT_LONG_PARKING_TIME_CAUSES_IMPLAUSIBEL_VALUES = BatteryDiag2Text.TXT_LONG_PARKING_TIME_CAUSES_IMPLAUSIBEL_VALUES;
   /**
    * Wraps the BatteryDiag2Text text in HTML markup, so a component that renders HTML shows it
    * bold, red and at font size 4.
    */
   public static final String TXT_DATA_RECORD_INVALID = "<html><div><font color='red' size='4'><b>"
         + BatteryDiag2Text.TXT_DATA_RECORD_INVALID + "</b></font></div></html>";

   /** Currently not externalized */
   public static final String TXT_TRANSPORT = "Transport";
}
