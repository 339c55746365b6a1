package com.ixtatia.fusoko.batterydiag2.data.v12;

import com.ixtatia.fusoko.batterydiag2.exception.CycleLogDataException;
import com.ixtatia.fusoko.batterydiag2.parser.v12.DriveCycle12V;
import com.ixtatia.fusoko.batterydiag2.parser.v12.DriveCycleElement12V;
import com.ixtatia.fusoko.batterydiag2.parser.v12.ParkCycle12V;
import com.ixtatia.fusoko.batterydiag2.parser.v12.ParkCycleElement12V;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CycleLogData12V {

	private static final Logger LOGGER = LogManager.getLogger(CycleLogData12V.class);

	public final static int CL_MAX_ELEMENTS = 100;
	public static final int CHARGE_LIMIT = 20;
	public static final int MILEAGE_LIMIT = 200;

	private List<Integer> abnormalParkData = new ArrayList<>();
	private List<Integer> abnormalDriveData = new ArrayList<>();

	private List<Float> signedParkChargeBalances; // saving original signed charge
													// balance park values

	private final List<DriveCycleElement12V> driveCycleData;
	private final List<ParkCycleElement12V> parkCycleData;

	/**
	 * Create an instance of CycleLogData12V with given log data
	 * 
	 * @param driveCycleLog1          First part of driving cycle log data
	 * @param driveCycleLog2          Second part of driving cycle log data
	 * @param parkCycleLog            Parking cycle log data
	 * @param isChargeBalanceShifted  Flag whether the charge balance is shifted
	 * @param isHybrid                Flag whether this truck is hybrid
	 * @param isElectric              Flag whether this truck is electric
	 * @param diesel                  flag whether this truck is diesel
	 */
	public CycleLogData12V(final byte[] driveCycleLog1, final byte[] driveCycleLog2, final byte[] parkCycleLog,
			final int actualCycleIndex, final boolean isChargeBalanceShifted, final boolean isHybrid,
			final boolean isElectric, final boolean diesel) throws CycleLogDataException {

		// ------------ PARSE DRIVE CYCLE LOG 12V DATA ------------
		// at first create the drive cycle log!
		DriveCycle12V driveCycle12V = new DriveCycle12V(driveCycleLog1, driveCycleLog2, actualCycleIndex, isHybrid,
				isElectric, diesel);
		driveCycleData = driveCycle12V.getDriveCycleElements();
		abnormalDriveData = driveCycle12V.getAbnormalData();

		// extract 'invalid mileage' data for checking the ParkCycleLog...
		List<Integer> invalidMileageIndices = driveCycle12V.getInvalidMileageIndices();

		// ------------ PARSE PARK CYCLE LOG 12V DATA ------------
		// then create the park cycle log!
		ParkCycle12V parkCycle12V = new ParkCycle12V(parkCycleLog, actualCycleIndex, invalidMileageIndices);
		parkCycleData = parkCycle12V.getParkCycleElements();
		abnormalParkData = parkCycle12V.getAbnormalData();

		// Order matters: transferMissingData needs both logs, and the shift reads the snapshot
		// that setSignedParkChargeBalances takes.
		transferMissingData(); // transfer missing data
		setSignedParkChargeBalances(); // set signedChargeBalance
		if (isChargeBalanceShifted) {
			shiftSignedParkChargeBalances(); // shift the chargeBalances if flag is set
		}
	}

	public List<DriveCycleElement12V> getDriveCycleLog() {
		return driveCycleData;
	}

	public List<ParkCycleElement12V> getParkCycleLog() {
		return parkCycleData;
	}

	public List<Integer> getAbnormalParkData() {
		return abnormalParkData;
	}

	public boolean hasAbnormalParkData() {
		return !abnormalParkData.isEmpty();
	}

	public List<Integer> getAbnormalDriveData() {
		return abnormalDriveData;
	}

	public boolean hasAbnormalDriveData() {
		return !abnormalDriveData.isEmpty();
	}

	/**
	 * Pairs park and drive elements by position. If the lists differ in length, the extra elements
	 * are left unchanged.
	 */
	private void transferMissingData() {
		// transfer 'date' to drive cycle elements
		final Iterator<ParkCycleElement12V> parkCycle = parkCycleData.iterator();
		for (DriveCycleElement12V driveCycleElement : driveCycleData) {
			if (parkCycle.hasNext()) {
				ParkCycleElement12V parkCycleElement = parkCycle.next();
				long time = parkCycleElement.getDate().getTime();
				int duration = driveCycleElement.getDrivingTimeInSeconds();
				// Drive start is the park date minus the driving time. Example: 600 s gives a
				// start 10 minutes before the park date.
				Date startDate = new Date(time - duration * 1000);
				driveCycleElement.setDate(startDate);
			}
		}

		// transfer 'mileage' to park cycle elements
		final Iterator<DriveCycleElement12V> driveCycle = driveCycleData.iterator();
		for (ParkCycleElement12V parkCycleElement : parkCycleData) {
			if (driveCycle.hasNext()) {
				DriveCycleElement12V driveCycleElement = driveCycle.next();
				// Each park element takes its mileage from the drive element at the same position.
				parkCycleElement.setMileage(driveCycleElement.getMileage());
			}
		}
	}

	/**
	 * Shift the signed charge-balance-park values due to a SAM bug.
	 */
	private void shiftSignedParkChargeBalances() {
		LOGGER.info("Shifting park load balances due to a bug in the SAM Software!)");
		// Rotates the values right by one: element 0 gets the value at index 99, and element i
		// gets i-1. Example: [a, b, ..., z] becomes [z, a, ..., y]. This requires at least
		// CL_MAX_ELEMENTS snapshot entries.
		int i = 0;
		// Values are read from the unchanged snapshot and collected here, so no source value is
		// overwritten before it is read.
		List<Float> shiftedParkChargeBalances = new ArrayList<Float>();
		for (ParkCycleElement12V element : parkCycleData) {
			if (i == 0) {
				final Float balance = signedParkChargeBalances.get(CL_MAX_ELEMENTS - 1);
				element.setSignedChargeBalanceParkValue(balance);
				shiftedParkChargeBalances.add(balance);
			} else {
				final Float balance = signedParkChargeBalances.get(i - 1);
				element.setSignedChargeBalanceParkValue(balance);
				shiftedParkChargeBalances.add(balance);
			}
			i++;
		}
		// The contents are replaced in place, so a list already returned by
		// getSignedParkChargeBalances sees the shifted values.
		signedParkChargeBalances.clear();
		signedParkChargeBalances.addAll(shiftedParkChargeBalances);
	}

	/**
	 * Retrieves all drive cycle data signed charge balances.
	 */
	public List<Float> getSignedDriveChargeBalances() {
		final List<Float> dcb = new ArrayList<>(driveCycleData.size());
		for (DriveCycleElement12V driveCycleElement : driveCycleData) {
			// When the flag is set, the stored magnitude is negated. Example: 2.5 becomes -2.5.
			if (driveCycleElement.isChargeBalanceDriveMinusOrPlus()) {
				dcb.add(-1.0f * driveCycleElement.getChargeBalanceDrive());
			} else {
				dcb.add(driveCycleElement.getChargeBalanceDrive());
			}
		}
		return dcb;
	}

	/**
	 * Retrieves all drive cycle data driving times in minutes
	 */
	public List<Integer> getDrivingTimes() {
		final List<Integer> dt = new ArrayList<>(driveCycleData.size());
		for (DriveCycleElement12V driveCycleElement : driveCycleData) {
			dt.add(driveCycleElement.getDrivingTimeInMinutes());
		}
		return dt;
	}

	/**
	 * Returns the list of distances between consecutive odometer values
	 */
	public List<Integer> getDistanceTraveled() {
		// Entry 0 is always 0. Entry i+1 is odo[i] - odo[i+1] when both are positive and odo[i] is
		// larger, otherwise 0. Example: 1500 then 1420 gives 80. With an empty log the result is
		// just [0].
		int size = driveCycleData.size();
		List<Integer> distanceList = new ArrayList<>(size);
		distanceList.add(0); // add zero
		for (int i = 0; i < size - 1; i++) {
			int distance0 = driveCycleData.get(i).getOdo(); // currentValue
			int distance1 = driveCycleData.get(i + 1).getOdo(); // nextValue
			if (distance0 > 0 && distance1 > 0 && distance0 > distance1) {
				distanceList.add(distance0 - distance1);
			} else {
				distanceList.add(0);
			}
		}

		LOGGER.debug("MAX Distance Traveled: " + (Collections.max(distanceList)));

		return distanceList;
	}

	/**
	 * Returns list of integers containing ODO values
	 */
	public List<Integer> getOdometerValues() {
		final List<Integer> odoList = new ArrayList<>(driveCycleData.size());
		driveCycleData.forEach(e -> odoList.add(e.getOdo()));

		// Collections.max and get(0) require at least one drive cycle element.
		Integer maxOdo = Collections.max(odoList);
		LOGGER.debug("MAX-ODO: " + maxOdo);
		LOGGER.debug("ODO-LIST: " + odoList.toString());

		int size = odoList.size();
		List<Integer> adaptedOdoList = new ArrayList<Integer>(size);
		Integer odo0 = odoList.get(0);

		adaptedOdoList.add(odo0);
		for (int i = 1; i < size; i++) {
			Integer odo1 = odoList.get(i);
			if (odo1 > odo0) {
				odo1 = odo0;
			}
			adaptedOdoList.add(odo1);
			odo0 = odo1;
		}

		LOGGER.debug("AD-ODO-LIST: " + adaptedOdoList.toString());

		return adaptedOdoList;
	}

	/**
	 * Retrieves all drive cycle data internal battery resistances RDI at engine start.
	 */
	public List<Float> getInternalBatteryResistances() {
		final List<Float> ibr = new ArrayList<>(driveCycleData.size());
		for (DriveCycleElement12V driveCycleElement : driveCycleData) {
			ibr.add(driveCycleElement.getInternalBatteryResistanceRdiAtEngineStart());
		}
		return ibr;
	}

	/**
	 * Retrieves all drive cycle data states of charge at engine start.
	 */
	public List<Integer> getBatteryChargingLevels() {
		final List<Integer> bcl = new ArrayList<>(driveCycleData.size());
		for (DriveCycleElement12V driveCycleElement : driveCycleData) {
			bcl.add(driveCycleElement.getStateOfChargeEngineStart());
		}
		return bcl;
	}

	/**
	 * Creates a list of all park cycle data 'signed' average load balances.
	 */
	private void setSignedParkChargeBalances() {
		// This takes a snapshot of each element's signed value. The shift later writes the rotated
		// values back into the elements.
		signedParkChargeBalances = new ArrayList<>(parkCycleData.size());
		for (ParkCycleElement12V parkCycleElement : parkCycleData) {
			final float signedChargeBalance = parkCycleElement.getSignedChargeBalanceParkValue();
			signedParkChargeBalances.add(signedChargeBalance);
		}
	}

	public List<Float> getSignedParkChargeBalances() {
		return signedParkChargeBalances;
	}

	/**
	 * Retrieves all park cycle data parking times in minutes
	 */
	public List<Integer> getParkingTimes() {
		final List<Integer> pt = new ArrayList<>(parkCycleData.size());
		for (ParkCycleElement12V parkCycleElement : parkCycleData) {
			pt.add(parkCycleElement.getParkingTimeInMinutes());
		}
		return pt;
	}

}
