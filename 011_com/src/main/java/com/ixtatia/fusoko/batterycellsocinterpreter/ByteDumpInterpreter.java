package com.ixtatia.fusoko.batterycellsocinterpreter;

import com.ixtatia.fusoko.variables.array.IntegerArray;
import com.teradyne.ds.gradex.value.ByteArrayValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Decodes one concatenated dump into parallel arrays: element i of each array describes the same
 * cell.
 */
public class ByteDumpInterpreter {
	private static final Logger LOGGER = LogManager.getLogger(ByteDumpInterpreter.class);

	// where are the main parameters in the dump?
	private static final int POS_OF_NR_OF_STRINGS = 1;
	private static final int LEN_OF_NR_OF_STRINGS = 1;
	private static final int POS_OF_NR_OF_MODULES_PER_STRING = 2;
	private static final int LEN_OF_NR_OF_MODULES_PER_STRING = 1;
	private static final int POS_OF_NR_OF_CELLS_PER_MODULE = 3;
	private static final int LEN_OF_NR_OF_CELLS_PER_MODULE = 1;
	private static final int POS_OF_NR_OF_BYTES_PER_SOC = 4;
	private static final int LEN_OF_NR_OF_BYTES_PER_SOC = 1;

	// where does the actual data start in the dump?
	private static final int TOTAL_OFFSET = 4;
	/*
	 * Header bytes 1 to 4 hold the number of strings, the number of modules per string, the number of
	 * cells per module and the number of bytes per SoC value.
	 * 
	 * Each string and each module adds one leading byte; each cell takes
	 * OFFSET_PER_CELL + nrOfBytesPerSoc + LEN_OF_SIGNAL_QUALIFIER bytes.
	 */
	private static final int OFFSET_PER_STRING = 1;
	private static final int OFFSET_PER_MODULE = 1;
	private static final int OFFSET_PER_CELL = 1;
	private static final int POS_OF_SOC = 0;
	private static final int POS_OF_QUALIFIER = POS_OF_SOC + 1;
	private static final int LEN_OF_SIGNAL_QUALIFIER = 1;

	final BatteryCellSocInterpreter bcsi;
	int nrOfStrings;
	int nrOfModulesPerString;
	int nrOfCellsPerModule;
	int nrOfBytesPerSoc;
	/**
	 * Bytes per cell, e.g. 1 + 2 + 1 = 4 for a two-byte SoC.
	 */
	int nrLenOfOneCell;

	public ByteDumpInterpreter(BatteryCellSocInterpreter bcsi) {
		this.bcsi = bcsi;
	}

	/**
	 * Returns false when a referenced array is missing, a header or cell byte lies beyond the dump
	 * or a SoC value is wider than four bytes;
	 * arrays handled before a missing one are already cleared.
	 */
	public boolean evaluateDumpToArrays() {
		// first: setup array structures
		IntegerArray stringNrArray = bcsi.getStringNrArrayAsIntegerArray();
		if (stringNrArray == null) {
			return false;
		}
		stringNrArray.clearArray();
		IntegerArray moduleNrArray = bcsi.getModuleNrArrayAsIntegerArray();
		if (moduleNrArray == null) {
			return false;
		}
		moduleNrArray.clearArray();
		IntegerArray cellNrArray = bcsi.getCellNrArrayAsIntegerArray();
		if (cellNrArray == null) {
			return false;
		}
		cellNrArray.clearArray();
		IntegerArray socArray = bcsi.getSocArrayAsIntegerArray();
		if (socArray == null) {
			return false;
		}
		socArray.clearArray();
		IntegerArray sigQualArray = bcsi.getSigQualArrayAsIntegerArray();
		if (sigQualArray == null) {
			return false;
		}
		sigQualArray.clearArray();

		byte[] inputDump = getByteDumpFromEnabledContents(bcsi);

		int posOfSoc;
		int totalCell;
		try {
			// Each header value is one unsigned byte at positions 1 to 4, so every count is 0 to
			// 255; byte 0 is not read.
			nrOfStrings = readFromDump(inputDump, POS_OF_NR_OF_STRINGS, LEN_OF_NR_OF_STRINGS);
			nrOfModulesPerString = readFromDump(inputDump, POS_OF_NR_OF_MODULES_PER_STRING,
					LEN_OF_NR_OF_MODULES_PER_STRING);
			nrOfCellsPerModule = readFromDump(inputDump, POS_OF_NR_OF_CELLS_PER_MODULE,
					LEN_OF_NR_OF_CELLS_PER_MODULE);
			nrOfBytesPerSoc = readFromDump(inputDump, POS_OF_NR_OF_BYTES_PER_SOC, LEN_OF_NR_OF_BYTES_PER_SOC);

			nrLenOfOneCell = OFFSET_PER_CELL + nrOfBytesPerSoc + LEN_OF_SIGNAL_QUALIFIER;
			totalCell = 0;
		} catch (IllegalArgumentException e) {
			return false;
		}

		// A count of zero on any level adds no elements and still returns true.
		try {
		for (int string = 0; string < nrOfStrings; string++) {
			for (int moduleInString = 0; moduleInString < nrOfModulesPerString; moduleInString++) {
				for (int cellInModule = 0; cellInModule < nrOfCellsPerModule; cellInModule++) {

					// record the position of the current cell
					stringNrArray.setIntegerValue(string);
					stringNrArray.addArrayElement();

					moduleNrArray.setIntegerValue(moduleInString);
					moduleNrArray.addArrayElement();

					cellNrArray.setIntegerValue(cellInModule);
					cellNrArray.addArrayElement();

					posOfSoc = calcPosOfSoc(string, moduleInString, cellInModule);
					// The SoC spans nrOfBytesPerSoc bytes; with 0 bytes it reads as 0.
					int soc = readFromDump(inputDump, posOfSoc, nrOfBytesPerSoc);
					socArray.setIntegerValue(soc);
					socArray.addArrayElement();

					// The qualifier is read directly after the nrOfBytesPerSoc bytes of the SoC.
					int posOfSigQual = posOfSoc + nrOfBytesPerSoc;
					int sigQual = readFromDump(inputDump, posOfSigQual, LEN_OF_SIGNAL_QUALIFIER);
					sigQualArray.setIntegerValue(sigQual);
					sigQualArray.addArrayElement();
					totalCell++;
				}
			}

		}
		} catch (IllegalArgumentException e) {
			return false;
		}

		LOGGER.info("In total " + totalCell + " cells were read.");

		return true;
	}

	/**
	 * Example with 2 modules per string, 3 cells per module and 2 bytes per SoC: a cell is 4, a
	 * module 13 and a string 27 bytes long; string 0, module 1, cell 2 gives 4 + 13 + 8 = 25.
	 */
	private int calcPosOfSoc(int string, int moduleInString, int cellInModule) {
		int lenOfOneModule = OFFSET_PER_MODULE + nrOfCellsPerModule * nrLenOfOneCell;
		int lenOfOneString = OFFSET_PER_STRING + nrOfModulesPerString * lenOfOneModule;

		return (TOTAL_OFFSET
				+ (lenOfOneString) * string
				+ (lenOfOneModule) * moduleInString
				+ (nrLenOfOneCell) * cellInModule
				+ POS_OF_SOC);
	}

	// reads len bytes starting at pos as an unsigned little-endian value
	private int readFromDump(byte[] inputDump, int pos, int len) throws IllegalArgumentException {
		// Accepts 0 to 4 bytes lying wholly inside the dump; e.g. bytes 0x34 0x12 give 0x1234 =
		// 4660. The sum is built in a long before narrowing to int.
		if ((pos >= 0) && (len >= 0) && (len <= 4) && (pos + len <= inputDump.length)) {
			long value = 0;
			long factor = 1;
			for (int i = pos; i < pos + len; i++) {
				value += factor * (inputDump[i] & 0xFF);
				factor *= 0x100;
			}
			return ((int) value);
		} else {
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Concatenates the byte arrays of all enabled ByteArrayValue children into one dump.
	 * @param bcsi the interpreter whose enabled contents are read
	 * @return the concatenated bytes
	 */
	private byte[] getByteDumpFromEnabledContents(BatteryCellSocInterpreter bcsi) {
		ArrayList<Byte> dump = new ArrayList<Byte>();
		// Children are joined in the order returned; disabled children contribute nothing.
		List<ByteArrayValue> childList = bcsi.getEnabledContents(ByteArrayValue.class);

		for (ByteArrayValue bav : childList) {
			// A null byte array boxes to an empty one and adds nothing.
			byte[] ba = bav.getByteArrayValue();
			dump.addAll(Arrays.asList(box(ba)));
		}

		return unbox(dump);
	}

	private byte[] unbox(ArrayList<Byte> dump) {
		if (dump == null) {
			return new byte[0];
		}
		byte[] unboxed = new byte[dump.size()];
		int i = 0;
		for (Byte b : dump) {
			unboxed[i++] = b.byteValue();
		}
		return unboxed;
	}

	private Byte[] box(byte[] ba) {
		if (ba == null) {
			return new Byte[0];
		}
		Byte[] bba = new Byte[ba.length];
		for (int i = 0; i < ba.length; i++) {
			bba[i] = ba[i];
		}
		return bba;
	}

}
