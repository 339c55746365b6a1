/*
 * Holds a fixed catalogue of user-facing texts about batteries, the onboard electrical network,
 * high-voltage charging and related vehicle states, with each constant pairing a numeric
 * text-block ID with a German default string. Each constant is built once, when the enum class is
 * initialised, and stores both values in final fields. Callers reach them through the ITextBlock
 * methods getID and getDefaultText, so code can handle any text block through the interface rather
 * than this enum. Some defaults carry indexed placeholders such as {0} and {1}, which the enum
 * itself never fills in.
 */
package com.ixtatia.fusoko.batterydiag2.gui.text;

/**
 * Declared without an access modifier, so only code in this package can name the constants
 * directly. Code elsewhere can only handle them through references typed as ITextBlock.
 */
enum TBIDs implements ITextBlock {

    /**
     * Every constant passes its ID first and its default text second, matching the constructor's
     * parameter order. The order in which the constants are listed fixes their ordinal() values
     * and the order returned by values(), so inserting or moving a constant shifts those for every
     * later entry.
     */
    BORDNETZDATEN (36947, "Bordnetz-Daten"),
    HOCHVOLT (71670, "Hochvolt"),    
    /**
     * The default texts for MIN and MAX already end with a colon, while MID does not, so a caller
     * building a label must not append another colon to the first two.
     */
    MIN (120073, "Min.:"),
    MAX (9398, "Max.:"),
    MID (74638, "Mittelwert"),
    START (10196, "Start"),
    STOP (10197, "Stopp"),
    
    BATTERIE_ENTLADUNG (30598, "BATTERIEENTLADUNG"),
    BATTERIE_AUFLADUNG (30597, "BATTERIEAUFLADUNG"),
    /**
     * This is the first default containing non-ASCII characters. The source must be compiled with
     * the encoding it is saved in, or umlauts such as the one in "geöffnet" become garbled. The
     * {0} here is left for the caller to supply, presumably the switch name or identifier.
     */
    BATTERIE_TRENNSCHALTER_OFFEN (121324, "Der Batterietrennschalter ({0}) ist geöffnet."),
    /**
     * The {0} sits directly before "-V-Batterie", so the caller supplies only the number. For
     * example, substituting 12 yields "Das Nachladen der 12-V-Batterie wurde gesperrt." The same
     * pattern applies to the next constant and to BUCKMODE_RECHARGE_SUM.
     */
    NACHLADEN_GESPERRT (120075, "Das Nachladen der {0}-V-Batterie wurde gesperrt."),
    NACHLADEN_ABGEBROCHEN (120076, "Das Nachladen der {0}-V-Batterie wurde abgebrochen."),
    BATTERIE (13224, "Batterie"),
    BATTERIE_SPANNUNG (418, "Batteriespannung"),
    GRENZWERTE_BATTERIE_STROM (120074, "Grenzwerte für Batteriestrom"),
    BATTERIE_TEMPERATUR (11751, "Batterietemperatur"),
    BEREICH (19130, "Bereich {0}"),
    BOOST_MODUS (30043, "BOOST-Modus"),
    BUCK_MODUS (30041, "BUCK-MODUS"),
    GESCHLOSSEN (354, "GESCHLOSSEN"),
    KOMMUNIKATIONS_FEHLER (8058, "Kommunikationsfehler"),
    WARNUNG_MULTI_FUNKTIONS_DISPLAY (48247, "Warnmeldung {0} im Multifunktionsdisplay"),
    LEISTUNGSREDUZIERUNG (54739, "Leistungsreduzierung"),
    WANDLER_ABGESCHALTET (120091, "Der DC/DC-Wandler und der Kältemittelkompressor wurden abgeschaltet"),
    STROMFREIGABE_EMM (120063, "Stromfreigabe durch Energiemanagement"),
    FAHREN_OFFENES_SCHALTERMODUL (120125, "Fahren mit geöffnetem Schaltermodul"),
    FEHLER_STANDZYKLUS (120060, "Fehler im Standzyklus"),
    KURZSCHLUSS (11745, "Kurzschluss"),
    KUEHLMITTEL (48393, "Kühlmittel"),
    CHARGE_BALANCE (36919, "Ladebilanz"),
    LASTMANAGEMENT (120057, "Lastmanagement"),
    ABSCHALTSTUFEN_AKTIV (120124, "Abschaltstufen AKTIV"),
    UEBERSTROM (59690, "Überstrom"),
    BATTERIE_FEHLER (121263, "Batterie-Fehler {0}"),
    FEHLER_SCHALTERMODUL (120061, "Fehler am Schaltermodul"),
    STROMBEGRENZUNG (17600, "Strombegrenzung"),
    TIEFENTLADESCHUTZ (105214, "Tiefentladeschutz"),
    KUEHL_HEIZ_ELEMENT (120062, "Kühl- und Heizelement {0}"),
    INNENWIDERSTAND_BATTERIE (120065, "Innenwiderstand der Batterie"),
    LADEZUSTAND (64692, "Ladezustand"),
    BATTERIESPANNUNG_IN_ORDNUNG (3116, "Die Batteriespannung ist in Ordnung"),
    SPANNUNG_IM_ZULAESSIGEN_BEREICH (120066, "Die Spannung liegt im zulässigen Bereich."),
    STANDBY (37313, "STANDBY"),
    STATUS_BATTERIETRENNSCHALTER (120064, "Status des Batterietrennschalters"),
    STUFE (5275, "Stufe {0}"),
    TEMPERATURMANAGEMENT (120059, "Temperaturmanagement"),
    /**
     * This ID, 22657, is also used by DCDC_CONVERTER further down, whose default differs only by a
     * hyphen ("DC/DC-Wandler"). A lookup by ID alone therefore cannot tell these two constants
     * apart.
     */
    DC_DC_WANDLER (22657, "DC/DC Wandler"),
    STATUS_DC_DC_WANDLER (72862, "Status des DC/DC Wandlers"),
    ROT (3187, "Rot"),
    GELB (16537, "Gelb"),
    /**
     * Status words such as AKTIVIERT, UNPLAUSIBEL and GESCHLOSSEN are stored fully capitalised in
     * the default text itself, so the capitalisation is not applied by callers.
     */
    AKTIVIERT (9943, "AKTIVIERT"),
    UNPLAUSIBEL (60084, "UNPLAUSIBEL"),
    MOEGLICHERWEISE_UNPLAUSIBEL (127425, "MÖGLICHERWEISE UNPLAUSIBEL"),
    PARKING_TIME (125659, "Parkdauer"),
    DRIVING_TIME (125660, "Fahrtdauer"),
    FEHLER_FAHRZYKLUS (120058, "Fehler im Fahrzyklus"),
    STOP_START_COUNTER (125643, "Häufigkeitszähler 'ECO Start-Stopp-Funktion'"),
    ALTERNATOR_ATTENDS (122763, "Der Generator folgt den Vorgaben des Bordnetzes."),
    EPC_ACTIVE (40482, "Generatormanagement AKTIV"),
    MIN_CONSUMER_VOLTAGE_AUTO_STOP (123659, "Minimaler Spannungswert für Verbraucher bei automatischen Motorstopp"),
    AGING_VALIDATION_ACTIVE (97276, "Erkennung der Alterung der Batterie"),
    LISB_FULL_CHARGED (122740, "Vollständige Aufladung der Lithium-Ionen-Batterie"),
    MAX_LOAD_START_AUTO_STOP (19820, "Maximale Motorlast bei ECO Start-Stopp-Funktion"),
    INTERNAL_BATTERY_RESISTANCE_VALID (122764, "Der Innenwiderstand der Batterie ist in Ordnung"),
    BATTERIE_AUFLADEN (419, "Batterie aufladen."),
    BAUTEIL_IN_ORDNUNG (4693, "Das Bauteil '{0}' ist in Ordnung."),
    BAUTEIL_NICHT_IN_ORDNUNG (11596, "Das Bauteil '{0}' ist nicht in Ordnung."),
    BAUTEIL_TAUSCHEN (5088, "Bauteil '{0}' tauschen."),
    BAUTEIL_NICHT_TAUSCHEN (21364, "Bauteil '{0}' nicht tauschen."),
    ERGEBNIS (7796, "Ergebnis"),
    HINWEIS (487, "Hinweis"),
    ANZAHL_ZYKLEN (124818, "Für die Bewertung der Batterie stehen zu wenige Fahrzyklen zur Verfügung."),
    LISB (124817, "Die Prüfung ist für Lithium-Ionen-Batterien nicht zulässig."),
    DISTANCE_TRAVELED (35422, "Zurückgelegte Wegstrecke"),
    NUMBER (7851, "Nr."),
    EXTERNES_DIAGNOSEGERAET_ANGESCHLOSSEN (99603, "Externes Diagnosegerät ANGESCHLOSSEN"),
    EIN_BUSWACHHALTER_WURDE_ERKANNT (1060, "Ein Buswachhalter wurde erkannt."),
    UNTERSPANNUNG_ODER_TIEFENTLADESCHUTZ_AKTIV (122762, "Unterspannung oder Tiefentladeschutz AKTIV"),

    /**
     * IGNITION_OFF (116) and IGNITION_ON (115) carry neighbouring IDs, but nothing in this enum
     * relies on IDs being sequential or ordered. Each constant is looked up only through its own
     * stored value.
     */
    IGNITION_LOCK (36661, "Zündschloss"),
    IGNITION_OFF (116, "Zündung AUS"),
    IGNITION (7472, "Zündung"),
    IGNITION_ON (115, "Zündung EIN"),
    LIN_BUS (11945, "LIN-Bus"),
    NOLOAD_CURRENT_VALUE (9465, "Ruhestromwert"),
    CELL_VOLTAGE (65428, "Zellspannungen"),
    CURRENT (18086, "Strom"),
    VOLTAGE (449, "Spannung"),
    WHILE_DRIVING (91029, "WÄHREND DER FAHRT"),

    MAXIMUM_CURRENT_VALUE (99255, "Maximaler Stromwert"),
    MINIMUM_CURRENT_VALUE (97922, "Minimaler Stromwert"),
    MAXIMUM_CELL_VOLTAGE (102171, "Maximale Zellspannung"),
    MINIMUM_CELL_VOLTAGE (102172, "Minimale Zellspannung"),
    CORRECTION_FACTOR (31959, "Korrekturfaktor"),
    INTERNAL_RESISTANCE (10902, "Innenwiderstand"),
    TRIP (11964, "Fahrt"),
    ABNORMAL_DATASET (41602, "Auffällige Datensätze"),
    IRREGULARITIES (38057, "Auffälligkeiten"),
    TEMPERATUR_ENVIRONMENT_ENGINE_START_STOP (120054, "Außentemperatur bei Motorstart bzw. Motorstopp"),
    TEMPERATURE_BATTERY_ENGINE_START_STOP (120056, "Batterietemperatur bei Motorstart bzw. Motorstopp"),
    TEMPERATURE_BATTERY_ENGINE_START (36916, "Batterietemperatur bei Motorstart"),
    GROUND_STRAP_RESISTANCE (77171, "Widerstand des Massebandes"),
    STARTER_RESISTANCE (81384, "Widerstand des Stromkreises des Starters"),
    DPF_REGENERATION (14894, "Regeneration des Dieselpartikelfilter"),
    MIN_BATTERY_VOLTAGE_AUTO_STOP (97278, "Minimale Batteriespannung (automatischer Motorstopp)"),
    MIN_SOC (116322, "Minimaler Ladezustand"),
    MAX_SOC (116323, "Maximaler Ladezustand"),
    SOC_ENGINE_OFF (120055, "Ladezustand bei Verbrennungsmotor AUS"),
    NO_IRREGULARITIES (38058, "Keine Auffälligkeiten"),
    ERROR (7680, "Fehler"),
    LIN_ERROR (15701, "LIN-Fehler"),
    POWER_SUPPLY (3256, "Spannungsversorgung"),
    ENVIRONEMENT (38514, "Umgebungsbedingungen"),
    STOP_VETO (25239, "Ursachen für Motorstopp-Verhinderung"),
    UNKNOWN (7779, "UNBEKANNT"),
    NEGATIVE_CHARGE_BALANCE_DURING_DRIVE_CYCLE (41601, "Negative Ladebilanz im Fahrzyklus"),
    BODY_CAN_LONG_ACTIVITY (41599, "Innenraum-CAN-Bus ungewöhnlich lang WACH"),
    PARKING_LIGHT_LONG_ACTIVITY (41596, "Parklicht für lange Zeit EIN"),
    SIDE_LIGHT_LONG_ACTIVITY (41595, "Standlicht für lange Zeit EIN"),
    HAZARD_WARNING_LONG_ACTIVITY (41597, "Warnblinklicht für lange Zeit EIN"),
    IGNITION_LONG_ACTIVITY (41593, "Zündung für lange Zeit EIN"),
    CLAMP_15R_LONG_ACTIVITY (41594, "Klemme {0} für lange Zeit EIN"),
    STATIONARY_HEATER_LONG_ACTIVITY (41598, "Standheizung für lange Zeit EIN"),
    CHARGE_BALANCE_ABNORMAL (41600, "Ladebilanz AUFFÄLLIG"),
    INTERNAL_BATTERY_RESISTANCE (36914, "Innenwiderstand der Batterie bei Motorstart"),
    SOC_ENGINE_START (36915, "Ladezustand der Batterie bei Motorstart"),
    START_STOP_ACTIVE (36950, "Automatischer Motorstopp AKTIV"),
    ECO_AVAILABLE (36949, "ECO Start-Stopp-Funktion VERFÜGBAR"),
    VOLTAGE_UNDER (36912, "Voltage < {0}"),
    READ_DATE (37322, "Auslesedatum"),
    BATTERY_CURRENT (36913, "Batteriestrom"),
    VEHICLE_LOCKED (37001, "Fahrzeug VERRIEGELT"),
    CAN_BUS_ACTIV (36922, "CAN-Bus AKTIV"),
    DOOR_OPEN (4163, "Tür GEÖFFNET"),
    PARKING_CYCLE (37968, "Standzyklus"),
    DRIVING_CYCLE (11965, "Fahrzyklus"),
    CIRCUIT (4074, "Klemme {0}"),
    YES (335, "JA"),
    NO (336, "NEIN"),
    GM_AVAILABLE (36948, "Generatormanagement VERFÜGBAR"),
    /**
     * ODO and MAIN_ODOMETER_READING both use ID 4080 with identical default text, so either
     * constant yields the same pair of values through the interface.
     */
    ODO (4080, "Gesamtwegstrecke"),
    PARKING_LIGHTS (15834, "Parklicht"),
    STANDING_LIGHTS (5361, "Standlicht"),
    IDLE_TIME_BEFORE_ENGINE_START (31475, "Standzeit vor Motorstart"),
    HAZARD_WARNING_LIGHT_SYSTEM (12707, "Warnblinkanlage"),
    STATIONARY_HEATER (275, "Standheizung"),
    OVERVIEW (7833, "Übersicht"),
    LOCKED (5243, "VERRIEGELT"),
    OPEN (353, "GEÖFFNET"),
    /**
     * ACTIVE and AKTIVE both use ID 382, but their defaults differ in case: "AKTIV" here, "aktiv"
     * later. Which default a caller gets depends on which constant it holds, not on the ID.
     */
    ACTIVE (382, "AKTIV"),
    FILTER (41466, "Filter"),
    NO_ENTRY (8879, "Kein Eintrag"),
    NOT_ACTIVE (383, "NICHT AKTIV"),
    /**
     * DRIVE_DURATION and PARK_DURATION put the placeholder after a "<" sign, so the caller
     * supplies the threshold value, such as a duration with its unit, to complete a comparison
     * label.
     */
    DRIVE_DURATION (37320, "Fahrtdauer < {0}"),
    PARK_DURATION (37321, "Parkdauer < {0}"),
    CHARGE_BALANCE_DRIVE (39199, "Ladebilanz im Fahrzyklus"),
    CHARGE_BALANCE_PARK (39200, "Ladebilanz im Standzyklus"),
    SINGLE_VALUES_DRIVE (131667, "Einzelwerte bei Fahrt"),
    SINGLE_VALUES_PARK (131666, "Einzelwerte bei Fahrzeugstillstand"),
    DATA_RECORD (36383, "Datensatz"),
    STORED_DATA (40480, "Gespeicherte Daten"),
    INTERNAL_NETWORK_ACTIVE (138994, "Interne Fahrzeugkommunikation AKTIV"),
    OBD_CONNECTED (138995, "Diagnose an OBD-Steckdose ANGESCHLOSSEN"),
    PARKING_TIME_CAUSES_IMPLAUSIBEL_VALUES (138996, "Parkdauer SEHR LANG"),
    DURATION_LONG (25358, "LANG"),
    UNDERVOLTAGE_TERMINAL (26156, "Unterspannung an Klemme {0}"),
    OVERVOLTAGE_TERMINAL (73099, "Überspannung an Klemme {0}"),
    NO_SHUTOFF (116657, "Keine Abschaltung"),
    SHUTOFF (74844, "Abschaltung"),
    TEMPERATUR_ENVIRONMENT_DRIVE_START_END (139457, "Außentemperatur bei Fahrtbeginn bzw. Fahrtende"),
    TEMPERATURE_BATTERY_DRIVE_START_END (139458, "Batterietemperatur bei Fahrtbeginn bzw. Fahrtende"),
    TEMPERATURE_BATTERY_DRIVE_START (139634, "Batterietemperatur bei Fahrtbeginn"),
    INTERNAL_BATTERY_RESISTANCE_DRIVE_START (139459, "Innenwiderstand der Batterie bei Fahrtbeginn"),
    SOC_DRIVE_START (139635, "Ladezustand der Batterie bei Fahrtbeginn"),
    SOC_DRIVE_END (139456, "Ladezustand der Batterie bei Fahrtende"),
    IDLE_TIME_BEFORE_DRIVE_START (139460, "Standzeit vor Fahrtbeginn"),
    REVERSE_CURRENT (139636, "Negativer Stromwert"),
    WEAR_COUNTER (139637, "Verschleißwert der Batterie"),
    FREQUENCY_COUNTER (108094, "Häufigkeitszähler '{0}'"),
    WEAR (60085, "Verschleiß"),
    SELECTION (123673, "Weitere Auswahl"),
    SECONDARY_12V (127558, "Sekundäres 12-V-Bordnetz"),
    CHARGE_BALANCE_PRECEDING_PARK_CYCLE (139461, "Ladebilanz des vorhergehenden Standzyklus"),
    CHARGE_LEVEL_TOO_LOW (101282, "Der Ladezustand der Batterie ist zu niedrig."),
    CHARGE_LEVEL (21465, "Ladezustand der Batterie"),
    NOT_OK (381, "NICHT IN ORDNUNG"),
    TOO_LOW (50360, "ZU NIEDRIG"),
    SAFETY_SHUTOFF (139717, "Sicherheitsabschaltung"),
    DISCONNECTION_ONBOARD_ESYSTEM (139763, "Trennung des Bordnetzes"),
    /**
     * The placeholder is wrapped in single quotes inside the default text, the same way as in the
     * BAUTEIL_* entries, so the quotes appear around whatever the caller supplies.
     */
    MODE (105359, "Modus '{0}'"),
    /**
     * This shares ID 22657 with DC_DC_WANDLER. Any code that keys on getID will treat the two as
     * the same block even though their default strings differ.
     */
    DCDC_CONVERTER (22657, "DC/DC-Wandler"),
    BYPASS (122428, "BYPASS"),
    
    FOLLOWING_CONDITIONS (140522, "Nachfolgende Umstände können zu einem niedrigen Ladezustand der Batterie führen."),
    UNFAVORABLE_CONDITIONS (13365, "Ungünstige Einsatzbedingungen (Stadtverkehr oder Kurzstrecke)"),
    USE_OF_ELECTRICAL_CONSUMERS (140521, "Nutzung von elektrischen Verbrauchern im Standbetrieb"),
    LOW_STATE_CHARGE_LIMITATIONS (140524, "Ein niedriger Ladezustand der Batterie kann zu Einschränkungen der ECO Start-Stopp-Funktion führen."),
    PAY_ATTENTION_TO_OBESD (43168, "Die Bordnetz-Daten sind bei der Fehlersuche zu beachten."),
    ACTIVATION (38186, "Aktivierung"),
    KEY (7567, "Schlüssel"),
    DEPARTURE_TIME (64584, "Abfahrtszeit"),
    ENERGY (120648, "Energie"),
    CHARGING_PROCESS (80463, "Ladevorgang"),
    HV_BATTERY (53318, "Hochvoltbatterie"),
    CONTROL_KEY (80946, "Vorklimatisierung über Taste in der Bedieneinheit der Klimaanlage"),
    UPPER_LIMIT_VALUE_EXCEEDED (18054, "Überschreitung des oberen Grenzwerts"),
    CHARGING (77251, "Laden"),
    DISCHARGING (120169, "Entladung"),
    PRE_AIR_CONDITIONING (61107, "Vorklimatisierung"),
    TARGET_VALUE (100504, "Zielwert"),
    DIFFERENCE (99303, "Differenz"),
    DURATION (450, "Dauer"),
    DIFFERENCE_DEPARTURE_TIME (136504, "Differenz zwischen der tatsächlichen und der eingestellten Abfahrtszeit"),
    CURRENT_DATA (37149, "Aktuelle Daten"),
    ENERGY_CONTENT_HV_BATTERY (136507, "Energieinhalt der Hochvoltbatterie"),
    CORRECTION_FACTOR_INTERNAL_RESISTANCE_HV_DISCHARGING (62506, "Korrekturfaktor des Innenwiderstands der Hochvoltbatterie beim Entladen"),
    CORRECTION_FACTOR_INTERNAL_RESISTANCE_HV_CHARGING (62505, "Korrekturfaktor des Innenwiderstands der Hochvoltbatterie beim Laden"),
    MISCELLANEOUS (20952, "Sonstiges"),
    /**
     * This duplicates ODO exactly, with the same ID 4080 and the same text "Gesamtwegstrecke". Two
     * constant names therefore resolve to one text block.
     */
    MAIN_ODOMETER_READING (4080, "Gesamtwegstrecke"),
    CABLE_PLUGGED (122186, "Ladekabel BEIDSEITIG GESTECKT"),
    CHARGING_PROCESS_ACTIVE (128343, "Ladevorgang AKTIV"),
    EVENTS (5761, "Ereignisse"),
    CHARGER (42502, "Ladegerät"),
    CHARGING_TYPE (136505, "Art des Ladevorganges"),
    ENERGY_THROUGHPUT (82523, "Energiedurchsatz"),
    
    PTC (284, "PTC-Zuheizer"),
    EKMV (32474, "Elektrischer Kältemittelkompressor"),
    ELECTRIC_MACHINE (30462, "Elektrische Maschine"),
    
    CURRENT_VALUES_IN_HVOBES (97261, "Stromwerte im Hochvolt-Bordnetz"),
    TYPE_OF_ACTIVATION (8788, "Typ der Aktivierung"),
    LAST (136502, "Letzter Aktivierungsgrund"),
    NEXT_TO_LAST (136503, "Vorletzter Aktivierungsgrund"),
    STATUS_UNDEFINED (12585, "Status UNDEFINIERT"),
    NO_CHARGING_HAPPENED (81603, "Kein Ladevorgang"),
    /**
     * This shares ID 382 with ACTIVE but stores a lower-case default. Picking this constant rather
     * than ACTIVE changes only the fallback text, not the ID.
     */
    AKTIVE (382, "aktiv"),
    ECO_MODE (114397, "ECO Mode"),
    /**
     * The placeholder sits inside parentheses after the label, so the caller supplies something
     * such as a unit or a period to complete "Gefahrene Strecke (…)".
     */
    DISTANCE_DRIVEN (137410, "Gefahrene Strecke ({0})"),
    RANGE_AT_DRIVE_START (136693, "Reichweite bei Fahrtbeginn"),
    MAXIMUM_ENERGY_FOR_EDU_AT_DRIVE_START (136694, "Maximale Energie für elektrische Antriebseinheit bei Fahrtbeginn"),
    MAXIMUM_CHARGE_LEVEL_AT_DRIVE_START (136695, "Maximaler Ladezustand bei Fahrtbegin"),
    ENERGY_CONTENT_HV_BATTERY_AT_DRIVE_START (136696, "Energieinhalt der Hochvoltbatterie bei Fahrtbeginn"),
    ENERGY_CONTENT_HV_BATTERY_AT_DRIVE_END (136697, "Energieinhalt der Hochvoltbatterie bei Fahrtende"),
    MINIMUM_VALUE_AT_DRIVE_START (136649, "Minimalwert bei Fahrtbeginn"),
    MINIMUM_VALUE_AT_DRIVE_END (136648, "Minimalwert bei Fahrtende"),
    MAXIMUM_VALUE_AT_DRIVE_START (136666, "Maximalwert bei Fahrtbeginn"),
    MAXIMUM_VALUE_AT_DRIVE_END (136692, "Maximalwert bei Fahrtende"),
    POWER_ELECTRONICS (30026, "Leistungselektronik"),
    INVALID (3948, "UNGÜLTIG"),
    EVENT (4555, "Ereignis"),
    DESCRIPTION (7852, "Beschreibung"),
    KILOMETER_READING (3192, "Kilometerstand"),
    N_A (342, "NICHT VERFÜGBAR"),
    DATA (7969, "Daten"),
    NOT_SUPORTED (29918, "NICHT UNTERSTÜTZT"),
    PLUGGED_IN (121376, "Ladekabel GESTECKT"),
    NOT_PLUGGED_IN (121377, "Ladekabel NICHT GESTECKT"),
    SUCCESSFUL (8020, "ERFOLGREICH"),
    NOT_SUCCESSFUL (8021, "NICHT ERFOLGREICH"),
    UNLOCK_VEHICLE (11791, "Fahrzeug entriegeln."),
    ROUNDED_VALUES (169892, "Die Angaben sind auf- bzw. abgerundete Werte."),
    
    /**
     * The placeholder carries the low-voltage battery's voltage number, as with
     * NACHLADEN_GESPERRT. For example, 12 gives "Ladebilanz durch Umladung aus der 12-V-Batterie
     * oder Hochvoltbatterie".
     */
    BUCKMODE_RECHARGE_SUM (170020, "Ladebilanz durch Umladung aus der {0}-V-Batterie oder Hochvoltbatterie"),    
    NOLOAD_CURRENT_PARKCYCLE (170021, "Durchschnittlicher Ruhestrom des Standzyklus"),
    /**
     * This is the only default shown with two placeholders: {0} for the no-load current value and
     * {1} for the document to be consulted, so a caller must supply both. The semicolon ends the
     * constant list; a new constant must go before it, after adding a comma to this line.
     */
    INCREASED_NOLOAD_CURRENT (170022, "Bei einem Ruhestromwert ({0}) ist das Dokument {1} zu beachten.");
    
    /**
     * Set once in the constructor and never changed. The value is not unique across constants
     * (22657, 4080 and 382 each appear twice), so it cannot serve as a reverse key back to a
     * single constant.
     */
    private final int textBlockId;
    /**
     * The German fallback string, stored exactly as written in the constant declaration, with any
     * placeholders and quotes left in. Final, so it cannot be changed after construction.
     */
    private final String defaultText;
    
    /**
     * An enum constructor is implicitly private, so it runs only once for each constant listed
     * above, during class initialisation. It copies both arguments unchecked: a zero ID or a null
     * text would be stored as given.
     */
    TBIDs(int textBlockId, String defaultText) {
        this.textBlockId = textBlockId;
        this.defaultText = defaultText;
    }

    /**
     * Returns the stored text-block ID for this constant, fulfilling the ITextBlock contract.
     * Because of the shared IDs noted above, two different constants can return the same number
     * here.
     */
    @Override
    public int getID() {
        return textBlockId;
    }

    /**
     * Returns the stored default unchanged. For BEREICH this is the literal "Bereich {0}", and any
     * substitution of placeholders is left to whoever uses the result.
     */
    @Override
    public String getDefaultText() {
        return defaultText;
    }
    
}
