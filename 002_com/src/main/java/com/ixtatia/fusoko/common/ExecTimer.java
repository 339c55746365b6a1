/*
 * Measures milliseconds elapsed since construction via System.nanoTime; after stop() the readings
 * freeze, and Long.MIN_VALUE marks the not-yet-stopped state.
 */
package com.ixtatia.fusoko.common;

public final class ExecTimer {
	private final long startTime;
	private long stopTime = Long.MIN_VALUE;

	public ExecTimer() {
		startTime = System.nanoTime();
	}

	public long currentExecTimeMillis() {
		if(stopTime != Long.MIN_VALUE) {
			return (stopTime - startTime) / 1000000L;
		} else {
			return (System.nanoTime() - startTime) / 1000000L;
		}
	}

	public void stop() {
		stopTime = System.nanoTime();
	}
}
