/*
 * Holds the raw fields of one HV drive-cycle record and decodes them only when a getter reads
 * them. Setters store each value as given, and a field that is never set stays 0. Getters then
 * turn raw values into display values: currents and cell voltages by linear scaling, state and
 * maximum-energy values by piecewise decodes, and indices into texts or temperature classes.
 * Energy figures come from mantissa, exponent and sign fields in two record formats, through
 * helpers this class inherits. Abnormalities are kept in a list that is read directly and also
 * copied into a Swing list model on request.
 */
package com.ixtatia.fusoko.batterydiag2.parser.hv;

import com.ixtatia.fusoko.batterydiag2.data.IHeadingData;
import com.ixtatia.fusoko.batterydiag2.data.IHeadingData2;
import com.ixtatia.fusoko.batterydiag2.gui.text.AbnormalityText;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.ListModel;

public class DriveCycleElementHV extends AbstractCycleElementHV implements IHeadingData, IHeadingData2 {

    /**
     * Nothing in this class adds to this list, so it can only be filled through the list that
     * getAbnormalities returns. hasAbnormalities and getAbnormalitiesList both read it.
     */
    private final ArrayList<EventMemoryElement> abnormalities = new ArrayList<>();
    /**
     * First-format energy fields. Only the E-machine and DC/DC balances have sign fields; the EKMV
     * and PTC turnover getters pass a sign of 0 instead.
     */
    private int energyBalanceEMachineBase;
    private int energyBalanceEMachineExponent;
    private int energyBalanceDCDCBase;
    private int energyBalanceDCDCExponent;
    private int energyTurnOverEKMVBase;
    private int energyTurnOverEKMVExponent;
    private int energyTurnOverPTCBase;
    private int energyTurnOverPTCExponent;
    /**
     * Raw codes, decoded only when read. Because they default to 0, a getter called before its
     * setter decodes raw 0.
     */
    private int soEDriveStartRaw;
    private int soEDriveEndRaw;
    private int soCMaxDriveStartRaw;
    private int displayedRangeDriveStart;
    /**
     * Indices for getTemperatureClass: 0 to 7 select TC0 to TC7, and any other value gives NA. An
     * unset index is 0, so it reads as TC0, not NA.
     */
    private int batteryTemperatureMinDriveEndIndex;
    private int batteryTemperatureMaxDriveEndIndex;
    private int batteryTemperatureMaxDriveIndex;
    private int batteryTemperatureMinDriveStartIndex;
    private int minCurrentDriveRaw;
    private int maxCurrentDriveRaw;
    /**
     * Violation indices are handed unchanged to ViolationCount.toString, which decides the text
     * for each index.
     */
    private int currentLimitViolationChargeDirectionIndex;
    private int currentLimitViolationDischargeDirectionIndex;
    private int cellVoltageViolationChargeDirectionIndex;
    private int cellVoltageViolationDischargeDirectionIndex;
    private int maxEnergyDriveStart;
    private int minCellVoltageDriveRaw;
    private int maxCellVoltageDriveRaw;
    private int energyBalanceEMachineSign;
    private int energyBalanceDCDCSign;
    /**
     * Read by getEcoScore. The default 0 maps to "SNA oder deaktiviert", not to "N/A".
     */
    private int ecoScoreIndex;
    private int distanceElectric;
    /**
     * setDate stores the given Date object itself, and getDate returns that same object.
     */
    private Date date;
    /**
     * drivingTimeInMinutes, not duration, is what isDurationTooShort and isDurationValid test.
     */
    private int drivingTimeInMinutes;
    private int duration;
    private int odo;
    /**
     * Second-format energy fields, read only by the getters whose names end in 2. They are kept
     * apart from the first-format fields, so setting one format leaves the other unchanged.
     */
    private int energyBalanceEMachineMantissa2;
    private int energyBalanceEMachineExponent2;
    private int energyBalanceDCDCMantissa2;
    private int energyBalanceDCDCExponent2;
    private int energyTurnOverEKMVMantissa2;
    private int energyTurnOverEKMVExponent2;
    private int energyTurnOverPTCMantissa2;
    private int energyTurnOverPTCExponent2;
    private int energyBalanceEMachineSign2;
    private int energyBalanceDCDCSign2;
    private int distanceTraveled;

    public String getCellVoltageViolationDischargeDirection() {
        return ViolationCount.toString(cellVoltageViolationDischargeDirectionIndex);
    }

    public String getCellVoltageViolationChargeDirection() {
        return ViolationCount.toString(cellVoltageViolationChargeDirectionIndex);
    }

    public String getCurrentLimitViolationDischargeDirection() {
        return ViolationCount.toString(currentLimitViolationDischargeDirectionIndex);
    }

    public String getCurrentLimitViolationChargeDirection() {
        return ViolationCount.toString(currentLimitViolationChargeDirectionIndex);
    }

    /**
     * Scales the raw value by 24; for example, raw 5 gives 120.
     */
    public int getMaxCurrentDrive() {
        return 24 * maxCurrentDriveRaw;
    }

    /**
     * The same scale with the sign flipped: raw 5 gives -120, and raw 0 gives 0.
     */
    public int getMinCurrentDrive() {
        return -24 * minCurrentDriveRaw;
    }

    /**
     * Adds 1105 and divides by 1000. For example, raw 2595 gives (2595 + 1105) / 1000 = 3.7, and
     * raw 0 gives 1.105.
     */
    public double getMaxCellVoltageDrive() {
        return (maxCellVoltageDriveRaw + 1105.0) / 1000.0;
    }

    public double getMinCellVoltageDrive() {
        return (minCellVoltageDriveRaw + 1105.0) / 1000.0;
    }

    /**
     * Decoded by decodeSoE. For example, raw 50 gives 25.0 and raw 51 gives 26.0.
     */
    public double getSoCMaxDriveStart() {
        return decodeSoE(soCMaxDriveStartRaw);
    }

    /**
     * Decoded by decodeSoE. For example, raw 30 gives 15.0 and raw 70 gives 45.0.
     */
    public double getSoEDriveEnd() {
        return decodeSoE(soEDriveEndRaw);
    }

    /**
     * Decoded by decodeSoE. For example, raw 40 gives 20.0 and raw 80 gives 55.0.
     */
    public double getSoEDriveStart() {
        return decodeSoE(soEDriveStartRaw);
    }

    /**
     * Piecewise decode: raw values up to 50 count in half steps, and higher values count in whole
     * steps offset by 25. The two parts meet at raw 50 = 25.0 and raw 51 = 26.0. Unset fields
     * decode to 0.0.
     */
    private static double decodeSoE(int raw) {
        // Negative raw values also take this branch, so raw -4 gives -2.0.
        if (raw <= 50) {
            return raw / 2.0;
        }

        return raw - 25.0;
    }

    /**
     * Both turnover getters pass a fixed sign of 0 to eightBitFloat, while the two balance getters
     * pass their stored sign fields.
     */
    public double getEnergyTurnOverPTC() {
        return eightBitFloat(0, energyTurnOverPTCBase, energyTurnOverPTCExponent);
    }

    public double getEnergyTurnOverEKMV() {
        return eightBitFloat(0, energyTurnOverEKMVBase, energyTurnOverEKMVExponent);
    }

    public double getEnergyBalanceDCDC() {
        return eightBitFloat(energyBalanceDCDCSign, energyBalanceDCDCBase, energyBalanceDCDCExponent);
    }

    public double getEnergyBalanceEMachine() {
        return eightBitFloat(energyBalanceEMachineSign, energyBalanceEMachineBase, energyBalanceEMachineExponent);
    }

    public int getDisplayedRangeDriveStart() {
        return displayedRangeDriveStart;
    }

    /**
     * Same shape as decodeSoE, but split at 20 with an offset of 10. Raw 20 gives 10.0, raw 21
     * gives 11.0, raw 30 gives 20.0, and an unset field gives 0.0.
     */
    public double getMaxEnergyDriveStart() {
        if (maxEnergyDriveStart <= 20) {
            return maxEnergyDriveStart / 2.0;
        }

        return maxEnergyDriveStart - 10.0;
    }

    public int getDistanceElectric() {
        return distanceElectric;
    }

    /**
     * Any index outside 0 to 7, including a negative one, falls to the default and reads "N/A".
     */
    public String getEcoScore() {
        String sEcoScore;
        switch (ecoScoreIndex) {
            case 0:
                sEcoScore = "SNA oder deaktiviert";
                break;
            case 1:
                sEcoScore = "< 5%";
                break;
            case 2:
                sEcoScore = "5% .. 15%";
                break;
            case 3:
                sEcoScore = "15% .. 30%";
                break;
            case 4:
                sEcoScore = "30% .. 45%";
                break;
            case 5:
                sEcoScore = "45% .. 60%";
                break;
            case 6:
                sEcoScore = "60% .. 85%";
                break;
            case 7:
                sEcoScore = "> 85%";
                break;
            default:
                sEcoScore = "N/A";
                break;
        }
        return sEcoScore;
    }

    public TemperatureClass getBatteryTemperatureMinDriveEnd() {
        return getTemperatureClass(batteryTemperatureMinDriveEndIndex);
    }

    public TemperatureClass getBatteryTemperatureMaxDriveEnd() {
        return getTemperatureClass(batteryTemperatureMaxDriveEndIndex);
    }

    public TemperatureClass getBatteryTemperatureMaxDrive() {
        return getTemperatureClass(batteryTemperatureMaxDriveIndex);
    }

    public TemperatureClass getBatteryTemperatureMinDriveStart() {
        return getTemperatureClass(batteryTemperatureMinDriveStartIndex);
    }

    /**
     * For NA both bounds are null, so a caller that reads getMin or getMax must allow for null.
     */
    private TemperatureClass getTemperatureClass(int index) {
        switch (index) {
            case 0:
                return TemperatureClass.TC0;
            case 1:
                return TemperatureClass.TC1;
            case 2:
                return TemperatureClass.TC2;
            case 3:
                return TemperatureClass.TC3;
            case 4:
                return TemperatureClass.TC4;
            case 5:
                return TemperatureClass.TC5;
            case 6:
                return TemperatureClass.TC6;
            case 7:
                return TemperatureClass.TC7;
            default:
                return TemperatureClass.NA;
        }
    }

    /**
     * The setters below check no ranges. An out-of-range index only shows up on read, as NA or
     * "N/A", or as the unchanged raw number.
     */
    public void setEnergyBalanceEMachineBase(int energyBalanceEMachineBase) {
        this.energyBalanceEMachineBase = energyBalanceEMachineBase;
    }

    public void setEnergyBalanceEMachineExponent(int energyBalanceEMachineExponent) {
        this.energyBalanceEMachineExponent = energyBalanceEMachineExponent;
    }

    public void setEnergyBalanceDCDCBase(int energyBalanceDCDCBase) {
        this.energyBalanceDCDCBase = energyBalanceDCDCBase;
    }

    public void setEnergyBalanceDCDCExponent(int energyBalanceDCDCExponent) {
        this.energyBalanceDCDCExponent = energyBalanceDCDCExponent;
    }

    public void setEnergyTurnOverEKMVBase(int energyTurnOverEKMVBase) {
        this.energyTurnOverEKMVBase = energyTurnOverEKMVBase;
    }

    public void setEnergyTurnOverEKMVExponent(int energyTurnOverEKMVExponent) {
        this.energyTurnOverEKMVExponent = energyTurnOverEKMVExponent;
    }

    public void setEnergyTurnOverPTCBase(int energyTurnOverPTCBase) {
        this.energyTurnOverPTCBase = energyTurnOverPTCBase;
    }

    public void setEnergyTurnOverPTCExponent(int energyTurnOverPTCExponent) {
        this.energyTurnOverPTCExponent = energyTurnOverPTCExponent;
    }

    public void setSoEDriveStartRaw(int soEDriveStartRaw) {
        this.soEDriveStartRaw = soEDriveStartRaw;
    }

    public void setSoEDriveEndRaw(int soEDriveEndRaw) {
        this.soEDriveEndRaw = soEDriveEndRaw;
    }

    public void setSoCMaxDriveStartRaw(int soCMaxDriveStartRaw) {
        this.soCMaxDriveStartRaw = soCMaxDriveStartRaw;
    }

    public void setDisplayedRangeDriveStart(int displayedRangeDriveStart) {
        this.displayedRangeDriveStart = displayedRangeDriveStart;
    }

    public void setBatteryTemperatureMinDriveEndIndex(int batteryTemperatureMinDriveEndIndex) {
        this.batteryTemperatureMinDriveEndIndex = batteryTemperatureMinDriveEndIndex;
    }

    public void setBatteryTemperatureMaxDriveEndIndex(int batteryTemperatureMaxDriveEndIndex) {
        this.batteryTemperatureMaxDriveEndIndex = batteryTemperatureMaxDriveEndIndex;
    }

    public void setBatteryTemperatureMaxDriveIndex(int batteryTemperatureMaxDriveIndex) {
        this.batteryTemperatureMaxDriveIndex = batteryTemperatureMaxDriveIndex;
    }

    public void setBatteryTemperatureMinDriveStartIndex(int batteryTemperatureMinDriveStartIndex) {
        this.batteryTemperatureMinDriveStartIndex = batteryTemperatureMinDriveStartIndex;
    }

    public void setMinCurrentDriveRaw(int minCurrentDriveRaw) {
        this.minCurrentDriveRaw = minCurrentDriveRaw;
    }

    public void setMaxCurrentDriveRaw(int maxCurrentDriveRaw) {
        this.maxCurrentDriveRaw = maxCurrentDriveRaw;
    }

    public void setCurrentLimitViolationChargeDirectionIndex(int currentLimitViolationChargeDirectionIndex) {
        this.currentLimitViolationChargeDirectionIndex = currentLimitViolationChargeDirectionIndex;
    }

    public void setCurrentLimitViolationDischargeDirectionIndex(int currentLimitViolationDischargeDirectionIndex) {
        this.currentLimitViolationDischargeDirectionIndex = currentLimitViolationDischargeDirectionIndex;
    }

    public void setCellVoltageViolationChargeDirectionIndex(int cellVoltageViolationChargeDirectionIndex) {
        this.cellVoltageViolationChargeDirectionIndex = cellVoltageViolationChargeDirectionIndex;
    }

    public void setCellVoltageViolationDischargeDirectionIndex(int cellVoltageViolationDischargeDirectionIndex) {
        this.cellVoltageViolationDischargeDirectionIndex = cellVoltageViolationDischargeDirectionIndex;
    }

    public void setMaxEnergyDriveStart(int maxEnergyDriveStart) {
        this.maxEnergyDriveStart = maxEnergyDriveStart;
    }

    public void setMinCellVoltageDriveRaw(int minCellVoltageDriveRaw) {
        this.minCellVoltageDriveRaw = minCellVoltageDriveRaw;
    }

    public void setMaxCellVoltageDriveRaw(int maxCellVoltageDriveRaw) {
        this.maxCellVoltageDriveRaw = maxCellVoltageDriveRaw;
    }

    public void setEnergyBalanceEMachineSign(int energyBalanceEMachineSign) {
        this.energyBalanceEMachineSign = energyBalanceEMachineSign;
    }

    public void setEnergyBalanceDCDCSign(int energyBalanceDCDCSign) {
        this.energyBalanceDCDCSign = energyBalanceDCDCSign;
    }

    public void setEcoScoreIndex(int ecoScoreIndex) {
        this.ecoScoreIndex = ecoScoreIndex;
    }

    /**
     * The parser hands this value over, but nothing reads it, so it is not kept.
     */
    public void setRangeDisplayedDriveStartEMode(int rangeDisplayedDriveStartEMode) {
    }

    public void setDistanceElectric(int distanceElectric) {
        this.distanceElectric = distanceElectric;
    }

    /**
     * The parser hands this value over, but nothing reads it, so it is not kept.
     */
    public void setAverageSpeedEModeIndex(int averageSpeedEModeIndex) {
    }

    /**
     * This and isDurationValid are exact complements on drivingTimeInMinutes: below 1 versus above
     * 0. For any int exactly one of them is true, and 0 or a negative time counts as too short.
     */
    @Override
    public boolean isDurationTooShort() {
        if (getDrivingTimeInMinutes() < 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Depends only on getIndex, which this class inherits: any non-zero index is valid, and 0 is
     * not.
     */
    @Override
    public boolean isValidElement() {
        if (getIndex() != 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int getOdo() {
        return odo;
    }

    @Override
    public void setOdo(int odo) {
        this.odo = odo;
    }

    @Override
    public int getDuration() {
        return duration;
    }

    @Override
    public void setDuration(int duration) {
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

    /**
     * A new model is built on each call. It holds each element's getEvent result rather than the
     * element, so later changes to the list do not reach a model already returned. When there are
     * no abnormalities it holds the single no-irregularities text, so the model is never empty.
     */
    @Override
    public ListModel<Object> getAbnormalitiesList() {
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
        return !getAbnormalities().isEmpty();
    }

    @Override
    public boolean isDurationValid() {
        if (getDrivingTimeInMinutes() > 0) {
            return true;
        } else {
            return false;
        }
    }

    public List<EventMemoryElement> getAbnormalities() {
        return abnormalities;
    }

    /**
     * Negates each of the four first-format values and adds them. For example, E-machine 2.0,
     * DC/DC -0.5, EKMV 1.0 and PTC 0.5 give -2.0 + 0.5 - 1.0 - 0.5 = -3.0. The result is a boxed
     * Double that is never null.
     */
    public Double getEnergyBalanceTotal() {
        return -getEnergyBalanceEMachine() - getEnergyBalanceDCDC() - getEnergyTurnOverEKMV()
                - getEnergyTurnOverPTC();
    }

    public int getDrivingTimeInMinutes() {
        return drivingTimeInMinutes;
    }

    public void setDrivingTimeInMinutes(int drivingTimeInMinutes) {
        this.drivingTimeInMinutes = drivingTimeInMinutes;
    }

    /**
     * Second record format (function id Cl 2 and up): E-machine uses the 7-bit mantissa pair,
     * DC/DC, EKMV and PTC the 3-bit one; only a sign of exactly 1 negates.
     */
    public double getEnergyBalanceEMachine2() {
        // calculateEnergyTurnOver receives the exponent, offset, mantissa and mantissa bit count
        // in that order. The E-machine uses its own offset and bit-count constants, and the other
        // three quantities share a second pair.
        final double value = calculateEnergyTurnOver(energyBalanceEMachineExponent2, EMACHINE_HVBATTERY_OFFSET,
                energyBalanceEMachineMantissa2, EMACHINE_HVBATTERY_MANTISSA_BITCOUNT);
        return (energyBalanceEMachineSign2 == 1) ? -value : value;
    }

    public double getEnergyBalanceDCDC2() {
        final double value = calculateEnergyTurnOver(energyBalanceDCDCExponent2, PTC_EKMV_DCDC_OFFSET,
                energyBalanceDCDCMantissa2, PTC_EKMV_DCDC_MANTISSA_BITCOUNT);
        return (energyBalanceDCDCSign2 == 1) ? -value : value;
    }

    /**
     * Neither second-format turnover value has a sign field, so this class returns it as
     * calculateEnergyTurnOver produces it.
     */
    public double getEnergyTurnOverEKMV2() {
        return calculateEnergyTurnOver(energyTurnOverEKMVExponent2, PTC_EKMV_DCDC_OFFSET,
                energyTurnOverEKMVMantissa2, PTC_EKMV_DCDC_MANTISSA_BITCOUNT);
    }

    public double getEnergyTurnOverPTC2() {
        return calculateEnergyTurnOver(energyTurnOverPTCExponent2, PTC_EKMV_DCDC_OFFSET,
                energyTurnOverPTCMantissa2, PTC_EKMV_DCDC_MANTISSA_BITCOUNT);
    }

    /**
     * Second-format counterpart of getEnergyBalanceTotal, built the same way.
     */
    public Double getEnergyBalanceTotal2() {
        return -getEnergyBalanceEMachine2() - getEnergyBalanceDCDC2() - getEnergyTurnOverEKMV2()
                - getEnergyTurnOverPTC2();
    }

    public int getDistanceTraveled() {
        return distanceTraveled;
    }

    /**
     * The parser hands this value over, but nothing reads it, so it is not kept.
     */
    public void setFree(int free) {
    }

    public void setEnergyBalanceEMachineMantissa2(int energyBalanceEMachineMantissa2) {
        this.energyBalanceEMachineMantissa2 = energyBalanceEMachineMantissa2;
    }

    public void setEnergyBalanceEMachineExponent2(int energyBalanceEMachineExponent2) {
        this.energyBalanceEMachineExponent2 = energyBalanceEMachineExponent2;
    }

    public void setEnergyBalanceDCDCMantissa2(int energyBalanceDCDCMantissa2) {
        this.energyBalanceDCDCMantissa2 = energyBalanceDCDCMantissa2;
    }

    public void setEnergyBalanceDCDCExponent2(int energyBalanceDCDCExponent2) {
        this.energyBalanceDCDCExponent2 = energyBalanceDCDCExponent2;
    }

    public void setEnergyTurnOverEKMVMantissa2(int energyTurnOverEKMVMantissa2) {
        this.energyTurnOverEKMVMantissa2 = energyTurnOverEKMVMantissa2;
    }

    public void setEnergyTurnOverEKMVExponent2(int energyTurnOverEKMVExponent2) {
        this.energyTurnOverEKMVExponent2 = energyTurnOverEKMVExponent2;
    }

    public void setEnergyTurnOverPTCMantissa2(int energyTurnOverPTCMantissa2) {
        this.energyTurnOverPTCMantissa2 = energyTurnOverPTCMantissa2;
    }

    public void setEnergyTurnOverPTCExponent2(int energyTurnOverPTCExponent2) {
        this.energyTurnOverPTCExponent2 = energyTurnOverPTCExponent2;
    }

    public void setEnergyBalanceEMachineSign2(int energyBalanceEMachineSign2) {
        this.energyBalanceEMachineSign2 = energyBalanceEMachineSign2;
    }

    public void setEnergyBalanceDCDCSign2(int energyBalanceDCDCSign2) {
        this.energyBalanceDCDCSign2 = energyBalanceDCDCSign2;
    }

    /**
     * The parser hands this value over, but nothing reads it, so it is not kept.
     */
    public void setDisplayedRangeDriveEnd(int displayedRangeDriveEnd) {
    }

    public void setDistanceTraveled(int distanceTraveled) {
        this.distanceTraveled = distanceTraveled;
    }

    /**
     * The parser hands this value over, but nothing reads it, so it is not kept.
     */
    public void setAverageSpeedIndex(int averageSpeedIndex) {
    }

    /**
     * Adjacent classes share their endpoints (TC0 ends at -15 where TC1 begins), so a boundary
     * temperature alone does not pick one class. The bounds are Integer rather than int so that NA
     * can carry null.
     */
    public enum TemperatureClass {
        TC0(-40, -15),
        TC1(-15, 0),
        TC2(0, 20),
        TC3(20, 35),
        TC4(35, 40),
        TC5(40, 45),
        TC6(45, 50),
        TC7(50, 215),
        NA(null, null);

        private final Integer min;
        private final Integer max;

        TemperatureClass(final Integer min, final Integer max) {
            this.min = min;
            this.max = max;
        }

        public Integer getMin() {
            return min;
        }

        public Integer getMax() {
            return max;
        }
    }

}
