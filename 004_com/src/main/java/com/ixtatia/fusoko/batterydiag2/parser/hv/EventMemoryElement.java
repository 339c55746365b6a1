/*
 * Holds one event-memory record as four raw ints: the 12V cycle-log index, the last mileage
 * digits, the drive/park flag and the event id. Setters store each value unchanged, and only the
 * readers shape it. getEvent maps the id to fixed text through a switch,
 * getCycleLogIndex12V_0To100 turns 0 into 100, getMilageLast4Digits clamps to 0...9999, and
 * isDriveCycle and isParkCycle test the flag against 1 and 0. Instances share no state, so the
 * setters can be called in any order before reading.
 */
package com.ixtatia.fusoko.batterydiag2.parser.hv;

/**
 * Every field defaults to 0, so a fresh instance reads as event "Inactive", a park cycle, cycle
 * index 100 through the _0To100 getter, and mileage 0.
 */
public class EventMemoryElement {
	// Index of the 12V cycle log at the time of the event
	private int cycleLogIndex12V;
	// vehicle milage of 4 last digits at the time this event was detected. (0...9999)
	private int milageLast4Digits;
	// 1 = Drive Cycle, 0 = Park cycle
	private int driveCycleParkCycleIndex;
	// 0... inactive
	private int eventId;

	/**
	 * Concatenates the four raw ints in field order under the key "milage=", so anything that
	 * parses this text must match that spelling.
	 */
	@Override
	public String toString() {
		// Prints the raw fields. A mileage outside 0...9999 shows here unclamped, unlike in
		// getMilageLast4Digits.
		return "EventMemoryElement [cycleLogIndex12V=" + cycleLogIndex12V + ", milage=" + milageLast4Digits
				+ ", driveCycleParkCycleIndex=" + driveCycleParkCycleIndex + ", eventId=" + eventId + "]";
	}

	
	//map eventId to readable text
	public String getEvent(){
		// Switches on the raw field, not on getEventId. So 0 maps to "Inactive", and ids 108...152
		// keep their own text. Negative ids and ids above 152
		// fall to the default.
		switch(eventId){
		// Each case returns at once, so no case falls through. A new id needs only its own return
		// line, and a duplicate label would not compile.
		case 0: return "Inactive";
		case 1: return "Precondition not possible (IC message)";
		case 2: return "Traction battery requested to open the switch immediately";
		case 3: return "Traction battery requested to open the switch fast";
		case 4: return "The battery switch was not closed for charging";
		case 5: return "The battery didn't follow Energy_Rq from CPC";
		// Ids 6...17 are the twelve precharging malfunctions, each naming a different suspected
		// component.
		case 6: return "Malfunction Precharging (MAYBE due to DCDC conveter)";
		case 7: return "Malfunction Precharging (MAYBE due to EM01)";
		case 8: return "Malfunction Precharging (MAYBE due to EM02)";
		case 9: return "Malfunction Precharging (MAYBE due to PTC01)";
		case 10: return "Malfunction Precharging (MAYBE due to PTC02)";
		case 11: return "Malfunction Precharging (MAYBE due to electric air condtioner)";
		case 12: return "Malfunction Precharging (MAYBE due to electric turbo charger)";
		case 13: return "Malfunction Precharging (MAYBE due to electric suspension)";
		case 14: return "Malfunction Precharging (MAYBE due to onboard charger (OBL))";
		case 15: return "Malfunction Precharging (MAYBE due to wireless power transmitter (WPT))";
		case 16: return "Malfunction Precharging (MAYBE due to DC charging box)";
		case 17: return "Malfunction Precharging (MAYBE due to fuel cell converter)";
		// Ids 47...62 list the same components, in the same order, as the "reported to open" ids
		// 31...46, offset by 16; for example 33 and 49 both name EM01.
		case 18: return "Red IC message - Traction battery - Malfunction";
		case 19: return "Red IC message - 12V battery";
		case 20: return "Red IC message - Towing forbidden";
		case 21: return "Yellow IC message - Traction battery - Stop vehicle, gear in P, let engine run";
		case 22: return "Red IC message - No restart engine, service required";
		case 23: return "Red IC message - No changing gear, service required";
		case 24: return "Synchronization time stamp with IC not possible";
		case 25: return "Charging not successful (MAYBE due to infrastructure)";
		case 26: return "Charging not successful (MAYBE due to charging devices)";
		case 27: return "Charging not successful (MAYBE due to vehicle malfunction)";
		case 28: return "Charging not successful (energy flow too low)";
		case 29: return "drive inhibited - not plausible";
		case 30: return "Red LED in charging coupler triggered";
		case 31: return "Interlock circle is reported to open by battery01";
		case 32: return "Interlock circle is reported to open by battery02";
		case 33: return "Interlock circle is reported to open by EM01";
		// From 63 through 76 the ids come in pairs: each even id is the "signal not available"
		// form of the odd id just before it, e.g. 69 and 70 for the cutoff box.
		case 34: return "Interlock circle is reported to open by EM02";
		case 35: return "Interlock circle is reported to open by DCDC converter 1";
		case 36: return "Interlock circle is reported to open by DCDC converter 2";
		case 37: return "Interlock circle is reported to open by onboard charger (OBL)";
		case 38: return "Interlock circle is reported to open by DC charging box (DCB)";
		case 39: return "Interlock circle is reported to open by wireless power transmitter (WPT)";
		case 40: return "Interlock circle is reported to open by electric air conditioner 1 (EAC)";
		case 41: return "Interlock circle is reported to open by electric air conditioner 2 (EAC)";
		case 42: return "Interlock circle is reported to open by electric PTC 1";
		case 43: return "Interlock circle is reported to open by electric PTC 2";
		case 44: return "Interlock circle is reported to open (NDEF)";
		case 45: return "Interlock circle is reported to open by fuel cell system";
		case 46: return "Interlock circle is reported to open by fuel cell converter";
		case 47: return "Interlock circle status not available (battery 1)";
		case 48: return "Interlock circle status not available (battery 2)";
		case 49: return "Interlock circle status not available (EM01)";
		case 50: return "Interlock circle status not available (EM02)";
		case 51: return "Interlock circle status not available (DCDC converter 1)";
		case 52: return "Interlock circle status not available (DCDC converter 2)";
		case 53: return "Interlock circle status not available (Onboard charger)";
		// Ids 83...88 are the "signal not available" forms of 77...82 in the same order, offset by
		// 6; for example 79 and 85 both name the DC switch/filter box.
		case 54: return "Interlock circle status not available (DC charging box)";
		case 55: return "Interlock circle status not available (wireless power transmitter)";
		case 56: return "Interlock circle status not available (EAC1)";
		case 57: return "Interlock circle status not available (EAC2)";
		case 58: return "Interlock circle status not available (PTC1)";
		case 59: return "Interlock circle status not available (PTC2)";
		case 60: return "Interlock circle status not available (NDEF)";
		case 61: return "Interlock circle status not available (fuel cell system)";
		case 62: return "Interlock circle status not available (fuel cell converter)";
		case 63: return "Isolation resist - warning";
		case 64: return "Isolation resist - warning - signal not available";
		case 65: return "Internal isolation error";
		case 66: return "Internal isolation error - signal not available";
		case 67: return "External isolation error";
		case 68: return "External isolation error - signal not available";
		case 69: return "Switch welded - high voltage cutoff box";
		case 70: return "Switch welded - signal not available - high voltage cutoff box";
		case 71: return "Switch welded - DC charging box";
		case 72: return "Switch welded - signal not availbe - DC charging box";
		case 73: return "Switch welded - high voltage battery";
		case 74: return "Switch welded - signal not availabe- high voltage battery";
		case 75: return "Switch welded - fuel cell converter";
		case 76: return "Switch welded - signal not available - fuel cell converter";
		case 77: return "Impact X triggert";
		case 78: return "Impact R triggert";
		case 79: return "Crash event DC switch/filter box";
		case 80: return "Crash event high voltage cutoff switch box";
		case 81: return "Crash engine control unit";
		case 82: return "Terminal 30c battery management system";
		case 83: return "Impact_X - signal not available";
		case 84: return "Impact_R - signal not available";
		case 85: return "Crash event - signal not available - DC switch/filter box";
		case 86: return "Crash event - signal not available - high voltage cutoff box";
		case 87: return "Crash event - signal not available - engine contol unit";
		case 88: return "Terminal 30c - signal not available - battery management system";
		case 89: return "Discharging - max sink: high voltage battery";
		case 90: return "Discharging - max sink: MAYBE onboard charger (AC)";
		case 91: return "Discharging - max sink: MAYBE DC cutoff box";
		case 92: return "Discharging - max sink: MAYBE wireless power transimitter (WPT)";
		case 93: return "Discharging - max sink: MAYBE electric machine 01";
		case 94: return "Discharging - max sink: MAYBE electric machine 02";
		case 95: return "Discharging - max sink: MAYBE DC/DC converter";
		case 96: return "Error HV monitoring: drive inhibited";
		case 97: return "Error HV monitoring: crash event";
		case 98: return "Error HV monitoring: interlock";
		case 99: return "Error HV monitoring: isolation";
		case 100: return "Error HV monitoring: switch stucked/welded";
		case 101: return "Error HV monitoring: discharging for link voltage";
		case 102: return "white text in IC: vehicle cannot be started";
		case 103: return "isolation error in AC loop";
		case 104: return "isolation error in DC loop";
		case 105: return "limit violation detector activated!";
		case 106: return "error in charging loop (CRCT)";
		case 107: return "error in charging loop - short cut";
		// Ids 137...139 are positive SOC jumps from largest to smallest, and 140...142 are the
		// negative ones in the same size order, so id n and n+3 mirror each other.
		case 108: return "Tester present";
		case 109: return "Flash over the air active";
		case 110: return "Erasing DTC";
		case 111: return "Engine hood / Service hood open";
		case 112: return "Isolation measurement is switched off";
		// Ids 113 and 118...125 return the same "N/A" as the default, so the text cannot tell a
		// listed but unnamed id from an unknown one; compare getEventId for that.
		case 113: return "N/A";
		case 114: return "Deactivation of transport mode";
		case 115: return "Deep discharge protection (12V battery) PRE_RESET";
		case 116: return "Deep discharge protection (12V battery) PRE_OPEN";
		case 117: return "Isolation error charging circuit";
		case 118: return "N/A";
		case 119: return "N/A";
		case 120: return "N/A";
		case 121: return "N/A";
		case 122: return "N/A";
		case 123: return "N/A";
		case 124: return "N/A";
		case 125: return "N/A";
		case 126: return "Red message Therminal propagation (BMS) was triggered!";
		case 127: return "Stop. Charging immediately!";
		case 128: return "failed to switch on powertrain (may due to plugged chargine cable).";
		case 129: return "traction battery critical error.";
		case 130: return "malfunction traction battery - traction management";
		case 131: return "BMS signaled thermal propagation level 1";
		case 132: return "BMS signaled thermal propagation level 2";
		case 133: return "Thermal propagation - Signal not availabe";
		case 134: return "traction battery - maintanence required - level 1";
		case 135: return "traction battery - maintanence required - level 2";
		case 136: return "traction battery - maintanence required - level 3";
		case 137: return "SOC jump detected: SOC calibration in vehicle sleep mode more than 0.5%";
		case 138: return "SOC jump detected: SOC calibration in vehicle sleep mode between 0.2% ... 0.5%";
		case 139: return "SOC jump detected: SOC calibration in vehicle sleep mode at 0.2%";
		case 140: return "SOC jump detected: SOC calibration in vehicle sleep mode more than -0.5%";
		case 141: return "SOC jump detected: SOC calibration in vehicle sleep mode between -0.5% ... -0.2%";
		case 142: return "SOC jump detected: SOC calibration in vehicle sleep mode more at -0.2%";
		case 143: return "SOC jump detected: SOC jump higher by very small current";
		case 144: return "Battery capacity changed more than -0.5%";
		case 145: return "Battery capacity changed more than +0.5%";
		case 146: return "Dischage end has been adapted higher than expectation";
		case 147: return "SOC jump detected: SOC jump lower by very small current";
		case 148: return "Service disconnect";
		case 149: return "HV-Monitoring - Mon2_FlgVoltInhDebdCirc";
		case 150: return "HV-Monitoring - Mon2_FlgVoltInhEdcpnDebd";
		case 151: return "HV-Monitoring - Mon2_FlgBuckSuppdPreDrvErrDebd - PreDriveCheck";
		case 152: return "HV-Monitoring - Mon2_FlgVoltInhIsolCircDebd";
		// Reached for any unlisted id, e.g. -1, 153 or 511, and returns text instead of throwing.
		default: return "N/A";
		}
	}
	
	//index 0 is reported as 100
	public int getCycleLogIndex12V_0To100() {
		// Only exactly 0 is remapped. Other values pass through even outside 1...100: 0 gives 100,
		// 57 gives 57, 101 gives 101, -1 gives -1.
		if(cycleLogIndex12V == 0)
			return 100;
		return cycleLogIndex12V;
	}
	/**
	 * Returns the stored value unmapped, so a record whose _0To100 getter shows 100 may hold 0
	 * here. Use one getter consistently when comparing indexes.
	 */
	public int getCycleLogIndex12V() {
		return cycleLogIndex12V;
	}
	/**
	 * Accepts any int; the 0-to-100 mapping happens only when read.
	 */
	public void setCycleLogIndex12V(int cycleLogIndex12V) {
		this.cycleLogIndex12V = cycleLogIndex12V;
	}
	//limit to 0...9999
	public int getMilageLast4Digits() {
		// Clamps rather than taking the value modulo 10000: 12345 reads as 9999, not 2345, and -3
		// reads as 0.
		if(milageLast4Digits<0)
			return 0;
		if(milageLast4Digits>9999)
			return 9999;
		return milageLast4Digits;
	}
	/**
	 * Stores the value unclamped, so toString still shows it raw.
	 */
	public void setMilageLast4Digits(int milage) {
		this.milageLast4Digits = milage;
	}
	
	public boolean isDriveCycle() {
		// True only for exactly 1.
		if(driveCycleParkCycleIndex == 1)
			return true;
		return false;
	}
	public boolean isParkCycle() {
		// True only for exactly 0. Any other stored value, such as 2 or -1, makes both this and
		// isDriveCycle false, so the two are not complements.
		if(driveCycleParkCycleIndex == 0)
			return true;
		return false;
	}
	public void setDriveCycleParkCycleIndex(int driveCycleParkCycleIndex) {
		// Stored without checking; values other than 0 and 1 read as neither drive nor park.
		this.driveCycleParkCycleIndex = driveCycleParkCycleIndex;
	}
	//raw 9-bit id 0...511; getEvent names 0...152
	public int getEventId() {
		// A stored 0, which getEvent reports as "Inactive", comes back here as 0.
		return eventId;
	}
	public void setEventId(int eventId) {
		// Stored without a range check; ids missing from the switch read back unchanged here but
		// show as "N/A" in getEvent.
		this.eventId = eventId;
	}
}
