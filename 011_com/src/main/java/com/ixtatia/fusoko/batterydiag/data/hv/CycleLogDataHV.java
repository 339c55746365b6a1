/*
 * Parses raw high-voltage battery data into cold, warm, index and event memory sections and into
 * per-cycle drive and park element lists. It then fills the timing and odometer values of those
 * elements from the matching 12 V cycle log. Getters return the parsed objects directly, and the
 * other methods derive energy balance series, abnormal element indices and one sorted abnormality
 * list. With null data nothing is parsed and every field stays null, so the list-based methods
 * need non-null data at construction.
 */
package com.ixtatia.fusoko.batterydiag.data.hv;

import com.ixtatia.fusoko.batterydiag.data.v12.CycleLogData12V;
import com.ixtatia.fusoko.batterydiag.data.v12.DriveCycleElement12V;
import com.ixtatia.fusoko.batterydiag.data.v12.ParkCycleElement12V;
import com.ixtatia.fusoko.batterydiag.exception.HighVoltageDataException;
import com.ixtatia.fusoko.batterydiag.parser.hv.ColdDataElement;
import com.ixtatia.fusoko.batterydiag.parser.hv.DriveCycleElementHV;
import com.ixtatia.fusoko.batterydiag2.parser.hv.EventMemoryElement;
import com.ixtatia.fusoko.batterydiag.parser.hv.HighVoltage;
import com.ixtatia.fusoko.batterydiag.parser.hv.HighVoltageParser;
import com.ixtatia.fusoko.batterydiag.parser.hv.IndexMemoryElement;
import com.ixtatia.fusoko.batterydiag.parser.hv.ParkCycleElementHV;
import com.ixtatia.fusoko.batterydiag.parser.hv.WarmDataElement;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class CycleLogDataHV {

    private ColdDataElement coldData;
    private WarmDataElement warmData;
    private IndexMemoryElement indexMemory;
    private List<EventMemoryElement> eventMemory;

    private List<DriveCycleElementHV> driveCycleData;
    private List<ParkCycleElementHV> parkCycleData;

    public CycleLogDataHV(byte[] data, CycleLogData12V cycleLogData12V) throws HighVoltageDataException {

        if (data != null) {
            try {
                HighVoltageParser hvParser = new HighVoltageParser();

                HighVoltage highVoltage = hvParser.parseHighVoltageData(data);

                coldData = highVoltage.getColdData();
                warmData = highVoltage.getWarmData();
                indexMemory = highVoltage.getIndexMemory();
                eventMemory = highVoltage.getEventMemory();

                driveCycleData = highVoltage.getDriveCycleElements();
                parkCycleData = highVoltage.getParkCycleElements();

                // Must run after both cycle lists are assigned, since it indexes into them; the 12
                // V log must be non-null here.
                transferMissingData(cycleLogData12V);
            } catch (IllegalArgumentException e) {
                throw new HighVoltageDataException(this, "Invalid data!"); //$NON-NLS-1$
            }
        }
    }

    /**
     * Walks exactly 100 positions, so both parsed lists and the 12 V log need at least 100
     * entries. Drive start is the park date minus the drive duration in seconds, e.g. a park date
     * of 12:00 with 1800 s gives 11:30.
     */
    private void transferMissingData(CycleLogData12V cycleLogData12V) {
        for (int i = 0; i < 100; i++) {
            DriveCycleElement12V driveCycleElement12V = cycleLogData12V.getDriveElementAt(i);
            ParkCycleElement12V parkCycleElement12V = cycleLogData12V.getParkElementAt(i);
            ParkCycleElementHV parkCycleElementHV = parkCycleData.get(i);

            parkCycleElementHV.setParkingTimeInMinutes(parkCycleElement12V.getParkDurationInMinutes());
            parkCycleElementHV.setDuration(parkCycleElement12V.getDuration());
            parkCycleElementHV.setDate(parkCycleElement12V.getDate());
            // The odometer comes from the 12 V drive element, not the park element, and both HV
            // elements at an index get the same value.
            parkCycleElementHV.setOdo(driveCycleElement12V.getOdo());

            long parkTime = parkCycleElement12V.getDate().getTime();
            int driveDuration = driveCycleElement12V.getDuration();
            Date startDate = new Date(parkTime - (driveDuration * 1000L));

            DriveCycleElementHV driveCycleElementHV = driveCycleData.get(i);
            driveCycleElementHV.setDrivingTimeInMinutes(driveCycleElement12V.getDriveDurationInMinutes());
            driveCycleElementHV.setDuration(driveCycleElement12V.getDuration());
            driveCycleElementHV.setDate(startDate);
            driveCycleElementHV.setOdo(driveCycleElement12V.getOdo());
        }
    }

    public ColdDataElement getColdData() {
        return coldData;
    }

    public WarmDataElement getWarmData() {
        return warmData;
    }

    public IndexMemoryElement getIndexMemory() {
        return indexMemory;
    }

    public List<EventMemoryElement> getEventMemory() {
        return eventMemory;
    }

    public List<DriveCycleElementHV> getDriveCycleLog() {
        return driveCycleData;
    }

    public List<ParkCycleElementHV> getParkCycleLog() {
        return parkCycleData;
    }

    /**
     * Rebuilds the whole index list on each call.
     */
    public boolean hasDriveCycleAbnormality() {
        return !getDriveCycleAbnormalDataIndex().isEmpty();
    }

    public boolean hasParkCycleAbnormality() {
        return !getParkCycleAbnormalDataIndex().isEmpty();
    }

    /**
     * Collects each element's own getIndex value, not its list position, in list order; an empty
     * result means no abnormality.
     */
    public List<Integer> getDriveCycleAbnormalDataIndex() {

        List<Integer> abnormalDriveData = new ArrayList<>();

        for (DriveCycleElementHV driveCycleElementHV : driveCycleData) {
            if (driveCycleElementHV.hasAbnormalities()) {
                abnormalDriveData.add(driveCycleElementHV.getIndex());
            }
        }
        return abnormalDriveData;
    }

    public List<Integer> getParkCycleAbnormalDataIndex() {

        List<Integer> abnormalParkData = new ArrayList<>();

        for (ParkCycleElementHV parkCycleElementHV : parkCycleData) {
            if (parkCycleElementHV.hasAbnormalities()) {
                abnormalParkData.add(parkCycleElementHV.getIndex());
            }
        }
        return abnormalParkData;
    }

    /**
     * One entry per park element in list order, the sum of its DCDC and loader balances, e.g. 1.5
     * and -0.5 give 1.0.
     */
    public List<Double> getParkSumEnergyBalances() {

        List<Double> parkChargeBalances = new ArrayList<>();

        for (ParkCycleElementHV parkCycle : parkCycleData) {
            parkChargeBalances.add(parkCycle.getEnergyBalanceDCDC() + parkCycle.getEnergyBalanceLoader());
        }

        return parkChargeBalances;
    }

    /**
     * Uses the element's own total rather than summing its parts.
     */
    public List<Double> getDriveSumEnergyBalances() {

        List<Double> driveChargeBalances = new ArrayList<>();

        for (DriveCycleElementHV driveCycle : driveCycleData) {
            driveChargeBalances.add(driveCycle.getEnergyBalanceTotal());
        }

        return driveChargeBalances;
    }

    public List<Double> getDriveEnergyBalancesDCDC() {

        List<Double> driveChargeBalances = new ArrayList<>();

        for (DriveCycleElementHV driveCycle : driveCycleData) {
            driveChargeBalances.add(driveCycle.getEnergyBalanceDCDC());
        }

        return driveChargeBalances;
    }

    public List<Double> getParkEnergyBalancesDCDC() {

        List<Double> parkChargeBalances = new ArrayList<>();

        for (ParkCycleElementHV parkCycle : parkCycleData) {
            parkChargeBalances.add(parkCycle.getEnergyBalanceDCDC());
        }

        return parkChargeBalances;
    }

    public List<Double> getDriveEnergyBalancesEMachine() {

        List<Double> driveChargeBalances = new ArrayList<>();

        for (DriveCycleElementHV driveCycle : driveCycleData) {
            driveChargeBalances.add(driveCycle.getEnergyBalanceEMachine());
        }

        return driveChargeBalances;
    }

    public List<Double> getParkEnergyBalancesLoader() {

        List<Double> parkChargeBalances = new ArrayList<>();

        for (ParkCycleElementHV parkCycle : parkCycleData) {
            parkChargeBalances.add(parkCycle.getEnergyBalanceLoader());
        }

        return parkChargeBalances;
    }

    /**
     * Gathers the abnormalities of the first 100 park and drive elements, park before drive at
     * each index, then sorts them.
     */
    public List<EventMemoryElement> getAbnormalities() {

        List<EventMemoryElement> allAbnormalities = new ArrayList<>();

        for (int i = 0; i < 100; i++) {
            ParkCycleElementHV parkCycleElementHV = parkCycleData.get(i);
            DriveCycleElementHV driveCycleElementHV = driveCycleData.get(i);

            allAbnormalities.addAll(parkCycleElementHV.getAbnormalities());
            allAbnormalities.addAll(driveCycleElementHV.getAbnormalities());
        }

        // Orders by the last four mileage digits descending, then the 12 V cycle index descending,
        // then park before drive (false sorts first), then by event ordering; e.g. mileage 1200
        // comes before 800.
        allAbnormalities.sort(new Comparator<EventMemoryElement>() {

            @Override
            public int compare(EventMemoryElement e1, EventMemoryElement e2) {

                if (Long.compare(e1.getMilageLast4Digits(), e2.getMilageLast4Digits()) != 0) {
                    return Long.compare(e2.getMilageLast4Digits(), e1.getMilageLast4Digits());
                } else if (Long.compare(e1.getCycleLogIndex12V_0To100(), e2.getCycleLogIndex12V_0To100()) != 0) {
                    return Long.compare(e2.getCycleLogIndex12V_0To100(), e1.getCycleLogIndex12V_0To100());
                } else if (Boolean.compare(e1.isDriveCycle(), e2.isDriveCycle()) != 0) {
                    return Boolean.compare(e1.isDriveCycle(), e2.isDriveCycle());
                } else {
                    return e1.getEvent().compareTo(e2.getEvent());
                }
            }
        });

        return allAbnormalities;
    }
}
