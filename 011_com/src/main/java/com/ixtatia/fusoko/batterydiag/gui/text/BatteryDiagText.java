package com.ixtatia.fusoko.batterydiag.gui.text;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.common.CompatQuantity;
import com.teradyne.ds.Res;
import com.teradyne.ds.quantity.Quantity;

import org.apache.commons.lang.StringUtils;

/**
 * This class serves the purpose of providing text constants used in different parts of the BatteryDiag module.
 *
 */
public final class BatteryDiagText {
    /**
     * Every Res.get call below takes this as its first argument, so this value and the index
     * together select each text. Changing it moves every CLSID-based text at once. All texts are
     * looked up once, when the class is initialized, and the fields keep that result afterwards.
     * If any lookup throws, initialization fails with ExceptionInInitializerError, and every later
     * use of the class fails with NoClassDefFoundError.
     */
    private static final int CLSID = 10207;
    
    /**
     * Text constant used for a dataset.
     */
    public static final String TXT_DATASET = Res.get(CLSID, 1);

    /** Text constant used for the driving cycle */
    public static final String TXT_DRIVING_CYCLE = Res.get(CLSID, 2);

    /** Text constant used for the color state of the ODO indicator */
    public static final String TXT_ODO = Res.get(CLSID, 3);

    /** Text constant used for the color state of the parking light indicator */
    public static final String TXT_PARKING_LIGHTS = Res.get(CLSID, 4);

    /** Text constant used for the color state of the standing light indicator */
    public static final String TXT_STANDING_LIGHTS = Res.get(CLSID, 5);

    /** Text constant used for the color state of the car locked indicator */
    public static final String TXT_CAR_LOCKED = Res.get(CLSID, 6);

    /** Text constant used for the color state of the hazard warning flasher indicator */
    public static final String TXT_HAZARD_WARNING_FLASHER = Res.get(CLSID, 7);

    /** Text constant used for the color state of the can bus activity indicator */
    public static final String TXT_CAN_BUS_ACTIVE = Res.get(CLSID, 8);

    /** Text constant used for the color state of the door open indicator */
    public static final String TXT_DOOR_OPEN = Res.get(CLSID, 9);

    /** Text constant used for the under-voltage-event counter for values beneath 12V */
    public static final Quantity QUANTITY_12V =
            FuSoKoCommon.createFloatQuantity(CompatQuantity._V, 12f).getQuantityForDisplay();
    /**
     * Index 10 is shared by all four under-voltage texts. Only the formatted threshold quantity
     * passed in differs: 12 V here, then 12.3 V, 12.5 V and 13.6 V. Each quantity field is
     * declared directly above the text that formats it, and it must stay above it.
     */
    public static final String TXT_VOLTAGE_UNDER_12 = Res.get(CLSID, 10, QUANTITY_12V.toStringWithLimits());

    /** Text constant used for the under-voltage-event counter for values beneath 12.3V */
    public static final Quantity QUANTITY_12_3V =
            FuSoKoCommon.createFloatQuantity(CompatQuantity._V, 12.3f).getQuantityForDisplay();
    public static final String TXT_VOLTAGE_UNDER_12_3 = Res.get(CLSID, 10, QUANTITY_12_3V.toStringWithLimits());

    /** Text constant used for the under-voltage-event counter for values beneath 12.5V */
    public static final Quantity QUANTITY_12_5V =
            FuSoKoCommon.createFloatQuantity(CompatQuantity._V, 12.5).getQuantityForDisplay();
    public static final String TXT_VOLTAGE_UNDER_12_5 = Res.get(CLSID, 10, QUANTITY_12_5V.toStringWithLimits());
    
    /** Text constant used for the under-voltage-event counter for values beneath 13.6V */
    public static final Quantity QUANTITY_13_6V =
            FuSoKoCommon.createFloatQuantity(CompatQuantity._V, 13.6f).getQuantityForDisplay();
    public static final String TXT_VOLTAGE_UNDER_13_6 = Res.get(CLSID, 10, QUANTITY_13_6V.toStringWithLimits());

    /**
     * Text constant used for the color state of the stationary heater indicator.
     */
    public static final String TXT_STATIONARY_HEATER = Res.get(CLSID, 11);

    /**
     * Text constant used for the color state of the date indicator.
     */
    public static final String TXT_DATE = Res.get(CLSID, 12);

    /** Text constant used for the idle time before engine start */
    public static final String TXT_IDLE_TIME_BEFORE_ENGINE_START = Res.get(CLSID, 13);

    /** Text constant used for the table value of charge balance */
    public static final String TXT_CHARGE_BALANCE = Res.get(CLSID, 14);

    /** Text constant used for the gm1 available indicator */
    public static final String TXT_GM1_AVAILABLE = Res.get(CLSID, 15);

    /** Text constant used for the eco mode available indicator */
    public static final String TXT_ECO_AVAILABLE = Res.get(CLSID, 16);

    /** Text constant used for the start stop active indicator */
    public static final String TXT_START_STOP_ACTIVE = Res.get(CLSID, 17);

    /** Text constant used for the rpm increased active indicator */
    public static final String TXT_RPM_INCREASED_ACTIVE = Res.get(CLSID, 18);

    /** Text constant used for the temperature battery engine start text field */
    public static final String TXT_BATTERY_TEMP_AT_ENGINE_START = Res.get(CLSID, 19);

    /** Text constant used for the soc engine start text field */
    public static final String TXT_SOC_ENGINE_START = Res.get(CLSID, 20);

    /** Text constant used for the kpi current data label */
    public static final String TXT_CURRENT_DATA = Res.get(CLSID, 21);

    /** Text constant used for the read date label */
    public static final String TXT_READ_DATE = Res.get(CLSID, 22);

    /** Text constant used as column header of the table for the park cycle values. */
    public static final String TXT_PARK_CYCLE = Res.get(CLSID, 23);

    /** Text constant used as the title for the internal battery graph */
    public static final String TXT_INTERNAL_BATTERY_RESISTANCE = Res.get(CLSID, 24);

    /** Text constant used for upper limit indicator for average stop level values */
    public static final String TXT_MAX_AVERAGE_STOP_LEVEL = Res.get(CLSID, 25);

    /** Text constant used for indicating states that have the value true */
    public static final String TXT_YES = Res.get(CLSID, 26);

    /** Text constant used for indicating states that have the value false */
    public static final String TXT_NO = Res.get(CLSID, 27);

    /** Text constant used for indicating states that are off */
    public static final String TXT_OFF = Res.get(CLSID, 28);

    /** Text constant used for the CLAMP KL-15_C */
    public static final String TXT_CLAMP_KL15C = Res.get(CLSID, 29, "15C");

    /** Text constant used for the CLAMP KL-15_R */
    public static final String TXT_CLAMP_KL15R = Res.get(CLSID, 29, "15R");

    /** Text constant used for the CLAMP KL-15 */
    public static final String TXT_CLAMP_KL15 = Res.get(CLSID, 29, "15");

    /** Text constant used for the CLAMP KL-15 OFF */
    public static final String TXT_CLAMP_KL15_OFF = Res.get(CLSID, 29, "15 " + BatteryDiagText.TXT_OFF);

    public static final String TXT_BATTERY_CURRENT = Res.get(CLSID, 30);

    /** Text constant used for under-voltage */
    public static final String TXT_UNDER_VOLTAGE = Res.get(CLSID, 31);

    /** Text constant used for a drive duration below 1 minute */
    public static final Quantity QUANTITY_1_MIN =
            FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, 1, 0).getQuantityForDisplay();
    /**
     * QUANTITY_1_MIN feeds both this text (index 32) and the park-duration text (index 33), so
     * changing the quantity changes both texts.
     */
    public static final String TXT_DRIVE_DURATION_LOWER_1_MIN = Res.get(CLSID, 32, QUANTITY_1_MIN.toStringWithLimits());

    /** Text constant used for a park duration below 1 minute */
    public static final String TXT_PARK_DURATION_LOWER_1_MIN = Res.get(CLSID, 33, QUANTITY_1_MIN.toStringWithLimits());
    
    public static final String TXT_DATASET_FROM_TO = Res.get(CLSID, 34);
    
    /** Text constant used for the battery current values during park cycle before rss open */
    public static final String TXT_CURRENT_BEFORE_RSS_OPEN = Res.get(CLSID, 35, "30g");
    
    /** Text constant used for the battery current values during park cycle after rss open */
    public static final String TXT_CURRENT_AFTER_RSS_OPEN = Res.get(CLSID, 36, "30g");
    
    /** Text constant used in the table value of charge balance for drive cycle */
    public static final String TXT_CHARGE_BALANCE_DRIVE = Res.get(CLSID, 37);

    /** Text constant used in the table value of charge balance for park cycle */
    public static final String TXT_CHARGE_BALANCE_PARK = Res.get(CLSID, 38);

    /** Text constant used for the overview */
    public static final String TXT_OVERVIEW = Res.get(CLSID, 39);
    
    /** Text constant used as information for the locked state of the car */
    public static final String TXT_LOCKED = Res.get(CLSID, 40);

    /** Text constant used as information for the undervoltage detection state of a dataset */
    public static final String TXT_UNDER_VOLTAGE_UPPER_CASE = Res.get(CLSID, 41);

    /** Text constant used as information for a door open state */
    public static final String TXT_OPEN = Res.get(CLSID, 42);

    /** Text constant used as information for an active state */
    public static final String TXT_ACTIVE = Res.get(CLSID, 43);

    /** Text constant used as information for an irregular dataset */
    public static final String TXT_IRREGULARITY = Res.get(CLSID, 44);

    /** Text constant used as information for a specified number of abnormal datasets */
    public static final String TXT_ABNORMAL_DATASETS = Res.get(CLSID, 45);

    /** Text constant used as label in filter section */
    public static final String TXT_FILTER = Res.get(CLSID, 46);

    /** Text constant used as empty dataset information */
    public static final String TXT_DATASET_EMPTY = Res.get(CLSID, 47);

    public static final String TXT_LOAD_DURING_PARK = Res.get(CLSID, 48);

    /**
     * The indices are not contiguous: 48 is followed by 54, 59 by 61, and 61 by 65. Only the index
     * passed decides which text is read, not the field's position in this class.
     */
    public static final String TXT_SOC_ENGINE_OFF = Res.get(CLSID, 54);

    public static final String TXT_MIN_SOC = Res.get(CLSID, 55);
    
    public static final String TXT_MAX_SOC = Res.get(CLSID, 56);
    
    public static final String TXT_STARTER_RESISTANCE = Res.get(CLSID, 57);
    
    public static final String TXT_GROUND_STRAP_RESISTANCE = Res.get(CLSID, 58);
    
    public static final String TXT_MIN_BATTERY_VOLTAGE_AUTO_STOP = Res.get(CLSID, 59);
    
    public static final String TXT_SOC_VALIDATION_ACTIVE = Res.get(CLSID, 61);
    
    public static final String TXT_TEMPERATUR_ENVIRONMENT_ENGINE_START_STOP = Res.get(CLSID, 65);;

    public static final String TXT_TEMPERATURE_BATTERY_ENGINE_START_STOP = Res.get(CLSID, 67);;
    
    public static final String TXT_DPF_REGENERATION_ACTIVE = Res.get(CLSID, 68);
    
    public static final String TXT_NOT_ACTIVE = Res.get(CLSID, 69);

    public static final String TXT_MIN_VOLTAGE_AUTO_STOP = Res.get(CLSID, 70);

    public static final String TXT_SINGLE_VALUES_DRIVE = Res.get(CLSID, 71);;

    public static final String TXT_SINGLE_VALUES_PARK = Res.get(CLSID, 72);;

    /**
     * From here on, texts come from TextBlockMapper by TBIDs key. CLSID and the Res indices play
     * no part in them.
     */
    public static final String TXT_BORDNETZDATEN = TextBlockMapper.getText(TBIDs.BORDNETZDATEN);

    public static final String TXT_HOCHVOLT = TextBlockMapper.getText(TBIDs.HOCHVOLT);

    public static final String TXT_MIN = TextBlockMapper.getText(TBIDs.MIN);

    public static final String TXT_MAX = TextBlockMapper.getText(TBIDs.MAX);

    public static final String TXT_MID = TextBlockMapper.getText(TBIDs.MID);

    public static final String TXT_START = TextBlockMapper.getText(TBIDs.START);

    public static final String TXT_STOPP = TextBlockMapper.getText(TBIDs.STOP);

    public static final String TXT_BATTERIE_DRAIN = TextBlockMapper.getText(TBIDs.BATTERIE_ENTLADUNG);

    public static final String TXT_BATTERIE_CHARGE = TextBlockMapper.getText(TBIDs.BATTERIE_AUFLADUNG);

    /**
     *  text for key "offener Batterietrennschalter" (12 V).
     */
    public static final String TWELVE_V_BATTERIETRENNSCHALTER_OFFEN =
            TextBlockMapper.getText(TBIDs.BATTERIE_TRENNSCHALTER_OFFEN, "12 V");

    public static final String TWELVE_V_NACHLADEN_GESPERRT = TextBlockMapper.getText(TBIDs.NACHLADEN_GESPERRT, "12");

    public static final String FORTY_EIGHT_V_NACHLADEN_ABGEBR =
            TextBlockMapper.getText(TBIDs.NACHLADEN_ABGEBROCHEN, "48");

    /**
     *  text for key "Batterie".
     */
    public static final String BATTERIE = TextBlockMapper.getText(TBIDs.BATTERIE);

    public static final String BATTERIESPANNUNG = TextBlockMapper.getText(TBIDs.BATTERIE_SPANNUNG);

    public static final String BATTERIESTROM = TextBlockMapper.getText(TBIDs.BATTERIE_STROM);

    public static final String BATTERIESTROMGRENZEN = TextBlockMapper.getText(TBIDs.GRENZWERTE_BATTERIE_STROM);

    public static final String BATTERIETEMPERATUR = TextBlockMapper.getText(TBIDs.BATTERIE_TEMPERATUR);

    /** Text constant used for the number of BIN1. */
    public static final String BIN1 = TextBlockMapper.getText(TBIDs.BEREICH, "1");

    /** Text constant used for the number of BIN2. */
    public static final String BIN2 = TextBlockMapper.getText(TBIDs.BEREICH, "2");

    /** Text constant used for the number of BIN3. */
    public static final String BIN3 = TextBlockMapper.getText(TBIDs.BEREICH, "3");

    /** Text constant used for the number of BIN4. */
    public static final String BIN4 = TextBlockMapper.getText(TBIDs.BEREICH, "4");

    public static final String BOOST = TextBlockMapper.getText(TBIDs.BOOST_MODUS);

    public static final String BUCK = TextBlockMapper.getText(TBIDs.BUCK_MODUS);

    /** Status geschlossen. */
    public static final String CLOSED = TextBlockMapper.getText(TBIDs.GESCHLOSSEN);

    /** Action Message Kommunikationsfehler. */
    public static final String KOMMUNIKATIONSFEHLER = TextBlockMapper.getText(TBIDs.KOMMUNIKATIONS_FEHLER);

    /**
     * DCDC48_MSG1_AKTIV and DCDC48_MSG3_AKTIV share one text block. They differ only in the key
     * passed as argument: ROT here, GELB for DCDC48_MSG3_AKTIV.
     */
    public static final String DCDC48_MSG1_AKTIV = TextBlockMapper.getText(TBIDs.WARNUNG_MULTI_FUNKTIONS_DISPLAY,
            TBIDs.ROT);

    public static final String DCDC48_MSG3_AKTIV = TextBlockMapper.getText(TBIDs.WARNUNG_MULTI_FUNKTIONS_DISPLAY,
            TBIDs.GELB);

    public static final String DEGRADATION = TextBlockMapper.getText(TBIDs.LEISTUNGSREDUZIERUNG);

    /** Text constant used for the converter shut-off (load shedding) status.*/
    public static final String EMM_LASTABWURF_AKTIV = TextBlockMapper.getText(TBIDs.WANDLER_ABGESCHALTET);

    public static final String EMM_STROMFREIGABE = TextBlockMapper.getText(TBIDs.STROMFREIGABE_EMM);

    /**
     *  text for highvolt error fahren offenes schaltermodul.
     */
    public static final String FAMOS = TextBlockMapper.getText(TBIDs.FAHREN_OFFENES_SCHALTERMODUL);

    /**
     *  text for key "fehlerstandzyklus".
     */
    public static final String FEHLER_STAND = TextBlockMapper.getText(TBIDs.FEHLER_STANDZYKLUS);

    /**
     * Text constant used in the creation of values table for the fault code "Kurzschluss".
     */
    public static final String KURZSCHLUSS = TextBlockMapper.getText(TBIDs.KURZSCHLUSS);

    /**
     * Text constant used in the creation of values table for the state of the cooling agent.
     */
    public static final String KUEHLMITTEL = TextBlockMapper.getText(TBIDs.KUEHLMITTEL);

    /**
     * Text constant used in the creation of values table for charge balance.
     */
    public static final String LADEBILANZ = TextBlockMapper.getText(TBIDs.LADEBILANZ);

    public static final String LASTMANAGEMENT = TextBlockMapper.getText(TBIDs.LASTMANAGEMENT);

    /**
     * Text for active shut-off stages (lhc_aktiv).
     */
    public static final String LHC_AKTIV = TextBlockMapper.getText(TBIDs.ABSCHALTSTUFEN_AKTIV);

    public static final String UEBERSTROM = TextBlockMapper.getText(TBIDs.UEBERSTROM);

    /**
     * BATTERIE_FEHLER_1 and BATTERIE_FEHLER_2 share one text block and differ only in the
     * argument, "1" or "2".
     */
    public static final String BATTERIE_FEHLER_1 = TextBlockMapper.getText(TBIDs.BATTERIE_FEHLER, "1");

    public static final String BATTERIE_FEHLER_2 = TextBlockMapper.getText(TBIDs.BATTERIE_FEHLER, "2");

    /** Action Message Fehler Schaltermodul in valuesTable. */
    public static final String FEHLER_SCHALTERMODUL = TextBlockMapper.getText(TBIDs.FEHLER_SCHALTERMODUL);

    public static final String STROMBEGRENZUNG = TextBlockMapper.getText(TBIDs.STROMBEGRENZUNG);

    public static final String TIEFENTLADESCHUTZ = TextBlockMapper.getText(TBIDs.TIEFENTLADESCHUTZ);

    public static final String PE_ANSTEUERUNG = TextBlockMapper.getText(TBIDs.KUEHL_HEIZ_ELEMENT, "");

    /**
     * Text constant used in the creation of values table for battery inner resistance.
     */
    public static final String BATTERIE_INTERNAL_RESISTANCE = TextBlockMapper.getText(TBIDs.INNENWIDERSTAND_BATTERIE);

    /** Status SOC. */
    public static final String SOC = TextBlockMapper.getText(TBIDs.LADEZUSTAND);

    public static final String SPANNUNG_I_O = TextBlockMapper.getText(TBIDs.BATTERIESPANNUNG_IN_ORDNUNG);

    public static final String SPANNUNG_IM_ZULAESSIGEN_BEREICH =
            TextBlockMapper.getText(TBIDs.SPANNUNG_IM_ZULAESSIGEN_BEREICH);

    /**
     * Text constant used in the creation of values table for the state of standby.
     */
    public static final String STANDBY = TextBlockMapper.getText(TBIDs.STANDBY);

    /** Text constant used in the creation of values table for the battery disconnect switch status. */
    public static final String STATUS_BATTERIETRENNSCHALTER =
            TextBlockMapper.getText(TBIDs.STATUS_BATTERIETRENNSCHALTER);

    /**
     * STUFE_MAX and STUFE_MID use the same STUFE block and differ only in the MAX or MID key
     * passed as argument.
     */
    public static final String STUFE_MAX = TextBlockMapper.getText(TBIDs.STUFE, TBIDs.MAX);

    public static final String STUFE_MID = TextBlockMapper.getText(TBIDs.STUFE, TBIDs.MID);

    /**
     * Text constant used in the creation of values table for the temperature management.
     */
    public static final String TEMPERATURMANAGEMENT = TextBlockMapper.getText(TBIDs.TEMPERATURMANAGEMENT);

    public static final String WANDLER = TextBlockMapper.getText(TBIDs.DC_DC_WANDLER);

    /** Text constant used for the key "Wandler Status" . */
    public static final String WANDLER_BOOST_BUCK = TextBlockMapper.getText(TBIDs.STATUS_DC_DC_WANDLER);

    /** Textbausteinschlüssel "geoeffnet" */
    public static final String OPEN = TextBlockMapper.getText(TBIDs.GEOEFFNET);

    /** Textbausteinschlüssel "Aktiviert" */
    public static final String ACTIVATED = TextBlockMapper.getText(TBIDs.AKTIVIERT);

    public static final String FEHLER_FAHRT = TextBlockMapper.getText(TBIDs.FEHLER_FAHRZYKLUS);

    /**
     * A string literal makes this a compile-time constant, which javac copies into every class
     * that uses it. After changing it, those classes must be recompiled too. Unlike the looked-up
     * texts, it is the same in every language. The same applies to MAX_COOLING, MID_HEATING and
     * MID_COOLING below.
     */
    public static final String MAX_HEATING = "MaxH";

    public static final String MAX_COOLING = "MaxC";

    public static final String MID_HEATING = "MidH";

    public static final String MID_COOLING = "MidC";

    /** Value of the number of stop and start processes of the internal combustion engine.*/
    public static final String TXT_STOP_START_COUNTER = TextBlockMapper.getText(TBIDs.STOP_START_COUNTER);

    /** Value of the alternator attends function active.*/
    public static final String TXT_ALTERNATOR_ATTENDS = TextBlockMapper.getText(TBIDs.ALTERNATOR_ATTENDS);

    /** Value of the EPC active.*/
    public static final String TXT_EPC_ACTIVE = TextBlockMapper.getText(TBIDs.EPC_ACTIVE);

    /** Value of the validation of the internal battery resistance.*/
    public static final String TXT_INTERNAL_BATTERY_RESISTANCE_VALID = 
    		TextBlockMapper.getText(TBIDs.INTERNAL_BATTERY_RESISTANCE_VALID);

    /** Value of the minimum consumer voltage auto stop.*/
    public static final String TXT_MIN_CONSUMER_VOLTAGE_AUTO_STOP =
            TextBlockMapper.getText(TBIDs.MIN_CONSUMER_VOLTAGE_AUTO_STOP);
    
    /** Value of the validation of the aging.*/
    public static final String TXT_AGING_VALIDATION_ACTIVE = TextBlockMapper.getText(TBIDs.AGING_VALIDATION_ACTIVE);

    /** Value of the LiSBsystem full charged.*/
    public static final String TXT_LISB_FULL_CHARGED = TextBlockMapper.getText(TBIDs.LISB_FULL_CHARGED);

    /** Value for Maximum load at engine start during auto stop */
    public static final String TXT_MAX_LOAD_START_AUTO_STOP = TextBlockMapper.getText(TBIDs.MAX_LOAD_START_AUTO_STOP);

    /** The text "parking time" */
    public static final String TXT_PARKING_TIME = TextBlockMapper.getText(TBIDs.PARKING_TIME);

    /** The text "parking time (rounded)" */
    public static final String TXT_PARKING_TIME_ROUNDED =
            TextBlockMapper.getText(TBIDs.PARKING_TIME) + " (" + TextBlockMapper.getText(TBIDs.ROUNDED_VALUES) + ")";

    /** The text "driving time" */
    public static final String TXT_DRIVING_TIME = TextBlockMapper.getText(TBIDs.DRIVING_TIME);

    /** The text "driving time (rounded)" */
    public static final String TXT_DRIVING_TIME_ROUNDED =
            TextBlockMapper.getText(TBIDs.DRIVING_TIME) + " (" + TextBlockMapper.getText(TBIDs.ROUNDED_VALUES) + ")";

    /** Text constant used as text result for a type specific battery component do not have to be exchanged. */
    public static final String BAUTEIL_NICHT_TAUSCHEN =
            TextBlockMapper.getText(TBIDs.BAUTEIL_NICHT_TAUSCHEN, TBIDs.BATTERIE);

    /** Text constant used as text result for a type-specific battery component, which has to be changed. */
    public static final String BAUTEIL_TAUSCHEN =
            TextBlockMapper.getText(TBIDs.BAUTEIL_TAUSCHEN, TBIDs.BATTERIE);
    
    /** Text constant used as text result for a type specific battery component is not in order. */
    public static final String BAUTEIL_NICHT_IN_ORDNUNG =
            TextBlockMapper.getText(TBIDs.BAUTEIL_NICHT_IN_ORDNUNG, TBIDs.BATTERIE);

    /** Text constant used as text result for a type specific battery component is in order. */
    public static final String BAUTEIL_IN_ORDNUNG =
            TextBlockMapper.getText(TBIDs.BAUTEIL_IN_ORDNUNG, TBIDs.BATTERIE);
    
    /** Text constant used as text description for a type-specific battery component should be recharged. */
    public static final String BATTERIE_AUFLADEN = TextBlockMapper.getText(TBIDs.BATTERIE_AUFLADEN);

    /** Text constant used as text key for "Ergebnis". */
    public static final String ERGEBNIS = TextBlockMapper.getText(TBIDs.ERGEBNIS);

    /** Text constant used as text key for "Hinweis". */
    public static final String HINWEIS = TextBlockMapper.getText(TBIDs.HINWEIS);

    /** Text constant used as text key for "Anzahl Zyklen". */
    public static final String ANZAHL_ZYKLEN = TextBlockMapper.getText(TBIDs.ANZAHL_ZYKLEN);

    /** Text constant used as text key for "LiSB". */
    public static final String TXT_LISB = TextBlockMapper.getText(TBIDs.LISB);

    /** Text constant used as text key for "Batterie NiO Tips". */
    public static final String BATTERIE_NIO_TIPS = TextBlockMapper.getText(TBIDs.BATTERIE_NIO_TIPS);

    /** Text constant used as text key for "Protokoll drucken". */
    public static final String PROTOKOLL_DRUCKEN = TextBlockMapper.getText(TBIDs.PROTOKOLL_DRUCKEN);

    /**
     * This must stay above TXT_CHARGE_BALANCE_PARK_TOO_HIGH, which reads it by simple name. Moving
     * it below is a compile error (illegal forward reference). The result is built as
     * "<TXT_CHARGE_BALANCE_PARK> (<this text>)".
     */
    public static final String TXT_POSSIBLY_IMPLAUSIBLE = TextBlockMapper.getText(TBIDs.MOEGLICHERWEISE_UNPLAUSIBEL);

    /** Text constant used for highlighting implausible values of "charge balance park". */
    public static final String TXT_CHARGE_BALANCE_PARK_TOO_HIGH =
            TXT_CHARGE_BALANCE_PARK + " (" + TXT_POSSIBLY_IMPLAUSIBLE + ")";

    /** Text key used for "distance traveled". */
    public static final String TXT_DISTANCE_TRAVELED = TextBlockMapper.getText(TBIDs.DISTANCE_TRAVELED);

    /** Text key used for "Anzahl". */
    public static final String TXT_NUMBER = TextBlockMapper.getText(TBIDs.NUMBER);

    /** Text key "Externes Diagnosegerät am Fahrzeug angeschlossen" */
    public static final String TXT_EXTERNAL_DIAGNOSTIC_UNIT_CONNECTED =
            TextBlockMapper.getText(TBIDs.EXTERNES_DIAGNOSEGERAET_ANGESCHLOSSEN);

    /** Text for a detected bus keep-awake unit, without the trailing period */                    
    public static final String TXT_A_BUS_KEEPAWAKE_UNIT_WAS_DETECTED =
            StringUtils.stripEnd(TextBlockMapper.getText(TBIDs.EIN_BUSWACHHALTER_WURDE_ERKANNT), "."); 

    /** Event für aktive Unterspannung oder aktiven Tiefentladeschutz */
    public static final String TXT_UNDERVOLTAGE_OR_DEEP_DISCHARGE_PROTECTION_ACTIVE =
            TextBlockMapper.getText(TBIDs.UNTERSPANNUNG_ODER_TIEFENTLADESCHUTZ_AKTIV);

    /** Event für vorzeitige Ruhestromabschaltung */
    public static final String TXT_PREMATURE_QUIESCENT_CURRENT_SHUTOFF =
            TextBlockMapper.getText(TBIDs.VORZEITIGE_RUHESTROMABSCHALTUNG);

    /** Status Fahrzeug im Ruhezustand */               
    public static final String TXT_FAHRZEUG_IM_RUHEZUSTAND =
            TextBlockMapper.getText(TBIDs.FAHRZEUG_IM_RUHEZUSTAND);

    /**
     * Three text blocks are joined by single spaces in a fixed order, e.g. "<ENERGY_THROUGHPUT>
     * <DCDC_CONVERTER> <DRIVE_CYCLE>". The word order is set here, not by the translation. The
     * next three energy-throughput texts follow this pattern and change only the second and third
     * part.
     */
    public static final String TXT_ENERGY_THROUGHPUT_DCDC_DRIVE =
            TextBlockMapper.getText(TBIDs.ENERGY_THROUGHPUT) + " " + TextBlockMapper.getText(TBIDs.DCDC_CONVERTER)
                    + " " + TextBlockMapper.getText(TBIDs.DRIVE_CYCLE);

    public static final String TXT_ENERGY_THROUGHPUT_POWER_ELECTRONICS_DRIVE =
            TextBlockMapper.getText(TBIDs.ENERGY_THROUGHPUT) + " " + TextBlockMapper.getText(TBIDs.POWER_ELECTRONICS)
                    + " " + TextBlockMapper.getText(TBIDs.DRIVE_CYCLE);

    public static final String TXT_ENERGY_THROUGHPUT_CHARGER_PARK =
            TextBlockMapper.getText(TBIDs.ENERGY_THROUGHPUT) + " " + TextBlockMapper.getText(TBIDs.CHARGER) + " "
                    + TextBlockMapper.getText(TBIDs.PARK_CYCLE);

    public static final String TXT_ENERGY_THROUGHPUT_DCDC_PARK =
            TextBlockMapper.getText(TBIDs.ENERGY_THROUGHPUT) + " " + TextBlockMapper.getText(TBIDs.DCDC_CONVERTER)
                    + " " + TextBlockMapper.getText(TBIDs.PARK_CYCLE);

    /**
     * This is read from a TBIDs key and is independent of TXT_CURRENT_DATA, which comes from Res
     * index 21. The two constants need not hold the same text.
     */
    public static final String CURRENT_DATA = TextBlockMapper.getText(TBIDs.CURRENT_DATA);

    public static final String ENERGY_CONTENT_HV_BATTERY = TextBlockMapper.getText(TBIDs.ENERGY_CONTENT_HV_BATTERY);

    public static final String CORRECTION_FACTOR_INTERNAL_RESISTANCE_HV_DISCHARGING =
            TextBlockMapper.getText(TBIDs.CORRECTION_FACTOR_INTERNAL_RESISTANCE_HV_DISCHARGING);

    public static final String CORRECTION_FACTOR_INTERNAL_RESISTANCE_HV_CHARGING =
            TextBlockMapper.getText(TBIDs.CORRECTION_FACTOR_INTERNAL_RESISTANCE_HV_CHARGING);

    public static final String UPPER_LIMIT_VALUE_EXCEEDED =
            TextBlockMapper.getText(TBIDs.UPPER_LIMIT_VALUE_EXCEEDED);

    public static final String CURRENT_VALUES_VIOLATIONS = TextBlockMapper.getText(TBIDs.CURRENT_VALUES_IN_HVOBES);

    public static final String CELL_VOLTAGE_VIOLATION = TextBlockMapper.getText(TBIDs.CELL_VOLTAGE);

    public static final String CHARGING = TextBlockMapper.getText(TBIDs.CHARGING);

    public static final String DISCHARGING = TextBlockMapper.getText(TBIDs.DISCHARGING);

    public static final String PRE_AIR_CONDITIONING = TextBlockMapper.getText(TBIDs.PRE_AIR_CONDITIONING);

    public static final String DURATION = TextBlockMapper.getText(TBIDs.DURATION);

    public static final String DIFFERENCE_DEPARTURE_TIME = TextBlockMapper.getText(TBIDs.DIFFERENCE_DEPARTURE_TIME);

    public static final String ENERGY_THROUGHPUT = TextBlockMapper.getText(TBIDs.ENERGY_THROUGHPUT);

    public static final String PTC = TextBlockMapper.getText(TBIDs.PTC);

    public static final String EKMV = TextBlockMapper.getText(TBIDs.EKMV);

    /**
     * This uses the same key as WANDLER, so both constants hold the same text.
     */
    public static final String DCDC = TextBlockMapper.getText(TBIDs.DC_DC_WANDLER);

    public static final String ELECTRIC_MACHINE = TextBlockMapper.getText(TBIDs.ELECTRIC_MACHINE);

    /**
     * The " & " separator is fixed in code and is not translated.
     */
    public static final String CURRENT_AND_VOLTAGE =
            TextBlockMapper.getText(TBIDs.CURRENT) + " & " + TextBlockMapper.getText(TBIDs.VOLTAGE);

    /**
     * The minimum or maximum text is followed by a single space and the WHILE_DRIVING text. The
     * three constants below use the same pattern.
     */
    public static final String MINIMUM_CURRENT_VALUE_WHILE_DRIVING =
            TextBlockMapper.getText(TBIDs.MINIMUM_CURRENT_VALUE) + " " + TextBlockMapper.getText(TBIDs.WHILE_DRIVING);

    public static final String MAXIMUM_CURRENT_VALUE_WHILE_DRIVING =
            TextBlockMapper.getText(TBIDs.MAXIMUM_CURRENT_VALUE) + " " + TextBlockMapper.getText(TBIDs.WHILE_DRIVING);

    public static final String MINIMUM_CELL_VOLTAGE_WHILE_DRIVING =
            TextBlockMapper.getText(TBIDs.MINIMUM_CELL_VOLTAGE) + " " + TextBlockMapper.getText(TBIDs.WHILE_DRIVING);

    public static final String MAXIMUM_CELL_VOLTAGE_WHILE_DRIVING =
            TextBlockMapper.getText(TBIDs.MAXIMUM_CELL_VOLTAGE) + " " + TextBlockMapper.getText(TBIDs.WHILE_DRIVING);

    public static final String RANGE_AT_DRIVE_START = TextBlockMapper.getText(TBIDs.RANGE_AT_DRIVE_START);

    public static final String MAX_ENERGY_FOR_EDU_AT_DRIVE_START =
            TextBlockMapper.getText(TBIDs.MAXIMUM_ENERGY_FOR_EDU_AT_DRIVE_START);

    public static final String MAX_CHARGE_LEVEL_AT_DRIVE_START =
            TextBlockMapper.getText(TBIDs.MAXIMUM_CHARGE_LEVEL_AT_DRIVE_START);

    public static final String ENERGY_CONTENT_AT_DRIVE_START =
            TextBlockMapper.getText(TBIDs.ENERGY_CONTENT_HV_BATTERY_AT_DRIVE_START);

    public static final String ENERGY_CONTENT_AT_DRIVE_END =
            TextBlockMapper.getText(TBIDs.ENERGY_CONTENT_HV_BATTERY_AT_DRIVE_END);

    public static final String MINIMUM_AT_DRIVE_START =
            TextBlockMapper.getText(TBIDs.MINIMUM_VALUE_AT_DRIVE_START);

    public static final String MINIMUM_AT_DRIVE_END =
            TextBlockMapper.getText(TBIDs.MINIMUM_VALUE_AT_DRIVE_END);

    public static final String MAXIMUM_AT_DRIVE_START =
            TextBlockMapper.getText(TBIDs.MAXIMUM_VALUE_AT_DRIVE_START);

    public static final String MAXIMUM_AT_DRIVE_END =
            TextBlockMapper.getText(TBIDs.MAXIMUM_VALUE_AT_DRIVE_END);

    public static final String TYPE_OF_ACTIVATION = TextBlockMapper.getText(TBIDs.TYPE_OF_ACTIVATION);

    public static final String LAST = TextBlockMapper.getText(TBIDs.LAST);

    public static final String NEXT_TO_LAST = TextBlockMapper.getText(TBIDs.NEXT_TO_LAST);

    public static final String MISCELLANEOUS = TextBlockMapper.getText(TBIDs.MISCELLANEOUS);

    public static final String MAIN_ODOMETER_READING = TextBlockMapper.getText(TBIDs.MAIN_ODOMETER_READING);

    /**
     * This is read from a TBIDs key and is independent of TXT_IDLE_TIME_BEFORE_ENGINE_START, which
     * comes from Res index 13.
     */
    public static final String IDLE_TIME_BEFORE_ENGINE_START =
            TextBlockMapper.getText(TBIDs.IDLE_TIME_BEFORE_ENGINE_START);

    public static final String CHARGING_PROCESS = TextBlockMapper.getText(TBIDs.CHARGING_PROCESS);

    /**
     * The two blocks are joined with a literal ": ", e.g. "<DURATION>: <CABLE_PLUGGED>".
     * DURATION_CHARGING_PROCESS_ACTIVE uses the same form.
     */
    public static final String DURATION_CABLE_PLUGGED =
            TextBlockMapper.getText(TBIDs.DURATION) + ": " + TextBlockMapper.getText(TBIDs.CABLE_PLUGGED);

    public static final String DURATION_CHARGING_PROCESS_ACTIVE =
            TextBlockMapper.getText(TBIDs.DURATION) + ": " + TextBlockMapper.getText(TBIDs.CHARGING_PROCESS_ACTIVE);

    public static final String EVENTS = TextBlockMapper.getText(TBIDs.EVENTS);

    public static final String CHARGER = TextBlockMapper.getText(TBIDs.CHARGER);

    /**
     * The " (+)" and " (-)" suffixes are literal and appear the same in every language. The
     * BATTERIE text itself is looked up.
     */
    public static final String BATTERY_PLUS = TextBlockMapper.getText(TBIDs.BATTERIE) + " (+)";

    public static final String BATTERY_MINUS = TextBlockMapper.getText(TBIDs.BATTERIE) + " (-)";

    public static final String CHARGING_TYPE = TextBlockMapper.getText(TBIDs.CHARGING_TYPE);

    public static final String ACTIVATION = TextBlockMapper.getText(TBIDs.ACTIVATION);

    public static final String KEY = TextBlockMapper.getText(TBIDs.KEY);

    /**
     * Built as "<DEPARTURE_TIME> (<ENERGY> <CHARGING_PROCESS>)". The next constant uses HV_BATTERY
     * in place of CHARGING_PROCESS. The brackets and spaces are literal and the same in every
     * language.
     */
    public static final String DEPARTURE_TIME_ENERGY_INFRASTRUCTUR =
            TextBlockMapper.getText(TBIDs.DEPARTURE_TIME) + " (" + TextBlockMapper.getText(TBIDs.ENERGY)
                    + " " + TextBlockMapper.getText(TBIDs.CHARGING_PROCESS) + ")";

    public static final String DEPARTURE_TIME_ENERGY_HV_BATTERY =
            TextBlockMapper.getText(TBIDs.DEPARTURE_TIME) + " (" + TextBlockMapper.getText(TBIDs.ENERGY)
                    + " " + TextBlockMapper.getText(TBIDs.HV_BATTERY) + ")";

    public static final String CONTROL_KEY = TextBlockMapper.getText(TBIDs.CONTROL_KEY);

    public static final String STATUS_UNDEFINED = TextBlockMapper.getText(TBIDs.STATUS_UNDEFINED);

    public static final String NO_CHARGING_HAPPENED = TextBlockMapper.getText(TBIDs.NO_CHARGING_HAPPENED);

    /**
     * CHARGING_TYPE is read through the class name, which Java accepts even as a forward
     * reference. It must stay declared above this line. If it were moved below, the code would
     * still compile, but it would read the field before it is set, and the text would start with
     * "null" (e.g. "null <AKTIVE>"). The same holds for CHARGINGTYPE_NOT_ACTIVE.
     */
    public static final String CHARGINGTYPE_ACTIVE =
            BatteryDiagText.CHARGING_TYPE + " " + TextBlockMapper.getText(TBIDs.AKTIVE);

    public static final String CHARGINGTYPE_NOT_ACTIVE =
            BatteryDiagText.CHARGING_TYPE + " " + TextBlockMapper.getText(TBIDs.NOT_ACTIVE);

    public static final String ECO_MODE = TextBlockMapper.getText(TBIDs.ECO_MODE);

    /**
     * This is a literal and a compile-time constant. It is not translated, and users must be
     * recompiled if it changes.
     */
    public static final String ECO_SCORE = "ECO-Score";
    
    /**
     * The ECO_MODE key is passed as the argument of the DISTANCE_DRIVEN block.
     */
    public static final String DISTANCE_EMODE =
            TextBlockMapper.getText(TBIDs.DISTANCE_DRIVEN, TBIDs.ECO_MODE);

    public static final String TXT_TEMPERATUR_ENVIRONMENT_DRIVE_START_END =
            TextBlockMapper.getText(TBIDs.TEMPERATUR_ENVIRONMENT_DRIVE_START_END);

    public static final String TXT_TEMPERATURE_BATTERY_DRIVE_START_END =
            TextBlockMapper.getText(TBIDs.TEMPERATURE_BATTERY_DRIVE_START_END);
    
    public static final String TXT_TEMPERATURE_BATTERY_DRIVE_START =
            TextBlockMapper.getText(TBIDs.TEMPERATURE_BATTERY_DRIVE_START);
    
    public static final String TXT_INTERNAL_BATTERY_RESISTANCE_DRIVE_START =
            TextBlockMapper.getText(TBIDs.INTERNAL_BATTERY_RESISTANCE_DRIVE_START);

    public static final String TXT_SOC_DRIVE_START =
            TextBlockMapper.getText(TBIDs.SOC_DRIVE_START);
    
    public static final String TXT_SOC_DRIVE_END =
            TextBlockMapper.getText(TBIDs.SOC_DRIVE_END);

    public static final String TXT_IDLE_TIME_BEFORE_DRIVE_START =
            TextBlockMapper.getText(TBIDs.IDLE_TIME_BEFORE_DRIVE_START);

    public static final String TXT_FOLLOWING_CONDITIONS =
            TextBlockMapper.getText(TBIDs.FOLLOWING_CONDITIONS);

    public static final String TXT_UNFAVORABLE_CONDITIONS =
            TextBlockMapper.getText(TBIDs.UNFAVORABLE_CONDITIONS);

    public static final String TXT_USE_OF_ELECTRICAL_CONSUMERS =
            TextBlockMapper.getText(TBIDs.USE_OF_ELECTRICAL_CONSUMERS);

    public static final String TXT_LOW_STATE_CHARGE_LIMITATIONS =
            TextBlockMapper.getText(TBIDs.LOW_STATE_CHARGE_LIMITATIONS);

    public static final String TXT_PAY_ATTENTION_TO_OBESD =
            TextBlockMapper.getText(TBIDs.PAY_ATTENTION_TO_OBESD);

    public static final String TXT_EVENT =
            TextBlockMapper.getText(TBIDs.EVENT);

    public static final String TXT_DESCRIPTION =
            TextBlockMapper.getText(TBIDs.DESCRIPTION);

    public static final String TXT_KILOMETER_READING =
            TextBlockMapper.getText(TBIDs.KILOMETER_READING);

    /** This is a utility class and may not be instantiated */
    private BatteryDiagText() {

    }
    
}
