/*
 * Picks a cycle-log parser by the length of the raw data and keeps the elements and header it
 * returns, exposing them as an ICalibration. A 100-byte array goes to the 100 parser and a
 * 128-byte array to the 128 parser. Any other length throws, so no instance exists with unassigned
 * fields.
 */
package com.ixtatia.fusoko.lhr.data;

import com.ixtatia.fusoko.lhr.exception.CalibrationNameDataException;
import com.ixtatia.fusoko.lhr.parser.CycleLog100ParserLHR;
import com.ixtatia.fusoko.lhr.parser.CycleLog128ParserLHR;
import com.ixtatia.fusoko.lhr.parser.IElementLHR;
import com.ixtatia.fusoko.lhr.parser.IHeaderLHR;

import java.util.List;

/**
 * The implementation of the ICalibration
 * 
 */
public class CalibrationNameData implements ICalibration {
	private static final int DATA_128 = 128;
	private static final int DATA_100 = 100;
	private final List<IElementLHR> cycleLogData;
	private final IHeaderLHR header;
	
	/**
	 * data must not be null. Only its length selects the parser; its content is not checked here.
	 */
	public CalibrationNameData(final byte[] data) throws CalibrationNameDataException {
		
		if (data.length == DATA_100) {
			final CycleLog100ParserLHR parserLHR = new CycleLog100ParserLHR(data);
			cycleLogData = parserLHR.getCycleLogElements();
			header = parserLHR.getCycleLogHeader();
		} else if (data.length == DATA_128) {
			final CycleLog128ParserLHR parserLHR = new CycleLog128ParserLHR(data);
			cycleLogData = parserLHR.getCycleLogElements();
			header = parserLHR.getCycleLogHeader();
		} else {
			// Neither final field is assigned on this path, which Java allows only because the
			// constructor throws.
			throw new CalibrationNameDataException(this, "Not supported data length: " + data.length 
					+ " (Should be " + DATA_100 + " or " + DATA_128 + ")");
		}
	}
	
	@Override
	public List<IElementLHR> getCycleLogData() {
		// Returns the same list reference the parser handed over, so callers share it.
		return cycleLogData;
	}
	@Override
	public IHeaderLHR getHeader() {
		return header;
	}
}
