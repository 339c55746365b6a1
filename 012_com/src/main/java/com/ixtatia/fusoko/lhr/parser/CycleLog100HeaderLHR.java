/*
 * Holds the header of the 100 byte cycle log, filled field by field through its setters by
 * CycleLog100ParserLHR from the first 10 bytes of the data. Two of its values steer that parse:
 * odoResolution goes into each element's setOdoRemainder, and dataPackageLengthPerEntry is the
 * stride between entries. Setters store values unchanged, with no range check.
 */
package com.ixtatia.fusoko.lhr.parser;

public class CycleLog100HeaderLHR implements IHeaderLHR {
	private int currentLayoutVersion;			// 8 bit
	private int totalNoEntriesSinceLastClear;	// 8 bit
	private int actualCounterOfLatestEntry;		// 8 bit
	private int odoTruncAtLatestEntry;			// 8 bit
	/**
	 * Read from the same two-byte block as dataPackageLengthPerEntry (address 0x04 - 0x05) and
	 * passed to every element's setOdoRemainder as its scaling factor.
	 */
	private int odoResolution;					// 8 bit
	/**
	 * Taken from the data itself and used as both entry size and stride, so entry i starts at 10 +
	 * length * i; with 6, entry 2 starts at byte 22.
	 */
	private int dataPackageLengthPerEntry;		// 8 bit
	/**
	 * Kept as read, with no resolution applied, unlike the element remainders.
	 */
	private int odoRemainderAtLatestEntry;		// 16 bit, if set, this value need to be shifted by actual Resolution
	private int tbd1;							// 8 bit
	private int tbd2;							// 8 bit

	public int getCurrentLayoutVersion() {
		return currentLayoutVersion;
	}
	public void setCurrentLayoutVersion(int currentLayoutVersion) {
		this.currentLayoutVersion = currentLayoutVersion;
	}

	public int getTotalNoEntriesSinceLastClear() {
		return totalNoEntriesSinceLastClear;
	}
	public void setTotalNoEntriesSinceLastClear(int totalNoEntriesSinceLastClear) {
		this.totalNoEntriesSinceLastClear = totalNoEntriesSinceLastClear;
	}

	public int getActualCounterOfLatestEntry() {
		return actualCounterOfLatestEntry;
	}
	public void setActualCounterOfLatestEntry(int actualCounterOfLatestEntry) {
		this.actualCounterOfLatestEntry = actualCounterOfLatestEntry;
	}

	public int getOdoTruncAtLatestEntry() {
		return odoTruncAtLatestEntry;
	}
	public void setOdoTruncAtLatestEntry(int odoTruncAtLatestEntry) {
		this.odoTruncAtLatestEntry = odoTruncAtLatestEntry;
	}

	public int getOdoResolution() {
		return odoResolution;
	}
	public void setOdoResolution(int odoResolution) {
		this.odoResolution = odoResolution;
	}

	public int getDataPackageLengthPerEntry() {
		return dataPackageLengthPerEntry;
	}
	public void setDataPackageLengthPerEntry(int dataPackageLengthPerEntry) {
		this.dataPackageLengthPerEntry = dataPackageLengthPerEntry;
	}

	public int getOdoRemainderAtLatestEntry() {
		return odoRemainderAtLatestEntry;
	}
	public void setOdoRemainderAtLatestEntry(int odoRemainderAtLatestEntry) {
		this.odoRemainderAtLatestEntry = odoRemainderAtLatestEntry;
	}

	public int getTbd1() {
		return tbd1;
	}
	public void setTbd1(int tbd1) {
		this.tbd1 = tbd1;
	}

	public int getTbd2() {
		return tbd2;
	}
	public void setTbd2(int tbd2) {
		this.tbd2 = tbd2;
	}
}
