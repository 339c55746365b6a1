/*
 * Builds a high-voltage battery log by passing a raw byte array to HighVoltageParser and keeping
 * the parsed cold, warm, index, event, drive-cycle and park-cycle parts. Right after parsing, the
 * constructor copies dates, durations, times and odometer readings from an already built 12V cycle
 * log into the high-voltage cycle elements at the same positions. The 12V log must therefore exist
 * first. The remaining methods read the stored lists to report abnormal cycle indices, per-cycle
 * energy balance sums chosen by the parser's static function-id flag, and one sorted list of all
 * cycle abnormalities.
 */
package com.ixtatia.fusoko.batterydiag2.data.hv;

import com.ixtatia.fusoko.batterydiag2.data.v12.CycleLogData12V;
import com.ixtatia.fusoko.batterydiag2.exception.HighVoltageDataException;
import com.ixtatia.fusoko.batterydiag2.parser.hv.ColdDataElement;
import com.ixtatia.fusoko.batterydiag2.parser.hv.DriveCycleElementHV;
import com.ixtatia.fusoko.batterydiag2.parser.hv.EventMemoryElement;
import com.ixtatia.fusoko.batterydiag2.parser.hv.HighVoltage;
import com.ixtatia.fusoko.batterydiag2.parser.hv.HighVoltageParser;
import com.ixtatia.fusoko.batterydiag2.parser.hv.IndexMemoryElement;
import com.ixtatia.fusoko.batterydiag2.parser.hv.ParkCycleElementHV;
import com.ixtatia.fusoko.batterydiag2.parser.hv.WarmDataElement;
import com.ixtatia.fusoko.batterydiag2.parser.v12.DriveCycleElement12V;
import com.ixtatia.fusoko.batterydiag2.parser.v12.ParkCycleElement12V;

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

	/**
	 * When data is null nothing is parsed and every field stays null. Only an
	 * IllegalArgumentException raised while parsing or transferring becomes a
	 * HighVoltageDataException; other exceptions pass through unchanged.
	 */
	public CycleLogDataHV(final byte[] data, final CycleLogData12V cycleLogData12V) throws HighVoltageDataException {
		if (data != null) {
			try {
				final HighVoltageParser hvParser = new HighVoltageParser();
				final HighVoltage highVoltage = hvParser.parseHighVoltageData(data);

				coldData = highVoltage.getColdData();
				warmData = highVoltage.getWarmData();
				indexMemory = highVoltage.getIndexMemory();
				eventMemory = highVoltage.getEventMemory();

				driveCycleData = highVoltage.getDriveCycleElements();
				parkCycleData = highVoltage.getParkCycleElements();

				// need to transfer data !!
				transferMissingData(cycleLogData12V);
			} catch (IllegalArgumentException e) {
				throw new HighVoltageDataException(this, "Invalid data!");
			}

		}
	}

	/**
	 * Walks exactly CL_MAX_ELEMENTS (100) positions, so both 12V lists and both high-voltage lists
	 * need at least 100 entries or get throws IndexOutOfBoundsException; any entries past position
	 * 100 are left untouched.
	 */
	private void transferMissingData(final CycleLogData12V cycleLogData12V) {
		for (int i = 0; i < CycleLogData12V.CL_MAX_ELEMENTS; i++) {
			final DriveCycleElement12V driveCycleElement12V = cycleLogData12V.getDriveCycleLog().get(i);
			final ParkCycleElement12V parkCycleElement12V = cycleLogData12V.getParkCycleLog().get(i);

			final ParkCycleElementHV parkCycleElementHV = parkCycleData.get(i);
			parkCycleElementHV.setParkingTimeInMinutes(parkCycleElement12V.getParkingTimeInMinutes());
			parkCycleElementHV.setDuration(parkCycleElement12V.getDuration());
			parkCycleElementHV.setDate(parkCycleElement12V.getDate());
			// The park element takes its odometer from the 12V drive element at the same index,
			// not from the 12V park element.
			parkCycleElementHV.setOdo(driveCycleElement12V.getOdo());

			// create drive cycle data
			final long parkTime = parkCycleElement12V.getDate().getTime();
			final int driveDuration = driveCycleElement12V.getDuration();
			// The drive start is the park date minus the drive duration in seconds; a duration of
			// 600 moves the start 600000 ms back, and the 1000L keeps the product in long
			// arithmetic.
			final Date startDate = new Date(parkTime - driveDuration * 1000L);

			final DriveCycleElementHV driveCycleElementHV = driveCycleData.get(i);
			driveCycleElementHV.setDrivingTimeInMinutes(driveCycleElement12V.getDrivingTimeInMinutes());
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

	public boolean hasDriveCycleAbnormality() {
		return !getDriveCycleAbnormalDataIndex().isEmpty();
	}

	public boolean hasParkCycleAbnormality() {
		return !getParkCycleAbnormalDataIndex().isEmpty();
	}

	/**
	 * Collects the index stored inside each flagged element rather than its list position, so the
	 * result follows the parser's numbering.
	 */
	public List<Integer> getDriveCycleAbnormalDataIndex() {
		final List<Integer> abnormalDriveData = new ArrayList<>();
		for (final DriveCycleElementHV driveCycleElementHV : driveCycleData) {
			if (driveCycleElementHV.hasAbnormalities()) {
				abnormalDriveData.add(driveCycleElementHV.getIndex());
			}
		}
		return abnormalDriveData;
	}

	public List<Integer> getParkCycleAbnormalDataIndex() {
		final List<Integer> abnormalParkData = new ArrayList<>();
		for (final ParkCycleElementHV parkCycleElementHV : parkCycleData) {
			if (parkCycleElementHV.hasAbnormalities()) {
				abnormalParkData.add(parkCycleElementHV.getIndex());
			}
		}
		return abnormalParkData;
	}

	/**
	 * @return Sum of DCDC and loader energy balances per park cycle
	 */
	public List<Double> getParkSumEnergyBalances() {
		final List<Double> parkChargeBalances = new ArrayList<>();
		for (final ParkCycleElementHV parkCycle : parkCycleData) {
			double energyBalanceDCDC = parkCycle.getEnergyBalanceDCDC();
			double energyBalanceLoader = parkCycle.getEnergyBalanceLoader();

			// The static flag is read for each element and, when set, replaces both values with
			// the second balance pair; a DCDC2 of 1.5 and a loader2 of -0.5 give a sum of 1.0.
			if (HighVoltage.isFunctionIdCl2()) {
				energyBalanceDCDC = parkCycle.getEnergyBalanceDCDC2();
				energyBalanceLoader = parkCycle.getEnergyBalanceLoader2();
			}

			parkChargeBalances.add(energyBalanceDCDC + energyBalanceLoader);
		}
		return parkChargeBalances;
	}

	public List<Double> getDriveSumEnergyBalances() {
		final List<Double> driveChargeBalances = new ArrayList<>();
		for (final DriveCycleElementHV driveCycle : driveCycleData) {
			Double energyBalanceTotal = driveCycle.getEnergyBalanceTotal();

			// Uses the same static flag as the park sums, taking the second total for every
			// element while it is set.
			if (HighVoltage.isFunctionIdCl2()) {
				energyBalanceTotal = driveCycle.getEnergyBalanceTotal2();
			}

			driveChargeBalances.add(energyBalanceTotal);
		}
		return driveChargeBalances;
	}

	public List<EventMemoryElement> getAbnormalities() {
		final List<EventMemoryElement> allAbnormalities = new ArrayList<>();

		// Only the first CL_MAX_ELEMENTS positions contribute, and for each index the park
		// abnormalities are added before the drive ones, though the sort below fixes the final
		// order.
		for (int i = 0; i < CycleLogData12V.CL_MAX_ELEMENTS; i++) {
			final ParkCycleElementHV parkCycleElementHV = parkCycleData.get(i);
			final DriveCycleElementHV driveCycleElementHV = driveCycleData.get(i);

			allAbnormalities.addAll(parkCycleElementHV.getAbnormalities());
			allAbnormalities.addAll(driveCycleElementHV.getAbnormalities());
		}

		// Sorts by mileage last four digits descending, then by 12V cycle index descending, then
		// park events before drive events because false sorts before true, then by event in
		// ascending natural order.
		allAbnormalities.sort(new Comparator<EventMemoryElement>() {
			@Override
			public int compare(final EventMemoryElement e1, final EventMemoryElement e2) {
				// first sort by mileage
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
