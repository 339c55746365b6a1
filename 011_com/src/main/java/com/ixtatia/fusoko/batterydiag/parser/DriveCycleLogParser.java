/*
 * Decodes one 48 V drive-cycle log record into a DriveCycleElement48V. parse hands the raw bytes,
 * with the slot count, slot size and dump flag, to a new CycleMemParser, which returns a list of
 * per-slot byte arrays. It then fills one element from slots 0 to 7 in turn, each parseMemN
 * reading fixed bit ranges of its own slot. The injected Quantizer turns each range into a
 * unit-tagged Quantity or a flag; only the two load-management levels bypass it and are read raw
 * through BitRangeExtractor.
 */
package com.ixtatia.fusoko.batterydiag.parser;

import com.ixtatia.fusoko.batterydiag.data.Unit;
import com.ixtatia.fusoko.batterydiag.data.v48.DriveCycleElement48V;
import com.ixtatia.fusoko.batterydiag.data.v48.Quantity;
import com.ixtatia.fusoko.common.BitRangeExtractor;

import java.util.List;

class DriveCycleLogParser {

    /**
     * Slots per drive-cycle record; parse reads list indices 0 to 7, so a shorter list from
     * CycleMemParser makes List.get throw IndexOutOfBoundsException.
     */
    private static final int MEMS_COUNT = 8;

    /**
     * Bytes per slot: 4 bytes give 32 bits, and each parseMemN assigns fields that together span
     * bit offsets 0 to 31 of its slot.
     */
    private static final int MEM_SIZE = 4;

    /**
     * Shared by every parseMemN call and fixed at construction, so the scaling of all fields is
     * decided by the Quantizer implementation passed in.
     */
    private final Quantizer quantizer;


    public DriveCycleLogParser(Quantizer quantizer) {
        this.quantizer = quantizer;
    }


    /**
     * The isDump flag is only forwarded to CycleMemParser, which chooses how the slots are cut
     * from bytes; each parseMemN writes separate setters, so their call order does not change the
     * result.
     */
    public DriveCycleElement48V parse(byte[] bytes, boolean isDump) {
        List<byte[]> driveCycleMems = new CycleMemParser()
                .parse(bytes, MEMS_COUNT, MEM_SIZE, isDump);

        DriveCycleElement48V driveCycleElement = new DriveCycleElement48V();
        parseMem1(driveCycleElement, driveCycleMems.get(0));
        parseMem2(driveCycleElement, driveCycleMems.get(1));
        parseMem3(driveCycleElement, driveCycleMems.get(2));
        parseMem4(driveCycleElement, driveCycleMems.get(3));
        parseMem5(driveCycleElement, driveCycleMems.get(4));
        parseMem6(driveCycleElement, driveCycleMems.get(5));
        parseMem7(driveCycleElement, driveCycleMems.get(6));
        parseMem8(driveCycleElement, driveCycleMems.get(7));

        return driveCycleElement;
    }

    /**
     * Slot 1 layout: four 6-bit current fields at bits 0, 6, 12 and 18, the mean one scaled as
     * RMS, then a flag at bit 24, a 5-bit heat/cold capacity at bits 25 to 29 and flags at bits 30
     * and 31.
     */
    private void parseMem1(DriveCycleElement48V driveCycleElement, byte[] driveCycleMem1) {
        driveCycleElement.setMinBatteryCurrent(quantizer.quantizeCurrent(driveCycleMem1, 0, 6));
        driveCycleElement.setMaxBatteryCurrent(quantizer.quantizeCurrent(driveCycleMem1, 6, 6));
        driveCycleElement.setMidBatteryCurrent(quantizer.quantizeRmsCurrent(driveCycleMem1, 12, 6));
        driveCycleElement.setBatteryCurrentEnd(quantizer.quantizeCurrent(driveCycleMem1, 18, 6));
        driveCycleElement.setErrorBatteryCurrent(quantizer.isBitSet(driveCycleMem1, 24));
        driveCycleElement.setMidHeatColdCapacity(quantizer.quantizeHeatColdCapacity(driveCycleMem1, 25, 5));
        driveCycleElement.setMsg1DispRqActive(quantizer.isBitSet(driveCycleMem1, 30));
        driveCycleElement.setMsg3DispRqActive(quantizer.isBitSet(driveCycleMem1, 31));
    }

    /**
     * Slot 2: four 6-bit voltages at bits 0 to 23, then two 4-bit energy-container fields at bits
     * 24 to 27 and 28 to 31, both scaled by quantizeEnergyContainer.
     */
    private void parseMem2(DriveCycleElement48V driveCycleElement, byte[] driveCycleMem2) {
        driveCycleElement.setMinBatteryVoltage(quantizer.quantizeVoltage(driveCycleMem2, 0, 6));
        driveCycleElement.setMaxBatteryVoltage(quantizer.quantizeVoltage(driveCycleMem2, 6, 6));
        driveCycleElement.setMidBatteryVoltage(quantizer.quantizeVoltage(driveCycleMem2, 12, 6));
        driveCycleElement.setBatteryVoltageEnd(quantizer.quantizeVoltage(driveCycleMem2, 18, 6));
        driveCycleElement.setMaxLevelEnergyContainer(quantizer.quantizeEnergyContainer(driveCycleMem2, 24, 4));
        driveCycleElement.setDurationEnergyContainerLevelBin1(quantizer.quantizeEnergyContainer(driveCycleMem2, 28, 4));
    }

    /**
     * Slot 3 mirrors slot 2's layout: four 6-bit resistances, then the second and third
     * energy-container duration bins as 4-bit fields.
     */
    private void parseMem3(DriveCycleElement48V driveCycleElement, byte[] driveCycleMem3) {
        driveCycleElement.setMinBatteryInternalResistance(quantizer.quantizeResistance(driveCycleMem3, 0, 6));
        driveCycleElement.setMaxBatteryInternalResistance(quantizer.quantizeResistance(driveCycleMem3, 6, 6));
        driveCycleElement.setMidBatteryInternalResistance(quantizer.quantizeResistance(driveCycleMem3, 12, 6));
        driveCycleElement.setBatteryInternalResistanceEnd(quantizer.quantizeResistance(driveCycleMem3, 18, 6));
        driveCycleElement.setDurationEnergyContainerLevelBin2(quantizer.quantizeEnergyContainer(driveCycleMem3, 24, 4));
        driveCycleElement.setDurationEnergyContainerLevelBin3(quantizer.quantizeEnergyContainer(driveCycleMem3, 28, 4));
    }

    /**
     * Slot 4: four 5-bit SOC fields at bits 0 to 19, two 5-bit charge totals at 20 to 29, and
     * error flags at bits 30 and 31.
     */
    private void parseMem4(DriveCycleElement48V driveCycleElement, byte[] driveCycleMem4) {
        driveCycleElement.setMinSoc(quantizer.quantizeSoc(driveCycleMem4, 0, 5));
        driveCycleElement.setMaxSoc(quantizer.quantizeSoc(driveCycleMem4, 5, 5));
        driveCycleElement.setMidSoc(quantizer.quantizeSoc(driveCycleMem4, 10, 5));
        driveCycleElement.setSocEnd(quantizer.quantizeSoc(driveCycleMem4, 15, 5));
        driveCycleElement.setPosTotalCharge(quantizer.quantizeCharge(driveCycleMem4, 20, 5));
        driveCycleElement.setNegTotalCharge(quantizer.quantizeCharge(driveCycleMem4, 25, 5));
        driveCycleElement.setErrorShort(quantizer.isBitSet(driveCycleMem4, 30));
        driveCycleElement.setErrorOverCurrent(quantizer.isBitSet(driveCycleMem4, 31));
    }

    /**
     * Slot 5 packs seven fields with no spare bits: three 4-bit EMM currents (0 to 11), two raw
     * 5-bit levels (12 to 21), a scaled 5-bit level (22 to 26) and a 5-bit minimum current limit
     * (27 to 31).
     */
    private void parseMem5(DriveCycleElement48V driveCycleElement, byte[] driveCycleMem5) {
        driveCycleElement.setMaxEmmCurrentRelease(quantizer.quantizeEmm(driveCycleMem5, 0, 4));
        driveCycleElement.setMinEmmCurrentRelease(quantizer.quantizeEmm(driveCycleMem5, 4, 4));
        driveCycleElement.setMidEmmCurrentRelease(quantizer.quantizeEmm(driveCycleMem5, 8, 4));

        // Unlike the other fields, the max and mid load-management levels are stored as the
        // extracted integer itself, narrowed to int and tagged with no unit, with no Quantizer
        // scaling applied.
        driveCycleElement.setMaxLoadManagementLevel(
                Quantity.valueOf((int) BitRangeExtractor.extractBitRange(
                        driveCycleMem5, 12, 5
                ), Unit.noUnit())
        );

        driveCycleElement.setMidLoadManagementLevel(
                Quantity.valueOf((int) BitRangeExtractor.extractBitRange(
                        driveCycleMem5, 17, 5
                ), Unit.noUnit())
        );

        driveCycleElement.setLoadManagementLevelNot0(quantizer.quantizeLoadManagementLevel(driveCycleMem5, 22, 5));
        driveCycleElement.setMinEmmCurrentLimit(quantizer.quantizeMinEmmCurrentLimit(driveCycleMem5, 27, 5));
    }

    /**
     * Slot 6: a 6-bit max EMM current limit, then five 5-bit fields from bit 6 to bit 30, and a
     * flag at bit 31.
     */
    private void parseMem6(DriveCycleElement48V driveCycleElement, byte[] driveCycleMem6) {
        driveCycleElement.setMaxEmmCurrentLimit(quantizer.quantizeMaxEmmCurrentLimit(driveCycleMem6, 0, 6));
        driveCycleElement.setPowerDegradation(quantizer.quantizePowerDegradation(driveCycleMem6, 6, 5));
        driveCycleElement.setMaxCoolingPower(quantizer.quantizeHeatCoolPower(driveCycleMem6, 11, 5));
        driveCycleElement.setMidCoolingPower(quantizer.quantizeHeatCoolPower(driveCycleMem6, 16, 5));
        driveCycleElement.setMaxHeatingPower(quantizer.quantizeHeatCoolPower(driveCycleMem6, 21, 5));
        driveCycleElement.setMidHeatingPower(quantizer.quantizeHeatCoolPower(driveCycleMem6, 26, 5));
        driveCycleElement.setEmmLoadDropActive(quantizer.isBitSet(driveCycleMem6, 31));
    }

    /**
     * Slot 7: six 5-bit temperatures (coolant min, max, mid and end, then DC/DC converter min and
     * max) fill bits 0 to 29, with flags at bits 30 and 31.
     */
    private void parseMem7(DriveCycleElement48V driveCycleElement, byte[] driveCycleMem7) {
        driveCycleElement.setMinTempCoolant(quantizer.quantizeTemp(driveCycleMem7, 0, 5));
        driveCycleElement.setMaxTempCoolant(quantizer.quantizeTemp(driveCycleMem7, 5, 5));
        driveCycleElement.setMidTempCoolant(quantizer.quantizeTemp(driveCycleMem7, 10, 5));
        driveCycleElement.setTempCoolantEnd(quantizer.quantizeTemp(driveCycleMem7, 15, 5));
        driveCycleElement.setMinTempDcdcConverter(quantizer.quantizeTemp(driveCycleMem7, 20, 5));
        driveCycleElement.setMaxTempDcdcConverter(quantizer.quantizeTemp(driveCycleMem7, 25, 5));

        driveCycleElement.setZeroCurrentRegulation(quantizer.isBitSet(driveCycleMem7, 30));
        driveCycleElement.setContactorsOpen(quantizer.isBitSet(driveCycleMem7, 31));
    }

    /**
     * Slot 8 completes the DC/DC converter temperatures begun in slot 7, then holds four Lisb48
     * temperatures, all 5 bits each, and two error flags at bits 30 and 31.
     */
    private void parseMem8(DriveCycleElement48V driveCycleElement, byte[] driveCycleMem8) {
        driveCycleElement.setMidTempDcdcConverter(quantizer.quantizeTemp(driveCycleMem8, 0, 5));
        driveCycleElement.setTempDcdcConverterEnd(quantizer.quantizeTemp(driveCycleMem8, 5, 5));
        driveCycleElement.setMinTempLisb48(quantizer.quantizeTemp(driveCycleMem8, 10, 5));
        driveCycleElement.setMaxTempLisb48(quantizer.quantizeTemp(driveCycleMem8, 15, 5));
        driveCycleElement.setMidTempLisb48(quantizer.quantizeTemp(driveCycleMem8, 20, 5));
        driveCycleElement.setTempLisb48End(quantizer.quantizeTemp(driveCycleMem8, 25, 5));
        driveCycleElement.setErrorLisb(quantizer.isBitSet(driveCycleMem8, 30));
        driveCycleElement.setErrorBus(quantizer.isBitSet(driveCycleMem8, 31));
    }

}
