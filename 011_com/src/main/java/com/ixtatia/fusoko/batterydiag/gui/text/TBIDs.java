/*
 * Lists the text blocks of the battery diagnosis GUI, each pairing a numeric ID for the external
 * text database with a German default text, and exposes both through the ITextBlock interface.
 * TextBlockMapper uses getID to fetch the text from the database through FuSoKoCommon. It falls
 * back to the default text, marked with a leading "## ", only when the database returns null or
 * empty. Every ID listed here is positive, so none hits the special 0 or -1 cases of Constants,
 * and every constant takes the database path. Default texts may hold placeholders {0}, {1}, ...
 * that the mapper fills from its parameter overloads.
 */
package com.ixtatia.fusoko.batterydiag.gui.text;

/**
 * Enumeration of the TextBlock IDs, each with its default text.
 */
enum TBIDs implements ITextBlock {

    /**
     * The constant names are only Java identifiers; the GUI shows the database text for the ID,
     * and the German default text appears only as the fallback.
     */
    BORDNETZDATEN(36947, "Bordnetz-Daten"),

    HOCHVOLT(71670, "Hochvolt"),

    /**
     * The colon is part of the default text, so the fallback label already ends with it; otherwise
     * the database text for ID 120073 decides what is shown.
     */
    MIN(120073, "Min.:"),

    MAX(9398, "Max.:"),

    MID(74638, "Mittelwert"),

    START(10196, "Start"),

    STOP(10197, "Stopp"),

    BATTERIE_ENTLADUNG(30598, "BATTERIEENTLADUNG"),

    BATTERIE_AUFLADUNG(30597, "BATTERIEAUFLADUNG"),

    /**
     * TextBlockMapper.getText(textBlock, String...) fills {0} with the first parameter; for
     * example, with parameter "S1" and no database text the result is "## Der
     * Batterietrennschalter (S1) ist geöffnet.". Through the single-argument getText no
     * replacement happens, and {0} stays in the text.
     */
    BATTERIE_TRENNSCHALTER_OFFEN(121324, "Der Batterietrennschalter ({0}) ist geöffnet."),

    /**
     * {0} stands before "-V-Batterie" and takes a plain string; with "12" and no database text the
     * mapper yields "## Das Nachladen der 12-V-Batterie wurde gesperrt.".
     */
    NACHLADEN_GESPERRT(120075, "Das Nachladen der {0}-V-Batterie wurde gesperrt."),

    NACHLADEN_ABGEBROCHEN(120076, "Das Nachladen der {0}-V-Batterie wurde abgebrochen."),

    BATTERIE(13224, "Batterie"),

    BATTERIE_SPANNUNG(418, "Batteriespannung"),

    BATTERIE_STROM(36913, "Batteriestrom"),

    GRENZWERTE_BATTERIE_STROM(120074, "Grenzwerte für Batteriestrom"),

    BATTERIE_TEMPERATUR(11751, "Batterietemperatur"),

    /**
     * The mapper replaces each placeholder with a regex built from its index and passes the
     * parameter through Matcher.quoteReplacement, so a parameter containing $ or a backslash is
     * inserted literally.
     */
    BEREICH(19130, "Bereich {0}"),

    BOOST_MODUS(30043, "BOOST-Modus"),

    BUCK_MODUS(30041, "BUCK-MODUS"),

    GESCHLOSSEN(354, "GESCHLOSSEN"),

    KOMMUNIKATIONS_FEHLER(8058, "Kommunikationsfehler"),

    WARNUNG_MULTI_FUNKTIONS_DISPLAY(48247, "Warnmeldung {0} im Multifunktionsdisplay"),

    LEISTUNGSREDUZIERUNG(54739, "Leistungsreduzierung"),

    WANDLER_ABGESCHALTET(120091, "Der DC/DC-Wandler und der Kältemittelkompressor wurden abgeschaltet"),

    STROMFREIGABE_EMM(120063, "Stromfreigabe durch Energiemanagement"),

    FAHREN_OFFENES_SCHALTERMODUL(120125, "Fahren mit geöffnetem Schaltermodul"),

    FEHLER_STANDZYKLUS(120060, "Fehler im Standzyklus"),

    KURZSCHLUSS(11745, "Kurzschluss"),

    KUEHLMITTEL(48393, "Kühlmittel"),

    LADEBILANZ(36919, "Ladebilanz"),

    LASTMANAGEMENT(120057, "Lastmanagement"),

    ABSCHALTSTUFEN_AKTIV(120124, "Abschaltstufen AKTIV"),

    UEBERSTROM(59690, "Überstrom"),

    BATTERIE_FEHLER(121263, "Batterie-Fehler {0}"),

    FEHLER_SCHALTERMODUL(120061, "Fehler am Schaltermodul"),

    STROMBEGRENZUNG(17600, "Strombegrenzung"),

    TIEFENTLADESCHUTZ(105214, "Tiefentladeschutz"),

    KUEHL_HEIZ_ELEMENT(120062, "Kühl- und Heizelement {0}"),

    INNENWIDERSTAND_BATTERIE(120065, "Innenwiderstand der Batterie"),

    LADEZUSTAND(64692, "Ladezustand"),

    BATTERIESPANNUNG_IN_ORDNUNG(3116, "Die Batteriespannung ist in Ordnung"),

    SPANNUNG_IM_ZULAESSIGEN_BEREICH(120066, "Die Spannung liegt im zulässigen Bereich."),

    STANDBY(37313, "STANDBY"),

    STATUS_BATTERIETRENNSCHALTER(120064, "Status des Batterietrennschalters"),

    /**
     * Only {0} appears here, so a second parameter passed to the mapper matches nothing and has no
     * effect; a placeholder without a matching parameter is left in the text unchanged.
     */
    STUFE(5275, "Stufe {0}"),

    TEMPERATURMANAGEMENT(120059, "Temperaturmanagement"),

    /**
     * DC_DC_WANDLER and DCDC_CONVERTER share ID 22657, so both resolve to the same database text
     * and differ only in their fallback default text, without and with the hyphen.
     */
    DC_DC_WANDLER(22657, "DC/DC Wandler"),

    STATUS_DC_DC_WANDLER(72862, "Status des DC/DC Wandlers"),

    GEOEFFNET(353, "GEÖFFNET"),

    ROT(3187, "Rot"),

    GELB(16537, "Gelb"),

    AKTIVIERT(9943, "AKTIVIERT"),

    UNPLAUSIBEL(60084, "UNPLAUSIBEL"),

    MOEGLICHERWEISE_UNPLAUSIBEL(127425, "MÖGLICHERWEISE UNPLAUSIBEL"),

    PARKING_TIME(125659, "Parkdauer"),

    DRIVING_TIME(125660, "Fahrtdauer"),

    FEHLER_FAHRZYKLUS(120058, "Fehler im Fahrzyklus"),

    STOP_START_COUNTER(125643, "Häufigkeitszähler 'ECO Start-Stopp-Funktion'"),

    ALTERNATOR_ATTENDS(122763, "Der Generator folgt den Vorgaben des Bordnetzes."),

    EPC_ACTIVE(40482, "Generatormanagement AKTIV"),

    MIN_CONSUMER_VOLTAGE_AUTO_STOP(123659, "Minimaler Spannungswert für Verbraucher bei automatischen Motorstopp"),

    AGING_VALIDATION_ACTIVE(97276, "Erkennung der Alterung der Batterie"),

    LISB_FULL_CHARGED(122740, "Vollständige Aufladung der Lithium-Ionen-Batterie"),

    MAX_LOAD_START_AUTO_STOP(19820, "Maximale Motorlast bei ECO Start-Stopp-Funktion"),

    INTERNAL_BATTERY_RESISTANCE_VALID(122764, "Der Innenwiderstand der Batterie ist in Ordnung"),

    //TIPS
    BATTERIE_AUFLADEN(419, "Batterie aufladen."),

    /**
     * Parameters can themselves be text blocks: getText(ITextBlock, ITextBlock...) first
     * translates each parameter through its own database lookup, and the results then fill {0}.
     */
    BAUTEIL_IN_ORDNUNG(4693, "Das Bauteil '{0}' ist in Ordnung."),

    BAUTEIL_NICHT_IN_ORDNUNG(11596, "Das Bauteil '{0}' ist nicht in Ordnung."),

    /**
     * Worked case, assuming the database texts equal the defaults: BAUTEIL_TAUSCHEN with the
     * parameter BATTERIE gives "Bauteil 'Batterie' tauschen.". If BATTERIE had no database text,
     * {0} would receive "## Batterie" instead.
     */
    BAUTEIL_TAUSCHEN(5088, "Bauteil '{0}' tauschen."),

    BAUTEIL_NICHT_TAUSCHEN(21364, "Bauteil '{0}' nicht tauschen."),

    ERGEBNIS(7796, "Ergebnis"),

    HINWEIS(487, "Hinweis"),

    ANZAHL_ZYKLEN(124818, "Für die Bewertung der Batterie stehen zu wenige Fahrzyklen zur Verfügung."),

    LISB(124817, "Die Prüfung ist für Lithium-Ionen-Batterien nicht zulässig."),

    BATTERIE_NIO_TIPS(124730, "Wenn die Batterie als nicht in Ordnung eingestuft wird oder ein TIPS-Fall eröffnet werden soll, sind die nachfolgenden Eingabefelder für das Prüfprotokoll vollständig auszufüllen."),

    PROTOKOLL_DRUCKEN(124729, "Prüfprotokoll ausdrucken und dem schadhaften Bauteil beifügen."),

    DISTANCE_TRAVELED(35422, "Zurückgelegte Wegstrecke"),

    NUMBER(7851, "Nr."),

    EXTERNES_DIAGNOSEGERAET_ANGESCHLOSSEN(99603, "Externes Diagnosegerät ANGESCHLOSSEN"),

    EIN_BUSWACHHALTER_WURDE_ERKANNT(1060, "Ein Buswachhalter wurde erkannt."),

    UNTERSPANNUNG_ODER_TIEFENTLADESCHUTZ_AKTIV(122762, "Unterspannung oder Tiefentladeschutz AKTIV"),

    VORZEITIGE_RUHESTROMABSCHALTUNG(117840, "Vorzeitige Ruhestromabschaltung"),

    FAHRZEUG_IM_RUHEZUSTAND(11973, "Fahrzeug im Ruhezustand"),

    //TIPS END

    DCDC_CONVERTER(22657, "DC/DC-Wandler"),

    POWER_ELECTRONICS(30026, "Leistungselektronik"),

    PRE_AIR_CONDITIONING(61107, "Vorklimatisierung"),

    CHARGING_PROCESS(80463, "Ladevorgang"),

    CHARGING_TYPE(136505, "Art des Ladevorganges"),

    TYPE_OF_ACTIVATION(8788, "Typ der Aktivierung"),

    ACTIVATION(38186, "Aktivierung"),

    AKTIVE(382, "aktiv"),

    NOT_ACTIVE(383, "nicht aktiv"),

    KEY(7567, "Schlüssel"),

    DEPARTURE_TIME(64584, "Abfahrtszeit"),

    EVENTS(5761, "Ereignisse"),

    ENERGY_THROUGHPUT(82523, "Energiedurchsatz"),

    ENERGY(120648, "Energie"),

    HV_BATTERY(53318, "Hochvoltbatterie"),

    CONTROL_KEY(80946, "Vorklimatisierung über Taste in der Bedieneinheit der Klimaanlage"),

    STATUS_UNDEFINED(12585, "Status UNDEFINIERT"),

    CHARGER(42502, "Ladegerät"),

    CHARGING(77251, "Laden"),

    DISCHARGING(120169, "Entladung"),

    UPPER_LIMIT_VALUE_EXCEEDED(18054, "Überschreitung des oberen Grenzwerts"),

    CURRENT_VALUES_IN_HVOBES(97261, "Stromwerte im Hochvolt-Bordnetz"),

    CELL_VOLTAGE(65428, "Zellspannungen"),

    MAIN_ODOMETER_READING(4080, "Gesamtwegstrecke"),

    IDLE_TIME_BEFORE_ENGINE_START(31475, "Standzeit vor Motorstart"),

    MINIMUM_VALUE(10583, "Minimalwert"),

    MAXIMUM_VALUE(10584, "Maximalwert"),

    RANGE(189, "Reichweite"),

    MINIMUM_VALUE_AT_DRIVE_START(136649, "Minimalwert bei Fahrtbeginn"),

    MINIMUM_VALUE_AT_DRIVE_END(136648, "Minimalwert bei Fahrtende"),

    MAXIMUM_VALUE_AT_DRIVE_START(136666, "Maximalwert bei Fahrtbeginn"),

    MAXIMUM_VALUE_AT_DRIVE_END(136692, "Maximalwert bei Fahrtende"),

    RANGE_AT_DRIVE_START(136693, "Reichweite bei Fahrtbeginn"),

    MAXIMUM_ENERGY_FOR_EDU_AT_DRIVE_START(136694, "Maximale Energie für elektrische Antriebseinheit bei Fahrtbeginn"),

    MAXIMUM_CHARGE_LEVEL_AT_DRIVE_START(136695, "Maximaler Ladezustand bei Fahrtbegin"),

    ENERGY_CONTENT_HV_BATTERY_AT_DRIVE_START(136696, "Energieinhalt der Hochvoltbatterie bei Fahrtbeginn"),

    ENERGY_CONTENT_HV_BATTERY_AT_DRIVE_END(136697, "Energieinhalt der Hochvoltbatterie bei Fahrtende"),

    MAX_ENERGY_FOR_ELECTRIC_DRIVE_UNIT(136506, "Maximale Energie für elektrische Antriebseinheit"),

    MAXIMUM_CHARGE_LEVEL(116323, "Maximaler Ladezustand"),

    ENERGY_CONTENT_HV_BATTERY(136507, "Energieinhalt der Hochvoltbatterie"),

    CURRENT(18086, "Strom"),

    VOLTAGE(449, "Spannung"),

    WHILE_DRIVING(91029, "WÄHREND DER FAHRT"),

    MAXIMUM_CURRENT_VALUE(99255, "Maximaler Stromwert"),

    MINIMUM_CURRENT_VALUE(97922, "Minimaler Stromwert"),

    MAXIMUM_CELL_VOLTAGE(102171, "Maximale Zellspannung"),

    MINIMUM_CELL_VOLTAGE(102172, "Minimale Zellspannung"),

    ELECTRIC_MACHINE(30462, "Elektrische Maschine"),

    CORRECTION_FACTOR(31959, "Korrekturfaktor"),

    INTERNAL_RESISTANCE(10902, "Innenwiderstand"),

    CORRECTION_FACTOR_INTERNAL_RESISTANCE_HV_CHARGING(62505, "Korrekturfaktor des Innenwiderstands der Hochvoltbatterie beim Laden"),

    CORRECTION_FACTOR_INTERNAL_RESISTANCE_HV_DISCHARGING(62506, "Korrekturfaktor des Innenwiderstands der Hochvoltbatterie beim Entladen"),

    CURRENT_DATA(37149, "Aktuelle Daten"),

    DRIVE_CYCLE(11965, "Fahrzyklus"),

    PARK_CYCLE(37968, "Parkzyklus"),

    DURATION(450, "Dauer"),

    CABLE_PLUGGED(122186, "Ladekabel BEIDSEITIG GESTECKT"),

    CHARGING_PROCESS_ACTIVE(128343, "Ladevorgang AKTIV"),

    DIFFERENCE_DEPARTURE_TIME(136504, "Differenz zwischen der tatsächlichen und der eingestellten Abfahrtszeit"),

    PTC(284, "PTC-Zuheizer"),

    EKMV(32474, "Elektrischer Kältemittelkompressor"),

    TRIP(11964, "Fahrt"),

    LAST(136502, "Letzter Aktivierungsgrund"),

    NEXT_TO_LAST(136503, "Vorletzter Aktivierungsgrund"),

    MISCELLANEOUS(20952, "Sonstiges"),

    NO_CHARGING_HAPPENED(81603, "Kein Ladevorgang"),

    ECO_MODE(114397, "ECO Mode"),

    /**
     * {0} sits inside the parentheses and receives whatever string the caller passes; the mapper
     * inserts it unchanged.
     */
    DISTANCE_DRIVEN(137410, "Gefahrene Strecke ({0})"),

    TEMPERATUR_ENVIRONMENT_DRIVE_START_END(139457, "Außentemperatur bei Fahrtbeginn bzw. Fahrtende"),

    TEMPERATURE_BATTERY_DRIVE_START_END(139458, "Batterietemperatur bei Fahrtbeginn bzw. Fahrtende"),

    TEMPERATURE_BATTERY_DRIVE_START(139634, "Batterietemperatur bei Fahrtbeginn"),

    INTERNAL_BATTERY_RESISTANCE_DRIVE_START(139459, "Innenwiderstand der Batterie bei Fahrtbeginn"),

    SOC_DRIVE_START(139635, "Ladezustand der Batterie bei Fahrtbeginn"),

    SOC_DRIVE_END(139456, "Ladezustand der Batterie bei Fahrtende"),

    IDLE_TIME_BEFORE_DRIVE_START(139460, "Standzeit vor Fahrtbeginn"),

    FOLLOWING_CONDITIONS(140522, "Nachfolgende Umstände können zu einem niedrigen Ladezustand der Batterie führen."),

    UNFAVORABLE_CONDITIONS(13365, "Ungünstige Einsatzbedingungen (Stadtverkehr oder Kurzstrecke)"),

    USE_OF_ELECTRICAL_CONSUMERS(140521, "Nutzung von elektrischen Verbrauchern im Standbetrieb"),

    LOW_STATE_CHARGE_LIMITATIONS(140524, "Ein niedriger Ladezustand der Batterie kann zu Einschränkungen der ECO Start-Stopp-Funktion führen."),

    PAY_ATTENTION_TO_OBESD(43168, "Die Bordnetz-Daten sind bei der Fehlersuche zu beachten."),

    EVENT(4555, "Ereignis"),

    DESCRIPTION(7852, "Beschreibung"),

    KILOMETER_READING(3192, "Kilometerstand"),

    ROUNDED_VALUES(169892, "Die Angaben sind auf- bzw. abgerundete Werte."),


    /**
     * The lone semicolon ends the constant list, so a new constant goes above it with its own
     * trailing comma.
     */
    ;

    /**
     * Key into the external text database; the mapper converts it with String.valueOf before the
     * lookup, so 418 is looked up as "418".
     */
    private final int textBlockId;
    /**
     * For these constants the mapper never returns this value bare: a missing database entry
     * yields it prefixed with "## ", because only ID 0 returns the default text unmarked.
     */
    private final String defaultText;

    /**
     * Enum constructors are implicitly private, and each constant's ID and text are fixed once
     * when the enum class is initialised.
     */
    TBIDs(int textBlockId, String defaultText) {
        this.textBlockId = textBlockId;
        this.defaultText = defaultText;
    }

    @Override
    public int getID() {
        // TextBlockMapper reads this value both as the database key and in its switch over the
        // special IDs 0 and -1.
        return this.textBlockId;
    }

    @Override
    public String getDefaultText() {
        // The returned text may contain {n} placeholders; the mapper replaces them in the
        // looked-up text, so the stored default itself is never modified.
        return this.defaultText;
    }

}
