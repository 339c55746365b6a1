/*
 * Holds the decoded values of one parking cycle of a high-voltage battery record and turns raw
 * coded fields into values for display. A parser fills the fields through the setters. The getters
 * then map index codes to text, scale raw durations by fixed factors, and build energies from
 * sign, base and exponent parts using helpers inherited from AbstractCycleElementHV. There are two
 * parallel sets of charge-type and energy fields: the first is decoded with eightBitFloat, and the
 * second, with names ending in 2, with calculateEnergyTurnOver. The abnormality list, date,
 * parking time, duration and odometer value serve the heading-data interfaces, for example as a
 * Swing list model.
 */
package com.ixtatia.fusoko.batterydiag2.parser.hv;

import com.ixtatia.fusoko.batterydiag2.data.IHeadingData;
import com.ixtatia.fusoko.batterydiag2.data.IHeadingData2;
import com.ixtatia.fusoko.batterydiag2.gui.text.AbnormalityText;
import com.ixtatia.fusoko.batterydiag2.gui.text.BatteryDiag2Text;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.ListModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The setters do no validation, so each getter works on whatever value was stored last. A field
 * that was never set stays 0, and each index lookup below maps 0 to its first text.
 */
public class ParkCycleElementHV extends AbstractCycleElementHV
		implements IHeadingData, IHeadingData2 {

	private static final Logger LOGGER = LogManager
			.getLogger(ParkCycleElementHV.class);

	/**
	 * Only 0 and 1 have a text in getDepartureTimeSet; any other value shows as TXT_N_A.
	 */
	private int departureTimeSet;

	/**
	 * The four violation indexes are not interpreted here; each is handed unchanged to
	 * ViolationCount.toString.
	 */
	private int currentLimitViolationChargeDirectionIndex;

	private int currentLimitViolationDischargeDirectionIndex;

	private int cellVoltageViolationChargeDirectionIndex;

	private int cellVoltageViolationDischargeDirectionIndex;

	/**
	 * Stored raw; the getter doubles it.
	 */
	private int preClimateControlLateDepartureSetDepartureTimeRaw;

	/**
	 * Raw duration; getDurationCurrentFlowInfrastructure scales it by 100/32.
	 */
	private int durationCurrentFlowInfrastructureRaw;

	/**
	 * Raw duration; getDurationConnectionInfrastructure scales it by 100/32.
	 */
	private int durationConnectionInfrastructureRaw;

	/**
	 * For each charge-type flag, only the value 1 counts as active; every other value counts as
	 * inactive.
	 */
	private int chargeTypeDCIndex;

	private int chargeTypeWPTIndex;

	private int chargeTypeACIndex;

	/**
	 * Stored raw; the getter doubles it.
	 */
	private int preClimateControlRequestedDurationRaw;

	/**
	 * The base and exponent are combined with energyBalanceLoaderSign by eightBitFloat.
	 */
	private int energyBalanceLoaderBase;

	private int energyBalanceLoaderExponent;

	private int energyBalanceDCDCBase;

	private int energyBalanceDCDCExponent;

	private int energyTurnOverEKMVBase;

	private int energyTurnOverEKMVExponent;

	private int energyTurnOverPTCBase;

	private int energyTurnOverPTCExponent;

	private boolean cycleIndex12VOdd;

	/**
	 * Passed as the first argument of eightBitFloat; the turnover values pass 0 in that position.
	 */
	private int energyBalanceLoaderSign;

	private int energyBalanceDCDCSign;

	private int preClimateControlDurationRaw; // NOSONAR

	/**
	 * Code 0 or 1 selects the text in getPreClimateControlDenied; anything else gives TXT_N_A.
	 */
	private int preClimateControlDeniedIndex;

	private int preClimateControlPreConditionFulfilledIndex;

	/**
	 * Codes 0 to 7 are mapped by getActivationReason, which this field shares with the last-reason
	 * field.
	 */
	private int preClimateControlNextToLastActivationReasonIndex;

	private int preClimateControlLastActivationReasonIndex;

	/**
	 * The HV battery turnover fields have no sign field; their getters pass a fixed 0 as the sign.
	 */
	private int energyTurnOverHvBatteryNegChargeDirectionBase;

	private int energyTurnOverHvBatteryNegChargeDirectionExponent;

	private int energyTurnOverHvBatteryPosChargeDirectionBase;

	private int energyTurnOverHvBatteryPosChargeDirectionExponent;

	/**
	 * The second-set duration is decoded only when at least one charge-type flag in either set
	 * equals 1.
	 */
	private int durationCurrentFlowInfrastructureMantissa2;

	private int durationCurrentFlowInfrastructureExponent2;

	/**
	 * The second-set charge-type flags feed getActiveChargeTypes2 and also gate
	 * getDurationCurrentFlowInfrastructure2.
	 */
	private int chargeTypeDCIndex2;

	private int chargeTypeWPTIndex2;

	private int chargeTypeACIndex2;

	/**
	 * Decoded by calculateEnergyTurnOver with the fixed arguments -7 and 7; the sign comes from
	 * energyBalanceHVBatterySign2.
	 */
	private int energyBalanceHVBatteryMantissa2;

	private int energyBalanceHVBatteryExponent2;

	private int energyBalanceDCDCMantissa2;

	private int energyBalanceDCDCExponent2;

	private int energyTurnOverEKMVMantissa2;

	private int energyTurnOverEKMVExponent2;

	private int energyTurnOverPTCMantissa2;

	private int energyTurnOverPTCExponent2;

	/**
	 * Only the value 1 negates the decoded HV battery value; any other value leaves it positive.
	 */
	private int energyBalanceHVBatterySign2;

	private int energyBalanceDCDCSign2;

	/**
	 * The list is final and has no setter. Callers fill it in place through the list returned by
	 * getAbnormalities.
	 */
	private final ArrayList<EventMemoryElement> abnormalities = new ArrayList<>();
	private Date date;
	/**
	 * The validity checks read this field, not duration.
	 */
	private int parkingTimeInMinutes;
	private int duration;

	private int odo;

	@Override
	public ListModel<Object> getAbnormalitiesList() {
		// A new model is built on each call. With no abnormalities it holds one placeholder text,
		// so the list shown is never empty.
		final DefaultListModel<Object> model = new DefaultListModel<>();
		if (hasAbnormalities()) {
			getAbnormalities()
					.forEach(element -> model.addElement(element.getEvent()));
		} else {
			model.addElement(AbnormalityText.TXT_NO_IRREGULARITIES);
		}
		return model;
	}

	@Override
	public boolean hasAbnormalities() {
		return !getAbnormalities().isEmpty();
	}

	/**
	 * Returns the live list rather than a copy, so additions made through it change
	 * hasAbnormalities and the list model.
	 */
	public List<EventMemoryElement> getAbnormalities() {
		return abnormalities;
	}

	@Override
	public Date getDate() {
		return date;
	}

	@Override
	public void setDate(Date date2) {
		date = date2;
	}

	@Override
	public boolean isDurationTooShort() {
		// For any int this is the exact opposite of isDurationValid. For example, 0 or a negative
		// value is too short and not valid, while 1 is valid.
		if (getParkingTimeInMinutes() < 1) {
			return true;
		}
		return false;
	}

	@Override
	public boolean isDurationValid() {
		if (getParkingTimeInMinutes() > 0) {
			return true;
		}
		return false;
	}

	public int getParkingTimeInMinutes() {
		return parkingTimeInMinutes;
	}

	public void setParkingTimeInMinutes(int parkingTime2) {
		parkingTimeInMinutes = parkingTime2;
	}

	@Override
	public int getDuration() {
		return duration;
	}

	@Override
	public void setDuration(int duration2) {
		duration = duration2;
	}

	@Override
	public int getOdo() {
		return odo;
	}

	@Override
	public void setOdo(int odoIn) {
		odo = odoIn;
	}

	@Override
	public boolean isValidElement() {
		// Any index from the base class other than 99 counts as valid.
		if (getIndex() != 99) {
			return true;
		}
		return false;
	}

	public List<String> getEvents() {
		// The result always has three entries in this fixed order: departure time, precondition,
		// denial. Each entry is a text or TXT_N_A.
		final List<String> events = new ArrayList<>();
		events.add(getDepartureTimeSet());
		events.add(getPreClimateControlPreConditionFulfilled());
		events.add(getPreClimateControlDenied());
		return events;
	}

	private String getDepartureTimeSet() {
		switch (departureTimeSet) {
		case 0:
			return "No departure time preconfigured";
		case 1:
			return "Departure time preconfigured";
		default:
			return BatteryDiag2Text.TXT_N_A;
		}
	}

	private String getPreClimateControlPreConditionFulfilled() {
		switch (preClimateControlPreConditionFulfilledIndex) {
		case 0:
			return "Prerequisite never fulfilled";
		case 1:
			return "Prerequisite fulfilled";
		default:
			return BatteryDiag2Text.TXT_N_A;
		}
	}

	private String getPreClimateControlDenied() {
		switch (preClimateControlDeniedIndex) {
		case 0:
			return "Pre-air conditioning - no rejection";
		case 1:
			return "Pre-air conditioning was rejected";
		default:
			return BatteryDiag2Text.TXT_N_A;
		}
	}

	public int getPreClimateControlRequestedDuration() {
		// Plain int doubling; for example, raw 15 gives 15 * 2 = 30.
		return preClimateControlRequestedDurationRaw * 2;
	}

	public int getPreClimateControlLateDepartureSetDepartureTime() {
		return preClimateControlLateDepartureSetDepartureTimeRaw * 2;
	}

	public int getPreClimateControlDuration() {
		return preClimateControlDurationRaw * 2;
	}

	public String getPreClimateControlNextToLastActivationReason() {
		// Both activation-reason getters share one lookup, so a change to the mapping affects
		// both.
		return getActivationReason(preClimateControlNextToLastActivationReasonIndex);
	}

	public String getPreClimateControlLastActivationReason() {
		return getActivationReason(preClimateControlLastActivationReasonIndex);
	}

	private String getActivationReason(final int index) {
		// Codes 5 and 7 give the same STATUS_UNDEFINED text. Values outside 0 to 7, negatives
		// included, give TXT_N_A.
		switch (index) {
		case 0:
			return BatteryDiag2Text.TXT_NOT_ACTIVE;
		case 1:
			return BatteryDiag2Text.TXT_UNLOCK_VEHICLE;
		case 2:
			return "Timer (while charging)";
		case 3:
			return "Timer (without charging)";
		case 4:
			return BatteryDiag2Text.CONTROL_KEY;
		case 5:
			return BatteryDiag2Text.STATUS_UNDEFINED;
		case 6:
			return "Engineering";
		case 7:
			return BatteryDiag2Text.STATUS_UNDEFINED;
		default:
			return BatteryDiag2Text.TXT_N_A;
		}

	}

	/**
	 * The four violation getters differ only in which stored index they pass on.
	 */
	public String getCurrentLimitViolationDischargeDirection() {
		return ViolationCount.toString(currentLimitViolationDischargeDirectionIndex);
	}

	public String getCellVoltageViolationDischargeDirection() {
		return ViolationCount.toString(cellVoltageViolationDischargeDirectionIndex);
	}

	public String getCellVoltageViolationChargeDirection() {
		return ViolationCount.toString(cellVoltageViolationChargeDirectionIndex);
	}

	public String getCurrentLimitViolationChargeDirection() {
		return ViolationCount.toString(currentLimitViolationChargeDirectionIndex);
	}

	public List<String> getActiveChargeTypes() {
		// Entries always come out in the order AC, DC, WPT, and several can be present at once. If
		// none is flagged, the single NO_CHARGING_HAPPENED entry is returned, so the list is never
		// empty.
		final List<String> chargeTypesActive = new ArrayList<>();
		if (chargeTypeACIndex == 1) {
			chargeTypesActive.add("AC");
		}
		if (chargeTypeDCIndex == 1) {
			chargeTypesActive.add("DC");
		}
		if (chargeTypeWPTIndex == 1) {
			chargeTypesActive.add("WPT");
		}
		if(chargeTypesActive.isEmpty()) {
			chargeTypesActive.add(BatteryDiag2Text.NO_CHARGING_HAPPENED);
		}
		return chargeTypesActive;
	}

	public double getDurationConnectionInfrastructure() {
		// Dividing by 32.0 rather than 32 keeps the fraction. Raw 8 gives 8 / 32.0 = 0.25, and
		// 0.25 * 100 = 25.0; raw 40 gives 125.0, because there is no clamp.
		return (durationConnectionInfrastructureRaw / 32.0) * 100.0; 
	}

	public double getDurationCurrentFlowInfrastructure() {

		// Uses the same 100/32 scaling as the connection duration; raw 16 gives 50.0.
		return (durationCurrentFlowInfrastructureRaw / 32.0) * 100.0;
	}

	public double getEnergyTurnOverHvBatteryPosChargeDirection() {
		// Turnover has no sign field, so 0 is passed as the sign.
		return eightBitFloat(0, energyTurnOverHvBatteryPosChargeDirectionBase,
				energyTurnOverHvBatteryPosChargeDirectionExponent);
	}

	public double getEnergyTurnOverHvBatteryNegChargeDirection() {
		return eightBitFloat(0, energyTurnOverHvBatteryNegChargeDirectionBase,
				energyTurnOverHvBatteryNegChargeDirectionExponent);
	}

	/**
	 * Computes loader minus DCDC minus EKMV minus PTC and logs the four inputs at info level on
	 * every call. For example, 10, 2, 1 and 0.5 give 6.5. The result is boxed as a Double.
	 */
	public Double getEnergyBalanceTotal() {
		final double energyBalanceLoader = getEnergyBalanceLoader();
		final double energyBalanceDCDC = getEnergyBalanceDCDC();
		final double energyTurnOverEKMV = getEnergyTurnOverEKMV();
		final double energyTurnOverPTC = getEnergyTurnOverPTC();
		LOGGER.info(energyBalanceLoader +" / " + energyBalanceDCDC + " / " + energyTurnOverEKMV + " / " + energyTurnOverPTC);
		return energyBalanceLoader - energyBalanceDCDC - energyTurnOverEKMV
				- energyTurnOverPTC;
	}

	public double getEnergyBalanceLoader() {
		// The stored sign field is passed through, unlike the turnover getters, which use 0.
		return eightBitFloat(energyBalanceLoaderSign, energyBalanceLoaderBase,
				energyBalanceLoaderExponent);
	}

	public double getEnergyBalanceDCDC() {
		return eightBitFloat(energyBalanceDCDCSign, energyBalanceDCDCBase,
				energyBalanceDCDCExponent);
	}

	public double getEnergyTurnOverEKMV() {
		// EKMV and PTC turnover always pass sign 0.
		return eightBitFloat(0, energyTurnOverEKMVBase, energyTurnOverEKMVExponent);
	}

	public double getEnergyTurnOverPTC() {
		return eightBitFloat(0, energyTurnOverPTCBase, energyTurnOverPTCExponent);
	}

	private boolean isCycleIndex12VOdd() {
		return cycleIndex12VOdd;
	}

	/**
	 * This setter and those below are plain assignments with no range checks; out-of-range codes
	 * surface as TXT_N_A in the text getters.
	 */
	public void setDepartureTimeSet(final int departureTimeSet2) {
		departureTimeSet = departureTimeSet2;
	}
	public void setCurrentLimitViolationChargeDirectionIndex(
			final int currentLimitViolationChargeDirectionIndex2) {
		currentLimitViolationChargeDirectionIndex = currentLimitViolationChargeDirectionIndex2;
	}

	public void setCurrentLimitViolationDischargeDirectionIndex(
			final int currentLimitViolationDischargeDirectionIndex2) {
		currentLimitViolationDischargeDirectionIndex = currentLimitViolationDischargeDirectionIndex2;
	}

	public void setCellVoltageViolationChargeDirectionIndex(
			final int cellVoltageViolationChargeDirectionIndex2) {
		cellVoltageViolationChargeDirectionIndex = cellVoltageViolationChargeDirectionIndex2;
	}

	public void setCellVoltageViolationDischargeDirectionIndex(
			final int cellVoltageViolationDischargeDirectionIndex2) {
		cellVoltageViolationDischargeDirectionIndex = cellVoltageViolationDischargeDirectionIndex2;
	}

	public void setPreClimateControlLateDepartureSetDepartureTimeRaw(
			final int preClimateControlLateDepartureSetDepartureTimeRaw2) {
		preClimateControlLateDepartureSetDepartureTimeRaw = preClimateControlLateDepartureSetDepartureTimeRaw2;
	}

	public void setDurationCurrentFlowInfrastructureRaw(
			final int durationCurrentFlowInfrastructureRaw2) {
		durationCurrentFlowInfrastructureRaw = durationCurrentFlowInfrastructureRaw2;
	}

	public void setDurationConnectionInfrastructureRaw(
			final int durationConnectionInfrastructureRaw2) {
		durationConnectionInfrastructureRaw = durationConnectionInfrastructureRaw2;
	}

	public void setChargeTypeDCIndex(final int chargeTypeDCIndex2) {
		chargeTypeDCIndex = chargeTypeDCIndex2;
	}

	public void setChargeTypeWPTIndex(final int chargeTypeWPTIndex2) {
		chargeTypeWPTIndex = chargeTypeWPTIndex2;
	}

	public void setChargeTypeACIndex(final int chargeTypeACIndex2) {
		chargeTypeACIndex = chargeTypeACIndex2;
	}

	public void setPreClimateControlRequestedDurationRaw(
			final int preClimateControlRequestedDurationRaw2) {
		preClimateControlRequestedDurationRaw = preClimateControlRequestedDurationRaw2;
	}

	public void setEnergyBalanceLoaderBase(final int energyBalanceLoaderBase2) {
		energyBalanceLoaderBase = energyBalanceLoaderBase2;
	}

	public void setEnergyBalanceLoaderExponent(
			final int energyBalanceLoaderExponent2) {
		energyBalanceLoaderExponent = energyBalanceLoaderExponent2;
	}

	public void setEnergyBalanceDCDCBase(final int energyBalanceDCDCBase2) {
		energyBalanceDCDCBase = energyBalanceDCDCBase2;
	}

	public void setEnergyBalanceDCDCExponent(final int energyBalanceDCDCExponent2) {
		energyBalanceDCDCExponent = energyBalanceDCDCExponent2;
	}

	public void setEnergyTurnOverEKMVBase(final int energyTurnOverEKMVBase2) {
		energyTurnOverEKMVBase = energyTurnOverEKMVBase2;
	}

	public void setEnergyTurnOverEKMVExponent(final int energyTurnOverEKMVExponent2) {
		energyTurnOverEKMVExponent = energyTurnOverEKMVExponent2;
	}

	public void setEnergyTurnOverPTCBase(final int energyTurnOverPTCBase2) {
		energyTurnOverPTCBase = energyTurnOverPTCBase2;
	}

	public void setEnergyTurnOverPTCExponent(final int energyTurnOverPTCExponent2) {
		energyTurnOverPTCExponent = energyTurnOverPTCExponent2;
	}

	public void setCycleIndex12VOdd(final boolean cycleIndex12VOdd2) {
		cycleIndex12VOdd = cycleIndex12VOdd2;
	}

	public void setEnergyBalanceLoaderSign(final int energyBalanceLoaderSign2) {
		energyBalanceLoaderSign = energyBalanceLoaderSign2;
	}

	public void setEnergyBalanceDCDCSign(final int energyBalanceDCDCSign2) {
		energyBalanceDCDCSign = energyBalanceDCDCSign2;
	}

	public void setPreClimateControlDurationRaw(
			final int preClimateControlDurationRaw2) {
		preClimateControlDurationRaw = preClimateControlDurationRaw2;
	}

	public void setPreClimateControlDeniedIndex(
			final int preClimateControlDeniedIndex2) {
		preClimateControlDeniedIndex = preClimateControlDeniedIndex2;
	}

	public void setPreClimateControlPreConditionFulfilledIndex(
			final int preClimateControlPreConditionFulfilledIndex2) {
		preClimateControlPreConditionFulfilledIndex = preClimateControlPreConditionFulfilledIndex2;
	}

	public void setPreClimateControlNextToLastActivationReasonIndex(
			final int preClimateControlNextToLastActivationReasonIndex2) {
		preClimateControlNextToLastActivationReasonIndex = preClimateControlNextToLastActivationReasonIndex2;
	}

	public void setPreClimateControlLastActivationReasonIndex(
			final int preClimateControlLastActivationReasonIndex2) {
		preClimateControlLastActivationReasonIndex = preClimateControlLastActivationReasonIndex2;
	}

	public void setEnergyTurnOverHvBatteryNegChargeDirectionBase(
			final int energyTurnOverHvBatteryNegChargeDirectionBase2) {
		energyTurnOverHvBatteryNegChargeDirectionBase = energyTurnOverHvBatteryNegChargeDirectionBase2;
	}

	public void setEnergyTurnOverHvBatteryNegChargeDirectionExponent(
			final int energyTurnOverHvBatteryNegChargeDirectionExponent2) {
		energyTurnOverHvBatteryNegChargeDirectionExponent = energyTurnOverHvBatteryNegChargeDirectionExponent2;
	}

	public void setEnergyTurnOverHvBatteryPosChargeDirectionBase(
			final int energyTurnOverHvBatteryPosChargeDirectionBase2) {
		energyTurnOverHvBatteryPosChargeDirectionBase = energyTurnOverHvBatteryPosChargeDirectionBase2;
	}

	public void setEnergyTurnOverHvBatteryPosChargeDirectionExponent(
			final int energyTurnOverHvBatteryPosChargeDirectionExponent2) {
		energyTurnOverHvBatteryPosChargeDirectionExponent = energyTurnOverHvBatteryPosChargeDirectionExponent2;
	}

	

	/**
	 * Uses the same formula as getEnergyBalanceTotal, but on the second-set values.
	 * getEnergyBalanceLoader2 already adds DCDC2 and PTC2, so those two cancel here. The result
	 * equals getEnergyTurnOverHvBattery2 minus getEnergyTurnOverEKMV2, apart from floating-point
	 * rounding; for example, HV 5, PTC 1, DCDC 2 and EKMV 0.5 give 8 - 2 - 0.5 - 1 = 4.5.
	 */
	public double getEnergyBalanceTotal2() {
		final double energyBalanceLoader2 = getEnergyBalanceLoader2();
		final double energyBalanceDCDC2 = getEnergyBalanceDCDC2();
		final double energyTurnOverEKMV2 = getEnergyTurnOverEKMV2();
		final double energyTurnOverPTC2 = getEnergyTurnOverPTC2();
		LOGGER.info(energyBalanceLoader2 +" / " + energyBalanceDCDC2 + " / " + energyTurnOverEKMV2 + " / " + energyTurnOverPTC2);
		return energyBalanceLoader2 - energyBalanceDCDC2 - energyTurnOverEKMV2 - energyTurnOverPTC2;
	}

	public double getEnergyBalanceLoader2() {
		// There are no loader fields in the second set, so this value is derived as the sum of the
		// HV battery, PTC and DCDC values, each decoded again on every call.
		return getEnergyTurnOverHvBattery2() + getEnergyTurnOverPTC2() + getEnergyBalanceDCDC2();
	}
	
	public double getDurationCurrentFlowInfrastructure2() {
		// Checks all six charge-type flags across both sets. If none equals 1, the result is 0.0
		// and the stored mantissa and exponent are ignored.
		if (chargeTypeDCIndex == 1 || chargeTypeWPTIndex == 1 || chargeTypeACIndex == 1 || chargeTypeDCIndex2 == 1 || chargeTypeWPTIndex2 == 1 || chargeTypeACIndex2 == 1) {
			// The fixed -3 and 6 arguments differ from those of the energy fields, so the duration
			// is decoded on its own scale.
			return calculateEnergyTurnOver(durationCurrentFlowInfrastructureExponent2, -3, durationCurrentFlowInfrastructureMantissa2, 6);
		} 
		return 0.0;
		
	}
	
	public double getEnergyTurnOverHvBattery2() {
		// Decoded first without a sign; the sign field then decides the negation below.
		final double calculateEnergyTurnover = calculateEnergyTurnOver(energyBalanceHVBatteryExponent2, -7, energyBalanceHVBatteryMantissa2, 7);
		// Only the value 1 negates; 0 and any other value return the decoded value unchanged.
		if(energyBalanceHVBatterySign2 == 1) {
			return -calculateEnergyTurnover;
		}
		return calculateEnergyTurnover;
	}

	public double getEnergyBalanceDCDC2() {
		// DCDC uses the fixed -11 and 3 arguments, the same as EKMV and PTC, and then applies its
		// own sign field.
		final double calculateEnergyTurnover = calculateEnergyTurnOver(energyBalanceDCDCExponent2, -11, energyBalanceDCDCMantissa2, 3);
		if (energyBalanceDCDCSign2 == 1) {
			return -calculateEnergyTurnover;
		}
		return calculateEnergyTurnover;
	}

	public double getEnergyTurnOverEKMV2() {
		// EKMV2 and PTC2 have no sign fields, so these values are never negated here.
		final double calculateEnergyTurnOver = calculateEnergyTurnOver(energyTurnOverEKMVExponent2, -11, energyTurnOverEKMVMantissa2, 3);
		
		return calculateEnergyTurnOver;
	}

	public double getEnergyTurnOverPTC2() {
		final double calculateEnergyTurnOver = calculateEnergyTurnOver(energyTurnOverPTCExponent2, -11, energyTurnOverPTCMantissa2, 3);
		return calculateEnergyTurnOver;
	}
	
	public List<String> getActiveChargeTypes2() {
		// Mirrors getActiveChargeTypes but reads the second-set flags: the output order is AC, DC,
		// WPT, and the NO_CHARGING_HAPPENED fallback is used when none is set.
		final List<String> chargeTypesActive = new ArrayList<>();
		if (chargeTypeACIndex2 == 1) {
			chargeTypesActive.add("AC");
		}
		if (chargeTypeDCIndex2 == 1) {
			chargeTypesActive.add("DC");
		}
		if (chargeTypeWPTIndex2 == 1) {
			chargeTypesActive.add("WPT");
		}
		if(chargeTypesActive.isEmpty()) {
			chargeTypesActive.add(BatteryDiag2Text.NO_CHARGING_HAPPENED);
		}
		return chargeTypesActive;
	}
	
	/**
	 * The second-set setters are plain assignments; the getters decode the mantissa, exponent and
	 * sign only when read.
	 */
	public void setDurationCurrentFlowInfrastructureMantissa2(int durationCurrentFlowInfrastructureMantissa2In) {
		durationCurrentFlowInfrastructureMantissa2 = durationCurrentFlowInfrastructureMantissa2In;
	}
	public void setDurationCurrentFlowInfrastructureExponent2(int durationCurrentFlowInfrastructureExponent2In) {
		durationCurrentFlowInfrastructureExponent2 = durationCurrentFlowInfrastructureExponent2In;
	}
	public void setEnergyBalanceHVBatteryMantissa2(int energyBalanceHVBatteryMantissa2In) {
		energyBalanceHVBatteryMantissa2 = energyBalanceHVBatteryMantissa2In;
	}
	public void setEnergyBalanceHVBatteryExponent2(int energyBalanceHVBatteryExponent2In) {
		energyBalanceHVBatteryExponent2 = energyBalanceHVBatteryExponent2In;
	}
	public void setEnergyBalanceDCDCMantissa2(int energyBalanceDCDCMantissa2In) {
		energyBalanceDCDCMantissa2 = energyBalanceDCDCMantissa2In;
	}
	public void setEnergyBalanceDCDCExponent2(int energyBalanceDCDCExponent2In) {
		energyBalanceDCDCExponent2 = energyBalanceDCDCExponent2In;
	}
	public void setEnergyTurnOverEKMVMantissa2(int energyTurnOverEKMVMantissa2In) {
		energyTurnOverEKMVMantissa2 = energyTurnOverEKMVMantissa2In;
	}
	public void setEnergyTurnOverEKMVExponent2(int energyTurnOverEKMVExponent2In) {
		energyTurnOverEKMVExponent2 = energyTurnOverEKMVExponent2In;
	}
	public void setEnergyTurnOverPTCMantissa2(int energyTurnOverPTCMantissa2In) {
		energyTurnOverPTCMantissa2 = energyTurnOverPTCMantissa2In;
	}
	public void setEnergyTurnOverPTCExponent2(int energyTurnOverPTCExponent2In) {
		energyTurnOverPTCExponent2 = energyTurnOverPTCExponent2In;
	}
	/**
	 * Only 1 has an effect in getEnergyTurnOverHvBattery2, where it negates the result.
	 */
	public void setEnergyBalanceHVBatterySign2(int energyBalanceHVBatterySign2In) {
		energyBalanceHVBatterySign2 = energyBalanceHVBatterySign2In;
	}
	public void setEnergyBalanceDCDCSign2(int energyBalanceDCDCSign2In) {
		energyBalanceDCDCSign2 = energyBalanceDCDCSign2In;
	}
	public void setChargeTypeDCIndex2(int chargeTypeDCIndex2In) {
		chargeTypeDCIndex2 = chargeTypeDCIndex2In;
	}
	public void setChargeTypeWPTIndex2(int chargeTypeWPTIndex2In) {
		chargeTypeWPTIndex2 = chargeTypeWPTIndex2In;
	}
	public void setChargeTypeACIndex2(int chargeTypeACIndex2In) {
		chargeTypeACIndex2 = chargeTypeACIndex2In;
	}
	

}
