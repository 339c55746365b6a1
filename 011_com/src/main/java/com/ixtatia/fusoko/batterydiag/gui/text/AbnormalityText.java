package com.ixtatia.fusoko.batterydiag.gui.text;

import com.teradyne.ds.Res;

/**
 * The purpose of this class is to access / contain the texts which can be
 * displayed on the GUI.
 * <p>
 * <em>Note:</em>
 * <br>
 * The constructor is made <code>private</code> in order to inhibit the creating
 * of instances of this class.
 * </p>
 */
public final class AbnormalityText {

    /**
     * Each constant below is computed once, at class initialisation, by passing this ID and its
     * own number to Res.get.
     */
    private static final int CLSID = 10208;

    public static final String TXT_NO_IRREGULARITIES = Res.get(CLSID, 1);

    public static final String TXT_BATTERY = Res.get(CLSID, 2);

    public static final String TXT_ERROR = Res.get(CLSID, 3);

    public static final String TXT_LIN_ERROR = Res.get(CLSID, 4);

    public static final String TXT_POWER_SUPPLY = Res.get(CLSID, 5);

    public static final String TXT_ENVIRONEMENT = Res.get(CLSID, 6);

    public static final String TXT_STOP_VETO = Res.get(CLSID, 7);

    public static final String TXT_UNKNOWN = Res.get(CLSID, 8);

    public static final String TXT_NEGATIVE_CHARGE_BALANCE_DURING_DRIVE_CYCLE = Res.get(CLSID, 9);

    public static final String TXT_BODY_CAN_LONG_ACTIVITY = Res.get(CLSID, 10);

    public static final String TXT_PARKING_LIGHT_LONG_ACTIVITY = Res.get(CLSID, 11);

    public static final String TXT_SIDE_LIGHT_LONG_ACTIVITY = Res.get(CLSID, 12);

    public static final String TXT_HAZARD_WARNING_LONG_ACTIVITY = Res.get(CLSID, 13);

    public static final String TXT_IGNITION_LONG_ACTIVITY = Res.get(CLSID, 14);

    /**
     * Unlike the others, this text gets the literal "15r" as its argument.
     */
    public static final String TXT_CLAMP_15R_LONG_ACTIVITY = Res.get(CLSID, 15, new Object[]{"15r"});

    public static final String TXT_STATIONARY_HEATER_LONG_ACTIVITY = Res.get(CLSID, 16);

    public static final String TXT_CHARGE_BALANCE_ABNORMAL = Res.get(CLSID, 17);

    /**
     * Not a single resource: two BatteryDiagText constants joined by one space, using the values
     * they hold when this class is initialised.
     */
    public static final String TXT_CHARGE_BALANCE_POSSIBLY_IMPLAUSIBLE = BatteryDiagText.TXT_CHARGE_BALANCE + " "
            + BatteryDiagText.TXT_POSSIBLY_IMPLAUSIBLE;

    private AbnormalityText() {
    }
}
