/*
 * Builds a 48V cycle log from two byte arrays. DriveCycle48V reads both arrays and supplies a
 * cycle index, and ParkCycle48V reads only the second array. Both element lists are rotated by
 * that same index, so the two lists line up position by position. Parking time, dates and mileage
 * are then copied in from the 12V log at matching positions. The remaining methods read the two
 * ordered lists, returning abnormal element indices, positive and negative charge deltas, their
 * differences and end SOC values.
 */
package com.ixtatia.fusoko.batterydiag2.data.v48;

import com.ixtatia.fusoko.batterydiag2.data.v12.CycleLogData12V;
import com.ixtatia.fusoko.batterydiag2.exception.CycleLogDataException;
import com.ixtatia.fusoko.batterydiag2.parser.AbstractCycleElement;
import com.ixtatia.fusoko.batterydiag2.parser.v12.DriveCycleElement12V;
import com.ixtatia.fusoko.batterydiag2.parser.v12.ParkCycleElement12V;
import com.ixtatia.fusoko.batterydiag2.parser.v48.DriveCycle48V;
import com.ixtatia.fusoko.batterydiag2.parser.v48.DriveCycleElement48V;
import com.ixtatia.fusoko.batterydiag2.parser.v48.ParkCycle48V;
import com.ixtatia.fusoko.batterydiag2.parser.v48.ParkCycleElement48V;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CycleLogData48V {

  private final List<DriveCycleElement48V> driveCycleData = new ArrayList<DriveCycleElement48V>();

  private final List<ParkCycleElement48V> parkCycleData = new ArrayList<ParkCycleElement48V>();

  /**
   * Order matters here. Both lists must be filled before transferMissingData runs, because it
   * reads positions 0 to 99 of each. The drive cycle's index is reused for the park list so that
   * both lists are rotated identically.
   */
  public CycleLogData48V(final byte[] pnds48vData1, final byte[] pnds48vData2, final CycleLogData12V cycleLogData12V, final boolean isDump, final float swFuncVersion) throws CycleLogDataException {

    DriveCycle48V driveCycle48V = new DriveCycle48V(pnds48vData1, pnds48vData2, isDump, swFuncVersion);
    int cycleIndex = driveCycle48V.getCycleIndex();

    ParkCycle48V parkCycle48V = new ParkCycle48V(pnds48vData2, isDump);


    List<AbstractCycleElement> driveCycleElements48V = driveCycle48V.getDriveCycleElements48V();

    List<AbstractCycleElement> reorderedDriveCycleList = reorderCycleElements(cycleIndex, driveCycleElements48V);
    for (AbstractCycleElement cycleElement : reorderedDriveCycleList) {
        this.driveCycleData.add((DriveCycleElement48V) cycleElement);
    }

    List<AbstractCycleElement> parkCycleElements48V = parkCycle48V.getParkCycleElements48V();

    List<AbstractCycleElement> reorderedParkCycleList = reorderCycleElements(cycleIndex, parkCycleElements48V);
    for (AbstractCycleElement cycleElement : reorderedParkCycleList) {
        this.parkCycleData.add((ParkCycleElement48V) cycleElement);
    }

    transferMissingData(cycleLogData12V);
  }

  /**
   * Rotates the list so that raw slot cycleIndex-1 ends up last, and renumbers each element with
   * its final position. With size 100 and cycleIndex 5, index 0 reads slot 4, sets index 99 and is
   * prepended, so it ends at position 99. Index 99 reads slot 3, sets index 0 and ends at position
   * 0. A cycleIndex of 0 gives -1 % 100 = -1, so get throws. An empty list yields an empty list.
   */
  private List<AbstractCycleElement> reorderCycleElements(final int cycleIndex, final List<AbstractCycleElement> tempCycleElements) {
    // Reorder newest cycle element to position 99, oldest element to position 0
    final List<AbstractCycleElement> cycleElements = new ArrayList<AbstractCycleElement>();
    final int size = tempCycleElements.size(); // 100
    for (int index = 0; index < size; index++) {
        int dataSetIndex = (index + cycleIndex - 1) % size;
        AbstractCycleElement cycleElement = tempCycleElements.get(dataSetIndex);
        // setIndex changes the element objects themselves, so the same instances in the input list
        // carry the new index too.
        cycleElement.setIndex(size - index - 1);
        cycleElements.add(0, cycleElement);
    }
    return cycleElements;
  }

  /**
   * Pairs position i of the 12V drive and park logs with position i of both 48V lists. It needs at
   * least 100 entries in each list, or get throws IndexOutOfBoundsException. The drive element's
   * date is the 12V park date set back by the 12V drive duration in seconds.
   */
  private void transferMissingData(final CycleLogData12V cycleLogData12V) {

    for (int i = 0; i < 100; i++) {
      // get date and parking time from 12V
      DriveCycleElement12V driveCycleElement12V = cycleLogData12V.getDriveCycleLog().get(i);
      ParkCycleElement12V parkCycleElement12V = cycleLogData12V.getParkCycleLog().get(i);
      ParkCycleElement48V parkCycleElement48V = parkCycleData.get(i);
      parkCycleElement48V.setParkingTimeInMinutes(parkCycleElement12V.getParkingTimeInMinutes());
      parkCycleElement48V.setDate(parkCycleElement12V.getDate());
      parkCycleElement48V.setMileage(parkCycleElement12V.getMileage());
      long parkTime = parkCycleElement12V.getDate().getTime();
      // The 1000L factor keeps the product in long arithmetic. For example, a duration of 600
      // moves the date back 600000 ms.
      Date startDate = new Date(parkTime - (1000L * (long) driveCycleElement12V.getDuration()));
      DriveCycleElement48V driveCycleElement48V = driveCycleData.get(i);
      driveCycleElement48V.setDrivingTimeInSeconds(driveCycleElement12V.getDrivingTimeInSeconds());
      driveCycleElement48V.setDate(startDate);
      driveCycleElement48V.setMileage(driveCycleElement12V.getMileage());
    }

  }

  /**
   * Returns the List of Driving Cycles
   */
  public List<DriveCycleElement48V> getDriveCycleLog() {
    return this.driveCycleData;
  }

  /**
   * Returns the List of Parking Cycles
   */
  public List<ParkCycleElement48V> getParkCycleLog() {
    return this.parkCycleData;
  }

  public boolean hasDriveCycleAbnormality() {
    return !(this.getDriveCycleAbnormalDataIndex().isEmpty());
  }

  public boolean hasParkCycleAbnormality() {
    return !(this.getParkCycleAbnormalDataIndex().isEmpty());
  }

  /**
   * Because construction renumbered each element to its list position, these values can also be
   * used as positions in getDriveCycleLog.
   */
  public List<Integer> getDriveCycleAbnormalDataIndex() {
    List<Integer> abnormalDriveData = new ArrayList<Integer>();
    for (DriveCycleElement48V driveCycleElement48V : this.driveCycleData) {
        if (driveCycleElement48V.hasAbnormalities()) {
            abnormalDriveData.add(driveCycleElement48V.getIndex());
        }
    }
    return abnormalDriveData;
  }

  public List<Integer> getParkCycleAbnormalDataIndex() {
    List<Integer> abnormalParkData = new ArrayList<Integer>();
    for (ParkCycleElement48V parkCycleElement48V : this.parkCycleData) {
        if (parkCycleElement48V.hasAbnormalities()) {
            abnormalParkData.add(parkCycleElement48V.getIndex());
        }
    }
    return abnormalParkData;
  }

  public List<Double> getDrivePosLoadBalances() {
    List<Double> posLoadBalances = new ArrayList<Double>();
    for (DriveCycleElement48V element : this.driveCycleData) {
        posLoadBalances.add(element.getPosBCDChargeDelta());
    }
    return posLoadBalances;
  }

  public List<Double> getParkPosLoadBalances() {
    List<Double> posLoadBalances = new ArrayList<Double>();
    for (ParkCycleElement48V element : this.parkCycleData) {
        posLoadBalances.add(element.getPosBCDChargeDelta());
    }
    return posLoadBalances;
  }

  public List<Double> getDriveNegLoadBalances() {
    List<Double> posLoadBalances = new ArrayList<Double>();
    for (DriveCycleElement48V element : this.driveCycleData) {
        posLoadBalances.add(element.getNegBCDChargeDelta());
    }
    return posLoadBalances;
  }

  public List<Double> getParkNegLoadBalances() {
    List<Double> posLoadBalances = new ArrayList<Double>();
    for (ParkCycleElement48V element : this.parkCycleData) {
        posLoadBalances.add(element.getNegBCDChargeDelta());
    }
    return posLoadBalances;
  }

  /**
   * Subtracts the negative delta from the positive delta at each position, so 2.5 and 1.0 give
   * 1.5. It reads exactly 100 positions, so shorter lists throw.
   */
  public List<Double> getDriveChargeBalances() {
      List<Double> drivePosLoadBalances = getDrivePosLoadBalances();
      List<Double> driveNegLoadBalances = getDriveNegLoadBalances();
      List<Double> driveLoadBalances = new ArrayList<Double>();
      for (int i = 0; i < 100; i++) {
          driveLoadBalances.add(drivePosLoadBalances.get(i).doubleValue() - driveNegLoadBalances.get(i).doubleValue());
      }
      return driveLoadBalances;
  }

  /**
   * Same positive-minus-negative rule as getDriveChargeBalances, applied to the park list, which
   * also needs 100 entries.
   */
  public List<Double> getParkChargeBalances() {
      List<Double> parkPosLoadBalances = getParkPosLoadBalances();
      List<Double> parkNegLoadBalances = getParkNegLoadBalances();
      List<Double> parkLoadBalances = new ArrayList<Double>();
      for (int i = 0; i < 100; i++) {
          parkLoadBalances.add(parkPosLoadBalances.get(i).doubleValue() - parkNegLoadBalances.get(i).doubleValue());
      }
      return parkLoadBalances;
  }

  public List<? extends Number> getSocParkEnd() {
      List<Integer> socpes = new ArrayList<Integer>();
      this.parkCycleData.forEach((it) -> {
          socpes.add(it.getSocParkEnd());
      });
      return socpes;
  }

  public List<? extends Number> getSocDriveEnd() {
      List<Integer> socdes = new ArrayList<Integer>();
      this.driveCycleData.forEach((it) -> {
          socdes.add(it.getSocDriveEnd());
      });
      return socdes;
  }
}
