/*
 * Holds the three ring positions read from the index memory block; HighVoltageParser stores them
 * already clamped to 1..100 and uses the HV position minus one as the cycle log rotation start.
 */
package com.ixtatia.fusoko.batterydiag.parser.hv;

public class IndexMemoryElement {

	private int cycleLogIndexHV;

	private int cycleLogIndex12V;

	private int cycleIndexEventMemory;

	public int getCycleLogIndexHV() {
		return cycleLogIndexHV;
	}

	public void setCycleLogIndexHV(int cycleLogIndexHV) {
		this.cycleLogIndexHV = cycleLogIndexHV;
	}

	public int getCycleLogIndex12V() {
		return cycleLogIndex12V;
	}

	public void setCycleLogIndex12V(int cycleLogIndex12V) {
		this.cycleLogIndex12V = cycleLogIndex12V;
	}

	public int getCycleIndexEventMemory() {
		return cycleIndexEventMemory;
	}

	public void setCycleIndexEventMemory(int cycleIndexEventMemory) {
		this.cycleIndexEventMemory = cycleIndexEventMemory;
	}

}
