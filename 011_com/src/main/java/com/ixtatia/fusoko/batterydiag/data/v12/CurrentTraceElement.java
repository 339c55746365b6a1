/*
 * Holds one decoded current-trace sample together with the raw bytes it came from, and renders it
 * as a quoted, semicolon-separated CSV row whose columns follow getCSVHeader in order.
 */
package com.ixtatia.fusoko.batterydiag.data.v12;

import com.ixtatia.FuSoKoCommon;

public class CurrentTraceElement extends AbstractElement {

	public enum Clamp {
		KL15_OFF,
		KL15C,
		KL15R,
		KL15;
	}

	private float batteryPower;
	/**
	 * in s
	 */
	private int interval;
	private Clamp clampState;
	private boolean canActive;
	private boolean carLocked;
	private boolean doorOpen;
	private boolean underVoltage;
	/**
	 * CurrentTraceData sets this to the sum of the intervals of elements 1 up to this one, and to
	 * 0 for element 0.
	 */
	private long timeBeforeRead;
	/**
	 * These hold the raw one-byte and two-byte source values; the setters and getters store and
	 * return the same array reference.
	 */
	private byte[] ctMemory1;
	private byte[] ctMemory2;

	/**
	 * @return seconds before the read-out
	 */
	public long getTimeBeforeRead() {
		return timeBeforeRead;
	}

	/**
	 * @param timeBeforeRead  positive seconds
	 */
	public void setTimeBeforeRead(final long timeBeforeRead) {
		this.timeBeforeRead = timeBeforeRead;
	}

	/**
	 * @return battery current in A
	 */
	public float getBatteryPower() {
		return batteryPower;
	}

	public void setBatteryPower(final float batteryPower) {
		this.batteryPower = batteryPower;
	}

	public int getInterval() {
		return interval;
	}

	public void setInterval(final int interval) {
		this.interval = interval;
	}

	public Clamp getClampState() {
		return clampState;
	}

	public void setClampState(final Clamp clampState) {
		this.clampState = clampState;
	}

	public boolean isCanActive() {
		return canActive;
	}

	public void setCanActive(final boolean canActive) {
		this.canActive = canActive;
	}

	public boolean isCarLocked() {
		return carLocked;
	}

	public void setCarLocked(final boolean carLocked) {
		this.carLocked = carLocked;
	}

	public boolean isDoorOpen() {
		return doorOpen;
	}

	public void setDoorOpen(final boolean doorOpen) {
		this.doorOpen = doorOpen;
	}

	public boolean isUnderVoltage() {
		return underVoltage;
	}

	public void setUnderVoltage(final boolean underVoltage) {
		this.underVoltage = underVoltage;
	}

	public byte[] getCtMemory1() {
		return ctMemory1;
	}

	public void setCtMemory1(final byte[] ctMemory1) {
		this.ctMemory1 = ctMemory1;
	}

	public byte[] getCtMemory2() {
		return ctMemory2;
	}

	public void setCtMemory2(final byte[] ctMemory2) {
		this.ctMemory2 = ctMemory2;
	}

	/**
	 * The column order here must match the append order in getCSVLine, since rows line up with the
	 * header only by position.
	 */
	public static String getCSVHeader() {
		final CSVAppender buf = new CSVAppender();
		buf.append("Battery power");
		buf.append("CAN active");
		buf.append("Car locked");
		buf.append("Clamp state");
		buf.append("Door open");
		buf.append("interval");
		buf.append("timeBeforeRead");
		buf.append("Under voltage");
		buf.append("CTMemory1");
		buf.append("CTMemory2");
		return buf.toString();
	}

	/**
	 * Battery power gets two decimals and an A suffix, so 1.0 becomes "1.00A"; interval and
	 * timeBeforeRead get an s suffix. clampState must already be set, because its toString is
	 * called without a null check.
	 */
	public String getCSVLine() {
		final CSVAppender buf = new CSVAppender();
		buf.append(getFloatValuePresentation(batteryPower, "A"));
		buf.append(Boolean.toString(canActive));
		buf.append(Boolean.toString(carLocked));
		buf.append(clampState.toString());
		buf.append(Boolean.toString(doorOpen));
		buf.append(new StringBuilder(String.valueOf(interval)).append("s").toString());
		buf.append(new StringBuilder(String.valueOf(timeBeforeRead)).append("s").toString());
		buf.append(Boolean.toString(underVoltage));
		buf.append(FuSoKoCommon.toHexChars(ctMemory1));
		buf.append(FuSoKoCommon.toHexChars(ctMemory2));
		return buf.toString();
	}
}
