package com.ixtatia.fusoko.batterydiag2.gui.text;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.common.CompatQuantity;
import com.teradyne.ds.quantity.Quantity;

import org.apache.commons.lang3.StringUtils;

public final class BatteryDiag2Text {

	// /////////////////////////////////////////////////////////////////////////
	// General statements
	// /////////////////////////////////////////////////////////////////////////
	
	/** German text: Bordnetzdaten */
	public static final String TXT_BORDNETZDATEN =
		TextBlockMapper.getText(TBIDs.BORDNETZDATEN);
	
	/** German text: Hochvolt */
	public static final String TXT_HOCHVOLT =
		TextBlockMapper.getText(TBIDs.HOCHVOLT);
	
	/** German text: Min. */
	public static final String TXT_MIN =
		TextBlockMapper.getText(TBIDs.MIN);
	
	/** German text: Max. */
	public static final String TXT_MAX =
		TextBlockMapper.getText(TBIDs.MAX);
	
	/** German text: Mitte */
	public static final String TXT_MID =
		TextBlockMapper.getText(TBIDs.MID);
	
	/** German text: Start */
	public static final String TXT_START =
		TextBlockMapper.getText(TBIDs.START);
	
	/** German text: Stopp */
	public static final String TXT_STOPP =
		TextBlockMapper.getText(TBIDs.STOP);
	
	/** German text: Entladung */
	public static final String TXT_BATTERIE_DRAIN =
		TextBlockMapper.getText(TBIDs.BATTERIE_ENTLADUNG);
	
	/** German text: Aufladung */
	public static final String TXT_BATTERIE_CHARGE =
		TextBlockMapper.getText(TBIDs.BATTERIE_AUFLADUNG);
	
	/** German text: 12 V Batterietrennschalter offen (EVF Hinweis) */
	public static final String TWELVE_V_BATTERIETRENNSCHALTER_OFFEN =
		TextBlockMapper.getText(TBIDs.BATTERIE_TRENNSCHALTER_OFFEN, new String [] {"12 V"});
	
	/** German text: 12-V-Nachladen gesperrt (EVF Hinweis) */
	public static final String TWELVE_V_NACHLADEN_GESPERRT =
		TextBlockMapper.getText(TBIDs.NACHLADEN_GESPERRT, new String [] {"12"});
	
	/** German text: 48-V-Nachladen abgebrochen (EVF Hinweis) */
	public static final String FORTY_EIGHT_V_NACHLADEN_ABGEBR =
		TextBlockMapper.getText(TBIDs.NACHLADEN_ABGEBROCHEN, new String [] {"48"});
	
	/** German text: Batterie */
	public static final String BATTERIE =
		TextBlockMapper.getText(TBIDs.BATTERIE);
	
	/** German text: Batteriespannung */
	public static final String BATTERIESPANNUNG =
		TextBlockMapper.getText(TBIDs.BATTERIE_SPANNUNG);
	
	/** German text: Grenzwerte Batteriestrom */
	public static final String BATTERIESTROMGRENZEN =
		TextBlockMapper.getText(TBIDs.GRENZWERTE_BATTERIE_STROM);
	
	/** German text: Batterietemperatur */
	public static final String BATTERIETEMPERATUR =
		TextBlockMapper.getText(TBIDs.BATTERIE_TEMPERATUR);
	
	/** German text: Bereich 1 */
	public static final String BIN1 =
		TextBlockMapper.getText(TBIDs.BEREICH, new String [] {"1"});
	
	/** German text: Bereich 2 */
	public static final String BIN2 =
		TextBlockMapper.getText(TBIDs.BEREICH, new String [] {"2"});
	
	/** German text: Bereich 3 */
	public static final String BIN3 =
		TextBlockMapper.getText(TBIDs.BEREICH, new String [] {"3"});
	
	/** German text: Bereich 4 */
	public static final String BIN4 =
		TextBlockMapper.getText(TBIDs.BEREICH, new String [] {"4"});
	
	/** German text: Boost */
	public static final String BOOST =
		TextBlockMapper.getText(TBIDs.BOOST_MODUS);
	
	/** German text: Buck */
	public static final String BUCK =
		TextBlockMapper.getText(TBIDs.BUCK_MODUS);
	
	/** German text: Geschlossen */
	public static final String CLOSED =
		TextBlockMapper.getText(TBIDs.GESCHLOSSEN);
	
	/** German text: Kommunikationsfehler */
	public static final String KOMMUNIKATIONSFEHLER =
		TextBlockMapper.getText(TBIDs.KOMMUNIKATIONS_FEHLER);
	
	/** German text: DCDC48: Rote Temp-Warnung. */
	public static final String DCDC48_MSG1_AKTIV =
		TextBlockMapper.getText(TBIDs.WARNUNG_MULTI_FUNKTIONS_DISPLAY, TBIDs.ROT);
	
	/** German text: DCDC48: Gelbe Bypass-Warnung. */
	public static final String DCDC48_MSG3_AKTIV =
		TextBlockMapper.getText(TBIDs.WARNUNG_MULTI_FUNKTIONS_DISPLAY, TBIDs.GELB);
	
	/** German text: Degradation */
	public static final String DEGRADATION =
		TextBlockMapper.getText(TBIDs.LEISTUNGSREDUZIERUNG);
	
	/** German text: EMM-Lastabwurf aktiv. */
	public static final String EMM_LASTABWURF_AKTIV =
		TextBlockMapper.getText(TBIDs.WANDLER_ABGESCHALTET);
	
	/** German text: Stromfreigabe von EMM aktiv. */
	public static final String EMM_STROMFREIGABE =
		TextBlockMapper.getText(TBIDs.STROMFREIGABE_EMM);
	
	/** German text: FAMOS */
	public static final String FAMOS =
		TextBlockMapper.getText(TBIDs.FAHREN_OFFENES_SCHALTERMODUL);
	
	/** German text: Fehler Standzyklen */
	public static final String FEHLER_STAND =
		TextBlockMapper.getText(TBIDs.FEHLER_STANDZYKLUS);
	
	/** German text: Kurzschluss */
	public static final String KURZSCHLUSS =
		TextBlockMapper.getText(TBIDs.KURZSCHLUSS);
	
	/** German text: Kühlmittel */
	public static final String KUEHLMITTEL =
		TextBlockMapper.getText(TBIDs.KUEHLMITTEL);

	/** German text: Charge Balance */
	public static final String TXT_CHARGE_BALANCE =
		TextBlockMapper.getText(TBIDs.CHARGE_BALANCE);

	/** German text: Lastmanagement */
	public static final String LASTMANAGEMENT =
		TextBlockMapper.getText(TBIDs.LASTMANAGEMENT);
	
	/** German text: Last-Abschaltstufen aktiv. */
	public static final String LHC_AKTIV =
		TextBlockMapper.getText(TBIDs.ABSCHALTSTUFEN_AKTIV);
	
	/** German text: Überstrom */
	public static final String UEBERSTROM =
		TextBlockMapper.getText(TBIDs.UEBERSTROM);
	
	/** German text: 1.Batterie-Fehler. */
	public static final String BATTERIE_FEHLER_1 =
		TextBlockMapper.getText(TBIDs.BATTERIE_FEHLER, new String[]{"1"});
	
	/** German text: 2.Batterie-Fehler. */
	public static final String BATTERIE_FEHLER_2 =
		TextBlockMapper.getText(TBIDs.BATTERIE_FEHLER, new String[]{"2"});
	
	/** German text: Fehler Schaltermodul */
	public static final String FEHLER_SCHALTERMODUL =
		TextBlockMapper.getText(TBIDs.FEHLER_SCHALTERMODUL);
	
	/** German text: Strombegrenzung */
	public static final String STROMBEGRENZUNG =
		TextBlockMapper.getText(TBIDs.STROMBEGRENZUNG);
	
	/** German text: Tiefentladeschutz */
	public static final String TIEFENTLADESCHUTZ =
		TextBlockMapper.getText(TBIDs.TIEFENTLADESCHUTZ);
	
	/** German text: Peltier-Ansteuerung */
	public static final String PE_ANSTEUERUNG =
		TextBlockMapper.getText(TBIDs.KUEHL_HEIZ_ELEMENT, new String[] {""});
	
	/** German text: Innenwiderstand Batterie */
	public static final String BATTERIE_INTERNAL_RESISTANCE =
	    TextBlockMapper.getText(TBIDs.INNENWIDERSTAND_BATTERIE);
	
	/** German text: Ladezustand */
	public static final String SOC =
	    TextBlockMapper.getText(TBIDs.LADEZUSTAND);
	
	/** German text: Batteriespannung in Ordnung. */
	public static final String SPANNUNG_I_O =
		TextBlockMapper.getText(TBIDs.BATTERIESPANNUNG_IN_ORDNUNG);
	
	/** German text: Spannung im zulässigen Bereich. */
	public static final String SPANNUNG_IM_ZULAESSIGEN_BEREICH =
		TextBlockMapper.getText(TBIDs.SPANNUNG_IM_ZULAESSIGEN_BEREICH);
	
	/** German text: Standby */
	public static final String STANDBY =
		TextBlockMapper.getText(TBIDs.STANDBY);
	
	/** German text: Status Batterietrennschalter */
	public static final String STATUS_BATTERIETRENNSCHALTER =
		TextBlockMapper.getText(TBIDs.STATUS_BATTERIETRENNSCHALTER);
	
	/** German text: Stufe Max. */
	public static final String STUFE_MAX =
		TextBlockMapper.getText(TBIDs.STUFE, TBIDs.MAX);
	
	/** German text: Stufe Mitte */
	public static final String STUFE_MID =
		TextBlockMapper.getText(TBIDs.STUFE, TBIDs.MID);
	
	/** German text: Temperaturmanagement */
	public static final String TEMPERATURMANAGEMENT =
		TextBlockMapper.getText(TBIDs.TEMPERATURMANAGEMENT);
	
	/** German text: Wandler */
	public static final String WANDLER =
		TextBlockMapper.getText(TBIDs.DC_DC_WANDLER);
	
	/** German text: Status Wandler Boost/Buck. */
	public static final String WANDLER_BOOST_BUCK =
		TextBlockMapper.getText(TBIDs.STATUS_DC_DC_WANDLER);
	
	/** German text: aktiviert */
	public static final String ACTIVATED =
	    TextBlockMapper.getText(TBIDs.AKTIVIERT);
	
	/** German text: Fehler Fahrzyklen */
	public static final String FEHLER_FAHRT =
	    TextBlockMapper.getText(TBIDs.FEHLER_FAHRZYKLUS);
	
	/** Short label: Max. Heating */
	public static final String MAX_HEATING = "MaxH";
	
	/** Short label: Max. Cooling */
	public static final String MAX_COOLING = "MaxC";
	
	/** Short label: Mid Heating */
	public static final String MID_HEATING = "MidH";
	
	/** Short label: Mid Cooling */
	public static final String MID_COOLING = "MidC";
	
	/** German text: Stop/Start Counter */
	public static final String TXT_STOP_START_COUNTER =
	    TextBlockMapper.getText(TBIDs.STOP_START_COUNTER);
	
	/** German text: Alternator attends */
	public static final String TXT_ALTERNATOR_ATTENDS =
	    TextBlockMapper.getText(TBIDs.ALTERNATOR_ATTENDS);
	
	/** German text: EPC aktiv */
	public static final String TXT_EPC_ACTIVE =
	    TextBlockMapper.getText(TBIDs.EPC_ACTIVE);
	
	/** German text: Innenwiderstand der Batterie ist im Ruhezustand gültig */
	public static final String TXT_INTERNAL_BATTERY_RESISTANCE_VALID =
	    TextBlockMapper.getText(TBIDs.INTERNAL_BATTERY_RESISTANCE_VALID);
	
	/** German text: Minimale Verbraucherspannung (AutoStop-Start) */
	public static final String TXT_MIN_CONSUMER_VOLTAGE_AUTO_STOP =
	    TextBlockMapper.getText(TBIDs.MIN_CONSUMER_VOLTAGE_AUTO_STOP);
	
	/** German text: Aging Validation aktiv */
	public static final String TXT_AGING_VALIDATION_ACTIVE =
	    TextBlockMapper.getText(TBIDs.AGING_VALIDATION_ACTIVE);
	
	/** German text: LISB voll geladen */
	public static final String TXT_LISB_FULL_CHARGED =
	    TextBlockMapper.getText(TBIDs.LISB_FULL_CHARGED);
	
	/** German text: Maximale Last beim Start (AutoStop-Start) */
	public static final String TXT_MAX_LOAD_START_AUTO_STOP =
	    TextBlockMapper.getText(TBIDs.MAX_LOAD_START_AUTO_STOP);
	
	/** German text: Standzeit */
	public static final String TXT_PARKING_TIME =
	    TextBlockMapper.getText(TBIDs.PARKING_TIME);
	
	/** German text: Standzeit (Gerundet) */
	public static final String TXT_PARKING_TIME_ROUNED = TXT_PARKING_TIME + " (" +
		TextBlockMapper.getText(TBIDs.ROUNDED_VALUES) + ")";
	
	/** German text: Fahrzeit */
	public static final String TXT_DRIVING_TIME =
	    TextBlockMapper.getText(TBIDs.DRIVING_TIME);
	
	/** German text: Fahrzeit (Gerundet) */
	public static final String TXT_DRIVING_TIME_ROUNDED = TXT_DRIVING_TIME + " (" +
		TextBlockMapper.getText(TBIDs.ROUNDED_VALUES) + ")";
		
	/** German text: Bitte tauschen Sie die Batterie nicht. */
	public static final String BAUTEIL_NICHT_TAUSCHEN =
	    TextBlockMapper.getText(TBIDs.BAUTEIL_NICHT_TAUSCHEN, TBIDs.BATTERIE);
	
	/** German text: Bitte tauschen Sie die Batterie. */
	public static final String BAUTEIL_TAUSCHEN =
	    TextBlockMapper.getText(TBIDs.BAUTEIL_TAUSCHEN, TBIDs.BATTERIE);
	
	/** German text: Batterie nicht in Ordnung. */
	public static final String BAUTEIL_NICHT_IN_ORDNUNG =
	    TextBlockMapper.getText(TBIDs.BAUTEIL_NICHT_IN_ORDNUNG, TBIDs.BATTERIE);
	
	/** German text: Batterie in Ordnung. */
	public static final String BAUTEIL_IN_ORDNUNG =
	    TextBlockMapper.getText(TBIDs.BAUTEIL_IN_ORDNUNG, TBIDs.BATTERIE);
	
	/** German text: Batterie aufladen */
	public static final String BATTERIE_AUFLADEN =
	    TextBlockMapper.getText(TBIDs.BATTERIE_AUFLADEN);
	
	/** German text: Ergebnis */
	public static final String ERGEBNIS =
	    TextBlockMapper.getText(TBIDs.ERGEBNIS);
	
	/** German text: Hinweis */
	public static final String HINWEIS =
	    TextBlockMapper.getText(TBIDs.HINWEIS);
	
	/** German text: Anzahl an Zyklen */
	public static final String ANZAHL_ZYKLEN =
	    TextBlockMapper.getText(TBIDs.ANZAHL_ZYKLEN);
	
	/** German text: LISB */
	public static final String TXT_LISB =
	    TextBlockMapper.getText(TBIDs.LISB);
	
	/** German text: Möglicherweise unplausibel. */
	public static final String TXT_POSSIBLY_IMPLAUSIBLE =
	    TextBlockMapper.getText(TBIDs.MOEGLICHERWEISE_UNPLAUSIBEL);
	
	/** German text: Charge Balance Parkzyklen (Möglicherweise unplausibel.) */
	public static final String TXT_CHARGE_BALANCE_PARK_TOO_HIGH = TextBlockMapper.getText(TBIDs.CHARGE_BALANCE_PARK) +
	    " (" + TXT_POSSIBLY_IMPLAUSIBLE + ")";
	
	/** German text: Gefahrene Strecke */
	public static final String TXT_DISTANCE_TRAVELED =
	    TextBlockMapper.getText(TBIDs.DISTANCE_TRAVELED);
	
	/** German text: Anzahl */
	public static final String TXT_NUMBER =
	    TextBlockMapper.getText(TBIDs.NUMBER);
	
	/** German text: Externes Diagnosegerät angeschlossen */
	public static final String TXT_EXTERNAL_DIAGNOSTIC_UNIT_CONNECTED =
	    TextBlockMapper.getText(TBIDs.EXTERNES_DIAGNOSEGERAET_ANGESCHLOSSEN);
	
	/** German text: Ein Buswachhalteregerät wurde erkannt */
	public static final String TXT_A_BUS_KEEPAWAKE_UNIT_WAS_DETECTED =
	    StringUtils.stripEnd(TextBlockMapper.getText(TBIDs.EIN_BUSWACHHALTER_WURDE_ERKANNT), ".");
	
	/** German text: Unterspannung oder Tiefentladeschutz aktiv */
	public static final String TXT_UNDERVOLTAGE_OR_DEEP_DISCHARGE_PROTECTION_ACTIVE =
	    TextBlockMapper.getText(TBIDs.UNTERSPANNUNG_ODER_TIEFENTLADESCHUTZ_AKTIV);
	
	/** German text: Zündungsschloss */
	public static final String TXT_IGNITION_LOCK =
	    TextBlockMapper.getText(TBIDs.IGNITION_LOCK);
	
	/** German text: Zündung aus */
	public static final String TXT_IGNITION_OFF =
	    TextBlockMapper.getText(TBIDs.IGNITION_OFF);
	
	/** German text: Zündung ACC */
	public static final String TXT_IGNITION_ACC =
	    TextBlockMapper.getText(TBIDs.IGNITION) + " ACC";
	
	/** German text: Zündung ein */
	public static final String TXT_IGNITION_ON =
	    TextBlockMapper.getText(TBIDs.IGNITION_ON);

	/** German text: Lin Bus aktiv */
	public static final String TXT_LIN_BUS_ACTIVE =
	    TextBlockMapper.getText(TBIDs.LIN_BUS);	
	
	/** German text: Standby - Stromwert */
	public static final String TXT_NOLOAD_CURRENT_VALUE = TextBlockMapper.getText(TBIDs.NOLOAD_CURRENT_VALUE);
	
	/** German text: Fehlerhafte Datensätze */
	public static final String TXT_ABNORMAL_DATASETS = 	TextBlockMapper.getText(TBIDs.ABNORMAL_DATASET);

	/** German text: Unregelmäßigkeiten */
	public static final String TXT_IRREGULARITY = TextBlockMapper.getText(TBIDs.IRREGULARITIES);
	
	/** German text: Umgebungstemperatur AutoStop-Start */
	public static final String TXT_TEMPERATUR_ENVIRONMENT_ENGINE_START_STOP = TextBlockMapper.getText(TBIDs.TEMPERATUR_ENVIRONMENT_ENGINE_START_STOP);
	
	/** German text: Batterietemperatur AutoStop-Start */
	public static final String TXT_TEMPERATURE_BATTERY_ENGINE_START_STOP = TextBlockMapper.getText(TBIDs.TEMPERATURE_BATTERY_ENGINE_START_STOP);
	
	/** German text: Batterietemperatur Motorstart */
	public static final String TXT_TEMPERATURE_BATTERY_ENGINE_START = TextBlockMapper.getText(TBIDs.TEMPERATURE_BATTERY_ENGINE_START);
	
	/** German text: Innenwiderstand Masseband */
	public static final String TXT_GROUND_STRAP_RESISTANCE = TextBlockMapper.getText(TBIDs.GROUND_STRAP_RESISTANCE);
	
	/** German text: Innenwiderstand Starter */
	public static final String TXT_STARTER_RESISTANCE = TextBlockMapper.getText(TBIDs.STARTER_RESISTANCE);

	/** German text: Regeneration DPF */
	public static final String TXT_DPF_REGENERATION = TextBlockMapper.getText(TBIDs.DPF_REGENERATION);
	
	/** German text: Minimale Batteriespannung (AutoStop-Start) */
	public static final String TXT_MIN_BATTERY_VOLTAGE_AUTO_STOP = TextBlockMapper.getText(TBIDs.MIN_BATTERY_VOLTAGE_AUTO_STOP);
	
	/** German text: Minimaler SOC (AutoStop-Start) */
	public static final String TXT_MIN_SOC = TextBlockMapper.getText(TBIDs.MIN_SOC);
	
	/** German text: Maximaler SOC (AutoStop-Start) */
	public static final String TXT_MAX_SOC = TextBlockMapper.getText(TBIDs.MAX_SOC);
	
	/** German text: SOC beim Motor Aus */
	public static final String TXT_SOC_ENGINE_OFF = TextBlockMapper.getText(TBIDs.SOC_ENGINE_OFF);
	
	/** German text: Batterie */
	public static final String TXT_BATTERY = TextBlockMapper.getText(TBIDs.BATTERIE);
	
	/** German text: Innenwiderstand Batterie */
	public static final String TXT_INTERNAL_BATTERY_RESISTANCE = TextBlockMapper.getText(TBIDs.INTERNAL_BATTERY_RESISTANCE);
	
	/** German text: SOC beim Motorstart */
	public static final String TXT_SOC_ENGINE_START = TextBlockMapper.getText(TBIDs.SOC_ENGINE_START);
	
	/** German text: Start/Stopp aktiv */
	public static final String TXT_START_STOP_ACTIVE = TextBlockMapper.getText(TBIDs.START_STOP_ACTIVE);
	
	/** German text: Spar Modus verfügbar */
	public static final String TXT_ECO_AVAILABLE = TextBlockMapper.getText(TBIDs.ECO_AVAILABLE);
	
	/** Spannung von 12V */
	public static final Quantity QUANTITY_12V = FuSoKoCommon.createFloatQuantity(CompatQuantity._V, 12.0 ).getQuantityForDisplay();
	
	/** German text: Spannung unter 12V */
	public static final String TXT_VOLTAGE_UNDER_12 = TextBlockMapper.getText(TBIDs.VOLTAGE_UNDER, new String[]{QUANTITY_12V.toStringWithLimits()});
	
	/** Spannung von 12.5V */
	public static final Quantity QUANTITY_12_5V = FuSoKoCommon.createFloatQuantity(CompatQuantity._V, 12.5 ).getQuantityForDisplay();
	
	/** German text: Spannung unter 12.5V */
	public static final String TXT_VOLTAGE_UNDER_12_5 = TextBlockMapper.getText(TBIDs.VOLTAGE_UNDER, new String[]{QUANTITY_12_5V.toStringWithLimits()});
	
	/** Spannung von 13.6V */
	public static final Quantity QUANTITY_13_6V = FuSoKoCommon.createFloatQuantity(CompatQuantity._V, 13.6f ).getQuantityForDisplay();
	
	/** German text: Spannung unter 13.6V */
	public static final String TXT_VOLTAGE_UNDER_13_6 = TextBlockMapper.getText(TBIDs.VOLTAGE_UNDER, new String[]{QUANTITY_13_6V.toStringWithLimits()});

	/** German text: Auslesedatum */
	public static final String TXT_READ_DATE = TextBlockMapper.getText(TBIDs.READ_DATE);
	
	/** German text: Batteriestrom */
    public static final String TXT_BATTERY_CURRENT = TextBlockMapper.getText(TBIDs.BATTERY_CURRENT);
    
    /** German text: Fahrzeug ist abgeschlossen */
    public static final String TXT_VEHICLE_LOCKED = TextBlockMapper.getText(TBIDs.VEHICLE_LOCKED);
	/**German text: CAN Bus aktiv*/
	public static final String TXT_CAN_BUS_ACTIVE =
		TextBlockMapper.getText(TBIDs.CAN_BUS_ACTIV);
	/**German text: Tür offen*/
	public static final String TXT_DOOR_OPEN = TextBlockMapper.getText(TBIDs.DOOR_OPEN);
	
	/** German text: Parkzyklus */
    public static final String TXT_PARKING_CYCLE = TextBlockMapper.getText(TBIDs.PARKING_CYCLE);
    
	/** German text: Fahrzyklus */
    public static final String TXT_DRIVING_CYCLE = TextBlockMapper.getText(TBIDs.DRIVING_CYCLE);
    
	/**German text: Klemme 15C */
	public static final String TXT_CIRCUIT_15C = TextBlockMapper.getText(TBIDs.CIRCUIT, new String[]{"15C"});
	/**German text: Klemme 15R */
	public static final String TXT_CIRCUIT_15R = TextBlockMapper.getText(TBIDs.CIRCUIT, new String[]{"15R"});
	/**German text: Klemme 15 */
	public static final String TXT_CIRCUIT_15 = TextBlockMapper.getText(TBIDs.CIRCUIT, new String[]{"15"});
	/**German text: Ja*/
	public static final String TXT_YES = TextBlockMapper.getText(TBIDs.YES);
	/**German text: Nein*/
	public static final String TXT_NO = TextBlockMapper.getText(TBIDs.NO);
	/**German text: GM 1 Verfügbar*/
	public static final String TXT_GM1_AVAILABLE = TextBlockMapper.getText(TBIDs.GM_AVAILABLE);	  
	/**German text: Kilometerzähler */
	public static final String TXT_ODO = TextBlockMapper.getText(TBIDs.ODO);	 
	/**German text: Standlichter */
	public static final String TXT_PARKING_LIGHTS = TextBlockMapper.getText(TBIDs.PARKING_LIGHTS);	  
	/**German text: Positionslichter */
	public static final String TXT_STANDING_LIGHTS = TextBlockMapper.getText(TBIDs.STANDING_LIGHTS);	
	/**German text: Leerlaufzeit vor Start */
	public static final String TXT_IDLE_TIME_BEFORE_ENGINE_START = TextBlockMapper.getText(TBIDs.IDLE_TIME_BEFORE_ENGINE_START); 
	/**German text: Warnblinkleuchtenanlage*/
	public static final String TXT_HAZARD_WARNING_LIGHT_SYSTEM = TextBlockMapper.getText(TBIDs.HAZARD_WARNING_LIGHT_SYSTEM);
	/**German text: Stationäre Heizung*/
	public static final String TXT_STATIONARY_HEATER = TextBlockMapper.getText(TBIDs.STATIONARY_HEATER); 
	/**German text: Übersicht*/
	public static final String TXT_OVERVIEW = TextBlockMapper.getText(TBIDs.OVERVIEW);
	/**German text: Abgeschlossen*/
	public static final String TXT_LOCKED = TextBlockMapper.getText(TBIDs.LOCKED);
	/**German text: Offen*/
	public static final String TXT_OPEN = TextBlockMapper.getText(TBIDs.OPEN);
	/**German text: Aktiv*/
	public static final String TXT_ACTIVE = TextBlockMapper.getText(TBIDs.ACTIVE);
	
	/**German text: Filter*/
	public static final String TXT_FILTER = TextBlockMapper.getText(TBIDs.FILTER);
	
	/**German text: Keine Einträge*/
	public static final String TXT_DATASET_EMPTY = TextBlockMapper.getText(TBIDs.NO_ENTRY);
	
	/**German text: Nicht aktiv*/
	public static final String TXT_NOT_ACTIVE = TextBlockMapper.getText(TBIDs.NOT_ACTIVE);
	
	/**Dauer von 1 min */
	public static final Quantity QUANTITY_1_MIN =
		FuSoKoCommon.createFloatQuantity(CompatQuantity.minutes, 1.0, 0 ).getQuantityForDisplay();
	
	/** German text: Drive Duration (<1 min) */
	public static final String TXT_DRIVE_DURATION_LOWER_1_MIN =
	TextBlockMapper.getText(TBIDs.DRIVE_DURATION, new String[]{QUANTITY_1_MIN.toStringWithLimits()});
	
	/** German text: Park Duration (<1 min) */
	public static final String TXT_PARK_DURATION_LOWER_1_MIN =
	TextBlockMapper.getText(TBIDs.PARK_DURATION, new String[]{QUANTITY_1_MIN.toStringWithLimits()});
	
	/**German text: Charge Balance Fahrzyklen */
	public static final String TXT_CHARGE_BALANCE_DRIVE = TextBlockMapper.getText(TBIDs.CHARGE_BALANCE_DRIVE);
	
	/**German text: Charge Balance Parkzyklen */
	public static final String TXT_CHARGE_BALANCE_PARK = TextBlockMapper.getText(TBIDs.CHARGE_BALANCE_PARK);

	/**German text: Einzelwerte Fahrzyklen */
	public static final String TXT_SINGLE_VALUES_DRIVE = TextBlockMapper.getText(TBIDs.SINGLE_VALUES_DRIVE);
	
	/**German text: Einzelwerte Parkzyklen */
	public static final String TXT_SINGLE_VALUES_PARK = TextBlockMapper.getText(TBIDs.SINGLE_VALUES_PARK);
	
	/**German text: Datensatz */
	public static final String TXT_DATASET = TextBlockMapper.getText(TBIDs.DATA_RECORD);
	/**German text: Archivierte Daten */
	public static final String TXT_STORED_DATA = TextBlockMapper.getText(TBIDs.STORED_DATA);
	
	/**German text: Internes Netzwerk aktiv*/
	public static final String TXT_NETWORK_ACTIVE = TextBlockMapper.getText(TBIDs.INTERNAL_NETWORK_ACTIVE);
	/**German text: OBD angeschlossen*/
	public static final String TXT_OBD_CONNECTED = TextBlockMapper.getText(TBIDs.OBD_CONNECTED);
	   
	   /** German text: Eine sehr lange Standzeit führt zu inplausiblen Werten */
    public static final String TXT_VERY_LONG_PARKING_TIME_CAUSES_IMPLAUSIBEL_VALUES = TextBlockMapper.getText(TBIDs.PARKING_TIME_CAUSES_IMPLAUSIBEL_VALUES);
    
    /** German text: Standzeit lang */
    public static final String TXT_LONG_PARKING_TIME_CAUSES_IMPLAUSIBEL_VALUES = TextBlockMapper.getText(TBIDs.PARKING_TIME) + " " + TextBlockMapper.getText(TBIDs.DURATION_LONG);
    
    /** German text: Unterspannung Klemme 30t */
    public static final String TXT_UNDERVOLTAGE_TERMINAL_30T = TextBlockMapper.getText(TBIDs.UNDERVOLTAGE_TERMINAL, new String[]{"30t"});
    
    /** German text: Unterspannung Klemme 30s */
    public static final String TXT_UNDERVOLTAGE_TERMINAL_30S = TextBlockMapper.getText(TBIDs.UNDERVOLTAGE_TERMINAL, new String[]{"30s"});
    
    /** German text: Überspannung Klemme 30t */
    public static final String TXT_OVERVOLTAGE_TERMINAL_30T = TextBlockMapper.getText(TBIDs.OVERVOLTAGE_TERMINAL, new String[]{"30t"});
    
    /** German text: Überspannung Klemme 30s */
    public static final String TXT_OVERVOLTAGE_TERMINAL_30S = TextBlockMapper.getText(TBIDs.OVERVOLTAGE_TERMINAL, new String[]{"30s"});
    
    /** German text: Kein Abschalten */
    public static final String TXT_NO_SHUTOFF = TextBlockMapper.getText(TBIDs.NO_SHUTOFF);
    
    /** German text: Abschalten */
    public static final String TXT_SHUTOFF = TextBlockMapper.getText(TBIDs.SHUTOFF);
    
    /** German text: Fahrt */
    public static final String TXT_TRIP = TextBlockMapper.getText(TBIDs.TRIP);
    
    /** German text: Umgebungstemperatur Fahr-Start/Fahr-Ende */
    public static final String TXT_TEMPERATUR_ENVIRONMENT_DRIVE_START_END = TextBlockMapper.getText(TBIDs.TEMPERATUR_ENVIRONMENT_DRIVE_START_END);
    
    /** German text: Batterietemperatur Fahr-Start/Fahr-Ende */
    public static final String TXT_TEMPERATURE_BATTERY_DRIVE_START_END = TextBlockMapper.getText(TBIDs.TEMPERATURE_BATTERY_DRIVE_START_END);
	
	/** German text: Batterietemperatur Fahr-Start */
	public static final String TXT_TEMPERATURE_BATTERY_DRIVE_START = TextBlockMapper.getText(TBIDs.TEMPERATURE_BATTERY_DRIVE_START);
    
    /** German text: Innenwiderstand Batterie Fahr-Start */
    public static final String TXT_INTERNAL_BATTERY_RESISTANCE_DRIVE_START = TextBlockMapper.getText(TBIDs.INTERNAL_BATTERY_RESISTANCE_DRIVE_START);
	
	/** German text: SOC Fahr-Start */
	public static final String TXT_SOC_DRIVE_START = TextBlockMapper.getText(TBIDs.SOC_DRIVE_START);
    
    /** German text: SOC Fahr-Ende */
    public static final String TXT_SOC_DRIVE_END = TextBlockMapper.getText(TBIDs.SOC_DRIVE_END);
    
    /** German text: Leerlaufzeit vor Fahr-Start */
    public static final String TXT_IDLE_TIME_BEFORE_DRIVE_START = TextBlockMapper.getText(TBIDs.IDLE_TIME_BEFORE_DRIVE_START); 
    
    /** German text: Reverse current */
    public static final String TXT_REVERSE_CURRENT = TextBlockMapper.getText(TBIDs.REVERSE_CURRENT); 

    /** German text: Verschleisszaehler */
    public static final String TXT_WEAR_COUNTER = TextBlockMapper.getText(TBIDs.WEAR_COUNTER); 

    /** German text: Auswahl */
    public static final String TXT_SELECTION = TextBlockMapper.getText(TBIDs.SELECTION);
    /** German text: 12V (sekundär) */
    public static final String TXT_SECONDARY_12V = TextBlockMapper.getText(TBIDs.SECONDARY_12V);
    
    /** German text: Charge Balance vorhergehender Parkzyklus */
    public static final String TXT_CHARGE_BALANCE_PRECEDING_PARK_CYCLE = TextBlockMapper.getText(TBIDs.CHARGE_BALANCE_PRECEDING_PARK_CYCLE);
    
    /** German text: Innenwiderstand Batterie nicht ok. */
    public static final String TXT_INTERNAL_BATTERY_RESISTANCE_NOT_OK = TextBlockMapper.getText(TBIDs.INNENWIDERSTAND_BATTERIE) + " " + TextBlockMapper.getText(TBIDs.NOT_OK);

    /** German text: Batterietemperatur nicht ok */
    public static final String TXT_TEMPERATURE_BATTERY_NOT_OK = TextBlockMapper.getText(TBIDs.BATTERIE_TEMPERATUR) + " " + TextBlockMapper.getText(TBIDs.NOT_OK);
    
    /** German text: Ladezustand zu niedrig */
    public static final String TXT_CHARGE_LEVEL_TOO_LOW = TextBlockMapper.getText(TBIDs.CHARGE_LEVEL) + " " + TextBlockMapper.getText(TBIDs.TOO_LOW);
    
    /** German text: Safety Shutoff/Eigenschutz aktiv */
    public static final String TXT_SAFETY_SHUTOFF_SELF_PROTECTION = TextBlockMapper.getText(TBIDs.SAFETY_SHUTOFF);
    
    /** German text: Trennung vom Onboard-Enegriesystem vor Ladung aktiv */
    public static final String TXT_DISCONNECTION_ONBOARD_ESYSTEM = TextBlockMapper.getText(TBIDs.DISCONNECTION_ONBOARD_ESYSTEM);

    /** German text: Modus Durchschaltwandler */
    public static final String TXT_MODE_DCDC = TextBlockMapper.getText(TBIDs.MODE, TBIDs.DCDC_CONVERTER);

    /** German text: Modus Bypass */
    public static final String TXT_MODE_BYPASS = TextBlockMapper.getText(TBIDs.MODE, TBIDs.BYPASS);
    
    /** German text: Die folgenden Bedingungen im Fahrzeug sind (vermutlich) erfüllt: */
    public static final String TXT_FOLLOWING_CONDITIONS = TextBlockMapper.getText(TBIDs.FOLLOWING_CONDITIONS);
    
    /** German text: Ungünstige Bedingungen */
    public static final String TXT_UNFAVORABLE_CONDITIONS = TextBlockMapper.getText(TBIDs.UNFAVORABLE_CONDITIONS);
    
    /** German text: Nutzung Verbraucher elektrisch */
    public static final String TXT_USE_OF_ELECTRICAL_CONSUMERS = TextBlockMapper.getText(TBIDs.USE_OF_ELECTRICAL_CONSUMERS);
    
    /** German text: Einschränkungen bei niedrigem Ladezustand */
    public static final String TXT_LOW_STATE_CHARGE_LIMITATIONS = TextBlockMapper.getText(TBIDs.LOW_STATE_CHARGE_LIMITATIONS);
    
    /** German text: OBES-Parameter kontrollieren */
    public static final String TXT_PAY_ATTENTION_TO_OBESD = TextBlockMapper.getText(TBIDs.PAY_ATTENTION_TO_OBESD);
    
    /** German text: Anschaltbedingung */
    public static final String ACTIVATION =TextBlockMapper.getText(TBIDs.ACTIVATION);
    
    /** German text: Klemme Key */
    public static final String KEY =TextBlockMapper.getText(TBIDs.KEY);
    
    /** German text: Abfahrtszeit (Energie Ladevorgang)  */
    public static final String DEPARTURE_TIME_ENERGY_INFRASTRUCTUR =TextBlockMapper.getText(TBIDs.DEPARTURE_TIME) + " (" + TextBlockMapper.getText(TBIDs.ENERGY) + " " + TextBlockMapper.getText(TBIDs.CHARGING_PROCESS) + ")";
    
    /** German text: Abfahrtszeit (Energie HV Batterie) */
    public static final String DEPARTURE_TIME_ENERGY_HV_BATTERY = TextBlockMapper.getText(TBIDs.DEPARTURE_TIME) + " (" + TextBlockMapper.getText(TBIDs.ENERGY) + " " + TextBlockMapper.getText(TBIDs.HV_BATTERY) + ")";
    
    /** German text: Steuerschlüssel */
    public static final String CONTROL_KEY = TextBlockMapper.getText(TBIDs.CONTROL_KEY);
    
    /** German text: Obere Grenzwertverletzung */
    public static final String UPPER_LIMIT_VALUE_EXCEEDED = TextBlockMapper.getText(TBIDs.UPPER_LIMIT_VALUE_EXCEEDED);
   
    /** German text: Ladevorgang */
    public static final String CHARGING = TextBlockMapper.getText(TBIDs.CHARGING);
    
    /** German text: Entladevorgang */
    public static final String DISCHARGING = TextBlockMapper.getText(TBIDs.DISCHARGING);
    
    /** German text: Vorklimatisierung */
    public static final String PRE_AIR_CONDITIONING = TextBlockMapper.getText(TBIDs.PRE_AIR_CONDITIONING);
    
    /** German text: Sollwert */
    public static final String TARGET_VALUE =TextBlockMapper.getText(TBIDs.TARGET_VALUE);
    
    /** German text: Differenz Abfahrtszeit */
    public static final String DIFFERENCE_DEPARTURE_TIME =TextBlockMapper.getText(TBIDs.DIFFERENCE) + " " + TextBlockMapper.getText(TBIDs.DEPARTURE_TIME);
    
    /** German text: Dauer */
    public static final String DURATION =TextBlockMapper.getText(TBIDs.DURATION);
    
    /** German text: Zellspannungsgrenzwert */
    public static final String CELL_VOLTAGE_VIOLATION = TextBlockMapper.getText(TBIDs.CELL_VOLTAGE);
    
    /** German text: Aktuelle Daten */
    public static final String CURRENT_DATA = TextBlockMapper.getText(TBIDs.CURRENT_DATA);
    
    /** German text: Energieinhalt Hochvoltbatterie */
    public static final String ENERGY_CONTENT_HV_BATTERY = TextBlockMapper.getText(TBIDs.ENERGY_CONTENT_HV_BATTERY);
    
    /** German text: Korrekturfaktor Innenwiderstand Hochvolt Entladen */
    public static final String CORRECTION_FACTOR_INTERNAL_RESISTANCE_HV_DISCHARGING = TextBlockMapper.getText(TBIDs.CORRECTION_FACTOR_INTERNAL_RESISTANCE_HV_DISCHARGING);
    
    /** German text: Korrekturfaktor Innenwiderstand Hochvolt Laden */
    public static final String CORRECTION_FACTOR_INTERNAL_RESISTANCE_HV_CHARGING = TextBlockMapper.getText(TBIDs.CORRECTION_FACTOR_INTERNAL_RESISTANCE_HV_CHARGING);   

    /** German text: Sonstiges */
    public static final String MISCELLANEOUS = TextBlockMapper.getText(TBIDs.MISCELLANEOUS);

    /** German text: Kilometerzählerstand */
    public static final String MAIN_ODOMETER_READING = TextBlockMapper.getText(TBIDs.MAIN_ODOMETER_READING);
        
    /** German text: Ladevorgang */
    public static final String CHARGING_PROCESS = TextBlockMapper.getText(TBIDs.CHARGING_PROCESS);

    /** German text: Dauer: Kabel Anschluss */
    public static final String DURATION_CABLE_PLUGGED = TextBlockMapper.getText(TBIDs.DURATION) + ": " + TextBlockMapper.getText(TBIDs.CABLE_PLUGGED);

    /** German text: Dauer: Ladevorgang aktiv */
    public static final String DURATION_CHARGING_PROCESS_ACTIVE = TextBlockMapper.getText(TBIDs.DURATION) + ": " + TextBlockMapper.getText(TBIDs.CHARGING_PROCESS_ACTIVE);

    /** German text: Events */
    public static final String EVENTS =TextBlockMapper.getText(TBIDs.EVENTS);
    
    /** German text: Auflader */
    public static final String CHARGER =TextBlockMapper.getText(TBIDs.CHARGER);

    /** German text: Batterie (+) */
    public static final String BATTERY_PLUS =TextBlockMapper.getText(TBIDs.BATTERIE) + " (+)";

    /** German text: Batterie (-) */
    public static final String BATTERY_MINUS =TextBlockMapper.getText(TBIDs.BATTERIE) + " (-)";

    /** German text: Ladungsart */
    public static final String CHARGING_TYPE =TextBlockMapper.getText(TBIDs.CHARGING_TYPE);

    /** German text: Energie-Durchsatz */
    public static final String ENERGY_THROUGHPUT =TextBlockMapper.getText(TBIDs.ENERGY_THROUGHPUT);

    /** German text: PTC */
    public static final String PTC =TextBlockMapper.getText(TBIDs.PTC);

    /** German text: EKMV */
    public static final String EKMV =TextBlockMapper.getText(TBIDs.EKMV);

    /** German text: DCDC */
    public static final String DCDC =TextBlockMapper.getText(TBIDs.DC_DC_WANDLER);

    /** German text: Electric Machine */
    public static final String ELECTRIC_MACHINE =TextBlockMapper.getText(TBIDs.ELECTRIC_MACHINE);
    
    /** German text: Stromwerte hinsichtlich Grenzwertverletzungen in HVOBES */
    public static final String CURRENT_VALUES_VIOLATIONS = TextBlockMapper.getText(TBIDs.CURRENT_VALUES_IN_HVOBES);
   
    /** German text: Art der Ansteuerung */
    public static final String TYPE_OF_ACTIVATION = TextBlockMapper.getText(TBIDs.TYPE_OF_ACTIVATION);
    
    /** German text: Letzte */
    public static final String LAST = TextBlockMapper.getText(TBIDs.LAST);
    
    /** German text: Vorletzte */
    public static final String NEXT_TO_LAST = TextBlockMapper.getText(TBIDs.NEXT_TO_LAST);
    
    /** German text: Status undefiniert */
    public static final String STATUS_UNDEFINED = TextBlockMapper.getText(TBIDs.STATUS_UNDEFINED);
    
    /** German text: Es hat kein Ladevorgang stattgefunden */
    public static final String NO_CHARGING_HAPPENED = TextBlockMapper.getText(TBIDs.NO_CHARGING_HAPPENED);
    
    /** German text: Ladungsart aktiv */
    public static final String CHARGINGTYPE_ACTIVE = CHARGING_TYPE +" " + TextBlockMapper.getText(TBIDs.AKTIVE);
    
    /** German text: Ladungsart nicht aktiv */
    public static final String CHARGINGTYPE_NOT_ACTIVE = CHARGING_TYPE + " " + TextBlockMapper.getText(TBIDs.NOT_ACTIVE);
    
    
    /** German text: Spar-Modus */
    public static final String ECO_MODE = TextBlockMapper.getText(TBIDs.ECO_MODE);
    
	/** Fixed text: ECO-Score */
	public static final String ECO_SCORE = "ECO-Score";
	
	/** German text: Zurückgelegte Strecke im Spar-Modus */
	public static final String DISTANCE_EMODE = TextBlockMapper.getText(TBIDs.DISTANCE_DRIVEN, TBIDs.ECO_MODE);

    /** German text: Strom & Spannung */
    public static final String CURRENT_AND_VOLTAGE= TextBlockMapper.getText(TBIDs.CURRENT) + " & " + TextBlockMapper.getText(TBIDs.VOLTAGE);

    /** German text: Minimaler Strom während der Fahrt */
    public static final String MINIMUM_CURRENT_VALUE_WHILE_DRIVING= TextBlockMapper.getText(TBIDs.MINIMUM_CURRENT_VALUE) + " " + TextBlockMapper.getText(TBIDs.WHILE_DRIVING);

    /** German text: Maximaler Strom während der Fahrt */
    public static final String MAXIMUM_CURRENT_VALUE_WHILE_DRIVING= TextBlockMapper.getText(TBIDs.MAXIMUM_CURRENT_VALUE) + " " + TextBlockMapper.getText(TBIDs.WHILE_DRIVING);
    
    /** German text: Minimale Zellspannung während der Fahrt */
    public static final String MINIMUM_CELL_VOLTAGE_WHILE_DRIVING= TextBlockMapper.getText(TBIDs.MINIMUM_CELL_VOLTAGE) + " " + TextBlockMapper.getText(TBIDs.WHILE_DRIVING);
    
    /** German text: Maximale Zellspannung während der Fahrt */
    public static final String MAXIMUM_CELL_VOLTAGE_WHILE_DRIVING= TextBlockMapper.getText(TBIDs.MAXIMUM_CELL_VOLTAGE) + " " + TextBlockMapper.getText(TBIDs.WHILE_DRIVING);

    /** German text:  Reichweite am Fahr-Start */
    public static final String RANGE_AT_DRIVE_START = TextBlockMapper.getText(TBIDs.RANGE_AT_DRIVE_START);

    /** German text:  Maximale im EE enthaltene Energie am Fahr-Start */
    public static final String MAX_ENERGY_FOR_EDU_AT_DRIVE_START = TextBlockMapper.getText(TBIDs.MAXIMUM_ENERGY_FOR_EDU_AT_DRIVE_START);

    /** German text:  Maximaler Ladezustand am Fahr-Start */
    public static final String MAX_CHARGE_LEVEL_AT_DRIVE_START = TextBlockMapper.getText(TBIDs.MAXIMUM_CHARGE_LEVEL_AT_DRIVE_START);

    /** German text:  Energieinhalt Hochvoltbatterie am Fahr-Start */
    public static final String ENERGY_CONTENT_AT_DRIVE_START = TextBlockMapper.getText(TBIDs.ENERGY_CONTENT_HV_BATTERY_AT_DRIVE_START);

    /** German text:  Energieinhalt Hochvoltbatterie am Fahr-Ende */
    public static final String ENERGY_CONTENT_AT_DRIVE_END = TextBlockMapper.getText(TBIDs.ENERGY_CONTENT_HV_BATTERY_AT_DRIVE_END);

    /** German text:  Minimal Wert am Fahr-Start  */
    public static final String MINIMUM_AT_DRIVE_START = TextBlockMapper.getText(TBIDs.MINIMUM_VALUE_AT_DRIVE_START);

    /** German text:  Minimal Wert am Fahr-Ende */
    public static final String MINIMUM_AT_DRIVE_END = TextBlockMapper.getText(TBIDs.MINIMUM_VALUE_AT_DRIVE_END);

    /** German text:  Maximal Wert am Fahr-Start  */
    public static final String MAXIMUM_AT_DRIVE_START = TextBlockMapper.getText(TBIDs.MAXIMUM_VALUE_AT_DRIVE_START);

    /** German text:  Maximal Wert am Fahr-Ende */
    public static final String MAXIMUM_AT_DRIVE_END = TextBlockMapper.getText(TBIDs.MAXIMUM_VALUE_AT_DRIVE_END);
    
    /** German text: Energie-Durchsatz Durchschaltwandler Fahrzyklus */
    public static final String TXT_ENERGY_THROUGHPUT_DCDC_DRIVE = TextBlockMapper.getText(TBIDs.ENERGY_THROUGHPUT) + " " + TextBlockMapper.getText(TBIDs.DCDC_CONVERTER)+ " " + TextBlockMapper.getText(TBIDs.DRIVING_CYCLE);
    
    /** German text: Energie-Durchsatz Leistungselektronik Fahrzyklus */
    public static final String TXT_ENERGY_THROUGHPUT_POWER_ELECTRONICS_DRIVE = TextBlockMapper.getText(TBIDs.ENERGY_THROUGHPUT)+ " " + TextBlockMapper.getText(TBIDs.POWER_ELECTRONICS)+ " "+TextBlockMapper.getText(TBIDs.DRIVING_CYCLE);
    
    /** German text: Energie-Durchsatz Auflader Parkzyklus */
    public static final String TXT_ENERGY_THROUGHPUT_CHARGER_PARK = TextBlockMapper.getText(TBIDs.ENERGY_THROUGHPUT) + " " + TextBlockMapper.getText(TBIDs.CHARGER) + " "+ TextBlockMapper.getText(TBIDs.PARKING_CYCLE);
    
    /** German text: Energie-Durchsatz Durchschaltwandler Parkzyklus */
    public static final String TXT_ENERGY_THROUGHPUT_DCDC_PARK = TextBlockMapper.getText(TBIDs.ENERGY_THROUGHPUT) + " " + TextBlockMapper.getText(TBIDs.DCDC_CONVERTER) + " " + TextBlockMapper.getText(TBIDs.PARKING_CYCLE);
    
    /** German text: Datensatz ungültig */
	public static final String TXT_DATA_RECORD_INVALID = TextBlockMapper.getText(TBIDs.DATA_RECORD) + " "
			+ TextBlockMapper.getText(TBIDs.INVALID);
	
	/** German text: Event */
	public static final String TXT_EVENT = TextBlockMapper.getText(TBIDs.EVENT);
	
	/** German text: Beschreibung */
	public static final String TXT_DESCRIPTION = TextBlockMapper.getText(TBIDs.DESCRIPTION);
	
	/** German text: Kilometerstand */
	public static final String TXT_KILOMETER_READING = TextBlockMapper.getText(TBIDs.KILOMETER_READING);
	
	/** German text: n/a */
	public static final String TXT_N_A = TextBlockMapper.getText(TBIDs.N_A);
	
	/**  German text: Daten nicht unterstützt */
	public static final String TXT_DATA_NOT_SUPPORTED = TextBlockMapper.getText(TBIDs.DATA) + " "+ TextBlockMapper.getText(TBIDs.NOT_SUPORTED);
	
	/** German text: Eingesteckt */
	public static final String TXT_PLUGGED_IN = TextBlockMapper.getText(TBIDs.PLUGGED_IN);
	
	/** German text: Nicht eingesteckt */
	public static final String TXT_NOT_PLUGGED_IN = TextBlockMapper.getText(TBIDs.NOT_PLUGGED_IN);
	
	/** German text: Erfolgreich */
	public static final String TXT_SUCCESSFUL = TextBlockMapper.getText(TBIDs.SUCCESSFUL);
	
	/** German text: Nicht Erfolgreich */
	public static final String TXT_NOT_SUCCESSFUL = TextBlockMapper.getText(TBIDs.NOT_SUCCESSFUL);
	
	/** German text: Fahrzeug entriegeln */
	public static final String TXT_UNLOCK_VEHICLE = TextBlockMapper.getText(TBIDs.UNLOCK_VEHICLE);
	
	/** German text: Nachladung über Buckmode (Summe, 48) */
	public static final String TXT_BUCKMODE_RECHARGE_SUM = TextBlockMapper.getText(TBIDs.BUCKMODE_RECHARGE_SUM, new String[]{"48"});

	  /** German text: Standby - Ruhestrom */
	public static final String TXT_NOLOAD_CURRENT_PARKCYCLE = TextBlockMapper.getText(TBIDs.NOLOAD_CURRENT_PARKCYCLE);	
	
    /**
     * Private so that no instance is created; the class only serves its static fields, and being
     * final it cannot be subclassed to reach this constructor.
     */
    private BatteryDiag2Text() {
        // Private Constructor
    }

}
