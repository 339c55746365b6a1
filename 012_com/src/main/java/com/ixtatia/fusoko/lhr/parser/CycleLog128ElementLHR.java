/*
 * Holds one entry of the 128 byte cycle log, filled by CycleLog128ParserLHR from three column
 * arrays, with warnMsgSelection always set to 0.
 */
package com.ixtatia.fusoko.lhr.parser;

public class CycleLog128ElementLHR extends AbstractElementLHR implements IElementLHR {
	// 1 Byte: BlkOfErrSrc, Addr 0 - 3
	
	// 2 Bytes: Nr of Element Index Occurences R, Addr 0 - 3
	private int occurences;		// 4 bit

	@Override
	public int getBlkOfErrSrc() {
		return blkOfErrSrc;
	}

	@Override
	public void setBlkOfErrSrc(int errSrc) {
		this.blkOfErrSrc = errSrc;
	}

	@Override
	public int getNrOfElmIdx() {
		return nrOfElmIdx;
	}

	@Override
	public void setNrOfElmIdx(int elmIdx) {
		this.nrOfElmIdx = elmIdx;
	}

	@Override
	public double getOdoRemainder() {
		return odoRemainder;
	}

	@Override
	public void setOdoRemainder(int remainder, int odoResolution) {
		// The parser passes the header's odoTrunc here as the part above the 16-bit remainder;
		// odoTrunc 1 and remainder 100 give (100 + 65536) / 10 = 6563.6.
		this.odoRemainder = (remainder + odoResolution * 65536.0) / 10.0;
	}

	@Override
	public int getWarnMsgSelection() {
		return warnMsgSelection;
	}
	
	@Override
	public void setWarnMsgSelection(int warnMsgSelection) {
		this.warnMsgSelection = warnMsgSelection;
	}

	public int getOccurences() {
		return occurences;
	}

	public void setOccurences(int i) {
		this.occurences = i;
	}
}
