/*
 * Copies odometer, duration and date values from a 12 V cycle log into the drive and park elements
 * of a 48 V log, pairing elements by position. The 48 V lists set the count, so the 12 V log must
 * hold drive and park elements at each of those indices. Park values are copied directly, while
 * each drive date is derived from the park entry at the same index.
 */
package com.ixtatia.fusoko.batterydiag.data;

import com.ixtatia.fusoko.batterydiag.data.v12.CycleLogData12V;
import com.ixtatia.fusoko.batterydiag.data.v12.DriveCycleElement12V;
import com.ixtatia.fusoko.batterydiag.data.v12.ParkCycleElement12V;
import com.ixtatia.fusoko.batterydiag.data.v48.CycleLogData48V;
import com.ixtatia.fusoko.batterydiag.data.v48.DriveCycleElement48V;
import com.ixtatia.fusoko.batterydiag.data.v48.ParkCycleElement48V;

import java.util.Date;
import java.util.List;

class CycleValuesTransfer {

    public void transferTo48V(CycleLogData12V from, CycleLogData48V to) {
        copyDriveCycleDatesTo48V(from, to.getDriveCycleLog());
        copyParkCycleDatesTo48V(from, to.getParkCycleLog());
    }

    private void copyDriveCycleDatesTo48V(CycleLogData12V from, List<DriveCycleElement48V> to) {
        int i = 0;

        for (DriveCycleElement48V driveCycleElement : to) {
            DriveCycleElement12V driveCycleElement12V = from.getDriveElementAt(i);
            driveCycleElement.setOdo(driveCycleElement12V.getOdo());
            driveCycleElement.setDuration(driveCycleElement12V.getDuration());

            // The park element at the same index marks when drive i ended.
            long dateParkMillis = from.getParkElementAt(i).getDate().getTime();
            // Duration counts seconds; the 1000L keeps the millisecond math in long, e.g. a park
            // date T with duration 600 gives a start of T minus 600000 ms.
            long dateDriveMillis = dateParkMillis - (driveCycleElement12V.getDuration() * 1000L);
            
            Date driveDate = new Date(dateDriveMillis);
            driveCycleElement.setDate(driveDate);

            i++;
        }
    }

    private void copyParkCycleDatesTo48V(CycleLogData12V from, List<ParkCycleElement48V> to) {
        int i = 0;

        for (ParkCycleElement48V parkCycleElement : to) {
            ParkCycleElement12V parkCycleElement12V = from.getParkElementAt(i);

            parkCycleElement.setOdo(parkCycleElement12V.getOdo());
            parkCycleElement.setDate(parkCycleElement12V.getDate());
            parkCycleElement.setDuration(parkCycleElement12V.getDuration());

            i++;
        }
    }
}
