/*
 * Holds one decoded drive-cycle record of the 12 V battery diagnosis. A parser calls the protected
 * setters with raw signal integers, and each setter either stores the value as given or converts
 * or clamps it on entry: a piecewise time scale, a linear temperature offset, a clamp-and-scale to
 * a float, or a quantisation helper inherited from AbstractCycleElement. The public getters
 * therefore return converted values. Abnormalities and stop vetoes are appended to two lists that
 * live as long as the object. getAbnormalitiesList turns the abnormality list into display texts,
 * gated by hasAbnormalities, which counts entries only once the stored driving time reaches 60
 * seconds. It also hides the battery veto for electric vehicles, so setDrivingTime and setElectric
 * must have run before the list is built; otherwise the defaults (0 seconds, not electric) decide
 * the outcome.
 */
package com.ixtatia.fusoko.batterydiag2.parser.v12;

import com.ixtatia.fusoko.batterydiag2.data.Blur;
import com.ixtatia.fusoko.batterydiag2.data.IHeadingData;
import com.ixtatia.fusoko.batterydiag2.gui.text.AbnormalityText;
import com.ixtatia.fusoko.batterydiag2.parser.AbstractCycleElement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.ListModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * As an IHeadingData, the record maps getOdo, getDuration and getDate onto its own mileage,
 * driving time and date fields. It also answers the duration and abnormality queries from its own
 * state.
 */
public class DriveCycleElement12V extends AbstractCycleElement implements IHeadingData {

	/**
	 * Used only by getAbnormalitiesList, to report abnormality values that have no text mapping
	 * there.
	 */
	private static final Logger LOGGER = LogManager.getLogger(DriveCycleElement12V.class);

    public int getStateOfChargeEngineStart() {
        return stateOfChargeEngineStart;
    }

    protected void setStateOfChargeEngineStart(int stateOfChargeEngineStart) {
        // The stored value is whatever the inherited 7-bit quantisation helper returns for the raw
        // signal, not the raw signal itself. Calling the setter again quantises the new raw value,
        // not the stored one.
        this.stateOfChargeEngineStart = get7Bit100StepQuantifiedPercent(stateOfChargeEngineStart);
    }

    public int getStateOfChargeEngineStop() {
        return stateOfChargeEngineStop;
    }

    protected void setStateOfChargeEngineStop(int stateOfChargeEngineStop) {
        this.stateOfChargeEngineStop = get7Bit100StepQuantifiedPercent(stateOfChargeEngineStop);
    }

    public int getDrivingTimeInSeconds() {
        return drivingTime;
    }

    /**
     * Decodes a raw byte-sized code into seconds on a coarsening scale. Codes 0-59 count single
     * seconds, 60-113 count 10 s steps from 60 s, 114-163 count 60 s steps from 600 s, and 164-255
     * count 600 s steps from 3600 s. For example, code 70 gives 60 + 10*10 = 160 s, code 113 gives
     * 590 s, code 163 gives 3540 s, and code 255 gives 58200 s.
     */
    protected void setDrivingTime(int drivingTime) {
	    int calculatedTime = 0;
        // The four ranges meet without gaps between 0 and 255. Any code outside them, negative or
        // above 255, matches no branch and leaves calculatedTime at 0.
        if(drivingTime >=0 && drivingTime < 60) {
            calculatedTime = calculatedTime + drivingTime;
        } else if (drivingTime >= 60 && drivingTime < 114) {
            calculatedTime = calculatedTime + 60 + ((drivingTime - 60) * 10);
        } else if (drivingTime >= 114 && drivingTime < 164) {
            calculatedTime = calculatedTime + 600 + ((drivingTime - 114) * 60);
        } else if (drivingTime >= 164 && drivingTime < 256) {
            calculatedTime = calculatedTime + 3600 + ((drivingTime - 164) * 600);
        }
        // The decoded seconds pass through Blur before being stored, and the Blur result is what
        // getDrivingTimeInSeconds, getDuration and both duration checks see.
        this.drivingTime = Blur.calculateValueInSeconds(calculatedTime);
    }

    /**
     * Integer division truncates, so a stored 590 s reads as 9 minutes and anything under 60 s
     * reads as 0.
     */
    public int getDrivingTimeInMinutes() {
        return drivingTime / 60;
    }

    public int getBatteryTemperatureEngineStart() {
        return batteryTemperatureEngineStart;
    }

    protected void setBatteryTemperatureEngineStart(int batteryTemperatureEngineStart) {
        // Linear decode with 3-degree steps and an offset of -25, with no clamping. Raw 0 gives
        // -25 and raw 20 gives 35.
        this.batteryTemperatureEngineStart = (batteryTemperatureEngineStart * 3) - 25;
    }

    public int getGM1Active() {
        return gm1Active;
    }

    protected void setGM1Active(int gm1Active) {
        // Same inherited 5-bit helper family as durationInSSM, epc and the three voltage histogram
        // ranges. The 2040 variant differs from the 5080 variant used for ssmAvailable, so
        // swapping helpers changes the scale.
        this.gm1Active = get5Bit3Step2040QuantifiedPercent(gm1Active);
    }

	public int getMileage() {
		return mileage;
	}

    /**
     * Clamps silently to 0..1000000; for example, 1200000 is stored as 1000000. The
     * hasInvalidMileage flag is not touched here and changes only through setInvalidMileage.
     */
    protected void setMileage(int mileage) {
        if(mileage < 0) {
            this.mileage = 0;
        }else if(mileage > 1000000) {
            this.mileage = 1000000;
        }else {
            this.mileage = mileage;
        }
    }

    public int getStartStopDisableReasons() {
        return startStopDisableReasons;
    }

    /**
     * Stored as the raw signal, with no conversion, unlike the quantised neighbours. Any
     * interpretation of the bits is left to callers.
     */
    protected void setStartStopDisableReasons(int startStopDisableReasons) {
        this.startStopDisableReasons = startStopDisableReasons;
    }

    public boolean isHEModeBoolean() {
        return heModeBoolean;
    }

    protected void setHEModeBoolean(boolean heModeBoolean) {
        this.heModeBoolean = heModeBoolean;
    }

    public int getSsmAvailable() {
        return ssmAvailable;
    }

    protected void setSsmAvailable(int ssmAvailable) {
        // Uses the 5080 variant of the inherited 5-bit helper, as do generatorFollowsPnmVoltage
        // and rdiValidity.
        this.ssmAvailable = get5Bit3Step5080QuantifiedPercent(ssmAvailable);
    }

    public int getDurationInSSM() {
        return durationInSSM;
    }

    protected void setDurationInSSM(int durationInSSM) {
        this.durationInSSM = get5Bit3Step2040QuantifiedPercent(durationInSSM);
    }

    public int getPowerOn() {
        return powerOn;
    }

    protected void setPowerOn(int powerOn) {
        this.powerOn = powerOn;
    }

    public float getInternalBatteryResistanceRdiAtEngineStart() {
        return internalBatteryResistanceRdiAtEngineStart;
    }

    /**
     * Clamps the raw value to 0..100 and then divides by 10. The cast applies to the int before
     * the division, so the result keeps its fraction: 37 becomes 3.7, 150 becomes 10.0, and -4
     * becomes 0.0.
     */
    protected void setInternalBatteryResistanceRdiAtEngineStart(int internalBatteryResistanceRdiAtEngineStart) {
        if(internalBatteryResistanceRdiAtEngineStart < 0){
            internalBatteryResistanceRdiAtEngineStart = 0;
        } else if(internalBatteryResistanceRdiAtEngineStart > 100){
            internalBatteryResistanceRdiAtEngineStart = 100;
        }
        this.internalBatteryResistanceRdiAtEngineStart = (float) internalBatteryResistanceRdiAtEngineStart / 10;
    }

    public int getEcoSwitchSwitchedOffSSM() {
        return ecoSwitchSwitchedOffSSM;
    }

    protected void setEcoSwitchSwitchedOffSSM(int ecoSwitchSwitchedOffSSM) {
        this.ecoSwitchSwitchedOffSSM = ecoSwitchSwitchedOffSSM;
    }

    public boolean isStopVetoSet() {
        return stopVetoSet;
    }

    protected void setStopVetoSet(boolean stopVetoSet) {
        this.stopVetoSet = stopVetoSet;
    }

    public boolean isVehicleDrivingBoolean() {
        return vehicleDrivingBoolean;
    }

    protected void setVehicleDrivingBoolean(boolean vehicleDrivingBoolean) {
        this.vehicleDrivingBoolean = vehicleDrivingBoolean;
    }

    public float getPowernetImpedance() {
        return powernetImpedance;
    }

    /**
     * Clamps the raw value to 0..100, adds 25 and divides by 5 in float arithmetic, giving a range
     * of 5.0 to 25.0. For example, raw 12 gives 37 / 5 = 7.4.
     */
    protected void setPowernetImpedance(int powernetImpedance) {
        if(powernetImpedance < 0) {
            powernetImpedance = 0;
        } else if(powernetImpedance > 100) {
            powernetImpedance = 100;
        }
        this.powernetImpedance = (float) (powernetImpedance + 25)/5;
    }

    public float getGroundstrapImpedance() {
        return groundstrapImpedance;
    }

    /**
     * Clamps the raw value to 0..50 and divides by 10, giving a range of 0.0 to 5.0. For example,
     * raw 7 gives 0.7 and raw 80 gives 5.0.
     */
    protected void setGroundstrapImpedance(int groundstrapImpedance) {
        if(groundstrapImpedance < 0) {
            groundstrapImpedance = 0;
        } else if (groundstrapImpedance > 50) {
            groundstrapImpedance = 50;
        }
        this.groundstrapImpedance = (float) groundstrapImpedance /10;
    }

    public float getMinimalBatteryVoltageCausedByAutomaticStop() {
        return minimalBatteryVoltageCausedByAutomaticStop;
    }

    /**
     * Clamps the raw value to 0..60, adds 60 and divides by 10, giving a range of 6.0 to 12.0. For
     * example, raw 45 gives 10.5, and any negative raw value gives 6.0.
     */
    protected void setMinimalBatteryVoltageCausedByAutomaticStop(int minimalBatteryVoltageCausedByAutomaticStop) {
        if(minimalBatteryVoltageCausedByAutomaticStop < 0) {
            minimalBatteryVoltageCausedByAutomaticStop = 0;
        } else if(minimalBatteryVoltageCausedByAutomaticStop > 60) {
            minimalBatteryVoltageCausedByAutomaticStop = 60;
        }
        this.minimalBatteryVoltageCausedByAutomaticStop = (float) (minimalBatteryVoltageCausedByAutomaticStop + 60) / 10;
    }

    public float getMinimalConsumerVoltageAfterAutomaticStop() {
        return minimalConsumerVoltageAfterAutomaticStop;
    }

    /**
     * Same decode as the battery voltage setter above, range 6.0 to 12.0. Raw 60 or more stores
     * 12.0.
     */
    protected void setMinimalConsumerVoltageAfterAutomaticStop(int minimalConsumerVoltageAfterAutomaticStop) {
        if(minimalConsumerVoltageAfterAutomaticStop < 0) {
            minimalConsumerVoltageAfterAutomaticStop = 0;
        } else if(minimalConsumerVoltageAfterAutomaticStop > 60) {
            minimalConsumerVoltageAfterAutomaticStop = 60;
        }
        this.minimalConsumerVoltageAfterAutomaticStop = (float) (minimalConsumerVoltageAfterAutomaticStop + 60) / 10;
    }

    public int getEPC() {
        return epc;
    }

    protected void setEPC(int epc) {
        this.epc = get5Bit3Step2040QuantifiedPercent(epc);
    }

    public boolean isGM1ActiveBoolean() {
        return gm1ActiveBoolean;
    }

    protected void setGM1ActiveBoolean(boolean gm1ActiveBoolean) {
        this.gm1ActiveBoolean = gm1ActiveBoolean;
    }

    public boolean isFullChargeRoutineLISB() {
        return fullChargeRoutineLISB;
    }

    protected void setFullChargeRoutineLISB(boolean fullChargeRoutineLISB) {
        this.fullChargeRoutineLISB = fullChargeRoutineLISB;
    }

    public int getGeneratorFollowsPnmVoltage() {
        return generatorFollowsPnmVoltage;
    }

    protected void setGeneratorFollowsPnmVoltage(int generatorFollowsPnmVoltage) {
        this.generatorFollowsPnmVoltage = get5Bit3Step5080QuantifiedPercent(generatorFollowsPnmVoltage);
    }

    public boolean isUndervoltage() {
        return undervoltage;
    }

    protected void setUndervoltage(boolean undervoltage) {
        this.undervoltage = undervoltage;
    }

    public boolean isOvervoltage() {
        return overvoltage;
    }

    protected void setOvervoltage(boolean overvoltage) {
        this.overvoltage = overvoltage;
    }

    public int getVoltageHistogramLowRange() {
        return voltageHistogramLowRange;
    }

    protected void setVoltageHistogramLowRange(int voltageHistogramLowRange) {
        this.voltageHistogramLowRange = get5Bit3Step2040QuantifiedPercent(voltageHistogramLowRange);
    }

    public int getVoltageHistogramMidRange() {
        return voltageHistogramMidRange;
    }

    protected void setVoltageHistogramMidRange(int voltageHistogramMidRange) {
        this.voltageHistogramMidRange = get5Bit3Step2040QuantifiedPercent(voltageHistogramMidRange);
    }

    public int getVoltageHistogramHighRange() {
        return voltageHistogramHighRange;
    }

    protected void setVoltageHistogramHighRange(int voltageHistogramHighRange) {
        this.voltageHistogramHighRange = get5Bit3Step2040QuantifiedPercent(voltageHistogramHighRange);
    }

    public int getRdiValidity() {
        return rdiValidity;
    }

    protected void setRdiValidity(int rdiValidity) {
        this.rdiValidity = get5Bit3Step5080QuantifiedPercent(rdiValidity);
    }

    public int getMaximalLoadAfterAutomaticStop() {
        return maximalLoadAfterAutomaticStop;
    }

    /**
     * The scaling by 15 happens before the clamp, so the clamp bounds the product, not the raw
     * value. Raw 13 gives 195, raw 14 gives 210 and is capped to 200, and a negative raw value
     * gives 0.
     */
    protected void setMaximalLoadAfterAutomaticStop(int maximalLoadAfterAutomaticStop) {
        maximalLoadAfterAutomaticStop = maximalLoadAfterAutomaticStop *15;
        if(maximalLoadAfterAutomaticStop < 0){
            maximalLoadAfterAutomaticStop = 0;
        } else if (maximalLoadAfterAutomaticStop > 200){
            maximalLoadAfterAutomaticStop = 200;
        }
        this.maximalLoadAfterAutomaticStop = maximalLoadAfterAutomaticStop;
    }

    public int getAmbienteTemperatureEngineStart() {
        return ambienteTemperatureEngineStart;
    }

    protected void setAmbienteTemperatureEngineStart(int ambienteTemperatureEngineStart) {
        this.ambienteTemperatureEngineStart = (ambienteTemperatureEngineStart * 3) - 25;
    }

    public boolean isFailureMsg1() {
        return failureMsg1;
    }

    protected void setFailureMsg1(boolean failureMsg1) {
        this.failureMsg1 = failureMsg1;
    }

    public boolean isFailureMsg3() {
        return failureMsg3;
    }

    protected void setFailureMsg3(boolean failureMsg3) {
        this.failureMsg3 = failureMsg3;
    }

    public boolean isFailureMsg7() {
        return failureMsg7;
    }

    protected void setFailureMsg7(boolean failureMsg7) {
        this.failureMsg7 = failureMsg7;
    }

    public int getAmbienteTemperatureEngineStop() {
        return ambienteTemperatureEngineStop;
    }

    protected void setAmbienteTemperatureEngineStop(int ambienteTemperatureEngineStop) {
        this.ambienteTemperatureEngineStop = (ambienteTemperatureEngineStop * 3) - 25;
    }

    public int getStartStopCounter() {
        return startStopCounter;
    }

    /**
     * Counts single starts for codes 0-9 and steps of 5 from code 10 upward, capped at 115. For
     * example, code 12 gives 20, code 31 gives exactly 115, and code 32 would give 120 but is
     * capped. A negative code matches neither branch and stores 0.
     */
    protected void setStartStopCounter(int startStopCounter) {
	    int signalValue = 0;
        if(startStopCounter >= 0 && startStopCounter < 0b1010){
            signalValue = signalValue + startStopCounter;
        }
        else if(startStopCounter >= 0b1010){
            signalValue = signalValue + 10 + ((startStopCounter - 10) * 5);
        }
        if(signalValue > 115){
            signalValue = 115;
        }
        this.startStopCounter = signalValue;
    }

    public int getBatteryTemperatureEngineStop() {
        return batteryTemperatureEngineStop;
    }

    protected void setBatteryTemperatureEngineStop(int batteryTemperatureEngineStop) {
        this.batteryTemperatureEngineStop = (batteryTemperatureEngineStop * 3) - 25;
    }

    public float getNegativeChargeSum() {
        return negativeChargeSum;
    }

    protected void setNegativeChargeSum(int negativeChargeSum) {
        // The inherited 9-bit charge helper returns a float, so the getter exposes a fractional
        // charge rather than an int.
        this.negativeChargeSum = get9Bit3Step4080QuantifiedCharge(negativeChargeSum);
    }

    public int getMinimalSocDuringDrive() {
        return minimalSocDuringDrive;
    }

    protected void setMinimalSocDuringDrive(int minimalSocDuringDrive) {
        // The minimum and maximum state of charge during the drive go through the same 7-bit
        // helper as the start and stop values. Comparisons between these fields are therefore made
        // on one scale.
        this.minimalSocDuringDrive = get7Bit100StepQuantifiedPercent(minimalSocDuringDrive);
    }

    public boolean isDPC() {
	    return dpc;
	}

	protected void setDPC(boolean dpc) {
	    this.dpc = dpc;
	}

    public int getDtcIndex1() {
        return dtcIndex1;
    }

    protected void setDtcIndex1(int dtcIndex1) {
        this.dtcIndex1 = dtcIndex1;
    }

    public int getDtcSpeedCategory1() {
        return dtcSpeedCategory1;
    }

    protected void setDtcSpeedCategory1(int dtcSpeedCategory1) {
        this.dtcSpeedCategory1 = dtcSpeedCategory1;
    }

    public int getDtcIndex2() {
        return dtcIndex2;
    }

    protected void setDtcIndex2(int dtcIndex2) {
        this.dtcIndex2 = dtcIndex2;
    }

    public int getDtcSpeedCategory2() {
        return dtcSpeedCategory2;
    }

    protected void setDtcSpeedCategory2(int dtcSpeedCategory2) {
        this.dtcSpeedCategory2 = dtcSpeedCategory2;
    }

    public int getDtcIndex3() {
        return dtcIndex3;
    }

    protected void setDtcIndex3(int dtcIndex3) {
        this.dtcIndex3 = dtcIndex3;
    }

    public int getDtcSpeedCategory3() {
        return dtcSpeedCategory3;
    }

    protected void setDtcSpeedCategory3(int dtcSpeedCategory3) {
        this.dtcSpeedCategory3 = dtcSpeedCategory3;
    }

    public int getMaximalSocDuringDrive() {
        return maximalSocDuringDrive;
    }

    protected void setMaximalSocDuringDrive(int maximalSocDuringDrive) {
        this.maximalSocDuringDrive = get7Bit100StepQuantifiedPercent(maximalSocDuringDrive);
    }

    public int getGeneratorOverloadCounterDCL7() {
        return generatorOverloadCounterDCL7;
    }

    protected void setGeneratorOverloadCounterDCL7(int generatorOverloadCounterDCL7) {
        this.generatorOverloadCounterDCL7 = generatorOverloadCounterDCL7;
    }

    public int getSoH() {
        return soH;
    }

    protected void setSoH(int soH) {
        this.soH = get7Bit100StepQuantifiedPercent(soH);
    }

    public int getSoF() {
        return soF;
    }

    protected void setSoF(int soF) {
        this.soF = get7Bit100StepQuantifiedPercent(soF);
    }

    public int getMaximalRDI() {
        return maximalRDI;
    }

    protected void setMaximalRDI(int maximalRDI) {
        this.maximalRDI = maximalRDI;
    }

    public int getMinimalRDI() {
        return minimalRDI;
    }

    protected void setMinimalRDI(int minimalRDI) {
        this.minimalRDI = minimalRDI;
    }

    public int getActualValueCurrent30sec() {
        return actualValueCurrent30sec;
    }

    protected void setActualValueCurrent30sec(int actualValueCurrent30sec) {
        this.actualValueCurrent30sec = actualValueCurrent30sec;
    }

    public int getAverageRDI() {
        return averageRDI;
    }

    protected void setAverageRDI(int averageRDI) {
        this.averageRDI = averageRDI;
    }

    public int getDurationDesiredShortage() {
        return durationDesiredShortage;
    }

    protected void setDurationDesiredShortage(int durationDesiredShortage) {
        this.durationDesiredShortage = durationDesiredShortage;
    }

    public int getTankLevelEngineStart() {
        return tankLevelEngineStart;
    }

    protected void setTankLevelEngineStart(int tankLevelEngineStart) {
        this.tankLevelEngineStart = get7Bit100StepQuantifiedPercent(tankLevelEngineStart);
    }

    public int getTankLevelEngineStop() {
        return tankLevelEngineStop;
    }

    protected void setTankLevelEngineStop(int tankLevelEngineStop) {
        this.tankLevelEngineStop = get7Bit100StepQuantifiedPercent(tankLevelEngineStop);
    }

    public int getMaximalVoltageDropEngineStart() {
        return maximalVoltageDropEngineStart;
    }

    protected void setMaximalVoltageDropEngineStart(int maximalVoltageDropEngineStart) {
        this.maximalVoltageDropEngineStart = maximalVoltageDropEngineStart;
    }

    public int getHvBatterySocEngineStart() {
        return hvBatterySocEngineStart;
    }

    protected void setHvBatterySocEngineStart(int hvBatterySocEngineStart) {
        this.hvBatterySocEngineStart = hvBatterySocEngineStart;
    }

    public int getHvBatterySocEngineStop() {
        return hvBatterySocEngineStop;
    }

    protected void setHvBatterySocEngineStop(int hvBatterySocEngineStop) {
        this.hvBatterySocEngineStop = hvBatterySocEngineStop;
    }

    public int getActualValueCurrent1min() {
        return actualValueCurrent1min;
    }

    protected void setActualValueCurrent1min(int actualValueCurrent1min) {
        this.actualValueCurrent1min = actualValueCurrent1min;
    }

    public int getActualValueCurrent3min() {
        return actualValueCurrent3min;
    }

    protected void setActualValueCurrent3min(int actualValueCurrent3min) {
        this.actualValueCurrent3min = actualValueCurrent3min;
    }

    public int getMaximalBatteryCurrentEngineStart() {
        return maximalBatteryCurrentEngineStart;
    }

    protected void setMaximalBatteryCurrentEngineStart(int maximalBatteryCurrentEngineStart) {
        this.maximalBatteryCurrentEngineStart = maximalBatteryCurrentEngineStart;
    }

    public int getStartperiod() {
        return startperiod;
    }

    protected void setStartperiod(int startperiod) {
        this.startperiod = startperiod;
    }

    public int getGeneratorOverloadCounterDCL11() {
        return generatorOverloadCounterDCL11;
    }

    protected void setGeneratorOverloadCounterDCL11(int generatorOverloadCounterDCL11) {
        this.generatorOverloadCounterDCL11 = generatorOverloadCounterDCL11;
    }

    public int getActualValueCurrent5min() {
        return actualValueCurrent5min;
    }

    protected void setActualValueCurrent5min(int actualValueCurrent5min) {
        this.actualValueCurrent5min = actualValueCurrent5min;
    }

    public int getActualValueCurrent10min() {
        return actualValueCurrent10min;
    }

    protected void setActualValueCurrent10min(int actualValueCurrent10min) {
        this.actualValueCurrent10min = actualValueCurrent10min;
    }

    public int getSeatAllocation() {
        return seatAllocation;
    }

    protected void setSeatAllocation(int seatAllocation) {
        this.seatAllocation = seatAllocation;
    }

    public boolean isFailureMsg8() {
        return failureMsg8;
    }

    protected void setFailureMsg8(boolean failureMsg8) {
        this.failureMsg8 = failureMsg8;
    }

    public boolean isRemoteStart() {
        return remoteStart;
    }

    protected void setRemoteStart(boolean remoteStart) {
        this.remoteStart = remoteStart;
    }

    public boolean isInterruptedSsmBoolean() {
        return interruptedSsmBoolean;
    }

    protected void setInterruptedSsmBoolean(boolean interruptedSsmBoolean) {
        this.interruptedSsmBoolean = interruptedSsmBoolean;
    }

    public boolean isSourcestate1() {
        return sourcestate1;
    }

    protected void setSourcestate1(boolean sourcestate1) {
        this.sourcestate1 = sourcestate1;
    }

    public int getVehicleDriving() {
        return vehicleDriving;
    }

    /**
     * This int and the separate vehicleDrivingBoolean field are set by independent setters.
     * Nothing here keeps the two consistent.
     */
    protected void setVehicleDriving(int vehicleDriving) {
        this.vehicleDriving = vehicleDriving;
    }

    public int getGeneratorLimited() {
        return generatorLimited;
    }

    protected void setGeneratorLimited(int generatorLimited) {
        this.generatorLimited = generatorLimited;
    }

    public float getChargeBalanceDrive() {
        return chargeBalanceDrive;
    }

    protected void setChargeBalanceDrive(int chargeBalanceDrive) {
        // Uses a different helper (the 9-bit two-step variant) from negativeChargeSum. The boolean
        // set by setChargeBalanceDriveMinusOrPlus is stored separately and is not applied to this
        // value.
        this.chargeBalanceDrive = get9Bit2StepQuantifiedCharge(chargeBalanceDrive);
    }

    public boolean isChargeBalanceDriveMinusOrPlus() {
        return chargeBalanceDriveMinusOrPlus;
    }

    protected void setChargeBalanceDriveMinusOrPlus(boolean chargeBalanceDriveMinusOrPlus) {
        this.chargeBalanceDriveMinusOrPlus = chargeBalanceDriveMinusOrPlus;
    }

    public int getChargeDuration() {
        return chargeDuration;
    }

    protected void setChargeDuration(int chargeDuration) {
        this.chargeDuration = chargeDuration;
    }

    public int getDischargeDuration() {
        return dischargeDuration;
    }

    protected void setDischargeDuration(int dischargeDuration) {
        this.dischargeDuration = dischargeDuration;
    }

    public boolean isSourcestate2() {
        return sourcestate2;
    }

    protected void setSourcestate2(boolean sourcestate2) {
        this.sourcestate2 = sourcestate2;
    }

    public boolean isSourcestate6() {
        return sourcestate6;
    }

    protected void setSourcestate6(boolean sourcestate6) {
        this.sourcestate6 = sourcestate6;
    }

    public int getSocHighDuration() {
        return socHighDuration;
    }

    protected void setSocHighDuration(int socHighDuration) {
        this.socHighDuration = socHighDuration;
    }

    public int getSocMediumDuration() {
        return socMediumDuration;
    }

    protected void setSocMediumDuration(int socMediumDuration) {
        this.socMediumDuration = socMediumDuration;
    }

    public int getSocLowDuration() {
        return socLowDuration;
    }

    protected void setSocLowDuration(int socLowDuration) {
        this.socLowDuration = socLowDuration;
    }

    public int getMaxMaximalCurrentPowerSource() {
        return maxMaximalCurrentPowerSource;
    }

    protected void setMaxMaximalCurrentPowerSource(int maxMaximalCurrentPowerSource) {
        this.maxMaximalCurrentPowerSource = maxMaximalCurrentPowerSource;
    }

    public int getAvgMaximalCurrentPowerSource() {
        return avgMaximalCurrentPowerSource;
    }

    protected void setAvgMaximalCurrentPowerSource(int avgMaximalCurrentPowerSource) {
        this.avgMaximalCurrentPowerSource = avgMaximalCurrentPowerSource;
    }

    public int getCurrentShortageSeats() {
        return currentShortageSeats;
    }

    protected void setCurrentShortageSeats(int currentShortageSeats) {
        this.currentShortageSeats = currentShortageSeats;
    }

    public boolean isEmergencyCutoutWithLhcActive() {
        return emergencyCutoutWithLhcActive;
    }

    protected void setEmergencyCutoutWithLhcActive(boolean emergencyCutoutWithLhcActive) {
        this.emergencyCutoutWithLhcActive = emergencyCutoutWithLhcActive;
    }

    public boolean isObdConnectedBoolean() {
        return obdConnectedBoolean;
    }

    protected void setObdConnectedBoolean(boolean obdConnectedBoolean) {
        this.obdConnectedBoolean = obdConnectedBoolean;
    }

    public int getMaxActualCurrentInput() {
        return maxActualCurrentInput;
    }

    protected void setMaxActualCurrentInput(int maxActualCurrentInput) {
        this.maxActualCurrentInput = maxActualCurrentInput;
    }

    public int getAvgActualCurrentInput() {
        return avgActualCurrentInput;
    }

    protected void setAvgActualCurrentInput(int avgActualCurrentInput) {
        this.avgActualCurrentInput = avgActualCurrentInput;
    }

    public int getAverageNoLoadCurrentAtCurrentInput() {
        return averageNoLoadCurrentAtCurrentInput;
    }

    protected void setAverageNoLoadCurrentAtCurrentInput(int averageNoLoadCurrentAtCurrentInput) {
        this.averageNoLoadCurrentAtCurrentInput = averageNoLoadCurrentAtCurrentInput;
    }

    public int getMaximalDemandCurrent() {
        return maximalDemandCurrent;
    }

    protected void setMaximalDemandCurrent(int maximalDemandCurrent) {
        this.maximalDemandCurrent = maximalDemandCurrent;
    }

    public int getAverageDemandCurrent() {
        return averageDemandCurrent;
    }

    protected void setAverageDemandCurrent(int averageDemandCurrent) {
        this.averageDemandCurrent = averageDemandCurrent;
    }

    public int getCurrentShortageHVAC() {
        return currentShortageHVAC;
    }

    protected void setCurrentShortageHVAC(int currentShortageHVAC) {
        this.currentShortageHVAC = currentShortageHVAC;
    }

    public boolean isVruDownloadUpdateActive() {
        return vruDownloadUpdateActive;
    }

    protected void setVruDownloadUpdateActive(boolean vruDownloadUpdateActive) {
        this.vruDownloadUpdateActive = vruDownloadUpdateActive;
    }

    public boolean isHuDownloadUpdateActive() {
        return huDownloadUpdateActive;
    }

    protected void setHuDownloadUpdateActive(boolean huDownloadUpdateActive) {
        this.huDownloadUpdateActive = huDownloadUpdateActive;
    }

    public int getMaximalDesiredCurrentSeats() {
        return maximalDesiredCurrentSeats;
    }

    protected void setMaximalDesiredCurrentSeats(int maximalDesiredCurrentSeats) {
        this.maximalDesiredCurrentSeats = maximalDesiredCurrentSeats;
    }

    public int getAverageDesiredCurrentSeats() {
        return averageDesiredCurrentSeats;
    }

    protected void setAverageDesiredCurrentSeats(int averageDesiredCurrentSeats) {
        this.averageDesiredCurrentSeats = averageDesiredCurrentSeats;
    }

    public int getMaximalDesiredCurrentHVAC() {
        return maximalDesiredCurrentHVAC;
    }

    protected void setMaximalDesiredCurrentHVAC(int maximalDesiredCurrentHVAC) {
        this.maximalDesiredCurrentHVAC = maximalDesiredCurrentHVAC;
    }

    public int getMaximalCurrentShortageAllDomains() {
        return maximalCurrentShortageAllDomains;
    }

    protected void setMaximalCurrentShortageAllDomains(int maximalCurrentShortageAllDomains) {
        this.maximalCurrentShortageAllDomains = maximalCurrentShortageAllDomains;
    }

    public int getDurationOfLimitedSourcestate() {
        return durationOfLimitedSourcestate;
    }

    protected void setDurationOfLimitedSourcestate(int durationOfLimitedSourcestate) {
        this.durationOfLimitedSourcestate = durationOfLimitedSourcestate;
    }

    public int getMinimalLhcLevel() {
        return minimalLhcLevel;
    }

    protected void setMinimalLhcLevel(int minimalLhcLevel) {
        this.minimalLhcLevel = minimalLhcLevel;
    }

    public int getAverageLhcLevel() {
        return averageLhcLevel;
    }

    protected void setAverageLhcLevel(int averageLhcLevel) {
        this.averageLhcLevel = averageLhcLevel;
    }

    public int getAverageDesiredCurrentHVAC() {
        return averageDesiredCurrentHVAC;
    }

    protected void setAverageDesiredCurrentHVAC(int averageDesiredCurrentHVAC) {
        this.averageDesiredCurrentHVAC = averageDesiredCurrentHVAC;
    }

    public int getMaximalDesiredCurrentTelematic() {
        return maximalDesiredCurrentTelematic;
    }

    protected void setMaximalDesiredCurrentTelematic(int maximalDesiredCurrentTelematic) {
        this.maximalDesiredCurrentTelematic = maximalDesiredCurrentTelematic;
    }

    public int getMaximalCurrentShortageSeat() {
        return maximalCurrentShortageSeat;
    }

    protected void setMaximalCurrentShortageSeat(int maximalCurrentShortageSeat) {
        this.maximalCurrentShortageSeat = maximalCurrentShortageSeat;
    }

    public int getMaximalCurrentShortageHVAC() {
        return maximalCurrentShortageHVAC;
    }

    protected void setMaximalCurrentShortageHVAC(int maximalCurrentShortageHVAC) {
        this.maximalCurrentShortageHVAC = maximalCurrentShortageHVAC;
    }

    public int getAverageCurrentShortageSeats() {
        return averageCurrentShortageSeats;
    }

    protected void setAverageCurrentShortageSeats(int averageCurrentShortageSeats) {
        this.averageCurrentShortageSeats = averageCurrentShortageSeats;
    }

    public int getAverageCurrentShortageHVAC() {
        return averageCurrentShortageHVAC;
    }

    protected void setAverageCurrentShortageHVAC(int averageCurrentShortageHVAC) {
        this.averageCurrentShortageHVAC = averageCurrentShortageHVAC;
    }

    public int getPrimaryModeDpcGlobalMdRqST3() {
        return primaryModeDpcGlobalMdRqST3;
    }

    protected void setPrimaryModeDpcGlobalMdRqST3(int primaryModeDpcGlobalMdRqST3) {
        this.primaryModeDpcGlobalMdRqST3 = primaryModeDpcGlobalMdRqST3;
    }

    public int getSecondaryModeDpcGlobalMdRqST3() {
        return secondaryModeDpcGlobalMdRqST3;
    }

    protected void setSecondaryModeDpcGlobalMdRqST3(int secondaryModeDpcGlobalMdRqST3) {
        this.secondaryModeDpcGlobalMdRqST3 = secondaryModeDpcGlobalMdRqST3;
    }

    public boolean isDriveCycleInterruptedDrive() {
        return driveCycleInterruptedDrive;
    }

    protected void setDriveCycleInterruptedDrive(boolean driveCycleInterruptedDrive) {
        this.driveCycleInterruptedDrive = driveCycleInterruptedDrive;
    }

    public int getDriveCycleCounter() {
        return driveCycleCounter;
    }

    protected void setDriveCycleCounter(int driveCycleCounter) {
        this.driveCycleCounter = driveCycleCounter;
    }

    public int getDurationLhcActivity() {
        return durationLhcActivity;
    }

    protected void setDurationLhcActivity(int durationLhcActivity) {
        this.durationLhcActivity = durationLhcActivity;
    }

    public int getCurrentShortageTelematic() {
        return currentShortageTelematic;
    }

    /**
     * Despite its parameter name, this writes only currentShortageTelematic. The
     * durationLhcActivity field is changed only by setDurationLhcActivity.
     */
    protected void setCurrentShortageTelematic(int durationLhcActivity) {
        this.currentShortageTelematic = durationLhcActivity;
    }

    public int getAverageCurrentShortageAllDomains() {
        return averageCurrentShortageAllDomains;
    }

    protected void setAverageCurrentShortageAllDomains(int averageCurrentShortageAllDomains) {
        this.averageCurrentShortageAllDomains = averageCurrentShortageAllDomains;
    }

    public int getAverageDesireCurrentTelematic() {
        return averageDesireCurrentTelematic;
    }

    protected void setAverageDesireCurrentTelematic(int averageDesireCurrentTelematic) {
        this.averageDesireCurrentTelematic = averageDesireCurrentTelematic;
    }

    public int getMaximalCurrentShortageTelematic() {
        return maximalCurrentShortageTelematic;
    }

    protected void setMaximalCurrentShortageTelematic(int maximalCurrentShortageTelematic) {
        this.maximalCurrentShortageTelematic = maximalCurrentShortageTelematic;
    }

    public int getAverageCurrentShortageTelematic() {
        return averageCurrentShortageTelematic;
    }

    protected void setAverageCurrentShortageTelematic(int averageCurrentShortageTelematic) {
        this.averageCurrentShortageTelematic = averageCurrentShortageTelematic;
    }

    public int getObdConnected() {
        return obdConnected;
    }

    /**
     * Independent of obdConnectedBoolean; each of the two fields changes only through its own
     * setter.
     */
    protected void setObdConnected(int obdConnected) {
        this.obdConnected = obdConnected;
    }

    public int getMaximalNoLoadCurrentAtCurrentInput() {
        return maximalNoLoadCurrentAtCurrentInput;
    }

    protected void setMaximalNoLoadCurrentAtCurrentInput(int maximalNoLoadCurrentAtCurrentInput) {
        this.maximalNoLoadCurrentAtCurrentInput = maximalNoLoadCurrentAtCurrentInput;
    }

	/**
	 * Returns the live backing list rather than a copy, so changes made by a caller are seen by
	 * this record.
	 */
	public List<StopVeto> getStopVetos() {
		return stopVetos;
	}

	/**
	 * Appends in call order and keeps duplicates. The stop vetoes are stored only;
	 * getAbnormalitiesList does not read this list.
	 */
	public void addStopVeto(StopVeto stopVeto) {
		stopVetos.add(stopVeto);
	}

    /**
     * Appends in call order with no duplicate check. An abnormality added twice produces two
     * identical text lines in getAbnormalitiesList.
     */
    public void addAbnormality(DRIVEABNORMALITY abn) {
    	abnormalities.add(abn);
    }

	/**
	 * Builds a fresh model on every call, in three ways. If hasAbnormalities is true, each entry
	 * is mapped to a text in list order. Otherwise, if the list still holds DATA_RECORD_INVALID,
	 * only that text is shown. Otherwise, a single no-irregularities text is shown. The model is
	 * never returned empty.
	 */
	@Override
	public ListModel<Object> getAbnormalitiesList() {
		// Joins the stop-veto heading to its reason. For example, the SOC case yields the
		// stop-veto text, then ": ", then the SOC text.
		String delimiter = ": ";
		DefaultListModel<Object> model = new DefaultListModel<>();

		if(hasAbnormalities()) {
			for(DRIVEABNORMALITY abn : abnormalities) {
				switch (abn) {
				case CHARGE_BALANCE_NEGATIVE:
					model.addElement(AbnormalityText.TXT_NEGATIVE_CHARGE_BALANCE_DURING_DRIVE_CYCLE);
					break;
				case DATA_RECORD_INVALID:
					model.addElement(AbnormalityText.TXT_DATA_RECORD_INVALID);
					break;
				case STOP_VETO_SOC_COND:
					model.addElement(AbnormalityText.TXT_STOP_VETO + delimiter + AbnormalityText.TXT_SOC);
					break;
				case STOP_VETO_BATTERY:
					// The battery veto is dropped for electric vehicles. For an electric record
					// whose only entry is STOP_VETO_BATTERY, the loop adds nothing and the
					// empty-model fallback below supplies the no-irregularities text.
					if (!isElectric()) {
						model.addElement(AbnormalityText.TXT_STOP_VETO + delimiter + AbnormalityText.TXT_BATTERY);
					}
					break;
				case STOP_VETO_ENVIRONEMENT:
					model.addElement(AbnormalityText.TXT_STOP_VETO + delimiter + AbnormalityText.TXT_ENVIRONEMENT);
					break;
				case STOP_VETO_POWERNET:
					model.addElement(AbnormalityText.TXT_STOP_VETO + delimiter + AbnormalityText.TXT_POWER_SUPPLY);
					break;
				case STOP_VETO_LIN_FAILURE:
					model.addElement(AbnormalityText.TXT_STOP_VETO + delimiter + AbnormalityText.TXT_LIN_ERROR);
					break;
				case STOP_VETO_FAILURE:
					model.addElement(AbnormalityText.TXT_STOP_VETO + delimiter + AbnormalityText.TXT_ERROR);
					break;
				case STOP_VETO_TRANSPORT:
					// The transport reason uses a literal string, where the other reasons use
					// AbnormalityText constants.
					model.addElement(AbnormalityText.TXT_STOP_VETO + delimiter + "Transport");
					break;
				// Reached by the four DRIVEABNORMALITY values without a case here:
				// STOP_VETO_CONSUMER_VOLT_COND, STOP_VETO_START_VOLT_COND, STOP_VETO_DYN_RES_COND
				// and STOP_VETO_BATTERY_VOLT_COND. Each is logged as an error and listed with the
				// unknown text.
				default:
					// The supplier form of the log4j call builds the message only when error-level
					// logging is enabled.
					LOGGER.error(() -> "Unknown abnormality: " + abn);
					model.addElement(AbnormalityText.TXT_UNKNOWN);
					break;
				}
			}
		}else if(abnormalities.contains(DRIVEABNORMALITY.DATA_RECORD_INVALID)) {
			model.addElement(AbnormalityText.TXT_DATA_RECORD_INVALID);
		}else {
			model.addElement(AbnormalityText.TXT_NO_IRREGULARITIES);
		}
        // Covers the case where every entry was skipped in the loop, which happens only through
        // the electric battery-veto rule.
        if(model.isEmpty()) {
        	model.addElement(AbnormalityText.TXT_NO_IRREGULARITIES);
        }
		return model;
	}

	@Override
	public boolean hasAbnormalities() {
		if(isDurationValid()) {
			return !abnormalities.isEmpty();
		}
		return false;
	}

	@Override
	public boolean isDurationValid() {
        if (getDrivingTimeInSeconds()>= 60){
		    return true;
        }
		return false;
	}

	@Override
	public boolean isDurationTooShort() {
		if(getDrivingTimeInSeconds() < 60 ) {
			return true;
		}
		return false;
	}

	@Override
	public boolean isValidElement() {
		if (getIndex() != 0){
			return true;
		}
		return false;
	}

	@Override
	public int getOdo() {
		return getMileage();
	}

	@Override
	public int getDuration() {
		return getDrivingTimeInSeconds();
	}

	@Override
	public Date getDate() {
		return date;
	}

	/**
	 * Unlike the signal setters, this and the other flag setters below are public, so code outside
	 * the package and its subclasses can change them after parsing.
	 */
	public void setDate(Date date) {
		this.date = date;
	}

	public boolean isDefaultCycle() {
		return defaultCycle;
	}

	public void setDefaultCycle(boolean defaultCycle) {
		this.defaultCycle = defaultCycle;
	}

	/**
	 * Reports only what setInvalidMileage last stored; clamping in setMileage does not raise it.
	 */
	public boolean hasInvalidMileage() {
		return hasInvalidMileage;
	}

	public void setInvalidMileage(boolean hasInvalidMileage) {
		this.hasInvalidMileage = hasInvalidMileage;
	}

	/**
	 * Each StopVeto constant has a counterpart here with a STOP_VETO_ prefix, plus two non-veto
	 * abnormalities. Only these values are turned into text by getAbnormalitiesList.
	 */
	public enum DRIVEABNORMALITY{
		CHARGE_BALANCE_NEGATIVE,
		DATA_RECORD_INVALID,
		STOP_VETO_CONSUMER_VOLT_COND,
		STOP_VETO_START_VOLT_COND,
		STOP_VETO_DYN_RES_COND,
		STOP_VETO_SOC_COND,
		STOP_VETO_BATTERY,
		STOP_VETO_BATTERY_VOLT_COND,
		STOP_VETO_ENVIRONEMENT,
		STOP_VETO_POWERNET,
		STOP_VETO_LIN_FAILURE,
		STOP_VETO_FAILURE,
		STOP_VETO_TRANSPORT
	}

	/**
	 * Values of this enum go into stopVetos through addStopVeto. This record does not map them to
	 * display texts.
	 */
	public enum StopVeto{
		CONSUMER_VOLT_COND,
		START_VOLT_COND,
		DYN_RES_COND,
		SOC_COND,
		BATTERY,
		BATTERY_VOLT_COND,
		ENVIRONEMENT,
		POWERNET,
		LIN_FAILURE,
		FAILURE,
		TRANSPORT
	}

	/**
	 * Read by getAbnormalitiesList to decide whether the battery stop veto is shown.
	 */
	public boolean isElectric() {
		return isElectric;
	}

	public void setElectric(boolean isElectric) {
		this.isElectric = isElectric;
	}

	public void setHybrid(boolean hybrid)
	{
		this.isHybrid = hybrid;
	}

	public boolean isHybrid()
	{
		return isHybrid;
	}

	public void setDiesel(boolean diesel)
	{
		this.isDiesel = diesel;
	}

	public boolean isDiesel()
	{
		return isDiesel;
	}

	/**
	 * Append-only through addAbnormality, and the insertion order becomes the display order in
	 * getAbnormalitiesList.
	 */
	private final ArrayList<DRIVEABNORMALITY> abnormalities = new ArrayList<>();
	/**
	 * Exposed directly by getStopVetos, so callers share this instance.
	 */
	private final List<StopVeto> stopVetos = new ArrayList<>();
	/**
	 * Null until setDate is called, and getDate returns it as it is.
	 */
	private Date date;
	private boolean defaultCycle;
	private boolean hasInvalidMileage;
	private boolean isHybrid;
	private boolean isElectric;
	private boolean isDiesel;
    private int stateOfChargeEngineStart;
    private int stateOfChargeEngineStop;
    /**
     * Holds seconds after the piecewise decode and Blur. The default of 0 makes isDurationValid
     * false and so hides all abnormalities until setDrivingTime has run.
     */
    private int drivingTime;
    private int batteryTemperatureEngineStart;
    private int gm1Active;
	/**
	 * Kept within 0..1000000 by setMileage.
	 */
	private int mileage;
    private int startStopDisableReasons;
    private boolean heModeBoolean;
    private int ssmAvailable;
    private int durationInSSM;
    private int powerOn;
    /**
     * Holds raw/10 after clamping, so its range is 0.0 to 10.0.
     */
    private float internalBatteryResistanceRdiAtEngineStart;
    private int ecoSwitchSwitchedOffSSM;
    private boolean stopVetoSet;
    private boolean vehicleDrivingBoolean;
    /**
     * Holds (raw + 25) / 5 after clamping, so its range is 5.0 to 25.0.
     */
    private float powernetImpedance;
    private float groundstrapImpedance;
    private float minimalBatteryVoltageCausedByAutomaticStop;
    private float minimalConsumerVoltageAfterAutomaticStop;
    private int epc;
    private boolean gm1ActiveBoolean;
    private boolean fullChargeRoutineLISB;
    private int generatorFollowsPnmVoltage;
    private boolean undervoltage;
    private boolean overvoltage;
    private int voltageHistogramLowRange;
    private int voltageHistogramMidRange;
    private int voltageHistogramHighRange;
    private int rdiValidity;
    /**
     * Always between 0 and 200 once set, because the setter clamps the scaled product.
     */
    private int maximalLoadAfterAutomaticStop;
    private int ambienteTemperatureEngineStart;
    private boolean failureMsg1;
    private boolean failureMsg3;
    private boolean failureMsg7;
    private int ambienteTemperatureEngineStop;
    /**
     * Between 0 and 115 once set, because the setter caps the decoded count.
     */
    private int startStopCounter;
    private int batteryTemperatureEngineStop;
    private float negativeChargeSum;
    private int minimalSocDuringDrive;
	private boolean dpc;
    private int dtcIndex1;
    private int dtcSpeedCategory1;
    private int dtcIndex2;
    private int dtcSpeedCategory2;
    private int dtcIndex3;
    private int dtcSpeedCategory3;
    private int maximalSocDuringDrive;
    private int generatorOverloadCounterDCL7;
    private int soH;
    private int soF;
    private int maximalRDI;
    private int minimalRDI;
    private int actualValueCurrent30sec;
    private int averageRDI;
    private int durationDesiredShortage;
    private int tankLevelEngineStart;
    private int tankLevelEngineStop;
    private int maximalVoltageDropEngineStart;
    private int hvBatterySocEngineStart;
    private int hvBatterySocEngineStop;
    private int actualValueCurrent1min;
    private int actualValueCurrent3min;
    private int maximalBatteryCurrentEngineStart;
    private int startperiod;
    private int generatorOverloadCounterDCL11;
    private int actualValueCurrent5min;
    private int actualValueCurrent10min;
    private int seatAllocation;
    private boolean failureMsg8;
    private boolean remoteStart;
    private boolean interruptedSsmBoolean;
    private boolean sourcestate1;
    private int vehicleDriving;
    private int generatorLimited;
    private float chargeBalanceDrive;
    private boolean chargeBalanceDriveMinusOrPlus;
    private int chargeDuration;
    private int dischargeDuration;
    private boolean sourcestate2;
    private boolean sourcestate6;
    private int socHighDuration;
    private int socMediumDuration;
    private int socLowDuration;
    private int maxMaximalCurrentPowerSource;
    private int avgMaximalCurrentPowerSource;
    private int currentShortageSeats;
    private boolean emergencyCutoutWithLhcActive;
    private boolean obdConnectedBoolean;
    private int maxActualCurrentInput;
    private int avgActualCurrentInput;
    private int averageNoLoadCurrentAtCurrentInput;
    private int maximalDemandCurrent;
    private int averageDemandCurrent;
    private int currentShortageHVAC;
    private boolean vruDownloadUpdateActive;
    private boolean huDownloadUpdateActive;
    private int maximalDesiredCurrentSeats;
    private int averageDesiredCurrentSeats;
    private int maximalDesiredCurrentHVAC;
    private int maximalCurrentShortageAllDomains;
    private int durationOfLimitedSourcestate;
    private int minimalLhcLevel;
    private int averageLhcLevel;
    private int averageDesiredCurrentHVAC;
    private int maximalDesiredCurrentTelematic;
    private int maximalCurrentShortageSeat;
    private int maximalCurrentShortageHVAC;
    private int averageCurrentShortageSeats;
    private int averageCurrentShortageHVAC;
    private int primaryModeDpcGlobalMdRqST3;
    private int secondaryModeDpcGlobalMdRqST3;
    private boolean driveCycleInterruptedDrive;
    private int driveCycleCounter;
    private int durationLhcActivity;
    private int currentShortageTelematic;
    private int averageCurrentShortageAllDomains;
    private int averageDesireCurrentTelematic;
    private int maximalCurrentShortageTelematic;
    private int averageCurrentShortageTelematic;
    private int obdConnected;
    private int maximalNoLoadCurrentAtCurrentInput;
}
