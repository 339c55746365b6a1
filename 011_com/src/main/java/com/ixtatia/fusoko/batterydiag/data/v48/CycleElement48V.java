/*
 * Holds the measurements of one cycle record as plain mutable state. The state covers timing
 * (date, duration, odometer) and a position index. It also covers battery current, voltage,
 * state-of-charge and temperature readings, accumulated charge in both directions, a power
 * degradation figure and four error flags. Each reading is a Quantity whose second type argument
 * fixes its unit, so a setter for an ampere field will not accept a percent quantity at compile
 * time. Subclasses decide through hasAbnormality what counts as abnormal; the only value computed
 * here is isDurationTooShort. Nothing is checked on set, so any field may still be null, zero or
 * false when read.
 */
package com.ixtatia.fusoko.batterydiag.data.v48;

import com.ixtatia.fusoko.batterydiag.data.HeadingData;
import com.ixtatia.fusoko.batterydiag.data.Unit;

import java.util.Date;

/**
 * Abstract because hasAbnormality has no body here; concrete cycle kinds supply it while sharing
 * all fields and accessors below.
 */
public abstract class CycleElement48V implements HeadingData {
    /**
     * Null until setDate is called; getDate returns the same mutable Date object that was set, so
     * changing that object elsewhere also changes this record.
     */
    protected Date date;

    /**
     * Compared against 60 by isDurationTooShort; its unit is not fixed by this class.
     */
    protected int duration;

    protected int odo;

    /**
     * Private unlike the other fields, so subclasses reach it only through getIndex and setIndex;
     * it is a stored number set from outside and is not kept in step with any list position.
     */
    private int dataIndex;

    /**
     * The current fields hold minimum, maximum, start and end values, while the SOC, voltage and
     * temperature groups also hold a middle value; each field is set on its own and no setter
     * checks that a minimum is at most its maximum.
     */
    protected Quantity<Integer, Unit.Ampere> minBatteryCurrent;

    protected Quantity<Integer, Unit.Ampere> maxBatteryCurrent;

    protected Quantity<Integer, Unit.Ampere> batteryCurrentEnd;

    protected Quantity<Integer, Unit.Percent> minSoc;

    protected Quantity<Integer, Unit.Percent> maxSoc;

    protected Quantity<Integer, Unit.Percent> midSoc;

    protected Quantity<Integer, Unit.Percent> socEnd;

    /**
     * Charge totals are float quantities in ampere-hours, unlike the integer readings;
     * CycleLogData48V unwraps them into per-record float lists, one for each direction.
     */
    protected Quantity<Float, Unit.AmpereHour> posTotalCharge;

    protected Quantity<Float, Unit.AmpereHour> negTotalCharge;

    /**
     * The four error flags are false until set; whether any of them feeds hasAbnormality is left
     * to each subclass.
     */
    protected boolean errorShort;

    protected boolean errorOverCurrent;

    protected boolean errorLisb;

    protected boolean errorBus;

    /**
     * The only float percent quantity; the SOC fields are integer percents.
     */
    protected Quantity<Float, Unit.Percent> powerDegradation;

    protected Quantity<Integer, Unit.Voltage> minBatteryVoltage;

    protected Quantity<Integer, Unit.Voltage> maxBatteryVoltage;

    protected Quantity<Integer, Unit.Voltage> midBatteryVoltage;

    protected Quantity<Integer, Unit.Voltage> batteryVoltageEnd;

    protected Quantity<Integer, Unit.Ampere> batteryCurrentStart;

    protected Quantity<Integer, Unit.Voltage> batteryVoltageStart;

    protected Quantity<Integer, Unit.Percent> socStart;

    /**
     * Temperatures are integer quantities in the CentiGrade unit, kept as start, minimum, maximum,
     * middle and end.
     */
    protected Quantity<Integer, Unit.CentiGrade> tempLisb48Start;

    protected Quantity<Integer, Unit.CentiGrade> minTempLisb48;

    protected Quantity<Integer, Unit.CentiGrade> maxTempLisb48;

    protected Quantity<Integer, Unit.CentiGrade> midTempLisb48;

    protected Quantity<Integer, Unit.CentiGrade> tempLisb48End;

    @Override
    public Date getDate() {
        return date;
    }

    @Override
    public void setDate(Date date) {
        this.date = date;
    }

    @Override
    public int getDuration() {
        return duration;
    }

    @Override
    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Returns true for any duration below 60 and false from 60 up, so 59 is too short and 60 is
     * not; a duration never set is 0 and counts as too short. CycleLogData48V uses this to leave
     * short cycles out of its abnormality results.
     */
    @Override
    public boolean isDurationTooShort() {
        if (duration < 60)
            return true;
        else
            return false;
    }

    @Override
    public int getOdo() {
        return odo;
    }

    @Override
    public void setOdo(int odo) {
        this.odo = odo;
    }

    /**
     * Returns the stored dataIndex, which can differ from the record's position in a log list,
     * because CycleLogData48V looks positions up with indexOf instead of calling this.
     */
    public int getIndex() {
        return dataIndex;
    }

    public void setIndex(int dataIndex) {
        this.dataIndex = dataIndex;
    }

    /**
     * Each subclass implements this. CycleLogData48V combines it with isValidElement and
     * isDurationTooShort, so a true result alone does not make a record count as abnormal there.
     */
    public abstract boolean hasAbnormality();

    public Quantity<Integer, Unit.Ampere> getMinBatteryCurrent() {
        return minBatteryCurrent;
    }

    public void setMinBatteryCurrent(Quantity<Integer, Unit.Ampere> minBatteryCurrent) {
        this.minBatteryCurrent = minBatteryCurrent;
    }

    public Quantity<Integer, Unit.Ampere> getMaxBatteryCurrent() {
        return maxBatteryCurrent;
    }

    public void setMaxBatteryCurrent(Quantity<Integer, Unit.Ampere> maxBatteryCurrent) {
        this.maxBatteryCurrent = maxBatteryCurrent;
    }

    public Quantity<Integer, Unit.Ampere> getBatteryCurrentEnd() {
        return batteryCurrentEnd;
    }

    public void setBatteryCurrentEnd(Quantity<Integer, Unit.Ampere> batteryCurrentEnd) {
        this.batteryCurrentEnd = batteryCurrentEnd;
    }

    public Quantity<Integer, Unit.Percent> getMinSoc() {
        return minSoc;
    }

    public void setMinSoc(Quantity<Integer, Unit.Percent> minSoc) {
        this.minSoc = minSoc;
    }

    public Quantity<Integer, Unit.Percent> getMaxSoc() {
        return maxSoc;
    }

    public void setMaxSoc(Quantity<Integer, Unit.Percent> maxSoc) {
        this.maxSoc = maxSoc;
    }

    public Quantity<Integer, Unit.Percent> getMidSoc() {
        return midSoc;
    }

    public void setMidSoc(Quantity<Integer, Unit.Percent> midSoc) {
        this.midSoc = midSoc;
    }

    /**
     * Read by getSocDriveEnd and getSocParkEnd, which call getValue on it without a null check.
     */
    public Quantity<Integer, Unit.Percent> getSocEnd() {
        return socEnd;
    }

    public void setSocEnd(Quantity<Integer, Unit.Percent> socEnd) {
        this.socEnd = socEnd;
    }

    public Quantity<Float, Unit.AmpereHour> getPosTotalCharge() {
        return posTotalCharge;
    }

    /**
     * Leaving this null makes getDrivePosLoadBalances or getParkPosLoadBalances throw
     * NullPointerException when they unwrap it.
     */
    public void setPosTotalCharge(Quantity<Float, Unit.AmpereHour> posCharge) {
        this.posTotalCharge = posCharge;
    }

    public Quantity<Float, Unit.AmpereHour> getNegTotalCharge() {
        return negTotalCharge;
    }

    /**
     * Leaving this null makes getDriveNegLoadBalances or getParkNegLoadBalances throw
     * NullPointerException when they unwrap it.
     */
    public void setNegTotalCharge(Quantity<Float, Unit.AmpereHour> negCharge) {
        this.negTotalCharge = negCharge;
    }

    public boolean isErrorShort() {
        return errorShort;
    }

    public void setErrorShort(boolean errorShort) {
        this.errorShort = errorShort;
    }

    public boolean isErrorOverCurrent() {
        return errorOverCurrent;
    }

    public void setErrorOverCurrent(boolean errorOverCurrent) {
        this.errorOverCurrent = errorOverCurrent;
    }

    public boolean isErrorLisb() {
        return errorLisb;
    }

    public void setErrorLisb(boolean errorLisb) {
        this.errorLisb = errorLisb;
    }

    public boolean isErrorBus() {
        return errorBus;
    }

    public void setErrorBus(boolean errorBus) {
        this.errorBus = errorBus;
    }

    public Quantity<Float, Unit.Percent> getPowerDegradation() {
        return powerDegradation;
    }

    public void setPowerDegradation(Quantity<Float, Unit.Percent> powerDegradation) {
        this.powerDegradation = powerDegradation;
    }

    public Quantity<Integer, Unit.Voltage> getMinBatteryVoltage() {
        return minBatteryVoltage;
    }

    public void setMinBatteryVoltage(Quantity<Integer, Unit.Voltage> minBatteryVoltage) {
        this.minBatteryVoltage = minBatteryVoltage;
    }

    public Quantity<Integer, Unit.Voltage> getMaxBatteryVoltage() {
        return maxBatteryVoltage;
    }

    public void setMaxBatteryVoltage(Quantity<Integer, Unit.Voltage> maxBatteryVoltage) {
        this.maxBatteryVoltage = maxBatteryVoltage;
    }

    public Quantity<Integer, Unit.Voltage> getMidBatteryVoltage() {
        return midBatteryVoltage;
    }

    public void setMidBatteryVoltage(Quantity<Integer, Unit.Voltage> midBatteryVoltage) {
        this.midBatteryVoltage = midBatteryVoltage;
    }

    public Quantity<Integer, Unit.Voltage> getBatteryVoltageEnd() {
        return batteryVoltageEnd;
    }

    public void setBatteryVoltageEnd(Quantity<Integer, Unit.Voltage> batteryVoltageEnd) {
        this.batteryVoltageEnd = batteryVoltageEnd;
    }

    public Quantity<Integer, Unit.Ampere> getBatteryCurrentStart() {
        return batteryCurrentStart;
    }

    public void setBatteryCurrentStart(Quantity<Integer, Unit.Ampere> batteryCurrentStart) {
        this.batteryCurrentStart = batteryCurrentStart;
    }

    public Quantity<Integer, Unit.Voltage> getBatteryVoltageStart() {
        return batteryVoltageStart;
    }

    public void setBatteryVoltageStart(Quantity<Integer, Unit.Voltage> batteryVoltageStart) {
        this.batteryVoltageStart = batteryVoltageStart;
    }

    public Quantity<Integer, Unit.Percent> getSocStart() {
        return socStart;
    }

    public void setSocStart(Quantity<Integer, Unit.Percent> socStart) {
        this.socStart = socStart;
    }

    public Quantity<Integer, Unit.CentiGrade> getTempLisb48Start() {
        return tempLisb48Start;
    }

    public void setTempLisb48Start(Quantity<Integer, Unit.CentiGrade> tempLisb48Start) {
        this.tempLisb48Start = tempLisb48Start;
    }

    public Quantity<Integer, Unit.CentiGrade> getMinTempLisb48() {
        return minTempLisb48;
    }

    public void setMinTempLisb48(Quantity<Integer, Unit.CentiGrade> minTempLisb48) {
        this.minTempLisb48 = minTempLisb48;
    }

    public Quantity<Integer, Unit.CentiGrade> getMaxTempLisb48() {
        return maxTempLisb48;
    }

    public void setMaxTempLisb48(Quantity<Integer, Unit.CentiGrade> maxTempLisb48) {
        this.maxTempLisb48 = maxTempLisb48;
    }

    public Quantity<Integer, Unit.CentiGrade> getMidTempLisb48() {
        return midTempLisb48;
    }

    public void setMidTempLisb48(Quantity<Integer, Unit.CentiGrade> midTempLisb48) {
        this.midTempLisb48 = midTempLisb48;
    }

    public Quantity<Integer, Unit.CentiGrade> getTempLisb48End() {
        return tempLisb48End;
    }

    public void setTempLisb48End(Quantity<Integer, Unit.CentiGrade> tempLisb48End) {
        this.tempLisb48End = tempLisb48End;
    }

}
