/*
 * Wraps a 48V park-cycle log. The constructor rejects any byte array that is not exactly 4000
 * bytes long with CycleLogDataException. It then passes the array and the dump flag to
 * ParkCycleParser48V and keeps the resulting list for getParkCycleElements48V.
 */
package com.ixtatia.fusoko.batterydiag2.parser.v48;

import com.ixtatia.fusoko.batterydiag2.exception.CycleLogDataException;
import com.ixtatia.fusoko.batterydiag2.parser.AbstractCycleElement;

import java.util.ArrayList;
import java.util.List;

public class ParkCycle48V {

	private static final int BYTE_LENGTH_DATA = 4000;
	/**
	 * This empty list is replaced by the parser's result once the length check passes.
	 */
	private List<AbstractCycleElement> parkCycleElements48V = new ArrayList<AbstractCycleElement>();

	public ParkCycle48V(byte[] data, boolean isDump) throws CycleLogDataException {
		if (data.length != BYTE_LENGTH_DATA) {
			throw new CycleLogDataException(this, new StringBuilder("Parameter 'data' for 48V parking cycle length (").append(data.length).append(") is not ").append(BYTE_LENGTH_DATA).toString());
		}

		ParkCycleParser48V parser = new ParkCycleParser48V();
		parkCycleElements48V = parser.parse(data, isDump);
	}

	public List<AbstractCycleElement> getParkCycleElements48V() {
		return parkCycleElements48V;
	}

}
