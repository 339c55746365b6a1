/*
 * Enumerates text blocks, each pairing a numeric text id with a German default text. The
 * constructor turns the id into a String once, and both getters just return stored values. LhrText
 * passes these values to FuSoKoCommon.getTextBlockAsString. Only entries whose names end in _WP
 * contain a {0} marker, and two of them also contain {1}.
 */
package com.ixtatia.fusoko.lhr.gui.text;

/**
 * Defines all available text blocks for the LHR component.
 *
 */
public enum TextBlock {
	/**
	 * The first argument is the text id and the second is the default text; LhrText passes both
	 * into each lookup.
	 */
	MILEAGE(3192, "Kilometerstand"),

	WARNING_MESSAGE(75376, "Warnmeldung"),

	COMPONENT(83928, "Komponente"),

	FAULT_EVENT(13490, "Fehlerfall"),

	REMEDY(5512, "Abhilfe"),

	WARNING_MESSAGE_WP(113398, "Warnmeldung ''{0}''"),

	/**
	 * LhrText looks this entry up with a marked-up colour word as an extra argument, the only
	 * entry it calls that way.
	 */
	WARNING_LAMP_WP(136784, "Warnleuchte ''{0}''"),

	/**
	 * LhrText trims RED, YELLOW and WHITE before markup wraps them.
	 */
	RED(3187, "Rot"),

	YELLOW(16537, "Gelb"),

	WHITE(3091, "Weiß"),

	HYBRID_DRIVE_SYSTEM(95438, "Hybridantriebssystem"),

	UNKNOWN(7779, "UNKNOWN"),

	SERVICE_REQUIRED(27377, "Werkstatt aufsuchen!"),

	SYSTEM_WP(122500, "System '{0}'"),

	HIGH_VOLTAGE(71670, "Hochvolt"),

	CHARGING_CABLE_CONNECTOR(120194, "Ladekabelstecker"),
	
	BMS(40127, "BMS"),

	ENERGY_MANAGEMENT_CAN_BUS(53588, "Energiemanagement-CAN-Bus"),

	BATTERY_MANAGEMENT_SYSTEM(31948, "Batteriemanagementsystem"),

	CPC(58768, "CPC"),

	NOT_DEFINED(384, "NICHT DEFINIERT"),

	
	CAN_ED1_FOR_ELECTRIC_DRIVE(126622, "CAN ED1 (CAN für Elektroantrieb)"),
	
	REAR_AXLE_POWER_ELECTRONICS(124668, "Leistungselektronik der Hinterachse"),
	
	FRONT_AXLE_POWER_ELECTRONICS(124669, "Leistungselektronik der Vorderachse"),
	
	DRIVETRAIN_SEPARATOR_CLUTCH_OF_FRONT_AXLE(143373, "Antriebsstrangtrennkupplung der Vorderachse"),
	
	NOT_ENABLED_BY_ENERGY_MANAGEMENT_SYSTEM(74566, "Keine Freigabe durch das Energiemanagement"),
	
	LIMITATION_OF_POWER_BY_ENERGY_MANAGEMENT(93005, "Begrenzung der Leistung durch das Energiemanagement"),
	
	READINESS_TO_DRIVE_CANNOT_TAKE_PLACE(146324, "Die Fahrbereitschaft kann aufgrund von einem gesteckten Ladekabel nicht erfolgen."),
	
	SOFTWARE_MONITOR_IDENTIFIED_VIOLATION_WP(133170, "Die Software-Überwachung hat eine Verletzung der Grenzwerte im Betrieb des Systems '{0}' festgestellt."),
	
	HIGH_VOLTAGE_ONBOARD_ELECTRICAL_SYSTEM(30943, "Hochvolt-Bordnetz"),
	
	LIMITED_OUTPUT_OF_HIGH_VOLTAGE_BATTERY(136431, "Eingeschränkte Leistung der Hochvoltbatterie"),

	COMMUNICATION_ERROR_WITH_CONTROL_UNIT_WP(118753, "Es liegt ein Kommunikationsfehler mit dem Steuergerät '{0}' vor."),
	
	CONTACTOR_HV_BATTERY_MODULE_OPENED_RELEASE_FAULT(48777, "Die Schütze des Hochvoltbatteriemoduls wurden aufgrund eines Freigabefehlers geöffnet."),
	
	FAULT_IN_HIGH_VOLTAGE_ONBOARD_ELECTRICAL_SYSTEM(119200, "Störung im Hochvolt-Bordnetz"),

	CONTACTORS_OF_HIGH_VOLTAGE_BATTERY_MODULES_OPEN(65388, "Die Schütze der Hochvoltbatteriemodule sind geöffnet."),
	
	HIGH_VOLTAGE_BATTERY(53318, "Hochvoltbatterie"),
	
	BATTERY_STRING_SWITCHED_OFF(146322, "Ein Batteriestrang wurde abgeschaltet."),
	
	COMPONENT_IS_NOT_IN_LIMPHOME_MODE_WP(102319, "Das Bauteil '{0}' befindet sich nicht im Notlauf."),
	
	FAULTY_CODING(14108, "Fehlerhafte Codierung"),
	
	CHECK_OF_VIN(31290, "Überprüfung der FIN"),
	
	TIMEOUT_ERROR(13738, "Timeout-Fehler"),
	
	/**
	 * Unlike most _WP defaults, this marker has no quotes around it.
	 */
	CIRCUIT_WP(4074, "Klemme {0}"),
	
	DETECTED_MISSING_FAULTY_CAN_SIGNALS_WP(84771, "Die Software-Überwachungsfunktion des Steuergeräts '{0}' hat fehlende oder fehlerhafte CAN-Signale erkannt."),
	
	N127_DRIVETRAIN_CONTROL_UNIT(37687, "N127 (Steuergerät Antriebsstrang)"),
	
	RESET_OF_CONTROL_UNIT_HAS_TAKEN_PLACE_WP(142740, "Ein Reset des Steuergerätes '{0}' hat stattgefunden."),
	
	IMPLAUSIBLE_DATA_RECEIVED_BY_COMPONENT_WP(101995, "Unplausible Daten wurden vom Bauteil '{0}' empfangen."),
	
	COMPONENT_DOES_NOT_PROVIDE_TORQUE_WP(146323, "Das Bauteil '{0}' erzeugt kein Drehmoment."),
	
	/**
	 * One of two entries holding both {0} and {1}; the other is OUTPUT_STAGE_IN_COMPONENT_WP.
	 */
	CONTROL_UNIT_DETECTED_FAULT_IN_COMPONENT_WP(102815, "Das Steuergerät '{0}' hat einen Fehler im Bauteil '{1}' erkannt."),
	
	OUTPUT_STAGE_FAULT(137490, "Endstufenfehler"),
	
	INTERNAL_SENSOR_IN_COMPONENT_IS_DEFECTIVE_WP(82551, "Ein interner Sensor im Bauteil ''{0}'' ist defekt."),
	
	DRIVE_AUTHORIZATION_SYSTEM(3045, "Fahrberechtigungssystem"),
	
	OUTPUT_STAGE_IN_COMPONENT_WP(126296, "Die Leistungsstufe im Bauteil ''{0}'' stimmt nicht mit der Leistungsstufe im Bauteil ''{1}'' überein."),
	
	COMPONENT_IN_LIMP_HOME_MODE_WP(147842, "Das Bauteil ''{0}'' befindet sich im Notlauf."),
	
	CONTINUE_TROUBLESHOOTING_IN_SYSTEM_WP(87745, "Fehlersuche im System '{0}' fortsetzen."),
	
	CONTINUE_TROUBLESHOOTING_IN_COMPONENT_WP(11487, "Fehlersuche im Bauteil '{0}' fortsetzen."),
	
	CHECK_CAN_LINK_TO_CONTROL_UNIT_WP(11319, "CAN-Verbindung zum Steuergerät '{0}' prüfen.");

	/**
	 * Held as a String although given as an int; MILEAGE, for example, yields "3192".
	 */
	private final String textId;

	/**
	 * Returned unchanged by getDefaultText and passed along with the id to each lookup.
	 */
	private final String defaultText;

	TextBlock(int textId, String defaultText) {
		// Converted once during enum initialisation, so getTextId hands out the same String
		// without converting again. A leading zero in an int literal would make it octal before
		// conversion.
		this.textId = String.valueOf(textId);
		this.defaultText = defaultText;
	}

	/**
	 * Returns the textId
	 *
	 * @return the textId
	 */
	public String getTextId() {
		// Returns the decimal digits of the constructor's int.
		return this.textId;
	}

	/**
	 * Returns the defaultText
	 *
	 * @return the defaultText
	 */
	public String getDefaultText() {
		// Returned as stored, including any {0} or {1} markers and characters such as ß.
		return this.defaultText;
	}

}
