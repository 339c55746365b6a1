package com.ixtatia.fusoko.lhr.parser;

import com.ixtatia.fusoko.common.BitRangeExtractor;
import com.ixtatia.fusoko.lhr.exception.CalibrationNameDataException;

import java.util.ArrayList;
import java.util.List;

/**
 * Parser of cycle log error entries in 128 byte LHR format.
 */
public class CycleLog128ParserLHR {

	/**
	 * 8 + 4 * 30 = 128 bytes, the minimum input length checked in the constructor.
	 */
	private static final int MAX_ELEMENTS_128 = 30;
	private static final int ELEMENT_BYTES_128 = 4;
	private static final int HEADER_BYTES_128 = 8;
	
	/**
	 * Header bytes and the first two data areas are read one byte at a time, and odometer
	 * remainders two bytes at a time.
	 */
	private static final int MEM_BLOCK_SIZE_HEADER = 1;
	private static final int MEM_BLOCK_SIZE_DATA1 = 1;
	private static final int MEM_BLOCK_SIZE_DATA2 = 2;

	private List<IElementLHR> cycleLogData; // contains data from all elements of cycle log 128 object 
	private CycleLog128HeaderLHR header; // contains header data cycle log 128 object 

	/**
	 * Initialize parser of cycle log data for 128 byte format.
	 * The data contains header information and a list of 128 byte entries, parsed into a list
	 * Use getCycleLogElements or getCycleLogHeader to retrieve the parsed data
	 * @param data Byte data to be parsed according to 128 byte LHR format
	 */
	public CycleLog128ParserLHR(byte[] data) throws CalibrationNameDataException {
		// validate raw data to be parsed before we create any object
		if (data == null || data.length < HEADER_BYTES_128 + ELEMENT_BYTES_128 * MAX_ELEMENTS_128) {
			throw new CalibrationNameDataException(this, "The length of the data is not correct: HEADER_BYTES + ELEMENT_BYTES * MAX_ELEMENTS = " + HEADER_BYTES_128 + " + " + ELEMENT_BYTES_128 + " * " + MAX_ELEMENTS_128 + " = " + (HEADER_BYTES_128 + ELEMENT_BYTES_128 * MAX_ELEMENTS_128) + " > " + ((data != null) ? data.length : 0));
		}
		parseData(data);
	}

	/**
	 * Data after the header is stored column-wise: 30 error sources, then 30 index bytes, then 30
	 * two-byte remainders.
	 */
	private void parseData(byte[] data) {
		// parse header data and create a new CycleLog128Header
		CycleLog128HeaderLHR parsedHeader = new CycleLog128HeaderLHR();
		byte[] rawData;
		
		// Byte 0, Version, 1 byte
		rawData = extractBytes(data, MEM_BLOCK_SIZE_HEADER, 0, 0); // Address 0x00
		int version = (int) BitRangeExtractor.extractBitRange(rawData, 0, 8);
		parsedHeader.setVersion(version);
		
		// Byte 1, Total Number, 1 byte = summary of all occurrences
		rawData = extractBytes(data, MEM_BLOCK_SIZE_HEADER, 1, 0); // Addess 0x01
		int totalNumber = (int) BitRangeExtractor.extractBitRange(rawData, 0, 8);
		parsedHeader.setTotalNumber(totalNumber);

		// Byte 2, Index of the last entry, 1 byte
		rawData = extractBytes(data, MEM_BLOCK_SIZE_HEADER, 2, 0); // Addess 0x02
		int idxLastEntry = (int) BitRangeExtractor.extractBitRange(rawData, 0, 8);
		parsedHeader.setIdxLastEntry(idxLastEntry);

		// Byte 3, Odometer Truncated, 1 byte
		rawData = extractBytes(data, MEM_BLOCK_SIZE_HEADER, 3, 0); // Addess 0x03
		int odoTrunc = (int) BitRangeExtractor.extractBitRange(rawData, 0, 8);
		parsedHeader.setOdoTrunc(odoTrunc);

		// Byte 4, tbd, 1 byte
		rawData = extractBytes(data, MEM_BLOCK_SIZE_HEADER, 4, 0); // Addess 0x04
		int tbd = (int) BitRangeExtractor.extractBitRange(rawData, 0, 8);
		parsedHeader.setTbd(tbd);

		// Byte 5, tbd, 1 byte
		rawData = extractBytes(data, MEM_BLOCK_SIZE_HEADER, 5, 0); // Addess 0x05
		tbd = (int) BitRangeExtractor.extractBitRange(rawData, 0, 8);
		parsedHeader.setTbd(tbd);

		// Byte 6, tbd, 1 byte
		rawData = extractBytes(data, MEM_BLOCK_SIZE_HEADER, 6, 0); // Addess 0x06
		tbd = (int) BitRangeExtractor.extractBitRange(rawData, 0, 8);
		parsedHeader.setTbd(tbd);

		// Byte 7, tbd, 1 byte
		rawData = extractBytes(data, MEM_BLOCK_SIZE_HEADER, 7, 0); // Addess 0x07
		tbd = (int) BitRangeExtractor.extractBitRange(rawData, 0, 8);
		parsedHeader.setTbd(tbd);
		
		this.header = parsedHeader;
		
		cycleLogData = new ArrayList<IElementLHR>();
		
		// parse data entries and create a new CycleLogElement in the list
		for (int i=0; i<MAX_ELEMENTS_128; i++) {
			CycleLog128ElementLHR newCycleLogElement = new CycleLog128ElementLHR();
			cycleLogData.add(newCycleLogElement);
			
			// Byte 8-37, blockOfErrorSource as Addr 0 - 3 
			int offset = HEADER_BYTES_128;
			rawData = extractBytes(data, MEM_BLOCK_SIZE_DATA1, 0, offset + i*MEM_BLOCK_SIZE_DATA1);
			int blkOfErrSrc = (int) BitRangeExtractor.extractBitRange(rawData, 0, 8);
			newCycleLogElement.setBlkOfErrSrc(blkOfErrSrc);
			// Advancing by 30 skips a whole one-byte-per-element area.
			offset += MAX_ELEMENTS_128;
			
			// Byte 38-67, Nr of Element Index R (upper 4 bit) and occurrences (lower 4 bit)
			rawData = extractBytes(data, MEM_BLOCK_SIZE_DATA1, 0, offset + i*MEM_BLOCK_SIZE_DATA1);
	        // The upper nibble holds the element index and the lower nibble the occurrences.
	        newCycleLogElement.setNrOfElmIdx((int) BitRangeExtractor.extractBitRange(rawData, 4, 4));
	        newCycleLogElement.setOccurences((int) BitRangeExtractor.extractBitRange(rawData, 0, 4));
	        offset += MAX_ELEMENTS_128;
	        
	        // Byte 68-127, Odometer Remainder, 2 byte
	        rawData = extractBytes(data, MEM_BLOCK_SIZE_DATA2, 0, offset + i*MEM_BLOCK_SIZE_DATA2);
	        // odoTrunc from the header is passed in the resolution slot, where the element uses it
	        // as the high word.
	        newCycleLogElement.setOdoRemainder((int) BitRangeExtractor.extractBitRange(rawData, 0, 16), odoTrunc);
	        // This layout has no warning byte, so a constant is stored.
	        newCycleLogElement.setWarnMsgSelection(0);
		}
	}
	
	/*
	 * Extract byte array of length size starting from position startPosition (in x position) 
	 * and shifting this by x units of size
	 */
	private byte[] extractBytes(byte[] bytes, int size, int fieldsToShift, int startPosition) {
		byte[] bytesResult = new byte[size];
		// Same copy rule as the 100 byte parser: size bytes from fieldsToShift * size +
		// startPosition.
		System.arraycopy(bytes, fieldsToShift * size + startPosition, bytesResult, 0, size);
		return bytesResult;
	}

	/**
	 * Max elements of count log data available for this byte format.
	 */
	public static int getElementCount() {
		return CycleLog128ParserLHR.MAX_ELEMENTS_128;
	}

	/**
	 * @return List of cycle log entries parsed out of byte data. Each entry has fields
	 * for this variant of the log format (same size of data).
	 */
	public List<IElementLHR> getCycleLogElements() {
		return cycleLogData;
	}

	/**
	 * @return All meaningful header fields for this parsed cycle log object
	 */
	public IHeaderLHR getCycleLogHeader() {
		return header;
	}
}
