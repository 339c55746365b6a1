/*
 * Rotates the drive and park cycle lists in place by the same distance, so matching entries stay
 * at the same positions.
 */
package com.ixtatia.fusoko.batterydiag.parser;

import com.ixtatia.fusoko.batterydiag.data.v48.CycleLogData48V;
import com.ixtatia.fusoko.batterydiag.data.v48.ParkCycleElement48V;

import java.util.Collections;

class CycleLogArraysShifter {

  public void shift(final CycleLogData48V cycleLogData48v) {

    // The distance is BN14 index minus BN48 index, read from the first park element. For example,
    // 5 - 2 = 3 moves entry 0 to position 3.
    final int steps = getSteps(cycleLogData48v.getParkCycleLog().get(0));

    Collections.rotate(cycleLogData48v.getDriveCycleLog(), steps);
    Collections.rotate(cycleLogData48v.getParkCycleLog(), steps);

  }

  private int getSteps(final ParkCycleElement48V parkCycleElement48v) {
    return parkCycleElement48v.getBn14CycleIndex().getValue().intValue()
        - parkCycleElement48v.getBn48CycleIndex().getValue().intValue();
  }
}
