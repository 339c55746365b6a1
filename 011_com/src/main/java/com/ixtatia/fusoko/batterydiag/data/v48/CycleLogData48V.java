/*
 * Groups a drive cycle list and a park cycle list and answers queries over them. It reports
 * whether any record is abnormal and at which list positions, and it returns per-record series of
 * charge totals and end SOC. Both lists are stored as given and returned by reference, so changes
 * made by the caller show up in later queries. A record counts as abnormal only when its
 * hasAbnormality is true, isValidElement accepts its position and isDurationTooShort is false.
 * Positions come from List.indexOf, not from the records' stored index.
 */
package com.ixtatia.fusoko.batterydiag.data.v48;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class CycleLogData48V {
    private final List<DriveCycleElement48V> driveCycleLog;
    private final List<ParkCycleElement48V> parkCycleLog;
    /**
     * No copy and no null check; a null list makes every query on it throw NullPointerException.
     */
    public CycleLogData48V(List<DriveCycleElement48V> driveCycleElements, List<ParkCycleElement48V> parkCycleElements) {
        this.driveCycleLog = driveCycleElements;
        this.parkCycleLog = parkCycleElements;
    }

    public List<DriveCycleElement48V> getDriveCycleLog() {
        return driveCycleLog;
    }

    public List<ParkCycleElement48V> getParkCycleLog() {
        return parkCycleLog;
    }

    /**
     * Rejects only the record found at position 0 of the drive log; a record not in the list gets
     * -1 from indexOf and is accepted. indexOf finds the first equal element, so a later record
     * equal to the one at position 0 is rejected too.
     */
    public boolean isValidElement(DriveCycleElement48V driveCycleElement) {
        if (driveCycleLog.indexOf(driveCycleElement) != 0)
            return true;
        else
            return false;
    }

    /**
     * Rejects only the record found at position 99 of the park log; every other result, including
     * -1 for a record not in the list, is accepted, so a log of 99 or fewer records never rejects
     * anything here.
     */
    public boolean isValidElement(ParkCycleElement48V parkCycleElement) {
        if (parkCycleLog.indexOf(parkCycleElement) != 99)
            return true;
        else
            return false;
    }

    /**
     * An empty log gives false, and a log whose only abnormal records are filtered out also gives
     * false.
     */
    public boolean hasDriveCycleAbnormality() {
        if (driveCycleLog.stream().filter(driveCycleAbnormalityFilter()).count() > 0)
            return true;
        else
            return false;
    }

    public boolean hasParkCycleAbnormality() {
        if (parkCycleLog.stream().filter(parkCycleAbnormalityFilter()).count() > 0)
            return true;
        else
            return false;
    }

    /**
     * Maps each matching record back to its position through indexOf, so equal records all report
     * the first one's position and the list can repeat a value. Example: for a log [a, b, c] where
     * only b passes the filter, the result is [1].
     */
    public List<Integer> getDriveCycleAbnormalDataIndex() {
        return driveCycleLog.stream().filter(driveCycleAbnormalityFilter()).mapToInt(driveCycleLog::indexOf).mapToObj(value -> value).collect(Collectors.toCollection(ArrayList::new));
    }

    public List<Integer> getParkCycleAbnormalDataIndex() {
        return parkCycleLog.stream().filter(parkCycleAbnormalityFilter()).mapToInt(parkCycleLog::indexOf).mapToObj(value -> value).collect(Collectors.toCollection(ArrayList::new));
    }

    /**
     * Short-circuits: isValidElement and isDurationTooShort run only for records whose
     * hasAbnormality is true.
     */
    private Predicate<? super DriveCycleElement48V> driveCycleAbnormalityFilter() {
        return x -> x.hasAbnormality() && isValidElement(x) && !x.isDurationTooShort();
    }

    private Predicate<? super ParkCycleElement48V> parkCycleAbnormalityFilter() {
        return x -> x.hasAbnormality() && isValidElement(x) && !x.isDurationTooShort();
    }

    /**
     * Returns one value per drive record in log order, so value i belongs to record i; every
     * record needs a non-null posTotalCharge with a non-null value.
     */
    public List<Float> getDrivePosLoadBalances() {
        List<Float> posLoadBalances = new ArrayList<>();
        for (DriveCycleElement48V element : driveCycleLog) {
            posLoadBalances.add(element.getPosTotalCharge().getValue().floatValue());
        }
        return posLoadBalances;
    }

    public List<Float> getDriveNegLoadBalances() {
        List<Float> negLoadBalances = new ArrayList<>();
        for (DriveCycleElement48V element : driveCycleLog) {
            negLoadBalances.add(element.getNegTotalCharge().getValue().floatValue());
        }
        return negLoadBalances;
    }

    public List<Float> getParkPosLoadBalances() {
        List<Float> posLoadBalances = new ArrayList<>();
        for (ParkCycleElement48V element : parkCycleLog) {
            posLoadBalances.add(element.getPosTotalCharge().getValue().floatValue());
        }
        return posLoadBalances;
    }

    public List<Float> getParkNegLoadBalances() {
        List<Float> negLoadBalances = new ArrayList<>();
        for (ParkCycleElement48V element : parkCycleLog) {
            negLoadBalances.add(element.getNegTotalCharge().getValue().floatValue());
        }
        return negLoadBalances;
    }

    /**
     * Gives the end SOC values of the park records in log order; the wildcard return type lets
     * callers read the values as Number but not add to the list.
     */
    public List<? extends Number> getSocParkEnd(){
        List<Number> socpes=new ArrayList<>();
        parkCycleLog.forEach(it->socpes.add(it.getSocEnd().getValue()));
        return socpes;
    }

    public List<? extends Number> getSocDriveEnd(){
        List<Number> socdes=new ArrayList<>();
        driveCycleLog.forEach(it->socdes.add(it.getSocEnd().getValue()));
        return socdes;
    }
}
