/*
 * Holds the data of one recorded 12 V park cycle: percentage counters for lights, clamps, CAN and
 * door, the charge balance and its threshold, stall currents, status flags and six raw memory
 * blocks. Callers fill it through the setters, and subclasses or classes in the same package
 * record abnormality flags through addAbnormality. The stored park duration controls whether those
 * flags are reported and whether the cycle counts as valid or too short. getAbnormalitiesList
 * turns the flags into display texts for a Swing list, and getCSVHeader and getCSVLine build one
 * export row whose columns match one to one.
 */
package com.ixtatia.fusoko.batterydiag.data.v12;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.batterydiag.data.Blur;
import com.ixtatia.fusoko.batterydiag.data.Formatter;
import com.ixtatia.fusoko.batterydiag.data.HeadingData;
import com.ixtatia.fusoko.batterydiag.gui.text.AbnormalityText;

import java.util.ArrayList;
import java.util.Date;

import javax.swing.DefaultListModel;
import javax.swing.ListModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * A park cycle element that also supplies the heading data (date, odometer, duration, charge
 * balance) through the HeadingData interface.
 */
public class ParkCycleElement12V extends AbstractCycleElement implements HeadingData {
	private static final Logger LOGGER = LogManager.getLogger(ParkCycleElement12V.class);

	/**
	 * Keeps flags in insertion order and allows duplicates, so each added flag produces its own
	 * entry in getAbnormalitiesList.
	 */
	private final ArrayList<PARKABNORMALITY> abnormalities = new ArrayList<>();
	/**
	 * Both charge balance values are exported with the unit "Ah" through
	 * getFloatValuePresentation.
	 */
	private float chargeBalance;
	private float chargeBalanceThreshold;
	private Date date;

	/**
	 * These int counters are exported as whole numbers followed by "%", while canActive and
	 * carLocked are exported through getFloatValuePresentation with "%".
	 */
	private int parkLight;
	private int sideLight;
	private int carLocked;
	private int canActive;
	private int hazardWarningFlasher;
	private int doorOpen;
	private int parkHeating;
	/**
	 * The two undervoltage shares are floats and are exported with "%" through
	 * getFloatValuePresentation.
	 */
	private float under12Volt;
	private float under12_3Volt;
	private int kl15C;
	private int kl15R;
	private int kl15;
	private boolean stallCurrentSwitch;
	private boolean underVoltageEvent;
	/**
	 * The stall current values before and after are exported with the unit "A".
	 */
	private float stallCurrentBefore;
	private float stallCurrentAfter;
	private boolean isDiagUnitConnected;
	private boolean hasBusKeepAwakeUnitDetected;
	private boolean isUnderVoltageProtectionActive;
	private boolean isQuiescentCurrentShutoff;
	/**
	 * Holds the value returned by Blur.calculateValueInSeconds, not the raw input given to
	 * setDuration.
	 */
	private int parkDuration;
	private float positiveLoadPark;
	private boolean chargedDuringPark;
	private boolean eHeadOrPreCondDuringPark;
	/**
	 * The six memory blocks are stored and returned as the same array references, and they are
	 * exported as hex text through FuSoKoCommon.toHexChars.
	 */
	private byte[] parkCycleMem1;
	private byte[] parkCycleMem2;
	private byte[] parkCycleMem3;
	private byte[] parkCycleMem4;
	private byte[] parkCycleMem5;
	private byte[] parkCycleMem6;
	private int odo;

	@Override
	public boolean hasAbnormalities() {
		// A zero duration hides all recorded flags, so a cycle with flags but duration 0 reports
		// no abnormalities.
		if (isDurationValid()) {
			return !abnormalities.isEmpty();
		} else {
			return false;
		}
	}
	
	/**
	 * No duplicate check is made, so adding the same flag twice lists its text twice.
	 */
	protected void addAbnormality(PARKABNORMALITY abnormality) {
		abnormalities.add(abnormality);
	}

	@Override
	public float getChargeBalance() {
		return chargeBalance;
	}

	public void setChargeBalance(float chargeBalance) {
		this.chargeBalance = chargeBalance;
	}

	public int getParkLight() {
		return parkLight;
	}

	public void setParkLight(int parkLight) {
		this.parkLight = parkLight;
	}

	public int getSideLight() {
		return sideLight;
	}

	public void setSideLight(int sideLight) {
		this.sideLight = sideLight;
	}

	public int getCarLocked() {
		return carLocked;
	}

	public void setCarLocked(int carLocked) {
		this.carLocked = carLocked;
	}

	public int getCanActive() {
		return canActive;
	}

	public void setCanActive(int canActive) {
		this.canActive = canActive;
	}

	public int getHazardWarningFlasher() {
		return hazardWarningFlasher;
	}

	public void setHazardWarningFlasher(int warningflasher) {
		this.hazardWarningFlasher = warningflasher;
	}

	public int getDoorOpen() {
		return doorOpen;
	}

	public void setDoorOpen(int doorOpen) {
		this.doorOpen = doorOpen;
	}

	public int getParkHeating() {
		return parkHeating;
	}

	public void setParkHeating(int parkHeating) {
		this.parkHeating = parkHeating;
	}

	public float getUnder12Volt() {
		return under12Volt;
	}

	public void setUnder12Volt(float under12Volt) {
		this.under12Volt = under12Volt;
	}

	public float getUnder12_3Volt() {
		return under12_3Volt;
	}

	public void setUnder12_3Volt(float under12_3Volt) {
		this.under12_3Volt = under12_3Volt;
	}

	public int getKl15C() {
		return kl15C;
	}

	public void setKl15C(int kl15c) {
		this.kl15C = kl15c;
	}

	public int getKl15R() {
		return kl15R;
	}

	public void setKl15R(int kl15r) {
		this.kl15R = kl15r;
	}

	public int getKl15() {
		return kl15;
	}

	public void setKl15(int kl15) {
		this.kl15 = kl15;
	}

	public boolean isStallCurrentSwitch() {
		return stallCurrentSwitch;
	}

	public void setStallCurrentSwitch(boolean stallCurrentSwitch) {
		this.stallCurrentSwitch = stallCurrentSwitch;
	}

	public boolean isUnderVoltageEvent() {
		return underVoltageEvent;
	}

	public void setUnderVoltageEvent(boolean underVoltageEvent) {
		this.underVoltageEvent = underVoltageEvent;
	}

	public float getStallCurrentBeforeVoltage() {
		return stallCurrentBefore;
	}

	public void setStallCurrentBeforeVoltage(float stallCurrentBeforeVoltage) {
		this.stallCurrentBefore = stallCurrentBeforeVoltage;
	}

	public float getStallCurrentAfterVoltage() {
		return stallCurrentAfter;
	}

	public void setStallCurrentAfterVoltage(float stallCurrentAfterVoltage) {
		this.stallCurrentAfter = stallCurrentAfterVoltage;
	}

	public boolean isDiagUnitConnected() {
		return isDiagUnitConnected;
	}

	public void setDiagUnitConnected(boolean isDiagUnitConnected) {
		this.isDiagUnitConnected = isDiagUnitConnected;
	}

	public boolean hasBusKeepAwakeUnitDetected() {
		return hasBusKeepAwakeUnitDetected;
	}

	public void setBusKeepAwakeUnitDetected(boolean hasBusKeepAwakeUnitDetected) {
		this.hasBusKeepAwakeUnitDetected = hasBusKeepAwakeUnitDetected;
	}

	public boolean isUnderVoltageProtectionActive() {
		return isUnderVoltageProtectionActive;
	}

	public void setUnderVoltageProtectionActive(boolean isUnderVoltageProtectionActive) {
		this.isUnderVoltageProtectionActive = isUnderVoltageProtectionActive;
	}

	public boolean isQuiescentCurrentShutoff() {
		return isQuiescentCurrentShutoff;
	}

	public void setQuiescentCurrentShutoff(boolean isQuiescentCurrentShutoff) {
		this.isQuiescentCurrentShutoff = isQuiescentCurrentShutoff;
	}

	@Override
	public Date getDate() {
		return date;
	}

	@Override
	public void setDate(Date date) {
		this.date = date;
	}

	public int getParkDurationInMinutes() {
		// Integer division truncates, so 119 seconds gives 1 and 59 seconds gives 0.
		return parkDuration / 60;
	}

	@Override
	public int getDuration() {
		return parkDuration;
	}

	@Override
	public void setDuration(int duration) {
		// The input passes through Blur.calculateValueInSeconds, so getDuration can return a value
		// that differs from the one passed here.
		this.parkDuration = Blur.calculateValueInSeconds(duration);
	}

	@Override
	public int getOdo() {
		return odo;
	}

	@Override
	public void setOdo(int odo) {
		this.odo = odo;
	}

	public void setChargeBalanceThreshold(float chargeBalanceThreshold) {
		this.chargeBalanceThreshold = chargeBalanceThreshold;
	}

	public float getChargeBalanceThreshold() {
		return chargeBalanceThreshold;
	}

	public float getPositiveLoadPark() {
		return positiveLoadPark;
	}

	public void setPositiveLoadPark(float positiveLoadPark) {
		this.positiveLoadPark = positiveLoadPark;
	}

	public boolean isChargedDuringPark() {
		return chargedDuringPark;
	}

	public void setChargedDuringPark(boolean chargedDuringPark) {
		this.chargedDuringPark = chargedDuringPark;
	}

	public boolean iseHeadOrPreCondDuringPark() {
		return eHeadOrPreCondDuringPark;
	}

	public void seteHeadOrPreCondDuringPark(boolean eHeadOrPreCondDuringPark) {
		this.eHeadOrPreCondDuringPark = eHeadOrPreCondDuringPark;
	}

	public byte[] getParkCycleMem1() {
		return parkCycleMem1;
	}

	public void setParkCycleMem1(byte[] parkCycleMem1) {
		this.parkCycleMem1 = parkCycleMem1;
	}

	public byte[] getParkCycleMem2() {
		return parkCycleMem2;
	}

	public void setParkCycleMem2(byte[] parkCycleMem2) {
		this.parkCycleMem2 = parkCycleMem2;
	}

	public byte[] getParkCycleMem3() {
		return parkCycleMem3;
	}

	public void setParkCycleMem3(byte[] parkCycleMem3) {
		this.parkCycleMem3 = parkCycleMem3;
	}

	public byte[] getParkCycleMem4() {
		return parkCycleMem4;
	}

	public void setParkCycleMem4(byte[] parkCycleMem4) {
		this.parkCycleMem4 = parkCycleMem4;
	}

	public byte[] getParkCycleMem5() {
		return parkCycleMem5;
	}

	public void setParkCycleMem5(byte[] parkCycleMem5) {
		this.parkCycleMem5 = parkCycleMem5;
	}

	public byte[] getParkCycleMem6() {
		return parkCycleMem6;
	}

	public void setParkCycleMem6(byte[] parkCycleMem6) {
		this.parkCycleMem6 = parkCycleMem6;
	}

	@Override
	public ListModel<Object> getAbnormalitiesList() {
		// A new model is built on every call, so changes made to the returned list do not reach
		// this element.
		DefaultListModel<Object> model = new DefaultListModel<>();
		// When hasAbnormalities is false, because the list is empty or the duration is 0, the
		// model holds the single "no irregularities" entry.
		if (hasAbnormalities()) {
			for (PARKABNORMALITY abnormality : abnormalities) {
				// All nine PARKABNORMALITY constants have a case here. The default branch runs
				// only for a constant added without a case; it logs the constant and still adds
				// one text, so the entry count stays equal to the flag count.
				switch (abnormality) {
				case CAN_ACTIVE:
					model.addElement(AbnormalityText.TXT_BODY_CAN_LONG_ACTIVITY);
					break;
				case PARKING_LIGHTS_ON:
					model.addElement(AbnormalityText.TXT_PARKING_LIGHT_LONG_ACTIVITY);
					break;
				case SIDE_LIGHTS_ON:
					model.addElement(AbnormalityText.TXT_SIDE_LIGHT_LONG_ACTIVITY);
					break;
				case HAZARD_WARNING_FLASHER_ON:
					model.addElement(AbnormalityText.TXT_HAZARD_WARNING_LONG_ACTIVITY);
					break;
				case KL15_ON:
					model.addElement(AbnormalityText.TXT_IGNITION_LONG_ACTIVITY);
					break;
				case KL15R_ON:
					model.addElement(AbnormalityText.TXT_CLAMP_15R_LONG_ACTIVITY);
					break;
				case PARK_HEATING_ON:
					model.addElement(AbnormalityText.TXT_STATIONARY_HEATER_LONG_ACTIVITY);
					break;
				case LOAD_BALANCE:
					model.addElement(AbnormalityText.TXT_CHARGE_BALANCE_ABNORMAL);
					break;
				case LOAD_BALANCE_POSSIBLY_IMPLAUSIBLE:
					model.addElement(AbnormalityText.TXT_CHARGE_BALANCE_POSSIBLY_IMPLAUSIBLE);
					break;
				default:
					LOGGER.error("Unknown abnormality: " + abnormality);
					model.addElement(AbnormalityText.TXT_UNKNOWN);
				}
			}
		} else {
			model.addElement(AbnormalityText.TXT_NO_IRREGULARITIES);
		}
		return model;
	}

	@Override
	public boolean isDurationValid() {
		// Only an exact 0 is invalid, so a negative stored duration still counts as valid.
		if (parkDuration == 0) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public boolean isDurationTooShort() {
		// The limit is 60 in the stored unit. For example, 59 returns true and 60 returns false,
		// and a duration of 0 counts both as invalid and as too short.
		if (parkDuration < 60) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Check if an element contains valid data or is only a default initialized value,
	 * e.g. if only a file with less lines that the maximum array size is given to the application.
	 * 
	 * @return True if the data element contains valid data.
	 */
	@Override
	public boolean isValidElement() {
		// Only the exact index 99 returns false, and every other index, including negative ones,
		// counts as valid.
		if (getIndex() != 99) {
			return true;
		}
		return false;
	}

	/**
	 * Builds a fixed header of 33 columns whose order must match the appends in getCSVLine,
	 * because a column added to only one of the two shifts every later cell in the export.
	 */
	public static String getCSVHeader() {
		AbstractElement.CSVAppender buf = new AbstractElement.CSVAppender();
		buf.append("CAN active"); // IMIO30_SET_FLAGS: CAN_active or SWDP_SWITCH_ON or CAN_request_assemblies or CAN_request_engine or CAN_request_retarder or CAN_request_tachograph or DIAG_TOOL_PRESENT or IgnitionSwitch
		buf.append("Car locked"); // ParkTime:BDPar:time in which the vehicle is located in "park mode". (Gives the percentage of how often this condition was fulfilled)
		buf.append("Charge balance"); // ParkTime:KBPar:Charge Balance
		buf.append("Charge balance threshold"); // ParkTime:KBParSch:Threshold for charge balance
		buf.append("Charged during park"); // ParkTime:KBParInt:Stand alone charging during park mode (Quality index)
		buf.append("Date"); // ParkTime:BDDAT:timestamp
		buf.append("Door open"); // ParkTime:BDPar:time in which the vehicle is "parked" (Gives the percentage of how often this condition was fulfilled)
		buf.append("E-Heat or PreCond during Park"); // ParkTime:INTEHPCHV, ParkTime:INTEHPCHH  E-Flag and PreCond during Park
		buf.append("hazardWarningFlasher"); // ParkTime:AFHWf:hazard warning light
		buf.append("KL15"); // ParkTime:AFCl15:ignition KL15
		buf.append("KL15C"); // ParkTime:AFCl15C, clamp 15C
		buf.append("KL15R"); // ParkTime:AFCl15R, clamp 15R
		buf.append("Park duration"); // ParkTime:AFZeit:time-period
		buf.append("Park heating"); // ParkTime:AFSht:Standtime with heater on
		buf.append("Park Light"); // ParkTime:AFPWL:parking light
		buf.append("Positive Load Park"); // ParkTime:PosLADEĽBI, positive and Negative loads summed over Car parking
		buf.append("Side light"); // "ParkTime:AFMELI:vehicle light
		buf.append("Stall current After"); // ParkTime:STCurAf: StallCurrentVoltage after car stopped
		buf.append("Stall current Before"); // ParkTime:STCurBe: StallCurrentVoltage before car stopped
		buf.append("Stall current Switch"); // ParktTme:STCurON: New stall current switch(0:Switch OFF
		buf.append("Under 12.3V"); // ParkTime:AFSp1:Criteria: U <= 12.3V 7  (% of data-set (0..1020,1))
		buf.append("Under 12V"); // ParkTime:AFSp2:Criteria: U <= 12V 5  (% of data-set (0..1020,1))
		buf.append("Undervoltage Event"); // ParkTime: Undervolt_Event: ParkTime: Undervoltage Event
		buf.append("Diag Unit connected");
		buf.append("Bus-keep-awake Unit detected(");
		buf.append("Quiescent current ´shutoff");
		buf.append("Under voltage protection active");
		buf.append("ParkCycleMem1");
		buf.append("ParkCycleMem2");
		buf.append("ParkCycleMem3");
		buf.append("ParkCycleMem4");
		buf.append("ParkCycleMem5");
		buf.append("ParkCycleMem6");
		return buf.toString();
	}

	/**
	 * Writes the fields in the same order as getCSVHeader. When isBND2 is false, the
	 * charged-during-park, e-heat/precondition, positive-load and sixth memory columns are written
	 * as empty cells rather than left out, so every row keeps 33 columns.
	 */
	public String getCSVLine(boolean isBND2) {
		AbstractElement.CSVAppender csv = new AbstractElement.CSVAppender();
		// canActive and carLocked are ints, but they go through the float formatter, while the
		// other percentage ints are simply joined with "%".
		csv.append(getFloatValuePresentation(canActive, "%"));
		csv.append(getFloatValuePresentation(carLocked, "%"));
		csv.append(getFloatValuePresentation(chargeBalance, "Ah"));
		csv.append(getFloatValuePresentation(chargeBalanceThreshold, "Ah"));
		if (isBND2) {
			// Appending an empty string turns the boolean into the text "true" or "false", the
			// same text Boolean.toString gives for the other flags.
			csv.append(chargedDuringPark + "");
		} else {
			csv.append("");
		}
		csv.append(Formatter.getFormattedDate(date));
		csv.append(doorOpen + "%");
		if (isBND2) {
			csv.append(Boolean.toString(eHeadOrPreCondDuringPark));
		} else {
			csv.append("");
		}
		csv.append(hazardWarningFlasher + "%");
		csv.append(kl15 + "%");
		csv.append(kl15C + "%");
		csv.append(kl15R + "%");
		// Uses the truncated minutes, so a stored 3599 seconds is written as "59min".
		csv.append(getParkDurationInMinutes() + "min");
		csv.append(parkHeating + "%");
		csv.append(parkLight + "%");
		if (isBND2) {
			// Positive load is exported with the unit "A", while the charge balance columns use
			// "Ah".
			csv.append(getFloatValuePresentation(positiveLoadPark, "A"));
		} else {
			csv.append("");
		}
		csv.append(sideLight + "%");
		csv.append(getFloatValuePresentation(stallCurrentAfter, "A"));
		csv.append(getFloatValuePresentation(stallCurrentBefore, "A"));
		csv.append(Boolean.toString(stallCurrentSwitch));
		csv.append(getFloatValuePresentation(under12_3Volt, "%"));
		csv.append(getFloatValuePresentation(under12Volt, "%"));
		csv.append(Boolean.toString(underVoltageEvent));
		csv.append(Boolean.toString(isDiagUnitConnected));
		csv.append(Boolean.toString(hasBusKeepAwakeUnitDetected));
		csv.append(Boolean.toString(isQuiescentCurrentShutoff));
		csv.append(Boolean.toString(isUnderVoltageProtectionActive));
		csv.append(FuSoKoCommon.toHexChars(parkCycleMem1));
		csv.append(FuSoKoCommon.toHexChars(parkCycleMem2));
		csv.append(FuSoKoCommon.toHexChars(parkCycleMem3));
		csv.append(FuSoKoCommon.toHexChars(parkCycleMem4));
		csv.append(FuSoKoCommon.toHexChars(parkCycleMem5));
		if (isBND2) {
			// The sixth memory block is exported only for BND2, while blocks 1 to 5 are always
			// written.
			csv.append(FuSoKoCommon.toHexChars(parkCycleMem6));
		} else {
			csv.append("");
		}
		return csv.toString();
	}

	/**
	 * Each constant maps to exactly one display text in getAbnormalitiesList, so a new constant
	 * needs a case there or it is logged and shown as unknown.
	 */
	public enum PARKABNORMALITY {
		CAN_ACTIVE, PARKING_LIGHTS_ON, SIDE_LIGHTS_ON, HAZARD_WARNING_FLASHER_ON, KL15_ON, KL15R_ON, PARK_HEATING_ON, LOAD_BALANCE, LOAD_BALANCE_POSSIBLY_IMPLAUSIBLE
	}
}
