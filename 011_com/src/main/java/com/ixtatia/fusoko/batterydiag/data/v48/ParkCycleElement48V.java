/*
 * Holds the summary values of one parking cycle: park-specific current, percentage, index and
 * error-flag fields, added to the values inherited from CycleElement48V. Callers fill the fields
 * through the setters and read them back through the getters. hasAbnormality combines the five
 * local error flags with four inherited ones, and toString prints local and inherited values on
 * one line. isValidElement filters on the element index. Nothing is checked when a value is set,
 * so unset Quantity fields stay null and unset flags stay false.
 */
package com.ixtatia.fusoko.batterydiag.data.v48;

import com.ixtatia.fusoko.batterydiag.data.Unit;

public class ParkCycleElement48V extends CycleElement48V {

    /**
     * Integer quantity in amperes. Like every Quantity field here, it stays null until its setter
     * is called, and toString then prints it as null.
     */
    private Quantity<Integer, Unit.Ampere> squareMidBatteryCurrent;
    /**
     * The five flags below are the error bits this class adds; any one of them set to true makes
     * hasAbnormality return true.
     */
    private boolean errorBoostMode;
    private boolean errorBatteryDisconnectSwitch;
    private boolean errorBuckModeDisableRequest;
    private boolean errorPowerOnReset;
    private boolean errorDischarge;

    /**
     * Integer percentage. Neither it nor the three percentages below is range-checked, so any
     * Integer the caller supplies is kept as given.
     */
    private Quantity<Integer, Unit.Percent> batteryVoltageInPermittedFunctionalArea;
    private Quantity<Integer, Unit.NoUnit> functionalIndex;

    private Quantity<Integer, Unit.Percent> batteryDisconnectSwitchClosed;
    private Quantity<Integer, Unit.Percent> buckModeActive;
    private Quantity<Integer, Unit.Percent> boostModeActive;

    /**
     * Two unit-less index values that are stored and printed but not read by hasAbnormality or
     * isValidElement.
     */
    private Quantity<Integer, Unit.NoUnit> bn14CycleIndex;
    private Quantity<Integer, Unit.NoUnit> bn48CycleIndex;

    /**
     * The getters and setters below pass the stored reference straight through, with no null check
     * or conversion.
     */
    public Quantity<Integer, Unit.Ampere> getSquareMidBatteryCurrent() {
        return squareMidBatteryCurrent;
    }

    public void setSquareMidBatteryCurrent(Quantity<Integer, Unit.Ampere> squareMidBatteryCurrent) {
        this.squareMidBatteryCurrent = squareMidBatteryCurrent;
    }

    public boolean isErrorBoostMode() {
        return errorBoostMode;
    }

    public void setErrorBoostMode(boolean errorBoostMode) {
        this.errorBoostMode = errorBoostMode;
    }

    public boolean isErrorBatteryDisconnectSwitch() {
        return errorBatteryDisconnectSwitch;
    }

    public void setErrorBatteryDisconnectSwitch(boolean errorBatteryDisconnectSwitch) {
        this.errorBatteryDisconnectSwitch = errorBatteryDisconnectSwitch;
    }

    public boolean isErrorBuckModeDisableRequest() {
        return errorBuckModeDisableRequest;
    }

    public void setErrorBuckModeDisableRequest(boolean errorBuckModeDisableRequest) {
        this.errorBuckModeDisableRequest = errorBuckModeDisableRequest;
    }

    public boolean isErrorPowerOnReset() {
        return errorPowerOnReset;
    }

    public void setErrorPowerOnReset(boolean errorPowerOnReset) {
        this.errorPowerOnReset = errorPowerOnReset;
    }

    public boolean isErrorDischarge() {
        return errorDischarge;
    }

    public void setErrorDischarge(boolean errorDischarge) {
        this.errorDischarge = errorDischarge;
    }

    public Quantity<Integer, Unit.Percent> getBatteryVoltageInPermittedFunctionalArea() {
        return batteryVoltageInPermittedFunctionalArea;
    }

    public void setBatteryVoltageInPermittedFunctionalArea(
            Quantity<Integer, Unit.Percent> batteryVoltageInPermittedFunctionalArea) {
        this.batteryVoltageInPermittedFunctionalArea = batteryVoltageInPermittedFunctionalArea;
    }

    public Quantity<Integer, Unit.NoUnit> getFunctionalIndex() {
        return functionalIndex;
    }

    public void setFunctionalIndex(Quantity<Integer, Unit.NoUnit> functionalIndex) {
        this.functionalIndex = functionalIndex;
    }

    public Quantity<Integer, Unit.Percent> getBatteryDisconnectSwitchClosed() {
        return batteryDisconnectSwitchClosed;
    }

    public void setBatteryDisconnectSwitchClosed(Quantity<Integer, Unit.Percent> batteryDisconnectSwitchClosed) {
        this.batteryDisconnectSwitchClosed = batteryDisconnectSwitchClosed;
    }

    public Quantity<Integer, Unit.Percent> getBuckModeActive() {
        return buckModeActive;
    }

    public void setBuckModeActive(Quantity<Integer, Unit.Percent> buckModeActive) {
        this.buckModeActive = buckModeActive;
    }

    public Quantity<Integer, Unit.Percent> getBoostModeActive() {
        return boostModeActive;
    }

    public void setBoostModeActive(Quantity<Integer, Unit.Percent> boostModeActive) {
        this.boostModeActive = boostModeActive;
    }

    public Quantity<Integer, Unit.NoUnit> getBn14CycleIndex() {
        return bn14CycleIndex;
    }

    public void setBn14CycleIndex(Quantity<Integer, Unit.NoUnit> bn14CycleIndex) {
        this.bn14CycleIndex = bn14CycleIndex;
    }

    public Quantity<Integer, Unit.NoUnit> getBn48CycleIndex() {
        return bn48CycleIndex;
    }

    public void setBn48CycleIndex(Quantity<Integer, Unit.NoUnit> bn48CycleIndex) {
        this.bn48CycleIndex = bn48CycleIndex;
    }


    @Override
    public boolean hasAbnormality() {
        // Ors the five flags of this class with errorBus, errorLisb, errorOverCurrent and
        // errorShort from the superclass, so one true flag out of the nine is enough. Quantity
        // values such as the percentages never affect the result.
        return errorBatteryDisconnectSwitch || errorBoostMode || errorBuckModeDisableRequest || errorBus
                || errorDischarge || errorLisb || errorOverCurrent || errorPowerOnReset || errorShort;
    }

    @Override
    public String toString() {
        // Joins own and inherited fields in a fixed, mixed order. String concatenation prints null
        // quantities as the text null, so this never fails on an element that was only partly
        // filled.
        return "ParkCycleElement48V [" +
                "minBatteryCurrent=" + minBatteryCurrent +
                ", maxBatteryCurrent=" + maxBatteryCurrent +
                ", squareMidBatteryCurrent=" + squareMidBatteryCurrent +
                ", batteryCurrentEnd=" + batteryCurrentEnd +
                ", errorBoostMode=" + errorBoostMode +
                ", errorLisb=" + errorLisb +
                ", errorBatteryDisconnectSwitch=" + errorBatteryDisconnectSwitch +
                ", errorBus=" + errorBus +
                ", errorBuckModeDisableRequest=" + errorBuckModeDisableRequest +
                ", errorPowerOnReset=" + errorPowerOnReset +
                ", errorDischarge=" + errorDischarge +
                ", minBatteryVoltage=" + minBatteryVoltage +
                ", maxBatteryVoltage=" + maxBatteryVoltage +
                ", midBatteryVoltage=" + midBatteryVoltage +
                ", batteryVoltageEnd=" + batteryVoltageEnd +
                ", batteryVoltageInPermittedFunctionalArea=" + batteryVoltageInPermittedFunctionalArea +
                ", minTempLisb48=" + minTempLisb48 +
                ", maxTempLisb48=" + maxTempLisb48 +
                ", midTempLisb48=" + midTempLisb48 +
                ", tempLisb48End=" + tempLisb48End +
                ", powerDegradation=" + powerDegradation +
                ", functionalIndex=" + functionalIndex +
                ", minSoc=" + minSoc +
                ", maxSoc=" + maxSoc +
                ", midSoc=" + midSoc +
                ", socEnd=" + socEnd +
                ", posTotalCharge=" + posTotalCharge +
                ", negTotalCharge=" + negTotalCharge +
                ", errorShort=" + errorShort +
                ", errorOverCurrent=" + errorOverCurrent +
                ", batteryDisconnectSwitchClosed=" + batteryDisconnectSwitchClosed +
                ", buckModeActive=" + buckModeActive +
                ", boostModeActive=" + boostModeActive +
                ", bn14CycleIndex=" + bn14CycleIndex +
                ", bn48CycleIndex=" + bn48CycleIndex +
                ", date=" + date +
                ", duration=" + duration +
                ", odo=" + odo +
                ", batteryCurrentStart=" + batteryCurrentStart +
                ", batteryVoltageStart=" + batteryVoltageStart +
                ", socStart=" + socStart +
                ", tempLisb48Start=" + tempLisb48Start +
                "]";
    }

    @Override
    public boolean isValidElement() {
        // Rejects only an element whose getIndex() is 99; every other index, including 0 and
        // negative ones, counts as valid.
        return getIndex() != 99;
    }

}
