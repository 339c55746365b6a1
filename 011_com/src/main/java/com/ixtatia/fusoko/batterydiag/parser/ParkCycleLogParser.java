/*
 * Decodes one 48 V park-cycle log record into a ParkCycleElement48V in the same way as the
 * drive-cycle parser, but from five 4-byte slots. CycleMemParser splits the bytes, then parseMem1
 * to parseMem5 each read fixed bit ranges of one slot through the injected Quantizer. Some slots
 * leave their top bits unread, and the Bn14 cycle index is adjusted after decoding so that a
 * decoded 0 is stored as 1.
 */
package com.ixtatia.fusoko.batterydiag.parser;

import com.ixtatia.fusoko.batterydiag.data.Unit;
import com.ixtatia.fusoko.batterydiag.data.v48.ParkCycleElement48V;
import com.ixtatia.fusoko.batterydiag.data.v48.Quantity;

import java.util.List;

class ParkCycleLogParser {

    /**
     * parse reads list indices 0 to 4, so CycleMemParser must return at least five slots or
     * List.get throws IndexOutOfBoundsException.
     */
    private static final int MEMS_COUNT = 5;

    private static final int MEM_SIZE = 4;

    private final Quantizer quantizer;


    public ParkCycleLogParser(Quantizer quantizer) {
        this.quantizer = quantizer;
    }


    /**
     * A new CycleMemParser is made per call, so parsing keeps no state between records apart from
     * the shared Quantizer.
     */
    public ParkCycleElement48V parse(byte[] bytes, boolean isDump) {
        List<byte[]> parkCycleMems = new CycleMemParser().parse(bytes, MEMS_COUNT, MEM_SIZE, isDump);

        ParkCycleElement48V parkCycleElement = new ParkCycleElement48V();
        parseMem1(parkCycleElement, parkCycleMems.get(0));
        parseMem2(parkCycleElement, parkCycleMems.get(1));
        parseMem3(parkCycleElement, parkCycleMems.get(2));
        parseMem4(parkCycleElement, parkCycleMems.get(3));
        parseMem5(parkCycleElement, parkCycleMems.get(4));

        return parkCycleElement;
    }

    /**
     * Slot 1: four 6-bit current fields at bits 0 to 23, the third scaled as RMS, then seven
     * single-bit error flags at bits 24 to 30.
     */
    private void parseMem1(ParkCycleElement48V parkCycleElement, byte[] parkCycleMem1) {
        parkCycleElement.setMinBatteryCurrent(quantizer.quantizeCurrent(parkCycleMem1, 0, 6));
        parkCycleElement.setMaxBatteryCurrent(quantizer.quantizeCurrent(parkCycleMem1, 6, 6));
        parkCycleElement.setSquareMidBatteryCurrent(
                quantizer.quantizeRmsCurrent(parkCycleMem1, 12, 6));
        parkCycleElement.setBatteryCurrentEnd(quantizer.quantizeCurrent(parkCycleMem1, 18, 6));
        parkCycleElement.setErrorBoostMode(quantizer.isBitSet(parkCycleMem1, 24));
        parkCycleElement.setErrorLisb(quantizer.isBitSet(parkCycleMem1, 25));
        parkCycleElement.setErrorBatteryDisconnectSwitch(quantizer.isBitSet(parkCycleMem1, 26));
        parkCycleElement.setErrorBus(quantizer.isBitSet(parkCycleMem1, 27));
        parkCycleElement.setErrorBuckModeDisableRequest(quantizer.isBitSet(parkCycleMem1, 28));
        parkCycleElement.setErrorPowerOnReset(quantizer.isBitSet(parkCycleMem1, 29));
        parkCycleElement.setErrorDischarge(quantizer.isBitSet(parkCycleMem1, 30));
        /* bit 31 is unused */
    }

    /**
     * Slot 2: four 6-bit voltages, then a 6-bit percentage at bits 24 to 29 for time within the
     * permitted voltage range.
     */
    private void parseMem2(ParkCycleElement48V parkCycleElement, byte[] parkCycleMem2) {
        parkCycleElement.setMinBatteryVoltage(quantizer.quantizeVoltage(parkCycleMem2, 0, 6));
        parkCycleElement.setMaxBatteryVoltage(quantizer.quantizeVoltage(parkCycleMem2, 6, 6));
        parkCycleElement.setMidBatteryVoltage(quantizer.quantizeVoltage(parkCycleMem2, 12, 6));
        parkCycleElement.setBatteryVoltageEnd(quantizer.quantizeVoltage(parkCycleMem2, 18, 6));
        parkCycleElement.setBatteryVoltageInPermittedFunctionalArea(quantizer
                .quantizeBatteryVoltageInPermittedFunctionalArea(parkCycleMem2, 24, 6));
        /* bit 30-31 are unused */
    }

    /**
     * Slot 3: four 5-bit Lisb48 temperatures and a 5-bit power degradation fill bits 0 to 24.
     */
    private void parseMem3(ParkCycleElement48V parkCycleElement, byte[] parkCycleMem3) {
        parkCycleElement.setMinTempLisb48(quantizer.quantizeTemp(parkCycleMem3, 0, 5));
        parkCycleElement.setMaxTempLisb48(quantizer.quantizeTemp(parkCycleMem3, 5, 5));
        parkCycleElement.setMidTempLisb48(quantizer.quantizeTemp(parkCycleMem3, 10, 5));
        parkCycleElement.setTempLisb48End(quantizer.quantizeTemp(parkCycleMem3, 15, 5));
        parkCycleElement.setPowerDegradation(quantizer.quantizePowerDegradation(parkCycleMem3, 20, 5));
        // The functional index takes the remaining 7 bits, 25 to 31, as a plain integer with no
        // unit.
        parkCycleElement.setFunctionalIndex(quantizer.evaluateInteger(parkCycleMem3, 25, 7));
    }

    /**
     * Slot 4 uses the same layout as slot 4 of a drive-cycle record: four SOC fields, two charge
     * totals and two error flags.
     */
    private void parseMem4(ParkCycleElement48V parkCycleElement, byte[] parkCycleMem4) {
        parkCycleElement.setMinSoc(quantizer.quantizeSoc(parkCycleMem4, 0, 5));
        parkCycleElement.setMaxSoc(quantizer.quantizeSoc(parkCycleMem4, 5, 5));
        parkCycleElement.setMidSoc(quantizer.quantizeSoc(parkCycleMem4, 10, 5));
        parkCycleElement.setSocEnd(quantizer.quantizeSoc(parkCycleMem4, 15, 5));
        parkCycleElement.setPosTotalCharge(quantizer.quantizeCharge(parkCycleMem4, 20, 5));
        parkCycleElement.setNegTotalCharge(quantizer.quantizeCharge(parkCycleMem4, 25, 5));
        parkCycleElement.setErrorShort(quantizer.isBitSet(parkCycleMem4, 30));
        parkCycleElement.setErrorOverCurrent(quantizer.isBitSet(parkCycleMem4, 31));
    }

    /**
     * Slot 5: three 5-bit percentages at bits 0 to 14, then two 7-bit cycle indices at bits 15 to
     * 21 and 22 to 28.
     */
    private void parseMem5(ParkCycleElement48V parkCycleElement, byte[] parkCycleMem5) {
        parkCycleElement.setBatteryDisconnectSwitchClosed(
                quantizer.quantizeBatteryDisconnectSwitchClosed(parkCycleMem5, 0, 5));
        parkCycleElement.setBuckModeActive(quantizer.quantizeMode(parkCycleMem5, 5, 5));
        parkCycleElement.setBoostModeActive(quantizer.quantizeMode(parkCycleMem5, 10, 5));
        // Only the Bn14 index goes through fixBn14CycleIndex; the Bn48 index on the next line is
        // stored exactly as decoded, even when it is 0.
        parkCycleElement.setBn14CycleIndex(fixBn14CycleIndex(quantizer.evaluateInteger(parkCycleMem5, 15, 7)));
        parkCycleElement.setBn48CycleIndex(quantizer.evaluateInteger(parkCycleMem5, 22, 7));
        /* bit 29-31 are unused */
    }

    /**
     * Replaces a decoded value of 0 with a new unitless Quantity of 1 and returns any other value
     * unchanged; for example, raw 0 becomes 1 and raw 5 stays 5.
     */
    private Quantity<Integer, Unit.NoUnit> fixBn14CycleIndex(Quantity<Integer, Unit.NoUnit> bn14CycleIndex) {
        return bn14CycleIndex.getValue() == 0 ? Quantity.valueOf(1, Unit.noUnit()) : bn14CycleIndex;
    }
}
