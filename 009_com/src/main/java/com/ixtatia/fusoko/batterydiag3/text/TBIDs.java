/*
 * Pairs each text block with a numeric id, which is used for the lookup, and a German default
 * text, which is used when the lookup finds nothing. TextBlockMapper.getText reads both values
 * through ITextBlock. The ids 0 and -1 would skip the lookup, and no entry here uses them. Default
 * texts that contain "{0}" act as templates whose placeholder is filled by the parameter overloads
 * of getText.
 */
package com.ixtatia.fusoko.batterydiag3.text;

/**
 * list of TextBlock IDs
 */
@SuppressWarnings("javadoc")
enum TBIDs implements
        ITextBlock {

    OVERVIEW(7833, "\u00dcbersicht"), //$NON-NLS-1$
    DATA_RECORD(36383, "Datensatz"), //$NON-NLS-1$
    FILTER(41466, "Filter"), //$NON-NLS-1$
	NO_ENTRY(8879, "Kein Eintrag"), //$NON-NLS-1$
	CONSPICUOUS_DATA_RECORDs(41602, "Auff\u00e4llige Datens\u00e4tze"), //$NON-NLS-1$
	
	PARKING_TIME(125659, "Parkdauer"), //$NON-NLS-1$
	DRIVING_TIME(125660, "Fahrtdauer"), //$NON-NLS-1$

    INDIVIDUAL_VALUES_DRIVE(131667, "Einzelwerte bei Fahrt"), //$NON-NLS-1$
    INDIVIDUAL_VALUES_PARK(131666, "Einzelwerte bei Fahrzeugstillstand"), //$NON-NLS-1$
    
    CHARGE_BALANCE(36919, "Ladebilanz"), //$NON-NLS-1$
    PARKING_CYCLE(37968, "Standzyklus"), //$NON-NLS-1$
    CHARGE_BALANCE_DRIVE(39199, "Ladebilanz im Fahrzyklus"),  //$NON-NLS-1$
    CHARGE_BALANCE_PARK(39200, "Ladebilanz im Standzyklus"),  //$NON-NLS-1$
    POSSIBLY_IMPLAUSIBLE(127425, "M\u00d6GLICHERWEISE UNPLAUSIBEL"),  //$NON-NLS-1$
    DRIVING_CYCLE(11965, "Fahrzyklus"),  //$NON-NLS-1$
    NUMBER(7851, "Nr."), //$NON-NLS-1$
	
	/**
	 * These templates, like NACHLADEN_GESPERRT, carry "{0}". The parameter overloads of getText
	 * replace it, while the plain getText leaves it in the returned text.
	 */
	DRIVE_DURATION(37320, "Fahrtdauer < {0}"),
	PARK_DURATION(37321, "Parkdauer < {0}"),
	CIRCUIT(4074, "Klemme {0}"),
	
	READOUT_DATE(37322, "Auslesedatum"),
	STORED_DATA(40480, "Gespeicherte Daten"), 
	TOTAL_DISTANCE(4080, "Gesamtwegstrecke"),
	SOC_DRIVE_START(139635, "Ladezustand der Batterie bei Fahrtbeginn"),
	SOC_DRIVE_END(139456, "Ladezustand der Batterie bei Fahrtende"),
	TRAVELED_DISTANCE(35422, "Zur\u00fcckgelegte Wegstrecke"),
	DETAILS(90646, "Details"),
	
	INTERNAL_BATTERY_RESISTANCE_DRIVE_START(139459, "Innenwiderstand der Batterie bei Fahrtbeginn"),
	
	NACHLADEN_GESPERRT(120075, "Das Nachladen der {0}-V-Batterie wurde gesperrt."),
	AVERAGE_VOLTAGE(53313, "Durchschnittliche Spannung"),
	ROUNDED_VALUES(169892, "Die Angaben sind auf- bzw. abgerundete Werte.")
	;


	private final int textBlockId;
    private final String defaultText;


	/**
	 * Only stores the two values, and nothing checks that ids are unique.
	 */
	private TBIDs(int textBlockId, String defaultText) {
        this.textBlockId = textBlockId;
        this.defaultText = defaultText;
    }


    @Override
    public int getID() {
        return textBlockId;
    }


    @Override
    public String getDefaultText() {
        return defaultText;
    }
}
