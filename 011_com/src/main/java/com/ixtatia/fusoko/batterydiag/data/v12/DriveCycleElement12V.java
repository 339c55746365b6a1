/*
 * Holds the readings of one 12-volt drive cycle and turns them into a list of abnormality texts
 * for display and a CSV row. Setters fill the fields one by one. Abnormalities, stop vetos,
 * detailed stop vetos and trouble codes are gathered into lists through add methods. Trouble codes
 * arrive as pairs of numeric indices, which DtcEntry maps to a code string and a speed band, and
 * only entries where both map are kept. The stored duration controls the abnormality check and
 * both duration checks, so setDuration should be called before those are read. getCSVHeader and
 * getCSVLine must keep the same column order and count.
 */
package com.ixtatia.fusoko.batterydiag.data.v12;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.batterydiag.data.Blur;
import com.ixtatia.fusoko.batterydiag.data.HeadingData;
import com.ixtatia.fusoko.batterydiag.gui.text.AbnormalityText;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.ListModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * getIndex and getFloatValuePresentation are not defined here and come from the supertypes; the
 * methods marked as overrides are the ones HeadingData and the parent class expect.
 */
public class DriveCycleElement12V extends AbstractCycleElement implements HeadingData {

	/**
	 * Used only to report an abnormality that the switch in getAbnormalitiesList does not handle.
	 */
	private final static Logger LOGGER = LogManager.getLogger(DriveCycleElement12V.class);

	/**
	 * Each stop veto kind appears here with a STOP_VETO_ prefix, next to CHARGE_BALANCE_NEGATIVE;
	 * getAbnormalitiesList turns each constant into one display text.
	 */
	public enum DRIVEABNORMALITY {
		CHARGE_BALANCE_NEGATIVE, STOP_VETO_ERROR, STOP_VETO_LIN_ERROR, STOP_VETO_POWER_SUPPLY, STOP_VETO_BATTERY, STOP_VETO_ENVIRONEMENT
	}

	/**
	 * Collected through addStopVeto; getCSVLine writes each by its constant name.
	 */
	public enum StopVeto {
		ERROR, LIN_ERROR, POWER_SUPPLY, BATTERY, ENVIRONEMENT
	}

	public enum StopVetoDetailed {
		BACKUP_BATTTERY_FAILURE, CONSUMER_VOLTAGE_COND, START_VOLTAGE_COND, DYN_RESISTANCE_COND, SOC_COND, BATTERY_VOLTAGE_COND
	}

	/**
	 * Turns a raw trouble-code index and a raw speed index into a code string and a SPEED_INDEX
	 * band during construction; both are final afterwards.
	 */
	public static class DtcEntry {

		/**
		 * Sentinel that mapDtc returns for an unknown index and that isValid checks for.
		 */
		private static final String INVALID = "INVALID";

		private final String dtc;

		private final SPEED_INDEX speed;

		/**
		 * Out-of-range indices are not rejected here but mapped to invalid markers, so callers
		 * must test isValid, as addDtc does.
		 */
		public DtcEntry(int idx, int speedIdx) {
			dtc = mapDtc(idx);
			speed = mapSpeed(speedIdx);
		}

		/**
		 * Maps 0 to 3 onto the four speed bands in order; any other value, negatives included,
		 * gives SPEED_INDEX.INVALID, so 4 gives INVALID.
		 */
		private SPEED_INDEX mapSpeed(int speedIdx) {
			switch (speedIdx) {
			case 0:
				return SPEED_INDEX.SPEED_0;
			case 1:
				return SPEED_INDEX.SPEED_0_7;
			case 2:
				return SPEED_INDEX.SPEED_8_20;
			case 3:
				return SPEED_INDEX.SPEED_GT_20;
			default:
				return SPEED_INDEX.INVALID;
			}
		}

		/**
		 * Looks up the code for indices 1 to 27; 0, negatives and anything above 27 fall through
		 * to the default and give the INVALID sentinel.
		 */
		private String mapDtc(int idx) {
			switch (idx) {
			case 1:
				return "A14B72";
			case 2:
				return "A14F73";
			case 3:
				return "A19304";
			case 4:
				return "A1DE71";
			case 5:
				return "A1DF71";
			case 6:
				return "A1DE66";
			case 7:
				return "A1DF66";
			case 8:
				return "91C116";
			case 9:
				return "065B13";
			case 10:
				return "A10C13";
			case 11:
				return "9F4500";
			case 12:
				return "95BF00";
			case 13:
				return "95BD00";
			case 14:
				return "A1E353";
			case 15:
				return "961253";
			case 16:
				return "961353";
			case 17:
				return "961404";
			case 18:
				return "9FC353";
			case 19:
				return "9FCB4A";
			case 20:
				return "9FC249";
			case 21:
				return "9FC204";
			case 22:
				return "9FC21C";
			case 23:
				return "9FC296";
			case 24:
				return "9FC209";
			case 25:
				return "D13E87";
			case 26:
				return "9FC287";
			case 27:
				return "A1059A";
			default:
				return INVALID;
			}
		}

		public String getDtc() {
			return dtc;
		}

		public SPEED_INDEX getSpeed() {
			return speed;
		}

		/**
		 * True only when both lookups succeeded; for example, new DtcEntry(3, 5) has a known code,
		 * but speed index 5 maps to INVALID, so this returns false.
		 */
		public boolean isValid() {
			return speed != SPEED_INDEX.INVALID && !INVALID.equals(dtc);
		}

	}

	/**
	 * INVALID marks a speed index outside 0 to 3; DtcEntry.isValid rejects entries that carry it.
	 */
	public enum SPEED_INDEX {
		SPEED_0, SPEED_0_7, SPEED_8_20, SPEED_GT_20, INVALID
	}

	public enum BATTERYTYPE {
		PB, LI, UNKNOWN
	}

	/**
	 * Filled by addAbnormality in call order; duplicates are kept, and each copy produces its own
	 * display line.
	 */
	private final ArrayList<DRIVEABNORMALITY> abnormalities;

	/**
	 * Fixed at construction; it only decides whether STOP_VETO_BATTERY is shown in
	 * getAbnormalitiesList.
	 */
	private final boolean isElectric;

	private float chargeBalance;

	/**
	 * Holds what Blur.calculateValueInSeconds returns for the raw value passed to setDuration; the
	 * validity checks compare it with 60, and the CSV row writes it with an s suffix.
	 */
	private int duration;

	private Date date;

	private int odo;

	private int batteryTempStart;

	/**
	 * Keeps insertion order and is returned directly by getStopVetos, so changes made through that
	 * list show up in the CSV row.
	 */
	private final ArrayList<StopVeto> stopVetos = new ArrayList<StopVeto>();

	private int gm1Active;

	private int stopStartAvailable;

	private int automaticStop;

	private int rpmIncreased;

	private int maxStopLevel;

	private int averageStopLevel;

	private float internalBatteryResistanceStart;

	private float batteryChargingLevel;

	private boolean heModusActive;

	private boolean ecoSwitchPressed;

	private BATTERYTYPE batteryType;

	private float starterResistance;

	private float groundStrapResistance;

	private float minBatAutoStop;

	private float minConsumerAutoStop;

	private int epcActive;

	private boolean socOrAgingValidationActive;

	private boolean lisbFullCharged;

	private int generatorAttends;

	private float voltageLow;
	private float voltageMedium;
	private float voltageHigh;

	private int internalBatteryResistanceValid;

	private int maxLoadStartFromAutoStop;

	private int tempEnvEngineOn;

	private int tempEnvEngineOff;

	private float socEngineOff;

	private int stopStartCounter;

	private int tempBatteryEngineOff;

	private final ArrayList<StopVetoDetailed> stopVetoDetails = new ArrayList<StopVetoDetailed>();

	private boolean dpfRegeneration;

	/**
	 * Receives only entries whose isValid is true.
	 */
	private final ArrayList<DtcEntry> dtcs = new ArrayList<>();

	private float chargeBalanceNegative;

	private boolean overVoltage;

	private boolean underVoltage;

	private float minSocDrive;

	private float maxSocDrive;

	private boolean isDefaultCycle;

	/**
	 * The first four memory blocks are always written to the CSV row as hex; blocks 5 to 9 are
	 * written only when getCSVLine is called with isBND2 set.
	 */
	private byte[] driveCycleMem1;

	private byte[] driveCycleMem2;

	private byte[] driveCycleMem3;

	private byte[] driveCycleMem4;

	private byte[] driveCycleMem5;

	private byte[] driveCycleMem6;

	private byte[] driveCycleMem7;

	private byte[] driveCycleMem8;

	private byte[] driveCycleMem9;

	/**
	 * The abnormality list is created here, while the other lists are created at their
	 * declarations; scalar fields keep the Java defaults (0, false, null) until set, and this
	 * includes batteryType.
	 */
	public DriveCycleElement12V(boolean isElec) {
		this.abnormalities = new ArrayList<DRIVEABNORMALITY>();
		isElectric = isElec;
	}

	@Override
	public float getChargeBalance() {
		return chargeBalance;
	}

	public void setChargeBalance(float chargeBalance) {
		this.chargeBalance = chargeBalance;
	}

	/**
	 * Whole minutes by integer division of the stored duration, dropping the remainder: 150 gives
	 * 2, and anything under 60 gives 0.
	 */
	public int getDriveDurationInMinutes() {
		return duration / 60;
	}

	@Override
	public int getDuration() {
		return duration;
	}

	@Override
	public void setDuration(int duration) {
		// Stores the converted result rather than the argument, so getDuration returns what Blur
		// produced.
		this.duration = Blur.calculateValueInSeconds(duration);
	}

	@Override
	public Date getDate() {
		return date;
	}

	@Override
	public void setDate(Date date) {
		this.date = date;
	}

	@Override
	public int getOdo() {
		return odo;
	}

	@Override
	public void setOdo(int odo) {
		this.odo = odo;
	}

	public int getBatteryTempStart() {
		return batteryTempStart;
	}

	public void setBatteryTempStart(int batteryTempStart) {
		this.batteryTempStart = batteryTempStart;
	}

	public int getGm1Active() {
		return gm1Active;
	}

	public void setGm1Active(int gm1Active) {
		this.gm1Active = gm1Active;
	}

	public int getStopStartAvailable() {
		return stopStartAvailable;
	}

	public void setStopStartAvailable(int stopStartAvailable) {
		this.stopStartAvailable = stopStartAvailable;
	}

	public int getAutomaticStop() {
		return automaticStop;
	}

	public void setAutomaticStop(int automaticStop) {
		this.automaticStop = automaticStop;
	}

	public int getRpmIncreased() {
		return rpmIncreased;
	}

	public void setRpmIncreased(int rpmIncreased) {
		this.rpmIncreased = rpmIncreased;
	}

	public int getMaxStopLevel() {
		return maxStopLevel;
	}

	public void setMaxStopLevel(int maxStopLevel) {
		this.maxStopLevel = maxStopLevel;
	}

	public int getAverageStopLevel() {
		return averageStopLevel;
	}

	public void setAverageStopLevel(int averageStopLevel) {
		this.averageStopLevel = averageStopLevel;
	}

	public float getInternalBatteryResistanceStart() {
		return internalBatteryResistanceStart;
	}

	public void setInternalBatteryResistanceStart(float internalBatteryResistanceStart) {
		this.internalBatteryResistanceStart = internalBatteryResistanceStart;
	}

	public float getBatteryChargingLevel() {
		return batteryChargingLevel;
	}

	public void setBatteryChargingLevel(float batteryChargingLevel) {
		this.batteryChargingLevel = batteryChargingLevel;
	}

	public boolean isHeModusActive() {
		return heModusActive;
	}

	public void setHeModusActive(boolean heModusActive) {
		this.heModusActive = heModusActive;
	}

	public boolean isEcoSwitchPressed() {
		return ecoSwitchPressed;
	}

	public void setEcoSwitchPressed(boolean ecoSwitchPressed) {
		this.ecoSwitchPressed = ecoSwitchPressed;
	}

	public BATTERYTYPE getBatteryType() {
		return batteryType;
	}

	public void setBatteryType(BATTERYTYPE batteryType) {
		this.batteryType = batteryType;
	}

	public float getStarterResistance() {
		return starterResistance;
	}

	public void setStarterResistance(float starterResistance) {
		this.starterResistance = starterResistance;
	}

	public float getGroundStrapResistance() {
		return groundStrapResistance;
	}

	public void setGroundStrapResistance(float groundStrapResistance) {
		this.groundStrapResistance = groundStrapResistance;
	}

	public float getMinBatAutoStop() {
		return minBatAutoStop;
	}

	public void setMinBatAutoStop(float minBatAutoStop) {
		this.minBatAutoStop = minBatAutoStop;
	}

	public float getMinConsumerAutoStop() {
		return minConsumerAutoStop;
	}

	public void setMinConsumerAutoStop(float minConsumerAutoStop) {
		this.minConsumerAutoStop = minConsumerAutoStop;
	}

	public int getEpcActive() {
		return epcActive;
	}

	public void setEpcActive(int epcActive) {
		this.epcActive = epcActive;
	}

	public boolean isSocOrAgingValidationActive() {
		return socOrAgingValidationActive;
	}

	public void setSocOrAgingValidationActive(boolean socOrAgingValidationActive) {
		this.socOrAgingValidationActive = socOrAgingValidationActive;
	}

	public boolean isLisbFullCharged() {
		return lisbFullCharged;
	}

	public void setLisbFullCharged(boolean lisbFullCharged) {
		this.lisbFullCharged = lisbFullCharged;
	}

	public int getGeneratorAttends() {
		return generatorAttends;
	}

	public void setGeneratorAttends(int generatorAttends) {
		this.generatorAttends = generatorAttends;
	}

	public float getVoltageLow() {
		return voltageLow;
	}

	public void setVoltageLow(float voltageLow) {
		this.voltageLow = voltageLow;
	}

	public float getVoltageMedium() {
		return voltageMedium;
	}

	public void setVoltageMedium(float voltageMedium) {
		this.voltageMedium = voltageMedium;
	}

	public float getVoltageHigh() {
		return voltageHigh;
	}

	public void setVoltageHigh(float voltageHigh) {
		this.voltageHigh = voltageHigh;
	}

	public int getInternalBatteryResistanceValid() {
		return internalBatteryResistanceValid;
	}

	public void setInternalBatteryResistanceValid(int internalBatteryResistanceValid) {
		this.internalBatteryResistanceValid = internalBatteryResistanceValid;
	}

	public int getMaxLoadStartFromAutoStop() {
		return maxLoadStartFromAutoStop;
	}

	public void setMaxLoadStartFromAutoStop(int maxLoadStartFromAutoStop) {
		this.maxLoadStartFromAutoStop = maxLoadStartFromAutoStop;
	}

	public int getTempEnvEngineOn() {
		return tempEnvEngineOn;
	}

	public void setTempEnvEngineOn(int tempEnvEngineOn) {
		this.tempEnvEngineOn = tempEnvEngineOn;
	}

	public int getTempEnvEngineOff() {
		return tempEnvEngineOff;
	}

	public void setTempEnvEngineOff(int tempEnvEngineOff) {
		this.tempEnvEngineOff = tempEnvEngineOff;
	}

	public float getSocEngineOff() {
		return socEngineOff;
	}

	public void setSocEngineOff(float socEngineOff) {
		this.socEngineOff = socEngineOff;
	}

	public int getStopStartCounter() {
		return stopStartCounter;
	}

	public void setStopStartCounter(int stopStartCounter) {
		this.stopStartCounter = stopStartCounter;
	}

	public int getTempBatteryEngineOff() {
		return tempBatteryEngineOff;
	}

	public void setTempBatteryEngineOff(int tempBatteryEngineOff) {
		this.tempBatteryEngineOff = tempBatteryEngineOff;
	}

	public boolean isDpfRegeneration() {
		return dpfRegeneration;
	}

	public void setDpfRegeneration(boolean dpfRegeneration) {
		this.dpfRegeneration = dpfRegeneration;
	}

	public float getChargeBalanceNegative() {
		return chargeBalanceNegative;
	}

	public void setChargeBalanceNegative(float chargeBalanceNegative) {
		this.chargeBalanceNegative = chargeBalanceNegative;
	}

	public boolean isOverVoltage() {
		return overVoltage;
	}

	public void setOverVoltage(boolean overVoltage) {
		this.overVoltage = overVoltage;
	}

	public boolean isUnderVoltage() {
		return underVoltage;
	}

	public void setUnderVoltage(boolean underVoltage) {
		this.underVoltage = underVoltage;
	}

	public float getMinSocDrive() {
		return minSocDrive;
	}

	public void setMinSocDrive(float minSocDrive) {
		this.minSocDrive = minSocDrive;
	}

	public float getMaxSocDrive() {
		return maxSocDrive;
	}

	public void setMaxSocDrive(float maxSocDrive) {
		this.maxSocDrive = maxSocDrive;
	}

	public void setIsDefaultCycle(boolean isDefaultCycle) {
		this.isDefaultCycle = isDefaultCycle;
	}

	public boolean getIsDefaultCycle() {
		return isDefaultCycle;
	}

	public byte[] getDriveCycleMem1() {
		return driveCycleMem1;
	}

	public void setDriveCycleMem1(byte[] driveCycleMem1) {
		this.driveCycleMem1 = driveCycleMem1;
	}

	public byte[] getDriveCycleMem2() {
		return driveCycleMem2;
	}

	public void setDriveCycleMem2(byte[] driveCycleMem2) {
		this.driveCycleMem2 = driveCycleMem2;
	}

	public byte[] getDriveCycleMem3() {
		return driveCycleMem3;
	}

	public void setDriveCycleMem3(byte[] driveCycleMem3) {
		this.driveCycleMem3 = driveCycleMem3;
	}

	public byte[] getDriveCycleMem4() {
		return driveCycleMem4;
	}

	public void setDriveCycleMem4(byte[] driveCycleMem4) {
		this.driveCycleMem4 = driveCycleMem4;
	}
	
	public byte[] getDriveCycleMem5() {
		return driveCycleMem5;
	}

	public void setDriveCycleMem5(byte[] driveCycleMem5) {
		this.driveCycleMem5 = driveCycleMem5;
	}
	
	public byte[] getDriveCycleMem6() {
		return driveCycleMem6;
	}

	public void setDriveCycleMem6(byte[] driveCycleMem6) {
		this.driveCycleMem6 = driveCycleMem6;
	}
	
	public byte[] getDriveCycleMem7() {
		return driveCycleMem7;
	}

	public void setDriveCycleMem7(byte[] driveCycleMem7) {
		this.driveCycleMem7 = driveCycleMem7;
	}
	
	public byte[] getDriveCycleMem8() {
		return driveCycleMem8;
	}

	public void setDriveCycleMem8(byte[] driveCycleMem8) {
		this.driveCycleMem8 = driveCycleMem8;
	}
	
	public byte[] getDriveCycleMem9() {
		return driveCycleMem9;
	}

	public void setDriveCycleMem9(byte[] driveCycleMem9) {
		this.driveCycleMem9 = driveCycleMem9;
	}

	/**
	 * Returns the backing list itself, not a copy.
	 */
	public List<StopVeto> getStopVetos() {
		return stopVetos;
	}

	/**
	 * Accepts duplicates, and each one is written again in the CSV row.
	 */
	public void addStopVeto(StopVeto veto) {
		stopVetos.add(veto);
	}

	public void addDetailedStopVeto(StopVetoDetailed veto) {
		stopVetoDetails.add(veto);
	}

	@Override
	public boolean hasAbnormalities() {
		// A cycle with fewer than 60 stored seconds never reports abnormalities, even when the
		// list has entries; getAbnormalitiesList then shows only the no-irregularities text.
		if (isDurationValid()) {
			return !abnormalities.isEmpty();
		} else {
			return false;
		}
	}

	public void addAbnormality(DRIVEABNORMALITY abnormality) {
		this.abnormalities.add(abnormality);
	}

	/**
	 * Silently drops entries whose code or speed index did not map, so the list holds only valid
	 * entries.
	 */
	public void addDtc(DtcEntry dtcEntry) {
		if (dtcEntry.isValid()) {
			this.dtcs.add(dtcEntry);
		}
	}

	@Override
	public ListModel<Object> getAbnormalitiesList() {

		// A new model is built on every call, so later changes to the abnormalities appear on the
		// next call.
		DefaultListModel<Object> model = new DefaultListModel<Object>();

		if (hasAbnormalities()) {
			for (DRIVEABNORMALITY abnormality : abnormalities) {
				switch (abnormality) {
				case CHARGE_BALANCE_NEGATIVE:
					model.addElement(AbnormalityText.TXT_NEGATIVE_CHARGE_BALANCE_DURING_DRIVE_CYCLE);
					break;
				case STOP_VETO_ERROR:
					model.addElement(AbnormalityText.TXT_STOP_VETO + ": " + AbnormalityText.TXT_ERROR);
					break;
				case STOP_VETO_LIN_ERROR:
					model.addElement(AbnormalityText.TXT_STOP_VETO + ": " + AbnormalityText.TXT_LIN_ERROR);
					break;
				case STOP_VETO_POWER_SUPPLY:
					model.addElement(AbnormalityText.TXT_STOP_VETO + ": " + AbnormalityText.TXT_POWER_SUPPLY);
					break;
				case STOP_VETO_BATTERY:
					// On an electric element the battery veto adds nothing, so a list holding only
					// STOP_VETO_BATTERY leaves the model empty at this point.
					if (!isElectric) {
						model.addElement(AbnormalityText.TXT_STOP_VETO + ": " + AbnormalityText.TXT_BATTERY);
					}
					break;
				case STOP_VETO_ENVIRONEMENT:
					model.addElement(AbnormalityText.TXT_STOP_VETO + ": " + AbnormalityText.TXT_ENVIRONEMENT);
					break;
				// Reached only by a constant not listed above; it is logged and shown as the
				// unknown text instead of being skipped.
				default:
					LOGGER.error("Unknown abnormality: " + abnormality);
					model.addElement(AbnormalityText.TXT_UNKNOWN);
					break;
				}
			}
		} else {
			model.addElement(AbnormalityText.TXT_NO_IRREGULARITIES);
		}
		// Covers the case where abnormalities existed but none produced a line, such as an
		// electric element whose only entry is STOP_VETO_BATTERY, so the model is never returned
		// empty.
		if (model.isEmpty()) {
			model.addElement(AbnormalityText.TXT_NO_IRREGULARITIES);
		}

		return model;
	}

	@Override
	public boolean isDurationValid() {
		// The threshold is 60 stored seconds: 59 is invalid and 60 is valid. isDurationTooShort
		// must stay the exact opposite of this check.
		if (duration < 60) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public boolean isDurationTooShort() {
		if (duration < 60) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean isValidElement() {
		// An index of 0 is treated as invalid; any other value, negatives included, counts as
		// valid.
		if (getIndex() != 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Builds the 25 column titles; the order and count must match getCSVLine, because rows are
	 * matched to titles by position.
	 */
	public static String getCSVHeader() {
		CSVAppender buf = new CSVAppender();

		buf.append("Automatic stop");
		buf.append("Average stop level");
		buf.append("Battery Charging level");
		buf.append("Battery Temperature start");
		buf.append("Battery type");
		buf.append("Charge balance");
		buf.append("Drive duration");
		buf.append("ECO Switch pressed");
		buf.append("GM1 active");
		buf.append("HE Modus active");
		buf.append("Internal battery resistance start");
		buf.append("Maximum stop level");
		buf.append("Odo");
		buf.append("RPM Increased");
		buf.append("Stop Start Available");
		buf.append("Stop Vetos");
		buf.append("DriveCycleMem1");
		buf.append("DriveCycleMem2");
		buf.append("DriveCycleMem3");
		buf.append("DriveCycleMem4");
		buf.append("DriveCycleMem5");
		buf.append("DriveCycleMem6");
		buf.append("DriveCycleMem7");
		buf.append("DriveCycleMem8");
		buf.append("DriveCycleMem9");
		return buf.toString();
	}

	/**
	 * Writes one row in the column order of getCSVHeader, with units appended as text: an odo of
	 * 1200 becomes 1200km and a duration of 90 becomes 90s. setBatteryType must have been called
	 * first, because calling toString on the default null type throws NullPointerException.
	 */
	public String getCSVLine(boolean isBND2) {
		CSVAppender csv = new CSVAppender();
		// Automatic stop and GM1 activity get a bare % appended to the int, while the charging
		// level, RPM increase and stop-start availability are formatted through
		// getFloatValuePresentation.
		csv.append(automaticStop + "%");
		csv.append(Integer.toString(averageStopLevel));
		csv.append(getFloatValuePresentation(batteryChargingLevel, "%"));
		// The battery start temperature, RPM increase and stop-start availability are ints widened
		// to float, so they go through the same formatting as the real float fields.
		csv.append(getFloatValuePresentation(batteryTempStart, "degC"));
		csv.append(getBatteryType().toString());
		csv.append(getFloatValuePresentation(chargeBalance, "Ah"));
		csv.append(duration + "s");
		csv.append(Boolean.toString(ecoSwitchPressed));
		csv.append(gm1Active + "%");
		csv.append(Boolean.toString(heModusActive));
		csv.append(getFloatValuePresentation(internalBatteryResistanceStart, "mOhm"));
		csv.append(Integer.toString(maxStopLevel));
		csv.append(odo + "km");
		csv.append(getFloatValuePresentation(rpmIncreased, "%"));
		csv.append(getFloatValuePresentation(stopStartAvailable, "%"));

		// Joins the veto names, each followed by a space, so ERROR then BATTERY gives "ERROR
		// BATTERY "; an empty list gives an empty cell.
		StringBuilder value = new StringBuilder();
		for (StopVeto stopVeto : stopVetos) {
			value.append(stopVeto.toString() + " ");
		}
		csv.append(value.toString());
		
		//memory blocks 5 to 9 are only written for BND2, otherwise their columns stay empty
		csv.append(FuSoKoCommon.toHexChars(driveCycleMem1));
		csv.append(FuSoKoCommon.toHexChars(driveCycleMem2));
		csv.append(FuSoKoCommon.toHexChars(driveCycleMem3));
		csv.append(FuSoKoCommon.toHexChars(driveCycleMem4));
		if (isBND2) {
			csv.append(FuSoKoCommon.toHexChars(driveCycleMem5));
			csv.append(FuSoKoCommon.toHexChars(driveCycleMem6));
			csv.append(FuSoKoCommon.toHexChars(driveCycleMem7));
			csv.append(FuSoKoCommon.toHexChars(driveCycleMem8));
			csv.append(FuSoKoCommon.toHexChars(driveCycleMem9));
		} else {
			csv.append("");
			csv.append("");
			csv.append("");
			csv.append("");
			csv.append("");
		}
		return csv.toString();
	}
	
}
