/*
 * Decodes a fixed-size 12V parking-cycle log into elements, reorders them out of a ring buffer,
 * completes derived values and flags abnormal cycles, all inside the constructor. The input is
 * checked for its exact length, parsed by ParkCycleParser12V, then renumbered starting from the
 * current cycle index. After that the signed charge balance and average quiescent current are
 * computed, and only then do the abnormality checks run, since the charge check reads the signed
 * value. The element list and the index list of abnormal elements are the only state, read through
 * the getters.
 */
package com.ixtatia.fusoko.batterydiag2.parser.v12;

import com.ixtatia.fusoko.batterydiag2.exception.CycleLogDataException;

import java.util.ArrayList;
import java.util.List;

public class ParkCycle12V {
    public static final int MEM_BLOCKS = 11;
    public static final int MEM_BLOCK_SIZE = 4;
    /**
     * Equals 11 × 4 × 100 = 4400 bytes; the constructor rejects any other length, and null, with a
     * CycleLogDataException.
     */
    public static final int BYTE_LENGTH_DATA = 11 * MEM_BLOCK_SIZE * 100;
    private final List<ParkCycleElement12V> parkCycleElements = new ArrayList<>();
    private final List<Integer> abnormalData = new ArrayList<>();

    public ParkCycle12V(byte[] data, int actualCycleIndex, List<Integer> invalidMileageIndices)
            throws CycleLogDataException {

        if (data == null || data.length != BYTE_LENGTH_DATA) {
            throw new CycleLogDataException(this,
                    "Length of input parameter for 12V parking cycle does not match. " +
                    "data.length = " +  ((data != null) ? data.length :"0") + " (" + BYTE_LENGTH_DATA + ")");
        }

        ParkCycleParser12V parkCycleParser = new ParkCycleParser12V();
        List<ParkCycleElement12V> tempParkCycleElements = parkCycleParser.parse(data);

        int size = tempParkCycleElements.size();

        // Ring buffer: start at the actual cycle index and renumber the elements
        for (int i = 0; i < size; i++) {
            // With 100 elements and actualCycleIndex 5, i = 0 takes slot 4 and numbers it 99, and
            // i = 99 takes slot 3 and numbers it 0. Because each element is inserted at the front,
            // the final list runs from index 0 to size - 1 and ends with slot actualCycleIndex -
            // 1. actualCycleIndex must be at least 1, since 0 makes the first modulo -1 and get
            // throws.
            int dataSetIndex = (i + actualCycleIndex - 1) % size;
            ParkCycleElement12V pcElement = tempParkCycleElements.get(dataSetIndex);
            pcElement.setIndex(size - i - 1);
            parkCycleElements.add(0, pcElement); // new instance gets index in list 0
            // -> add it as first and the old are shifted right
        }

        calculateSignedChargeBalanceAndAverageQuiescentCurrent();
        findAbnormalities(invalidMileageIndices);
    }

    /**
     * Applies the sign to the park charge balance and derives the average quiescent current
     * from the signed charge balance, the recharge sum and the parking time.
     */
    private void calculateSignedChargeBalanceAndAverageQuiescentCurrent() {
        for (ParkCycleElement12V pcElement : parkCycleElements) {
            float chargeBalanceParkValue = pcElement.getChargeBalanceParkValue();
            // A set sign flag makes the balance negative; e.g. value 2.0 with the flag set becomes
            // -2.0, and with recharge sum 0.5 over 30 minutes the current is (2.0 + 0.5) * 60 / 30
            // = 5.0. A duration of 0 or less leaves the current at 0 to avoid dividing by zero.
            final float sign = pcElement.isChargeBalanceParkSign() ? -1.0f : 1.0f;
            chargeBalanceParkValue *= sign;
            final float rechargeSum = pcElement.getRechargeSum();
            final int durationInMinute = pcElement.getRawParkingTimeInMinutes();
            float averageQuiescentCurrent = 0;

            if (durationInMinute > 0) {
                averageQuiescentCurrent = ((-1f * chargeBalanceParkValue) + rechargeSum) * 60 / durationInMinute;
            }

            pcElement.setSignedChargeBalanceParkValue(chargeBalanceParkValue);
            pcElement.setAverageQuiescentCurrent(averageQuiescentCurrent);
        }
    }

    /**
     * Returns the internal list itself, so changes made by a caller show up in this object.
     */
    public List<ParkCycleElement12V> getParkCycleElements() {
        return parkCycleElements;
    }

    private void findAbnormalities(List<Integer> invalidMileageIndices) {
        for (ParkCycleElement12V pcElement : parkCycleElements) {
            // Matches against the renumbered index, so invalidMileageIndices must use the
            // numbering getIndex has after the ring-buffer reorder; a null list throws
            // NullPointerException.
            boolean isInvalidData = invalidMileageIndices.contains(pcElement.getIndex());
            findAbnormalitiesPerElement(pcElement, isInvalidData);
        }
    }

    private void findAbnormalitiesPerElement(ParkCycleElement12V pcElement, boolean isInvalidData) {
        // Invalid elements get no abnormalities and never reach abnormalData, even when their
        // mileage is listed as invalid.
        if (!pcElement.isValidElement()) {
            return; // keine Fehler in nicht-validen Elementen suchen
        }

        final int rawDurationMinutes = pcElement.getRawParkingTimeInMinutes();
        final int TIME_1_WEEK,LIMIT_NETWORKACTIVE,LIMIT_BP_57,LIMIT_RED_L,LIMIT_BP_65,LIMIT_KL15,LIMIT_OBR,LIMIT_IND_HEIZUNG;
        TIME_1_WEEK = (7 * 24 * 60);
        // Limits are minutes of activity, while each share below is a percentage of the parking
        // time, so 50 percent of 180 minutes is 90 minutes, above the network limit of 60.
        LIMIT_NETWORKACTIVE = 60;
        LIMIT_BP_57 = 300;
        LIMIT_RED_L = 60;
        LIMIT_BP_65 = 60;
        LIMIT_KL15 = 30;
        LIMIT_OBR = 60;
        LIMIT_IND_HEIZUNG = 60;
        // wenn ein Datensatz ungueltige mileage aufweist
        if (isInvalidData) {
            pcElement.addAbnormality(ParkCycleElement12V.PARKABNORMALITY.DATA_RECORD_INVALID);
        }
        // The two long-parking bands do not overlap: over 10080 minutes up to 30240 is long,
        // beyond 30240 is very long.
        if (rawDurationMinutes > TIME_1_WEEK && rawDurationMinutes <= 3 * TIME_1_WEEK ) { // eine Woche bis 3 Wochen
            pcElement.addAbnormality(ParkCycleElement12V.PARKABNORMALITY.LONG_PARKING_TIME_CAUSES_IMPLAUSIBEL_VALUES);
        }

        if (rawDurationMinutes > 3 * TIME_1_WEEK) { // mehr als 3 Wochen
            pcElement.addAbnormality(ParkCycleElement12V.PARKABNORMALITY.VERY_LONG_PARKING_TIME_CAUSES_IMPLAUSIBEL_VALUES);
        }

        // Active network: share in percent of the parking time, limit in minutes
        if (pcElement.getNetworkActive() * rawDurationMinutes / (float) 100 > LIMIT_NETWORKACTIVE) {
            pcElement.addAbnormality(ParkCycleElement12V.PARKABNORMALITY.NETWORK_ACTIVE);
        }

        // Parking Light (Area und Zone Position Light)
        if (pcElement.getParkLight() * rawDurationMinutes / (float) 100 > LIMIT_BP_57) {
            pcElement.addAbnormality(ParkCycleElement12V.PARKABNORMALITY.PARKING_LIGHTS_ON);
        }

        if (pcElement.getPositionLamp() * rawDurationMinutes / (float) 100 > LIMIT_RED_L) {
            pcElement.addAbnormality(ParkCycleElement12V.PARKABNORMALITY.POSITION_LAMP_ON);
        }

        if (pcElement.getEmergencyFlashLight() * rawDurationMinutes / (float) 100 > LIMIT_BP_65) {
            pcElement.addAbnormality(ParkCycleElement12V.PARKABNORMALITY.EMERGENCY_FLASH_LIGHT_ON);
        }

        // Ignition KL15
        if (pcElement.getKl15() * rawDurationMinutes / (float) 100 > LIMIT_KL15) {
            pcElement.addAbnormality(ParkCycleElement12V.PARKABNORMALITY.KL15_ON);
        }

        // Ignition KL R
        if (pcElement.getKl15r() * rawDurationMinutes / (float) 100 > LIMIT_OBR) {
            pcElement.addAbnormality(ParkCycleElement12V.PARKABNORMALITY.KL15R_ON);
        }

        // Independent Vehicle Heater (Standheizung)
        if (pcElement.getIndepententVehicleHeaterActive() * rawDurationMinutes / (float) 100 > LIMIT_IND_HEIZUNG) {
            pcElement.addAbnormality(ParkCycleElement12V.PARKABNORMALITY.IND_VEHICLE_HEATER_ON);
        }

        // Average quiescent current
        if (rawDurationMinutes > 0) {
            // Change per hour from the signed balance alone, so unlike averageQuiescentCurrent the
            // recharge sum plays no part; e.g. -3.0 over 120 minutes gives -1.5, below -1, which
            // marks CHARGE_BALANCE. The allowed drain tightens with duration: -20 up to 10
            // minutes, -5 up to 60, -1 beyond.
            float averageCurrent = pcElement.getSignedChargeBalanceParkValue() / (rawDurationMinutes / (float) 60);
            if (   (rawDurationMinutes <= 10 && averageCurrent < -20)
                || (rawDurationMinutes >  10 && rawDurationMinutes <=   60 && averageCurrent < -5)
                || (rawDurationMinutes >  60 && averageCurrent < -1  ) ) {
                pcElement.addAbnormality(ParkCycleElement12V.PARKABNORMALITY.CHARGE_BALANCE);
            }
        }

        // Elements with too short a duration are left out unless their mileage is invalid; the
        // else-if keeps each index listed at most once, and entries follow list order, so indices
        // ascend.
        if (pcElement.hasAbnormalities() && pcElement.isValidElement() && !pcElement.isDurationTooShort()) {
            // Abnormality Liste wird nur mitgeschrieben
            // nicht valid Elements werden nicht behandelt
            abnormalData.add(pcElement.getIndex());
        } else if (isInvalidData) {
            // Fehlerhafte Elemente werden in der Liste trotzdem mitgeschrieben
            abnormalData.add(pcElement.getIndex());
        }
    }

    /**
     * @return indices of the {@link #parkCycleElements} with abnormalities or invalid mileage.
     */
    public List<Integer> getAbnormalData() {
        return abnormalData;
    }

    public boolean hasAbnormalData() {
        return !abnormalData.isEmpty();
    }
}
