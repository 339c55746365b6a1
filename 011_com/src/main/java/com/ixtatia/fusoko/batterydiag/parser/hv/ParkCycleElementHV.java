/*
 * Holds the decoded values of one park cycle of HV battery data. Setters take raw integers and
 * index codes, and getters turn them into display text or scaled numbers only when called, so
 * setters can run in any order before reading. Index codes map to fixed strings through switches,
 * with N/A for unknown codes, and the four violation counters go through ViolationCount. Energy
 * values are stored as sign, base and exponent, decoded by eightBitFloat and combined in
 * getEnergyBalanceTotal. Abnormalities collect in a list that drives hasAbnormalities and the
 * Swing list model.
 */
package com.ixtatia.fusoko.batterydiag.parser.hv;

import com.ixtatia.fusoko.batterydiag2.parser.hv.EventMemoryElement;
import com.ixtatia.fusoko.batterydiag.data.HeadingData;
import com.ixtatia.fusoko.batterydiag.gui.text.AbnormalityText;
import com.ixtatia.fusoko.batterydiag.gui.text.BatteryDiagText;
import com.ixtatia.fusoko.batterydiag.parser.AbstractCycleElement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.ListModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ParkCycleElementHV extends AbstractCycleElement implements HeadingData {

    private static final Logger LOGGER = LogManager.getLogger(ParkCycleElementHV.class);

    /**
     * Shared fallback text returned by every code-to-text switch here for codes outside its known
     * range.
     */
    private static final String N_A = "N/A";

    private int departureTimeSet;
    private int currentLimitViolationChargeDirectionIndex;
    private int currentLimitViolationDischargeDirectionIndex;
    private int cellVoltageViolationChargeDirectionIndex;
    private int cellVoltageViolationDischargeDirectionIndex;
    /**
     * Raw preclimate values are stored unscaled; their getters double them on read.
     */
    private int preClimateControlLateDepartureSetDepartureTimeRaw;
    /**
     * Both infrastructure durations are raw values out of 32 that become percentages on read.
     */
    private int durationCurrentFlowInfrastructureRaw;
    private int durationConnectionInfrastructureRaw;
    /**
     * Charge type codes: only 1 counts as active, 0 is inactive, anything else reads as N/A.
     */
    private int chargeTypeDCIndex;
    private int chargeTypeWPTIndex;
    private int chargeTypeACIndex;
    private int preClimateControlRequestedDurationRaw;
    /**
     * Each base/exponent pair is one packed value that eightBitFloat expands.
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
     * Only the value 1 negates the loader and DCDC balances; any other sign value leaves them
     * positive.
     */
    private int energyBalanceLoaderSign;
    private int energyBalanceDCDCSign;
    private int preClimateControlDurationRaw;
    private int preClimateControlDeniedIndex;
    private int preClimateControlPreConditionFulfilledIndex;
    private int preClimateControlNextToLastActivationReasonIndex;
    private int preClimateControlLastActivationReasonIndex;
    private int energyTurnOverHvBatteryNegChargeDirectionBase;
    private int energyTurnOverHvBatteryNegChargeDirectionExponent;
    private int energyTurnOverHvBatteryPosChargeDirectionBase;
    private int energyTurnOverHvBatteryPosChargeDirectionExponent;
    private final ArrayList<EventMemoryElement> abnormalities = new ArrayList<>();
    private Date date;
    /**
     * Both duration checks read parkingTimeInMinutes, not duration.
     */
    private int parkingTimeInMinutes;
    private int duration;
    private int odo;

    public boolean isCycleIndex12VOdd() {
        return cycleIndex12VOdd;
    }

    public String getDepartureTimeSet() {
        // Maps code 0 or 1 to its text; any other code gives N/A.
        switch (departureTimeSet) {
            case 0:
                return "No departure time preconfigured";
            case 1:
                return "Departure time preconfigured";

            default:
                return N_A;
        }
    }

    public String getPreClimateControlDenied() {
        switch (preClimateControlDeniedIndex) {
            case 0:
                return "Pre-air conditioning - no rejection";
            case 1:
                return "Pre-air conditioning was rejected";

            default:
                return N_A;
        }
    }

    public int getPreClimateControlRequestedDuration() {
        // Doubles the raw value, e.g. raw 15 gives 30.
        return preClimateControlRequestedDurationRaw * 2;

    }

    public int getPreClimateControlLateDepartureSetDepartureTime() {
        return preClimateControlLateDepartureSetDepartureTimeRaw * 2;
    }

    public int getPreClimateControlDuration() {
        return preClimateControlDurationRaw * 2;
    }

    public String getPreClimateControlPreConditionFulfilled() {
        switch (preClimateControlPreConditionFulfilledIndex) {
            case 0:
                return "Prerequisite never fulfilled";
            case 1:
                return "Prerequisite fulfilled";
            default:
                return N_A;
        }
    }

    public String getPreClimateControlNextToLastActivationReason() {

        return getActivationReason(preClimateControlNextToLastActivationReasonIndex);
    }

    public String getPreClimateControlLastActivationReason() {

        return getActivationReason(preClimateControlLastActivationReasonIndex);
    }

    /**
     * Codes 5, 6 and 7 share the undefined-status text; negative codes or codes above 7 give N/A.
     */
    private String getActivationReason(final int index) {
        switch (index) {
            case 0:
                return "No activation";
            case 1:
                return BatteryDiagText.KEY;
            case 2:
                return BatteryDiagText.DEPARTURE_TIME_ENERGY_INFRASTRUCTUR;
            case 3:
                return BatteryDiagText.DEPARTURE_TIME_ENERGY_HV_BATTERY;
            case 4:
                return BatteryDiagText.CONTROL_KEY;
            case 5:
            case 6:
            case 7:
                return BatteryDiagText.STATUS_UNDEFINED;
            default:
                return N_A;
        }
    }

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

    /**
     * Only code 1 is active, so an out-of-range code such as 2 is neither active here nor "not
     * active" in getChargeTypeAC, which shows N/A.
     */
    public boolean isChargeTypeACActive() {
        if (chargeTypeACIndex == 1) {
            return true;
        }
        return false;
    }

    public boolean isChargeTypeWPTActive() {
        if (chargeTypeWPTIndex == 1) {
            return true;
        }
        return false;
    }

    public boolean isChargeTypeDCActive() {
        if (chargeTypeDCIndex == 1) {
            return true;
        }
        return false;
    }

    public String getChargeTypeAC() {
        return gethargingTypeActive(this.chargeTypeACIndex);
    }

    public String getChargeTypeWPT() {
        return gethargingTypeActive(this.chargeTypeWPTIndex);
    }

    public String getChargeTypeDC() {
        return gethargingTypeActive(this.chargeTypeDCIndex);
    }

    /**
     * Lists active types in the fixed order AC, DC, WPT; when none is active the list holds only
     * the no-charging text, so it is never empty.
     */
    public List<String> getActiveChargeTypes() {
        List<String> chargeTypesActive = new ArrayList<>();
        if (isChargeTypeACActive()) {
            chargeTypesActive.add("AC");
        }
        if (isChargeTypeDCActive()) {
            chargeTypesActive.add("DC");
        }
        if (isChargeTypeWPTActive()) {
            chargeTypesActive.add("WPT");
        }

        if (chargeTypesActive.isEmpty()) {
            chargeTypesActive.add(BatteryDiagText.NO_CHARGING_HAPPENED);
        }
        return chargeTypesActive;
    }

    /**
     * Shared by the three charge type getters: 0 gives the not-active text, 1 the active text,
     * anything else N/A.
     */
    private String gethargingTypeActive(final int index) {
        switch (index) {
            case 0:
                return BatteryDiagText.CHARGINGTYPE_NOT_ACTIVE;
            case 1:
                return BatteryDiagText.CHARGINGTYPE_ACTIVE;
            default:
                return N_A;
        }
    }

    public double getDurationConnectionInfrastructure() {
        // Raw value out of 32 as a percentage, e.g. raw 16 gives 16/32*100 = 50.0 and raw 32 gives
        // 100.0.
        return (durationConnectionInfrastructureRaw / 32.0) * 100d;
    }

    public double getDurationCurrentFlowInfrastructure() {
        return (durationCurrentFlowInfrastructureRaw / 32.0) * 100d;
    }

    public double getEnergyTurnOverHvBatteryPosChargeDirection() {
        // Turnover values always pass sign 0, so they are never negative unless the base or
        // exponent is.
        return eightBitFloat(0, this.energyTurnOverHvBatteryPosChargeDirectionBase,
                this.energyTurnOverHvBatteryPosChargeDirectionExponent);
    }

    public double getEnergyTurnOverHvBatteryNegChargeDirection() {
        return eightBitFloat(0, this.energyTurnOverHvBatteryNegChargeDirectionBase,
                this.energyTurnOverHvBatteryNegChargeDirectionExponent);

    }

    public double getEnergyTurnOverPTC() {
        return eightBitFloat(0, this.energyTurnOverPTCBase, energyTurnOverPTCExponent);

    }

    public double getEnergyTurnOverEKMV() {
        return eightBitFloat(0, this.energyTurnOverEKMVBase, energyTurnOverEKMVExponent);

    }

    public double getEnergyBalanceDCDC() {
        return eightBitFloat(this.energyBalanceDCDCSign, this.energyBalanceDCDCBase, energyBalanceDCDCExponent);

    }

    public double getEnergyBalanceLoader() {
        return eightBitFloat(this.energyBalanceLoaderSign, this.energyBalanceLoaderBase, energyBalanceLoaderExponent);

    }

    // value = base / 64 * 10^exponent, negated when sign is 1
    private double eightBitFloat(final int sign, final int base, final int exponent) {

        // E.g. base 32, exponent 2 gives 32/64*100 = 50.0; with sign 1 the result is -50.0.
        // Negative exponents shrink the value: base 64, exponent -1 gives 0.1.
        double result = (base / 64d) * Math.pow(10, exponent);
        if (sign == 1) {
            return -result;
        }
        return result;

    }

    public void setDepartureTimeSet(final int departureTimeSet) {
        this.departureTimeSet = departureTimeSet;
    }

    public void setCurrentLimitViolationChargeDirectionIndex(final int currentLimitViolationChargeDirectionIndex) {
        this.currentLimitViolationChargeDirectionIndex = currentLimitViolationChargeDirectionIndex;
    }

    public void setCurrentLimitViolationDischargeDirectionIndex(
            final int currentLimitViolationDischargeDirectionIndex) {
        this.currentLimitViolationDischargeDirectionIndex = currentLimitViolationDischargeDirectionIndex;
    }

    public void setCellVoltageViolationChargeDirectionIndex(final int cellVoltageViolationChargeDirectionIndex) {
        this.cellVoltageViolationChargeDirectionIndex = cellVoltageViolationChargeDirectionIndex;
    }

    public void setCellVoltageViolationDischargeDirectionIndex(
            final int cellVoltageViolationDischargeDirectionIndex) {
        this.cellVoltageViolationDischargeDirectionIndex = cellVoltageViolationDischargeDirectionIndex;
    }

    public void setPreClimateControlLateDepartureSetDepartureTimeRaw(
            final int preClimateControlLateDepartureSetDepartureTimeRaw) {
        this.preClimateControlLateDepartureSetDepartureTimeRaw = preClimateControlLateDepartureSetDepartureTimeRaw;
    }

    public void setDurationCurrentFlowInfrastructureRaw(final int durationCurrentFlowInfrastructureRaw) {
        this.durationCurrentFlowInfrastructureRaw = durationCurrentFlowInfrastructureRaw;
    }

    public void setDurationConnectionInfrastructureRaw(final int durationConnectionInfrastructureRaw) {
        this.durationConnectionInfrastructureRaw = durationConnectionInfrastructureRaw;
    }

    public void setChargeTypeDCIndex(final int chargeTypeDCIndex) {
        this.chargeTypeDCIndex = chargeTypeDCIndex;
    }

    public void setChargeTypeWPTIndex(final int chargeTypeWPTIndex) {
        this.chargeTypeWPTIndex = chargeTypeWPTIndex;
    }

    public void setChargeTypeACIndex(final int chargeTypeACIndex) {
        this.chargeTypeACIndex = chargeTypeACIndex;
    }

    public void setPreClimateControlRequestedDurationRaw(final int preClimateControlRequestedDurationRaw) {
        this.preClimateControlRequestedDurationRaw = preClimateControlRequestedDurationRaw;
    }

    public void setEnergyBalanceLoaderBase(final int energyBalanceLoaderBase) {
        this.energyBalanceLoaderBase = energyBalanceLoaderBase;
    }

    public void setEnergyBalanceLoaderExponent(final int energyBalanceLoaderExponent) {
        this.energyBalanceLoaderExponent = energyBalanceLoaderExponent;
    }

    public void setEnergyBalanceDCDCBase(final int energyBalanceDCDCBase) {
        this.energyBalanceDCDCBase = energyBalanceDCDCBase;
    }

    public void setEnergyBalanceDCDCExponent(final int energyBalanceDCDCExponent) {
        this.energyBalanceDCDCExponent = energyBalanceDCDCExponent;
    }

    public void setEnergyTurnOverEKMVBase(final int energyTurnOverEKMVBase) {
        this.energyTurnOverEKMVBase = energyTurnOverEKMVBase;
    }

    public void setEnergyTurnOverEKMVExponent(final int energyTurnOverEKMVExponent) {
        this.energyTurnOverEKMVExponent = energyTurnOverEKMVExponent;
    }

    public void setEnergyTurnOverPTCBase(final int energyTurnOverPTCBase) {
        this.energyTurnOverPTCBase = energyTurnOverPTCBase;
    }

    public void setEnergyTurnOverPTCExponent(final int energyTurnOverPTCExponent) {
        this.energyTurnOverPTCExponent = energyTurnOverPTCExponent;
    }

    public void setCycleIndex12VOdd(final boolean cycleIndex12VOdd) {
        this.cycleIndex12VOdd = cycleIndex12VOdd;
    }

    public void setEnergyBalanceLoaderSign(final int energyBalanceLoaderSign) {
        this.energyBalanceLoaderSign = energyBalanceLoaderSign;
    }

    public void setEnergyBalanceDCDCSign(final int energyBalanceDCDCSign) {
        this.energyBalanceDCDCSign = energyBalanceDCDCSign;
    }

    public void setPreClimateControlDurationRaw(final int preClimateControlDurationRaw) {
        this.preClimateControlDurationRaw = preClimateControlDurationRaw;
    }

    public void setPreClimateControlDeniedIndex(final int preClimateControlDeniedIndex) {
        this.preClimateControlDeniedIndex = preClimateControlDeniedIndex;
    }

    public void setPreClimateControlPreConditionFulfilledIndex(
            final int preClimateControlPreConditionFulfilledIndex) {
        this.preClimateControlPreConditionFulfilledIndex = preClimateControlPreConditionFulfilledIndex;
    }

    public void setPreClimateControlNextToLastActivationReasonIndex(
            final int preClimateControlNextToLastActivationReasonIndex) {
        this.preClimateControlNextToLastActivationReasonIndex = preClimateControlNextToLastActivationReasonIndex;
    }

    public void setPreClimateControlLastActivationReasonIndex(
            final int preClimateControlLastActivationReasonIndex) {
        this.preClimateControlLastActivationReasonIndex = preClimateControlLastActivationReasonIndex;
    }

    public void setEnergyTurnOverHvBatteryNegChargeDirectionBase(
            final int energyTurnOverHvBatteryNegChargeDirectionBase) {
        this.energyTurnOverHvBatteryNegChargeDirectionBase = energyTurnOverHvBatteryNegChargeDirectionBase;
    }

    public void setEnergyTurnOverHvBatteryNegChargeDirectionExponent(
            final int energyTurnOverHvBatteryNegChargeDirectionExponent) {
        this.energyTurnOverHvBatteryNegChargeDirectionExponent = energyTurnOverHvBatteryNegChargeDirectionExponent;
    }

    public void setEnergyTurnOverHvBatteryPosChargeDirectionBase(
            final int energyTurnOverHvBatteryPosChargeDirectionBase) {
        this.energyTurnOverHvBatteryPosChargeDirectionBase = energyTurnOverHvBatteryPosChargeDirectionBase;
    }

    public void setEnergyTurnOverHvBatteryPosChargeDirectionExponent(
            final int energyTurnOverHvBatteryPosChargeDirectionExponent) {
        this.energyTurnOverHvBatteryPosChargeDirectionExponent = energyTurnOverHvBatteryPosChargeDirectionExponent;
    }

    /**
     * Returns the final field itself, not a copy, so callers fill abnormalities through this list
     * and the change shows at once in hasAbnormalities and getAbnormalitiesList.
     */
    public List<EventMemoryElement> getAbnormalities() {
        return abnormalities;
    }

    @Override
    public boolean isDurationTooShort() {
        // Because parking time is an int, "< 1" matches exactly the values where isDurationValid
        // returns false, so the two checks are always opposites.
        if (getParkingTimeInMinutes() < 1) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isValidElement() {
        // Index 99 marks an element as invalid; the index comes from AbstractCycleElement.
        if (getIndex() == 99) {
            return false;
        }
        return true;
    }

    @Override
    public int getOdo() {
        return odo;
    }

    @Override
    public void setOdo(final int odo) {
        this.odo = odo;
    }

    @Override
    public int getDuration() {
        return duration;
    }

    @Override
    public void setDuration(final int duration) {
        this.duration = duration;

    }

    @Override
    public Date getDate() {
        return date;
    }

    @Override
    public void setDate(final Date date) {
        this.date = date;
    }

    @Override
    public ListModel<Object> getAbnormalitiesList() {
        // Builds a new model on each call: one event per abnormality in list order, or the single
        // no-irregularities entry, so the model is never empty.
        final DefaultListModel<Object> model = new DefaultListModel<>();
        if (hasAbnormalities()) {
            getAbnormalities().forEach(element -> model.addElement(element.getEvent()));
        } else {
            model.addElement(AbnormalityText.TXT_NO_IRREGULARITIES);
        }
        return model;
    }

    @Override
    public boolean hasAbnormalities() {
        return !this.getAbnormalities().isEmpty();
    }

    @Override
    public boolean isDurationValid() {

        if (getParkingTimeInMinutes() <= 0) {
            return false;
        }
        return true;
    }

    public List<String> getEvents() {
        // Always three entries in this fixed order, each of which may be N/A.
        final List<String> events = new ArrayList<>();
        events.add(this.getDepartureTimeSet());
        events.add(this.getPreClimateControlPreConditionFulfilled());
        events.add(this.getPreClimateControlDenied());
        return events;

    }

    public int getParkingTimeInMinutes() {
        return parkingTimeInMinutes;
    }

    public void setParkingTimeInMinutes(final int parkingTimeInMinutes) {
        this.parkingTimeInMinutes = parkingTimeInMinutes;
    }

    public Double getEnergyBalanceTotal() {
        // Logs the four parts tab-separated at info level, then computes each getter again for the
        // result.
        LOGGER.info(getEnergyBalanceLoader() + "\t" + getEnergyBalanceDCDC() + "\t" + getEnergyTurnOverEKMV() + "\t"
                + getEnergyTurnOverPTC());
        // Loader balance minus the other three, e.g. loader 50, DCDC 10, EKMV 5 and PTC 5 give
        // 30.0; a negative DCDC balance therefore raises the total.
        return getEnergyBalanceLoader() - getEnergyBalanceDCDC() - getEnergyTurnOverEKMV() - getEnergyTurnOverPTC();
    }

}
