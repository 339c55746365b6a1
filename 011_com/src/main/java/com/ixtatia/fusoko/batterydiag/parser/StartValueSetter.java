/*
 * Fills in the start values of drive and park cycle elements, in place, from the end values of
 * their neighbours in the other log. It walks the drive log and the park log in step. Park element
 * i takes its current, voltage, state of charge and temperature start values from the end values
 * of drive element i. Drive element i takes its start values from the end values of park element
 * i+1. The park log must hold at least one element, because the first next() call is unconditional
 * and an empty iterator throws NoSuchElementException.
 */
package com.ixtatia.fusoko.batterydiag.parser;

import com.ixtatia.fusoko.batterydiag.data.v48.CycleLogData48V;
import com.ixtatia.fusoko.batterydiag.data.v48.DriveCycleElement48V;
import com.ixtatia.fusoko.batterydiag.data.v48.ParkCycleElement48V;

import java.util.Iterator;

class StartValueSetter {

    public void setStartValues(CycleLogData48V cycleLogData48V) {
        Iterator<DriveCycleElement48V> driveCycleLog= cycleLogData48V.getDriveCycleLog().iterator();
        Iterator<ParkCycleElement48V> parkCycleLog=cycleLogData48V.getParkCycleLog().iterator();
        ParkCycleElement48V parkCycleElement = parkCycleLog.next();
        ParkCycleElement48V nextParkCycleElement = null;
        while (driveCycleLog.hasNext()) {
            DriveCycleElement48V driveCycleElement = driveCycleLog.next();

            // This becomes null once the park log is exhausted, so drive elements past that point
            // are left unchanged.
            if (parkCycleElement != null) {
                setStartValuesParkCycleElement(parkCycleElement, driveCycleElement);
            }
            if (parkCycleLog.hasNext()) {
                nextParkCycleElement = parkCycleLog.next();
                setStartValuesDriveCycleElement(driveCycleElement, nextParkCycleElement);
                parkCycleElement = nextParkCycleElement;

            } else {
                parkCycleElement = null;
            }
        }
    }

    private void setStartValuesDriveCycleElement(DriveCycleElement48V driveCycleElement, ParkCycleElement48V nextParkCycleElement) {
        driveCycleElement.setBatteryCurrentStart(nextParkCycleElement.getBatteryCurrentEnd());
        driveCycleElement.setBatteryVoltageStart(nextParkCycleElement.getBatteryVoltageEnd());
        driveCycleElement.setSocStart(nextParkCycleElement.getSocEnd());
        driveCycleElement.setTempLisb48Start(nextParkCycleElement.getTempLisb48End());
    }

    private void setStartValuesParkCycleElement(ParkCycleElement48V parkCycleElement, DriveCycleElement48V driveCycleElement) {
        parkCycleElement.setBatteryCurrentStart(driveCycleElement.getBatteryCurrentEnd());
        parkCycleElement.setBatteryVoltageStart(driveCycleElement.getBatteryVoltageEnd());
        parkCycleElement.setSocStart(driveCycleElement.getSocEnd());
        parkCycleElement.setTempLisb48Start(driveCycleElement.getTempLisb48End());
    }
}
