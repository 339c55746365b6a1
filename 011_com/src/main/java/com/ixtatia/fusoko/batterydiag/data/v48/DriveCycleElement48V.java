package com.ixtatia.fusoko.batterydiag.data.v48;

import com.ixtatia.fusoko.batterydiag.data.Unit;

/**
 * <table>
 * <tr>
 * <td>Metrics of round 48V</td>
 * </tr>
 * <tr>
 * <td>Amperage batteries last round(min./max./mid.) [A]</td>
 * </tr>
 * <tr>
 * <td>Amperage batteries last round-Amperage batteries at the end of the round
 * [A]</td>
 * </tr>
 * <tr>
 * <td>Amperage batteries error</td>
 * </tr>
 * <tr>
 * <td>Middle warmth/cold capacity(Mean Heat/Cold Capacity) [%]</td>
 * </tr>
 * <tr>
 * <td>EMM_MSG_1-Request active</td>
 * </tr>
 * <tr>
 * <td>EMM_MSG_3-Request active</td>
 * </tr>
 * <tr>
 * <td>Voltage batteries last round (Min./Max./Middle)[V]</td>
 * </tr>
 * <tr>
 * <td>Voltage accumulator cycle end[V]</td>
 * </tr>
 * <tr>
 * <td>Energy Container-level(max.) [%]</td>
 * </tr>
 * <tr>
 * <td>[ 0, 50] Energy Container-level duration(min.) [%]</td>
 * </tr>
 * <tr>
 * <td>Internal resistance accumulator cycle(min./max./mid.) [mΩ]</td>
 * </tr>
 * <tr>
 * <td>Internal resistance accumulator cycle end [mΩ]</td>
 * </tr>
 * <tr>
 * <td>[50, 80] Energy Container-level duration(min.) [%]</td>
 * </tr>
 * <tr>
 * <td>[80,100] Energy Container-level duration(min.) [%]</td>
 * </tr>
 * <tr>
 * <td>EMM-advance current(max./min./previous primary coordination) [A]</td>
 * </tr>
 * <tr>
 * <td>EMM charge the battery with direct current(max./min./previous primary coordination) [A]</td>
 * </tr>
 * <tr>
 * <td>Level Service-management(max./previous primary coordination)</td>
 * </tr>
 * <tr>
 * <td>The frequency in which at least a service-management(Level from 1-7)
 * took place [%]</td>
 * </tr>
 * <tr>
 * <td>Preset value EMM(min.) [A]</td>
 * </tr>
 * <tr>
 * <td>For preset number 1(Master 1). EMM(max.) [A]</td>
 * </tr>
 * <tr>
 * <td>The amount of electric energy which taken out [W]</td>
 * </tr>
 * <tr>
 * <td>Heat converter [%]</td>
 * </tr>
 * <tr>
 * <td>Chill machine [%]</td>
 * </tr>
 * <tr>
 * <td>Reduction of functional load because of high-voltage components (ventil./el.
 * conserve)</td>
 * </tr>
 * <tr>
 * <td>Temperature Gegen-min. 48V(Middle. Min)[°C]</td>
 * </tr>
 * <tr>
 * <td>Temperature Gegen-Max. 48V(Middle. Max)[°C]</td>
 * </tr>
 * <tr>
 * <td>Med. temperature cycle(Middle. Media) [°C]</td>
 * </tr>
 * <tr>
 * <td>Temperature accumulator cycle end [°C]</td>
 * </tr>
 * <tr>
 * <td>Temperature DCDC Workshopverter-min. (min./max./mid.) [°C]</td>
 * </tr>
 * <tr>
 * <td>Temperature DCDC Workshopverter-max. (min./max./mid.) [°C]</td>
 * </tr>
 * <tr>
 * <td>There the regulation between 0 was active(bemm-Error lap)</td>
 * </tr>
 * <tr>
 * <td>There were contactors open(bcnt_Open)</td>
 * </tr>
 * <tr>
 * <td>Temperature DCDC Workshopverter-Mid. (min./max./mid.) [°C]</td>
 * </tr>
 * <tr>
 * <td>Temperature DCDC Workshopverter-end [°C]</td>
 * </tr>
 * </table>
 */
public class DriveCycleElement48V extends CycleElement48V {

    /**
     * Amperage batteries last round(min./max./mid.)[A]
     */
    private Quantity<Integer, Unit.Ampere> midBatteryCurrent;
    /**
     * Error Amperage batteries
     */
    private boolean errorBatteryCurrent;

    /**
     * Middle warmth/cold capacity(Mean Heat/Cold Capacity) [%]
     */
    private Quantity<Float, Unit.Percent> midHeatColdCapacity;

    /**
     * EMM_MSG_1-Request active
     */
    private boolean msg1DispRqActive;
    /**
     * EMM_MSG_3-Request active
     */
    private boolean msg3DispRqActive;

    /**
     * Energy Container-level(max.)
     */
    private Quantity<Integer, Unit.Percent> maxLevelEnergyContainer;

    /**
     * [ 0, 50] Energy Container-level duration(min.) [%]
     */
    private Quantity<Integer, Unit.Percent> durationEnergyContainerLevelBin1;

    /**
     * Internal minimum resistance accumulator cycle [mΩ]
     */
    private Quantity<Integer, Unit.MilliOhm> minBatteryInternalResistance;

    /**
     * Internal maximum resistance accumulator cycle [mΩ]
     */
    private Quantity<Integer, Unit.MilliOhm> maxBatteryInternalResistance;

    /**
     * Internal medium-resistance accumulator cycle [mΩ]
     */
    private Quantity<Integer, Unit.MilliOhm> midBatteryInternalResistance;

    /**
     * Internal resistance accumulator cycle end [mΩ]
     */
    private Quantity<Integer, Unit.MilliOhm> batteryInternalResistanceEnd;

    /**
     * [50, 80] Energy Container-level duration(min.) [%]
     */
    private Quantity<Integer, Unit.Percent> durationEnergyContainerLevelBin2;

    /**
     * [80,100] Energy Container-level duration(min.) [%]
     */
    private Quantity<Integer, Unit.Percent> durationEnergyContainerLevelBin3;

    /**
     * EMM-advance current(max.)
     */
    private Quantity<Integer, Unit.Ampere> maxEmmCurrentRelease;

    /**
     * EMM-advance current(min.)
     */
    private Quantity<Integer, Unit.Ampere> minEmmCurrentRelease;

    /**
     * EMM-advance current(average value)
     */
    private Quantity<Integer, Unit.Ampere> midEmmCurrentRelease;

    /**
     * Level Service-management(max.)
     */
    private Quantity<Integer, Unit.NoUnit> maxLoadManagementLevel;

    /**
     * Level Service-management(middle)
     */
    private Quantity<Integer, Unit.NoUnit> midLoadManagementLevel;

    /**
     * The frequency in which at least a service-management(Level from 1-7) took
     * place [%]
     */
    private Quantity<Float, Unit.Percent> loadManagementLevelNot0;

    /**
     * EMM-preset value current(min.) [A]
     */
    private Quantity<Integer, Unit.Ampere> minEmmCurrentLimit;

    /**
     * EMM-preset value current for the main 1(max.) [A]
     */
    private Quantity<Integer, Unit.Ampere> maxEmmCurrentLimit;

    /**
     * Max. cold power converter [%]
     */
    private Quantity<Integer, Unit.Percent> maxCoolingPower;

    /**
     * Middle. cold power converter [%]
     */
    private Quantity<Integer, Unit.Percent> midCoolingPower;

    /**
     * Max. perfermance heat converter [%]
     */
    private Quantity<Integer, Unit.Percent> maxHeatingPower;

    /**
     * Middle. perfermance heat convertier [%]
     */
    private Quantity<Integer, Unit.Percent> midHeatingPower;

    /**
     * High-voltage accumulator power reduction because of EMM-service measurement
     * controller
     */
    private boolean emmLoadDropActive;

    /**
     * Min. temperature coolant["min.","max.","middle"]
     */
    private Quantity<Integer, Unit.CentiGrade> minTempCoolant;
    /**
     * Together with minTempCoolant these form the coolant group of min, max, middle and cycle-end
     * values. They share the comment above minTempCoolant and use Unit.CentiGrade like the
     * converter temperatures.
     */
    private Quantity<Integer, Unit.CentiGrade> maxTempCoolant;
    private Quantity<Integer, Unit.CentiGrade> midTempCoolant;
    private Quantity<Integer, Unit.CentiGrade> tempCoolantEnd;

    /**
     * Temperature DCDC Workshopverter-min. (min./max./mid.) [°C]
     */
    private Quantity<Integer, Unit.CentiGrade> minTempDcdcConverter;

    /**
     * Temperature DCDC Workshopverter-max. (min./max./mid.) [°C]
     */
    private Quantity<Integer, Unit.CentiGrade> maxTempDcdcConverter;

    /**
     * There the regulation between 0 was active
     */
    private boolean zeroCurrentRegulation;
    /**
     * There were contactors open
     */
    private boolean contactorsOpen;

    /**
     * Temperature DCDC Workshopverter-Mid. (min./max./mid.) [°C]
     */
    private Quantity<Integer, Unit.CentiGrade> midTempDcdcConverter;

    /**
     * Temperature DCDC Workshopverter-end [°C]
     */
    private Quantity<Integer, Unit.CentiGrade> tempDcdcConverterEnd;

    /**
     * Gets The amperage of the accumulator of the battery last round(Middle)
     *
     * @return The amperage of the accumulator of the battery last round [A]
     */
    public Quantity<Integer, Unit.Ampere> getMidBatteryCurrent() {
        // Returns null until setMidBatteryCurrent has been called. Only the middle battery current
        // is held in this class. The min, max, start and end currents are inherited and only show
        // up together with it in toString.
        return midBatteryCurrent;
    }

    /**
     * Sets The amperage of the accumulator of the battery last round(Middle)
     *
     * @param midBatteryCurrent
     *            The input amperage of the accumulator of the battery last
     *            round(Middle) [A]
     */

    public void setMidBatteryCurrent(Quantity<Integer, Unit.Ampere> midBatteryCurrent) {
        // Keeps the reference as given. Passing null clears the value.
        this.midBatteryCurrent = midBatteryCurrent;
    }

    /**
     * Gets Error the amperage of the battery
     *
     * @return True,if amperage of accumulator have an Error.But if they do not
     *         have Error, false
     */
    public boolean isErrorBatteryCurrent() {
        // A true value here alone is enough for hasAbnormality to return true.
        return errorBatteryCurrent;
    }

    /**
     * Sets Error the amperage of the battery
     *
     * @param errorBatteryCurrent
     *            The input amperage of the battery
     */
    public void setErrorBatteryCurrent(boolean errorBatteryCurrent) {
        // Setting true marks the whole element abnormal, regardless of the measured battery
        // currents.
        this.errorBatteryCurrent = errorBatteryCurrent;
    }

    /**
     * Gets Middle warmth/cold capacity(Mean Heat/Cold Capacity)[%]
     *
     * @return The Middle warmth/cold capacity [%]
     */
    public Quantity<Float, Unit.Percent> getMidHeatColdCapacity() {
        // This and loadManagementLevelNot0 are the only Float quantities here. All other
        // percentages in this class are Integer.
        return midHeatColdCapacity;
    }

    /**
     * Sets Middle warmth/cold capacity(Mean Heat/Cold Capacity)[%]
     *
     * @param midHeatColdCapacity
     *            The input Middle warmth/cold capacity [%]
     */
    public void setMidHeatColdCapacity(Quantity<Float, Unit.Percent> midHeatColdCapacity) {
        this.midHeatColdCapacity = midHeatColdCapacity;
    }

    /**
     * Gets EMM_MSG_1-Request active
     *
     * @return True, if EMM_MSG_1-Request is active. If it is not active, false
     */
    public boolean isMsg1DispRqActive() {
        // One of the ten flags checked by hasAbnormality. True alone marks the element abnormal.
        return msg1DispRqActive;
    }

    /**
     * Sets EMM_MSG_1-Request active
     *
     * @param msg1DispRqActive
     *            The input EMM_MSG_1-Request active
     */
    public void setMsg1DispRqActive(boolean msg1DispRqActive) {
        // Setting true marks the element abnormal in hasAbnormality.
        this.msg1DispRqActive = msg1DispRqActive;
    }

    /**
     * Gets EMM_MSG_3-Request active
     *
     * @return True, if EMM_MSG_3-Request active is on. If Request is inactive,
     *         false
     */
    public boolean isMsg3DispRqActive() {
        // Like the EMM_MSG_1 flag, true alone marks the element abnormal.
        return msg3DispRqActive;
    }

    /**
     * Sets EMM_MSG_3-Request active
     *
     * @param msg3DispRqActive
     *            The input active EMM_MSG_3-Request
     */
    public void setMsg3DispRqActive(boolean msg3DispRqActive) {
        // Setting true marks the element abnormal in hasAbnormality.
        this.msg3DispRqActive = msg3DispRqActive;
    }

    /**
     * Gets Energy Container-level(max.)
     *
     * @return [%] Energy Container-level(max.)
     */
    public Quantity<Integer, Unit.Percent> getMaxLevelEnergyContainer() {
        // Returns null until set. This maximum is not related to the three duration bins by
        // anything in this class.
        return maxLevelEnergyContainer;
    }

    /**
     * Sets Energy Container-level(max.)
     *
     * @param maxLevelEnergyContainer
     *            [%] The input Energy Container-level(max.)
     */
    public void setMaxLevelEnergyContainer(Quantity<Integer, Unit.Percent> maxLevelEnergyContainer) {
        this.maxLevelEnergyContainer = maxLevelEnergyContainer;
    }

    /**
     * Gets [ 0, 50] Energy Container-level duration(min.)
     *
     * @return [%] [ 0, 50] Energy Container-level duration
     */
    public Quantity<Integer, Unit.Percent> getDurationEnergyContainerLevelBin1() {
        // The three duration bins cover [0, 50], [50, 80] and [80, 100]. They are kept as separate
        // values, and nothing here makes them add up or relates them to maxLevelEnergyContainer.
        return durationEnergyContainerLevelBin1;
    }

    /**
     * Sets[ 0, 50] Energy Container-level duration(min.)
     *
     * @param durationEnergyContainerLevelBin1
     *            [%] The input[ 0, 50] Energy Container-level
     */
    public void setDurationEnergyContainerLevelBin1(Quantity<Integer, Unit.Percent> durationEnergyContainerLevelBin1) {
        this.durationEnergyContainerLevelBin1 = durationEnergyContainerLevelBin1;
    }

    /**
     * Gets Internal resistance accumulator cycle(min.)
     *
     * @return [mΩ] Internal resistance accumulator cycle(min.)
     */
    public Quantity<Integer, Unit.MilliOhm> getMinBatteryInternalResistance() {
        // Min, max, middle and end resistance are four independent fields. Nothing here keeps min
        // <= middle <= max, so each setter accepts any value.
        return minBatteryInternalResistance;
    }

    /**
     * Sets Internal resistance accumulator cycle(min.)
     *
     * @param minBatteryInternalResistance
     *            [mΩ] The input Internal resistance accumulator cycle(min.)
     */
    public void setMinBatteryInternalResistance(Quantity<Integer, Unit.MilliOhm> minBatteryInternalResistance) {
        this.minBatteryInternalResistance = minBatteryInternalResistance;
    }

    /**
     * Gets Internal resistance accumulator cycle(max.)
     *
     * @return [mΩ] Internal resistance accumulator cycle(max.)
     */
    public Quantity<Integer, Unit.MilliOhm> getMaxBatteryInternalResistance() {
        return maxBatteryInternalResistance;
    }

    /**
     * Sets Internal resistance accumulator cycle(max.)
     *
     * @param maxBatteryInternalResistance
     *            [mΩ] The input Internal resistance accumulator cycle(max.)
     */
    public void setMaxBatteryInternalResistance(Quantity<Integer, Unit.MilliOhm> maxBatteryInternalResistance) {
        this.maxBatteryInternalResistance = maxBatteryInternalResistance;
    }

    /**
     * Gets Internal resistance accumulator cycle(Mid.)
     *
     * @return [mΩ] Internal resistance accumulator cycle(Mid.)
     */
    public Quantity<Integer, Unit.MilliOhm> getMidBatteryInternalResistance() {
        return midBatteryInternalResistance;
    }

    /**
     * Sets Internal resistance accumulator cycle(Mid.)
     *
     * @param midBatteryInternalResistance
     *            [mΩ] The input Internal resistance accumulator cycle(Mid.)
     */
    public void setMidBatteryInternalResistance(Quantity<Integer, Unit.MilliOhm> midBatteryInternalResistance) {
        this.midBatteryInternalResistance = midBatteryInternalResistance;
    }

    /**
     * Gets Internal resistance accumulator cycle(End)
     *
     * @return [mΩ] Internal resistance accumulator cycle(End)
     */
    public Quantity<Integer, Unit.MilliOhm> getBatteryInternalResistanceEnd() {
        return batteryInternalResistanceEnd;
    }

    /**
     * Sets Internal resistance accumulator cycle(End)
     *
     * @param batteryInternalResistanceEnd
     *            [mΩ] The input Internal resistance accumulator cycle(End)
     */
    public void setBatteryInternalResistanceEnd(Quantity<Integer, Unit.MilliOhm> batteryInternalResistanceEnd) {
        this.batteryInternalResistanceEnd = batteryInternalResistanceEnd;
    }

    /**
     * Gets [50, 80] Energy Container-level duration(min.)
     *
     * @return [%] [50, 80] Energy Container-level duration(min.)
     */
    public Quantity<Integer, Unit.Percent> getDurationEnergyContainerLevelBin2() {
        // Second of the three level bins. It is independent of the other two.
        return durationEnergyContainerLevelBin2;
    }

    /**
     * Sets [50, 80] Energy Container-level duration(min.)
     *
     * @param durationEnergyContainerLevelBin2
     *            [%] The input [50, 80] Energy Container-level duration(min.)
     */
    public void setDurationEnergyContainerLevelBin2(Quantity<Integer, Unit.Percent> durationEnergyContainerLevelBin2) {
        this.durationEnergyContainerLevelBin2 = durationEnergyContainerLevelBin2;
    }

    /**
     * Gets [80, 100] Energy Container-level duration(min.)
     *
     * @return [%] [80, 100] Energy Container-level duration(min.)
     */
    public Quantity<Integer, Unit.Percent> getDurationEnergyContainerLevelBin3() {
        // Third of the three level bins. It is independent of the other two.
        return durationEnergyContainerLevelBin3;
    }

    /**
     * Sets [80, 100] Energy Container-level duration(min.)
     *
     * @param durationEnergyContainerLevelBin3
     *            [%] The input [80, 100] Energy Container-level duration(min.)
     */
    public void setDurationEnergyContainerLevelBin3(Quantity<Integer, Unit.Percent> durationEnergyContainerLevelBin3) {
        this.durationEnergyContainerLevelBin3 = durationEnergyContainerLevelBin3;
    }

    /**
     * Gets EMM-advance current(max)
     *
     * @return [A] EMM-advance current(max)
     */
    public Quantity<Integer, Unit.Ampere> getMaxEmmCurrentRelease() {
        // The max, min and middle EMM release currents are independent values. No ordering between
        // them is enforced, and none of them affects hasAbnormality.
        return maxEmmCurrentRelease;
    }

    /**
     * Sets EMM-advance current(max)
     *
     * @param maxEmmCurrentRelease
     *            [A] The input EMM-advance current(max)
     */
    public void setMaxEmmCurrentRelease(Quantity<Integer, Unit.Ampere> maxEmmCurrentRelease) {
        this.maxEmmCurrentRelease = maxEmmCurrentRelease;
    }

    /**
     * Gets EMM-advance current(min)
     *
     * @return [A] EMM-advance current(min)
     */
    public Quantity<Integer, Unit.Ampere> getMinEmmCurrentRelease() {
        return minEmmCurrentRelease;
    }

    /**
     * Sets EMM-advance current(min)
     *
     * @param minEmmCurrentRelease
     *            [A] The input EMM-advance current(min)
     */
    public void setMinEmmCurrentRelease(Quantity<Integer, Unit.Ampere> minEmmCurrentRelease) {
        this.minEmmCurrentRelease = minEmmCurrentRelease;
    }

    /**
     * Gets EMM-advance current(Mid.)
     *
     * @return [A] EMM-advance current(Mid.)
     */
    public Quantity<Integer, Unit.Ampere> getMidEmmCurrentRelease() {
        return midEmmCurrentRelease;
    }

    /**
     * Sets EMM-advance current(Mid.)
     *
     * @param midEmmCurrentRelease
     *            [A] The input EMM-advance current(Mid.)
     */
    public void setMidEmmCurrentRelease(Quantity<Integer, Unit.Ampere> midEmmCurrentRelease) {
        this.midEmmCurrentRelease = midEmmCurrentRelease;
    }

    /**
     * Gets Level Service-management(max.)
     *
     * @return Level Service-management(max.)
     */
    public Quantity<Integer, Unit.NoUnit> getMaxLoadManagementLevel() {
        // No load-management level, however high, marks the element abnormal. Only the boolean
        // flags do.
        return maxLoadManagementLevel;
    }

    /**
     * Sets Level Service-management(max.)
     *
     * @param maxLoadManagementLevel
     *            The input Level Service-management(max.)
     */
    public void setMaxLoadManagementLevel(Quantity<Integer, Unit.NoUnit> maxLoadManagementLevel) {
        this.maxLoadManagementLevel = maxLoadManagementLevel;
    }

    /**
     * Gets Level Service-management(Mid.)
     *
     * @return Level Service-management(Mid.)
     */
    public Quantity<Integer, Unit.NoUnit> getMidLoadManagementLevel() {
        // The middle level is held as Integer, like the maximum.
        return midLoadManagementLevel;
    }

    /**
     * Sets Level Service-management(Mid.)
     *
     * @param midLoadManagementLevel
     *            The input Level Service-management(Mid.)
     */
    public void setMidLoadManagementLevel(Quantity<Integer, Unit.NoUnit> midLoadManagementLevel) {
        this.midLoadManagementLevel = midLoadManagementLevel;
    }

    /**
     * Gets The frequency in which at least a service-management (Level from
     * 1-7) took place
     *
     * @return [%] The frequency(at least a service-management)
     */
    public Quantity<Float, Unit.Percent> getLoadManagementLevelNot0() {
        // Held as Float, unlike the levels. A nonzero share does not mark the element abnormal.
        return loadManagementLevelNot0;
    }

    /**
     * Sets The frequency in which at least a service-management(Level from
     * 1-7) took place
     *
     * @param loadManagementLevelNot0
     *            [%] The input frequency(at least a service-management)
     */
    public void setLoadManagementLevelNot0(Quantity<Float, Unit.Percent> loadManagementLevelNot0) {
        this.loadManagementLevelNot0 = loadManagementLevelNot0;
    }

    /**
     * Gets EMM-preset value current(min.)
     *
     * @return [A] EMM-preset value current(min.)
     */
    public Quantity<Integer, Unit.Ampere> getMinEmmCurrentLimit() {
        // Min and max EMM preset currents are independent. Nothing here checks that min does not
        // exceed max.
        return minEmmCurrentLimit;
    }

    /**
     * Sets EMM-preset value current(min.)
     *
     * @param minEmmCurrentLimit
     *            [A] The input EMM-preset value current(min.)
     */
    public void setMinEmmCurrentLimit(Quantity<Integer, Unit.Ampere> minEmmCurrentLimit) {
        this.minEmmCurrentLimit = minEmmCurrentLimit;
    }

    /**
     * Gets EMM-preset value current(max.)
     *
     * @return [A] EMM-preset value current(max.)
     */
    public Quantity<Integer, Unit.Ampere> getMaxEmmCurrentLimit() {
        // Returns null until setMaxEmmCurrentLimit has been called.
        return maxEmmCurrentLimit;
    }

    /**
     * Sets EMM-preset value current(max.)
     *
     * @param maxEmmCurrentLimit
     *            [A] The input EMM-preset value current(max.)
     */
    public void setMaxEmmCurrentLimit(Quantity<Integer, Unit.Ampere> maxEmmCurrentLimit) {
        this.maxEmmCurrentLimit = maxEmmCurrentLimit;
    }

    /**
     * Gets power degradation of the energy carriers
     *
     * @return [%] power degradation of the energy carriers
     */
    @Override
    public Quantity<Float, Unit.Percent> getPowerDegradation() {
        // The field is inherited, not declared in this class. It is returned unchanged, so null
        // means it was never set.
        return powerDegradation;
    }

    /**
     * Sets power degradation of the energy carriers
     *
     * @param powerDegradation
     *            [%] The input power degradation of the energy carriers
     */
    @Override
    public void setPowerDegradation(Quantity<Float, Unit.Percent> powerDegradation) {
        // Stores the given instance itself, null included. The value appears in toString but takes
        // no part in hasAbnormality.
        this.powerDegradation = powerDegradation;
    }

    /**
     * Gets Max. cold power converter
     *
     * @return [%] Max. cold power converter
     */
    public Quantity<Integer, Unit.Percent> getMaxCoolingPower() {
        // Cooling and heating power are Integer percentages with max and middle values only. No
        // end value is held for them.
        return maxCoolingPower;
    }

    /**
     * Sets Max. cold power converter
     *
     * @param maxCoolingPower
     *            [%] The input Max. cold power converter
     */
    public void setMaxCoolingPower(Quantity<Integer, Unit.Percent> maxCoolingPower) {
        this.maxCoolingPower = maxCoolingPower;
    }

    /**
     * Gets Middle. cold power converter
     *
     * @return [%] Middle. cold power converter
     */
    public Quantity<Integer, Unit.Percent> getMidCoolingPower() {
        return midCoolingPower;
    }

    /**
     * Sets Middle. cold power converter
     *
     * @param midCoolingPower
     *            [%] The input Middle. cold power converter
     */
    public void setMidCoolingPower(Quantity<Integer, Unit.Percent> midCoolingPower) {
        this.midCoolingPower = midCoolingPower;
    }

    /**
     * Gets Max. perfermance heat converter
     *
     * @return [%] Max. perfermance heat converter
     */
    public Quantity<Integer, Unit.Percent> getMaxHeatingPower() {
        // Independent of the cooling values. Both can be nonzero for the same element.
        return maxHeatingPower;
    }

    /**
     * Sets Max. perfermance heat converter
     *
     * @param maxHeatingPower
     *            [%] The input Max. perfermance heat converter
     */
    public void setMaxHeatingPower(Quantity<Integer, Unit.Percent> maxHeatingPower) {
        this.maxHeatingPower = maxHeatingPower;
    }

    /**
     * Gets Middle. perfermance heat convertier
     *
     * @return [%] Middle. perfermance heat convertier
     */
    public Quantity<Integer, Unit.Percent> getMidHeatingPower() {
        return midHeatingPower;
    }

    /**
     * Sets Middle. perfermance heat convertier
     *
     * @param midHeatingPower
     *            [%] The input Middle. perfermance heat convertier
     */
    public void setMidHeatingPower(Quantity<Integer, Unit.Percent> midHeatingPower) {
        this.midHeatingPower = midHeatingPower;
    }

    /**
     * Gets High-voltage accumulator power reduction because of EMM-service
     * measurement controller
     *
     * @return True if the power reduction was active, otherwise false
     */
    public boolean isEmmLoadDropActive() {
        // One of the ten flags checked by hasAbnormality. True alone marks the element abnormal.
        return emmLoadDropActive;
    }

    /**
     * Sets High-voltage accumulator power reduction because of EMM-service
     * measurement controller
     *
     * @param emmLoadDropActive
     *            The input High-voltage accumulator
     */
    public void setEmmLoadDropActive(boolean emmLoadDropActive) {
        // Setting true marks the element abnormal, whatever the measured power values are.
        this.emmLoadDropActive = emmLoadDropActive;
    }

    /**
     * Gets Min. temperature coolant
     *
     * @return [°C] Min. temperature coolant
     */
    public Quantity<Integer, Unit.CentiGrade> getMinTempCoolant() {
        // Returns null until set. The coolant values are not compared with each other anywhere in
        // this class.
        return minTempCoolant;
    }

    /**
     * Sets Min. temperature coolant
     *
     * @param minTempCoolant
     *            [°C] The input Min. temperature coolant
     */
    public void setMinTempCoolant(Quantity<Integer, Unit.CentiGrade> minTempCoolant) {
        this.minTempCoolant = minTempCoolant;
    }

    /**
     * Gets Max. temperature coolant
     *
     * @return [°C] Max. temperature coolant
     */
    public Quantity<Integer, Unit.CentiGrade> getMaxTempCoolant() {
        return maxTempCoolant;
    }

    /**
     * Set Max. temperature coolant
     *
     * @param maxTempCoolant
     *            [°C] The input Max. temperature coolant
     */
    public void setMaxTempCoolant(Quantity<Integer, Unit.CentiGrade> maxTempCoolant) {
        this.maxTempCoolant = maxTempCoolant;
    }

    /**
     * Gets Middle. temperature coolant
     *
     * @return [°C] Middle. temperature coolant
     */
    public Quantity<Integer, Unit.CentiGrade> getMidTempCoolant() {
        return midTempCoolant;
    }

    /**
     * Sets Middle. temperature coolant
     *
     * @param midTempCoolant
     *            [°C] The input Middle. temperature coolant
     */
    public void setMidTempCoolant(Quantity<Integer, Unit.CentiGrade> midTempCoolant) {
        this.midTempCoolant = midTempCoolant;
    }

    /**
     * Gets temperature coolant at cycle end
     *
     * @return [°C] temperature coolant at cycle end
     */
    public Quantity<Integer, Unit.CentiGrade> getTempCoolantEnd() {
        // Value at the end of the cycle, as opposed to the min, max and middle values over the
        // cycle.
        return tempCoolantEnd;
    }

    /**
     * Sets temperature coolant at cycle end
     *
     * @param tempCoolantEnd
     *            [°C] The input temperature coolant at cycle end
     */
    public void setTempCoolantEnd(Quantity<Integer, Unit.CentiGrade> tempCoolantEnd) {
        this.tempCoolantEnd = tempCoolantEnd;
    }

    /**
     * Gets Temperature DCDC Workshopverter-min
     *
     * @return [°C] Temperature DCDC Workshopverter-min
     */
    public Quantity<Integer, Unit.CentiGrade> getMinTempDcdcConverter() {
        // The converter temperatures form a group of min, max, middle and end. The middle and end
        // values are declared after the flags but belong to the same group.
        return minTempDcdcConverter;
    }

    /**
     * Sets Temperature DCDC Workshopverter-min
     *
     * @param minTempDcdcConverter
     *            [°C] The input Temperature DCDC Workshopverter-min
     */
    public void setMinTempDcdcConverter(Quantity<Integer, Unit.CentiGrade> minTempDcdcConverter) {
        this.minTempDcdcConverter = minTempDcdcConverter;
    }

    /**
     * Gets Temperature DCDC Workshopverter-max
     *
     * @return [°C] Temperature DCDC Workshopverter-max
     */
    public Quantity<Integer, Unit.CentiGrade> getMaxTempDcdcConverter() {
        return maxTempDcdcConverter;
    }

    /**
     * Sets Temperature DCDC Workshopverter-max
     *
     * @param maxTempDcdcConverter
     *            [°C] The input Temperature DCDC Workshopverter-max
     */
    public void setMaxTempDcdcConverter(Quantity<Integer, Unit.CentiGrade> maxTempDcdcConverter) {
        this.maxTempDcdcConverter = maxTempDcdcConverter;
    }

    /**
     * Gets whether the zero-current regulation was active.
     *
     * @return True if the zero-current regulation was active, otherwise false.
     */
    public boolean isZeroCurrentRegulation() {
        // One of the ten flags checked by hasAbnormality. True alone marks the element abnormal.
        return zeroCurrentRegulation;
    }

    /**
     * Sets whether the zero-current regulation was active.
     *
     * @param zeroCurrentRegulation
     *            The input Whether the regulation between 0 was active(bemm-Error
     *            lap)
     */
    public void setZeroCurrentRegulation(boolean zeroCurrentRegulation) {
        // Setting true marks the element abnormal in hasAbnormality.
        this.zeroCurrentRegulation = zeroCurrentRegulation;
    }

    /**
     * Gets whether contactors were open
     *
     * @return True if contactors were open, otherwise false.
     */
    public boolean isContactorsOpen() {
        // One of the ten flags checked by hasAbnormality. True alone marks the element abnormal.
        return contactorsOpen;
    }

    /**
     * Sets whether contactors were open
     *
     * @param contactorsOpen
     *            boolean the input whether contactors were open
     */
    public void setContactorsOpen(boolean contactorsOpen) {
        // Setting true marks the element abnormal in hasAbnormality.
        this.contactorsOpen = contactorsOpen;
    }

    /**
     * Gets Temperature DCDC Workshopverter-Mid.
     *
     * @return [°C] Temperature DCDC Workshopverter-Mid.
     */
    public Quantity<Integer, Unit.CentiGrade> getMidTempDcdcConverter() {
        // Middle converter temperature over the cycle. It is not checked against the min and max
        // values.
        return midTempDcdcConverter;
    }

    /**
     * Sets Temperature DCDC Workshopverter-Mid.
     *
     * @param midTempDcdcConverter
     *            [°C] The input Temperature DCDC Workshopverter-Mid.
     */
    public void setMidTempDcdcConverter(Quantity<Integer, Unit.CentiGrade> midTempDcdcConverter) {
        this.midTempDcdcConverter = midTempDcdcConverter;
    }

    /**
     * Gets Temperature DCDC Workshopverter-end
     *
     * @return [°C] Temperature DCDC Workshopverter-end
     */
    public Quantity<Integer, Unit.CentiGrade> getTempDcdcConverterEnd() {
        // Converter temperature at cycle end. It is returned as set, or null if never set.
        return tempDcdcConverterEnd;
    }

    /**
     * Sets Temperature DCDC Workshopverter-end
     *
     * @param tempDcdcConverterEnd
     *            [°C] The input Temperature DCDC Workshopverter-end
     */
    public void setTempDcdcConverterEnd(Quantity<Integer, Unit.CentiGrade> tempDcdcConverterEnd) {
        this.tempDcdcConverterEnd = tempDcdcConverterEnd;
    }

    /**
     * An element is abnormal as soon as one of its status flags is set. Measured values never
     * count, however large they are. That covers temperatures, currents, resistances,
     * load-management levels and the frequency of load management.
     */
    @Override
    public boolean hasAbnormality() {
        // Ten flags are checked here. Four of them (errorBus, errorLisb, errorShort,
        // errorOverCurrent) are inherited and six are declared in this class. All are primitive
        // booleans, so an element whose setters were never called reports no abnormality. A flag
        // added to this class later only counts once it is added to this condition as well.
        if (this.contactorsOpen || this.emmLoadDropActive || this.errorBatteryCurrent || this.errorBus
                || this.errorLisb || this.errorShort || this.errorOverCurrent || this.msg1DispRqActive
                || this.msg3DispRqActive || this.zeroCurrentRegulation) {
            return true;
        }
        // Reached only when all ten flags are false.
        return false;
    }

    @Override
    public String toString() {
        // Fields of this class and inherited ones are printed in one string. Their order largely
        // follows the class-level table rather than where each field is declared. String
        // concatenation prints an unset quantity as "null", so missing values do not make this
        // fail. New fields are not picked up automatically and must be added here by hand.
        return "DriveCycleElement48V [minBatteryCurrent=" + minBatteryCurrent + ", maxBatteryCurrent="
                + maxBatteryCurrent + ", midBatteryCurrent=" + midBatteryCurrent + ", batteryCurrentEnd="
                + batteryCurrentEnd + ", errorBatteryCurrent=" + errorBatteryCurrent + ", midHeatColdCapacity="
                + midHeatColdCapacity + ", msg1DispRqActive=" + msg1DispRqActive + ", msg3DispRqActive="
                + msg3DispRqActive + ", minBatteryVoltage=" + minBatteryVoltage + ", maxBatteryVoltage="
                + maxBatteryVoltage + ", midBatteryVoltage=" + midBatteryVoltage + ", batteryVoltageEnd="
                + batteryVoltageEnd + ", maxLevelEnergyContainer=" + maxLevelEnergyContainer
                + ", durationEnergyContainerLevelBin1=" + durationEnergyContainerLevelBin1
                + ", minBatteryInternalResistance=" + minBatteryInternalResistance
                + ", maxBatteryInternalResistance=" + maxBatteryInternalResistance
                + ", midBatteryInternalResistance=" + midBatteryInternalResistance
                + ", batteryInternalResistanceEnd=" + batteryInternalResistanceEnd
                + ", durationEnergyContainerLevelBin2=" + durationEnergyContainerLevelBin2
                + ", durationEnergyContainerLevelBin3=" + durationEnergyContainerLevelBin3 + ", minSoc=" + minSoc
                + ", maxSoc=" + maxSoc + ", midSoc=" + midSoc + ", socEnd=" + socEnd + ", posTotalCharge="
                + posTotalCharge + ", negTotalCharge=" + negTotalCharge + ", errorShort=" + errorShort
                + ", errorOverCurrent=" + errorOverCurrent + ", maxEmmCurrentRelease=" + maxEmmCurrentRelease
                + ", minEmmCurrentRelease=" + minEmmCurrentRelease + ", midEmmCurrentRelease="
                + midEmmCurrentRelease + ", maxLoadManagementLevel=" + maxLoadManagementLevel
                + ", midLoadManagementLevel=" + midLoadManagementLevel + ", loadManagementLevelNot0="
                + loadManagementLevelNot0 + ", minEmmCurrentLimit=" + minEmmCurrentLimit + ", maxEmmCurrentLimit="
                + maxEmmCurrentLimit + ", powerDegradation=" + powerDegradation + ", maxCoolingPower="
                + maxCoolingPower + ", midCoolingPower=" + midCoolingPower + ", maxHeatingPower=" + maxHeatingPower
                + ", midHeatingPower=" + midHeatingPower + ", emmLoadDropActive=" + emmLoadDropActive
                + ", minTempCoolant=" + minTempCoolant + ", maxTempCoolant=" + maxTempCoolant + ", midTempCoolant="
                + midTempCoolant + ", tempCoolantEnd=" + tempCoolantEnd + ", minTempDcdcConverter="
                + minTempDcdcConverter + ", maxTempDcdcConverter=" + maxTempDcdcConverter
                + ", zeroCurrentRegulation=" + zeroCurrentRegulation + ", contactorsOpen=" + contactorsOpen
                + ", midTempDcdcConverter=" + midTempDcdcConverter + ", tempDcdcConverterEnd="
                + tempDcdcConverterEnd + ", minTempLisb48=" + minTempLisb48 + ", maxTempLisb48=" + maxTempLisb48
                + ", midTempLisb48=" + midTempLisb48 + ", tempLisb48End=" + tempLisb48End + ", errorLisb="
                + errorLisb + ", errorBus=" + errorBus + ", date=" + date + ", duration=" + duration + ", odo="
                + odo + ", batteryCurrentStart=" + batteryCurrentStart + ", batteryVoltageStart="
                + batteryVoltageStart + ", socStart=" + socStart + ", tempLisb48Start=" + tempLisb48Start + "]";
    }

    /**
     * An element is treated as valid only by its index. Its measured values play no part in the
     * decision.
     */
    @Override
    public boolean isValidElement() {
        // Any index other than zero counts as valid, even when every quantity of the element is
        // still null. Index zero always yields false.
        if (this.getIndex() != 0) {
            return true;
        } else {
            return false;
        }
    }
}
