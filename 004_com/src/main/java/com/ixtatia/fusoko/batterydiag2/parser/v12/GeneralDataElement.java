/*
 * Holds the decoded fields of one general data record and turns raw integer codes into usable
 * values as they are set. GeneralDataParser creates an instance and fills it through the protected
 * setters, which only code in this package or a subclass can call; callers then read it through
 * the public getters. Most setters store the raw value unchanged, but the battery type is mapped
 * to an enum, the two software versions are clamped and scaled to hundredths, and the cycle index
 * is clamped to 1..100. Nothing is checked across fields, and a field that is never set keeps its
 * Java default.
 */
package com.ixtatia.fusoko.batterydiag2.parser.v12;

public class GeneralDataElement {
    /**
     * Codes 0 to 5 of the raw type field map to the first six constants and UNKNOWN takes every
     * other code; the mapping is done by explicit comparisons in setBatteryType, so reordering the
     * constants does not change it.
     */
    public enum BATTERYTYPE {
        NO_INFO,
        AGM,
        EFB,
        LI_ION,
        LI_ION2,
        LI_ION3,
        UNKNOWN
    }

    /**
     * Stays null until setBatteryType runs, unlike the primitive fields below, which default to
     * false or 0.
     */
    private BATTERYTYPE batteryType;
    private boolean stateOfChargeMode;
    private boolean displayDriveCycleActive;
    private int batteryCapacity;
    private int batteryPosition;
    private int sebsvrAssembled;
    private int globalBtsCount;
    private int globalChargeSum;
    private float softwareversionFnc;
    private float softwareversionFncFrm;
    private int actualCycleIndex;
    private int transportModeDateMinute;
    private int transportModeDateHour;
    private int transportModeDateDay;
    private int transportModeDateMonth;
    private int transportModeDateYear;
    private int transportModeOdo;
    private int productionModeDateMinute;
    private int productionModeDateHour;
    private int productionModeDateDay;
    private int productionModeDateMonth;
    private int productionModeDateYear;

    /**
     * Leaves every field at its default until a parser calls the setters, so a fresh instance
     * reports battery type null and all numbers 0.
     */
    public GeneralDataElement() {

    }

    public BATTERYTYPE getBatteryType() {
        return batteryType;
    }

    /**
     * Compares the raw code one value at a time; e.g. 3 gives LI_ION, while 9 or a negative code
     * gives UNKNOWN.
     */
    protected void setBatteryType(int batteryType) {
        if (0 == batteryType) {
            this.batteryType = BATTERYTYPE.NO_INFO;
        } else if (1 == batteryType) {
            this.batteryType = BATTERYTYPE.AGM;
        } else if (2 == batteryType) {
            this.batteryType = BATTERYTYPE.EFB;
        } else if (3 == batteryType) {
            this.batteryType = BATTERYTYPE.LI_ION;
        } else if (4 == batteryType) {
            this.batteryType = BATTERYTYPE.LI_ION2;
        } else if (5 == batteryType) {
            this.batteryType = BATTERYTYPE.LI_ION3;
        } else {
            this.batteryType = BATTERYTYPE.UNKNOWN;
        }
    }

    public boolean getStateOfChargeMode() {
        return stateOfChargeMode;
    }

    protected void setStateOfChargeMode(boolean stateOfChargeMode) {
        this.stateOfChargeMode = stateOfChargeMode;
    }

    public boolean isDisplayDriveCycleActive() {
        return displayDriveCycleActive;
    }

    protected void setDisplayDriveCycleActive(boolean displayDriveCycleActive) {
        this.displayDriveCycleActive = displayDriveCycleActive;
    }

    public int getBatteryCapacity() {
        return batteryCapacity;
    }

    protected void setBatteryCapacity(int batteryCapacity) {
        this.batteryCapacity = batteryCapacity;
    }

    public int getBatteryPosition() {
        return batteryPosition;
    }

    protected void setBatteryPosition(int batteryPosition) {
        this.batteryPosition = batteryPosition;
    }

    public int getSebsvrAssembled() {
        return sebsvrAssembled;
    }

    protected void setSebsvrAssembled(int sebsvrAssembled) {
        this.sebsvrAssembled = sebsvrAssembled;
    }

    public int getGlobalBtsCount() {
        return globalBtsCount;
    }

    protected void setGlobalBtsCount(int globalBtsCount) {
        this.globalBtsCount = globalBtsCount;
    }

    public int getGlobalChargeSum() {
        return globalChargeSum;
    }

    protected void setGlobalChargeSum(int globalChargeSum) {
        this.globalChargeSum = globalChargeSum;
    }

    public float getSoftwareversionFnc() {
        return softwareversionFnc;
    }

    /**
     * Clamps the raw value to 0..65500 before dividing by 100.0f, so 1234 becomes 12.34, a
     * negative raw value becomes 0.0, and 65535, the largest value of the 16-bit range the parser
     * reads, becomes 655.0.
     */
    protected void setSoftwareversionFnc(int softwareversionFnc) {
        if (softwareversionFnc < 0) {
            softwareversionFnc = 0;
        } else if (softwareversionFnc > 65500) {
            softwareversionFnc = 65500;
        }
        this.softwareversionFnc = softwareversionFnc / 100.0f;
    }

    public float getSoftwareversionFncFrm() {
        return softwareversionFncFrm;
    }

    /**
     * Applies the same 0..65500 clamp and division by 100 as setSoftwareversionFnc, e.g. raw 250
     * gives 2.5.
     */
    protected void setSoftwareversionFncFrm(int softwareversionFncFrm) {
        if (softwareversionFncFrm < 0) {
            softwareversionFncFrm = 0;
        } else if (softwareversionFncFrm > 65500) {
            softwareversionFncFrm = 65500;
        }
        this.softwareversionFncFrm = softwareversionFncFrm / 100.0f;
    }

    public int getActualCycleIndex() {
        return actualCycleIndex;
    }

    /**
     * Once set, the index is always within 1..100, while before any set it is 0; the parser reads
     * a 7-bit value of 0..127, so a raw 0 becomes 1 and a raw 120 becomes 100.
     */
    protected void setActualCycleIndex(int actualCycleIndex) {
        if (actualCycleIndex < 1) {
            this.actualCycleIndex = 1;
        } else if (actualCycleIndex > 100) {
            this.actualCycleIndex = 100;
        } else {
            this.actualCycleIndex = actualCycleIndex;
        }
    }

    /**
     * Date parts are stored raw with no range checks; the parser fills the transport date from the
     * fifth block and the production date from the fourth.
     */
    public int getTransportModeDateMinute() {
        return transportModeDateMinute;
    }

    protected void setTransportModeDateMinute(int transportModeDateMinute) {
        this.transportModeDateMinute = transportModeDateMinute;
    }

    public int getTransportModeDateHour() {
        return transportModeDateHour;
    }

    protected void setTransportModeDateHour(int transportModeDateHour) {
        this.transportModeDateHour = transportModeDateHour;
    }

    public int getTransportModeDateDay() {
        return transportModeDateDay;
    }

    protected void setTransportModeDateDay(int transportModeDateDay) {
        this.transportModeDateDay = transportModeDateDay;
    }

    public int getTransportModeDateMonth() {
        return transportModeDateMonth;
    }

    protected void setTransportModeDateMonth(int transportModeDateMonth) {
        this.transportModeDateMonth = transportModeDateMonth;
    }

    public int getTransportModeDateYear() {
        return transportModeDateYear;
    }

    protected void setTransportModeDateYear(int transportModeDateYear) {
        this.transportModeDateYear = transportModeDateYear;
    }

    public int getTransportModeOdo() {
        return transportModeOdo;
    }

    /**
     * Stored as the raw 12-bit value from the second block, without scaling.
     */
    protected void setTransportModeOdo(int transportModeOdo) {
        this.transportModeOdo = transportModeOdo;
    }

    public int getProductionModeDateMinute() {
        return productionModeDateMinute;
    }

    protected void setProductionModeDateMinute(int productionModeDateMinute) {
        this.productionModeDateMinute = productionModeDateMinute;
    }

    public int getProductionModeDateHour() {
        return productionModeDateHour;
    }

    protected void setProductionModeDateHour(int productionModeDateHour) {
        this.productionModeDateHour = productionModeDateHour;
    }

    public int getProductionModeDateDay() {
        return productionModeDateDay;
    }

    protected void setProductionModeDateDay(int productionModeDateDay) {
        this.productionModeDateDay = productionModeDateDay;
    }

    public int getProductionModeDateMonth() {
        return productionModeDateMonth;
    }

    protected void setProductionModeDateMonth(int productionModeDateMonth) {
        this.productionModeDateMonth = productionModeDateMonth;
    }

    public int getProductionModeDateYear() {
        return productionModeDateYear;
    }

    protected void setProductionModeDateYear(int productionModeDateYear) {
        this.productionModeDateYear = productionModeDateYear;
    }
}
