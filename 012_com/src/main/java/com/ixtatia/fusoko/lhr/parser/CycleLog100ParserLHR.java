package com.ixtatia.fusoko.lhr.parser;

import com.ixtatia.fusoko.common.BitRangeExtractor;
import com.ixtatia.fusoko.lhr.exception.CalibrationNameDataException;

import java.util.ArrayList;
import java.util.List;

/**
 * Parser of cycle log error entries in 100 byte LHR format
 */
public class CycleLog100ParserLHR {

	private List<IElementLHR> cycleLogData; // contains data from all elements of cycle log 100 object 
	private CycleLog100HeaderLHR header; // contains header data cycle log 100 object

	/**
	 * 10 + 6 * 15 = 100 bytes, the minimum input length checked in the constructor.
	 */
	private static final int MAX_ELEMENTS_100 = 15;
	private static final int ELEMENT_BYTES_100 = 6;
	private static final int HEADER_BYTES_100 = 10;
	
	/**
	 * The header is read in 2 byte blocks; block k covers bytes 2k and 2k + 1.
	 */
	private static final int MEM_BLOCK_SIZE_HEADER = 2;

	/**
	 * Initialize parser of cycle log data for 100 byte format.
	 * The data contains header information and a list of 100 byte entries, parsed into a list
	 * Use getCycleLogElements or getCycleLogHeader to retrieve the parsed data
	 * @param data Byte data to be parsed according to 100 byte LHR format
	 */
	public CycleLog100ParserLHR(byte[] data) throws CalibrationNameDataException {
		// validate raw data to be parsed before we create any object
		if (data == null || data.length < HEADER_BYTES_100 + ELEMENT_BYTES_100 * MAX_ELEMENTS_100) {
			// Thrown for null or anything shorter than 100 bytes. A null array is reported as
			// length 0. Longer input is accepted, and the extra bytes are only read if
			// dataPackageLengthPerEntry exceeds 6.
			throw new CalibrationNameDataException(this, "The length of the data is not correct: HEADER_BYTES + ELEMENT_BYTES * MAX_ELEMENTS = " + HEADER_BYTES_100 + " + " + ELEMENT_BYTES_100 + " * " + MAX_ELEMENTS_100 + " = " + (HEADER_BYTES_100 + ELEMENT_BYTES_100 * MAX_ELEMENTS_100) + " > " + ((data != null) ? data.length : 0));
		}
		parseData(data);
	}

	private void parseData(byte[] data) {
		// parse header data and create a new CycleLog100Header

		CycleLog100HeaderLHR parsedHeader = new CycleLog100HeaderLHR();
		byte[] rawData;
		
		// Current Layout version, 1 byte
		rawData = extractBytes(data, MEM_BLOCK_SIZE_HEADER, 0, 0); // Address 0x00 - 0x01
		// Within each 2 byte block, bit offset 8 takes the first byte and offset 0 the second, as
		// the address comments show.
		int currentLayoutVersion = (int) BitRangeExtractor.extractBitRange(rawData, 8, 8);
		parsedHeader.setCurrentLayoutVersion(currentLayoutVersion);
		
		// Total Number Entries since last clear, 1 byte = summary of all occurrences
		int totalNoEntriesSinceLastClear = (int) BitRangeExtractor.extractBitRange(rawData, 0, 8);
		parsedHeader.setTotalNoEntriesSinceLastClear(totalNoEntriesSinceLastClear);

		// Actual counter of latest entry, 1 byte
		rawData = extractBytes(data, MEM_BLOCK_SIZE_HEADER, 1, 0); // Addess 0x02 - 0x03
		int actualCounterOfLatestEntry = (int) BitRangeExtractor.extractBitRange(rawData, 8, 8); 
		parsedHeader.setActualCounterOfLatestEntry(actualCounterOfLatestEntry);

		// Odometer Truncated, 1 byte
		int odoTrunckAtLatestEntry = (int) BitRangeExtractor.extractBitRange(rawData, 0, 8);
		parsedHeader.setOdoTruncAtLatestEntry(odoTrunckAtLatestEntry);

		// Odo Resolution, 1 byte
		rawData = extractBytes(data, MEM_BLOCK_SIZE_HEADER, 2, 0); // Addess 0x04 - 0x05
		int odoResolution = (int) BitRangeExtractor.extractBitRange(rawData, 8, 8); 
		parsedHeader.setOdoResolution(odoResolution);
		
		// Data package length per entry, 1 byte
		int dataPackageLengthPerEntry = (int) BitRangeExtractor.extractBitRange(rawData, 0, 8);
		parsedHeader.setDataPackageLengthPerEntry(dataPackageLengthPerEntry);
		
		// Odometer Remainder at latest entry, 2 byte
		rawData = extractBytes(data, MEM_BLOCK_SIZE_HEADER, 3, 0); // Addess 0x06 - 0x07
		// All 16 bits of bytes 6 and 7 form one value.
		int odoRemainderAtLatestEntry = (int) BitRangeExtractor.extractBitRange(rawData, 0, 16);
		parsedHeader.setOdoRemainderAtLatestEntry(odoRemainderAtLatestEntry);

		// TBD1, 1 byte
		rawData = extractBytes(data, MEM_BLOCK_SIZE_HEADER, 4, 0); // Addess 0x08 - 0x09
		int tbd1 = (int) BitRangeExtractor.extractBitRange(rawData, 8, 8); 
		parsedHeader.setTbd1(tbd1);

		// TBD2, 1 byte
		int tbd2 = (int) BitRangeExtractor.extractBitRange(rawData, 0, 8); 
		parsedHeader.setTbd2(tbd2);
		
		// Must be assigned before the element loop, because each element reads
		// header.getOdoResolution().
		this.header = parsedHeader;
		
		cycleLogData = new ArrayList<IElementLHR>();
		
		for (int i=0; i<MAX_ELEMENTS_100; i++) {
			CycleLog100ElementLHR newCycleLogElement = new CycleLog100ElementLHR();
			cycleLogData.add(newCycleLogElement);
			// The stride comes from the header byte, not ELEMENT_BYTES_100. With 6, element 14
			// spans bytes 94 to 99. A larger value makes late entries run past a 100 byte array,
			// and arraycopy then throws IndexOutOfBoundsException.
			int offset = HEADER_BYTES_100 + dataPackageLengthPerEntry*i;
			
			rawData = extractBytes(data, dataPackageLengthPerEntry, 0, offset); // read bytes according dataPackageLengthPerEntry
			
			// Byte 12 / Block of error source, 1 byte
			int blkOfErrSrc = (int) BitRangeExtractor.extractBitRange(rawData, 40, 8); 
			newCycleLogElement.setBlkOfErrSrc(blkOfErrSrc);
			
			// Byte 13 / Nr of Element Index L (last elements of M100 group 1), 4 bit
			int nrOfElmIdx_L = (int) BitRangeExtractor.extractBitRange(rawData, 36, 4);
			newCycleLogElement.setNrOfElmIdx(nrOfElmIdx_L);
	
			// Byte 13 / Follower group, 4 bit
			int followerCount = (int) BitRangeExtractor.extractBitRange(rawData, 32, 4);
			newCycleLogElement.setFollowerCount(followerCount);
			
	        // Byte 14-15 / Odometer Remainder, 2 byte
			int odoRemainder = (int) BitRangeExtractor.extractBitRange(rawData, 16, 16);
	        // The raw remainder is scaled with the header resolution parsed above.
	        newCycleLogElement.setOdoRemainder(odoRemainder, header.getOdoResolution());
	        
	        // Byte 15 / EM01 Status of machine 1 plausibility, 4 bit
			int em01StMacStPlaus = (int) BitRangeExtractor.extractBitRange(rawData, 12, 4);
	        newCycleLogElement.setEm01StMacStPlaus(em01StMacStPlaus);
	        
	        // Byte 15 / EM02 Status of machine 2 plausibility, 4 bit
			int em02StMacStPlaus = (int) BitRangeExtractor.extractBitRange(rawData, 8, 4);
	        newCycleLogElement.setEm02StMacStPlaus(em02StMacStPlaus);
	        
	        // Byte 16 / Warning Message, 1 byte
			int warnMsgSelection = (int) BitRangeExtractor.extractBitRange(rawData, 0, 8); 
			newCycleLogElement.setWarnMsgSelection(warnMsgSelection);
		}
	}
	
	/*
	 * Extract byte array of length size starting from position startPosition (in x position) 
	 * and shifting this by x units of size
	 */
	private byte[] extractBytes(byte[] bytes, int size, int fieldsToShift, int startPosition) {
		// Copies size bytes starting at fieldsToShift * size + startPosition. For example, size 2
		// and shift 3 give bytes 6 and 7. A range past the end of the array makes arraycopy throw
		// IndexOutOfBoundsException.
		byte[] bytesResult = new byte[size];
		System.arraycopy(bytes, fieldsToShift * size + startPosition, bytesResult, 0, size);
		return bytesResult;
	}

	/**
	 * Max elements of count log data available for this byte format.
	 */
	public static int getElementCount() {
		// Fixed by the layout; it does not depend on what was parsed.
		return CycleLog100ParserLHR.MAX_ELEMENTS_100;
	}

	/**
	 * @return List of cycle log entries parsed out of byte data. Each entry has fields
	 * for this variant of the log format (same size of data).
	 */
	public List<IElementLHR> getCycleLogElements() {
		// Returns the list itself, not a copy, so changes by callers affect this parser.
		return cycleLogData;
	}

	/**
	 * @return All meaningful header fields for this parsed cycle log object
	 */
	public IHeaderLHR getCycleLogHeader() {
		return header;
	}
}
