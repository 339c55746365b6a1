/*
 * Holds the header of the 128 byte cycle log, filled by CycleLog128ParserLHR from bytes 0 to 7,
 * one byte per field.
 */
package com.ixtatia.fusoko.lhr.parser;

public class CycleLog128HeaderLHR implements IHeaderLHR {
	private int version;		// 8 bit
	private int totalNumber;	// 8 bit
	private int idxLastEntry;	// 8 bit
	private int odoTrunc;		// 8 bit
	/**
	 * The parser sets this from bytes 4 to 7 in turn, each call overwriting the last, so only byte
	 * 7 remains.
	 */
	private int tbd;			// 8 bit

	public int getVersion() {
		return version;
	}
	public void setVersion(int version) {
		this.version = version;
	}

	public int getTotalNumber() {
		return totalNumber;
	}
	public void setTotalNumber(int totalNumber) {
		this.totalNumber = totalNumber;
	}

	public int getIdxLastEntry() {
		return idxLastEntry;
	}
	public void setIdxLastEntry(int idxLastEntry) {
		this.idxLastEntry = idxLastEntry;
	}

	public int getOdoTrunc() {
		return odoTrunc;
	}
	public void setOdoTrunc(int odoTrunc) {
		this.odoTrunc = odoTrunc;
	}

	public int getTbd() {
		return tbd;
	}
	public void setTbd(int tbd) {
		this.tbd = tbd;
	}
}
