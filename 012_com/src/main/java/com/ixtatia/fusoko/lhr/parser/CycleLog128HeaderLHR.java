package com.ixtatia.fusoko.lhr.parser;

/**
 * Header of the 128 byte layout, built from bytes 0 to 7 by CycleLog128ParserLHR.
 */
public class CycleLog128HeaderLHR implements IHeaderLHR {
	public void setVersion(int version) {
	}

	public void setTotalNumber(int totalNumber) {
	}

	public void setIdxLastEntry(int idxLastEntry) {
	}

	public void setOdoTrunc(int odoTrunc) {
	}

	public void setTbd(int tbd) {
	}
}
