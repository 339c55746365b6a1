/*
 * Holds four int counters, the HV and 12V cycle-log indexes and the event-memory and ring-memory
 * cycle indexes, each with a getter and setter that store and return the value unchanged, starting
 * at 0.
 */
package com.ixtatia.fusoko.batterydiag2.parser.hv;

public class IndexMemoryElement {
	private int cycleLogIndexHV;
	private int cycleLogIndex12V;
	private int cycleIndexEventMemory;
	private int cycleIndexRingMemory;

	public int getCycleLogIndexHV() {
		return cycleLogIndexHV;
	}
	public void setCycleLogIndexHV(int cycleLogIndexHV) {
		this.cycleLogIndexHV = cycleLogIndexHV;
	}
	/**
	 * Raw value with no remapping, unlike EventMemoryElement's _0To100 getter, which reports a
	 * stored 0 as 100.
	 */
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
	public int getCycleIndexRingMemory() {
		return cycleIndexRingMemory;
	}
	public void setCycleIndexRingMemory(int cycleIndexRingMemory) {
		this.cycleIndexRingMemory = cycleIndexRingMemory;
	}

}
