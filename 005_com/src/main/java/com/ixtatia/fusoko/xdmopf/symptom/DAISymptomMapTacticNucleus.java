package com.ixtatia.fusoko.xdmopf.symptom;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.symptomMap.SymptomMapTacticNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

/**
 * The Class DAISymptomMapTacticNucleus.
 */
public class DAISymptomMapTacticNucleus extends SymptomMapTacticNucleus {

	/** The log name. */
	private Object logName;
	
	/** The diog names folder. */
	private Object diogNamesFolder;
	
	/** The short test tool. */
	private Object shortTestTool;

	/** The include dtc tests. */
	private Object includeDtcTests;

	/**
	 * Gets the log name.
	 *
	 * @return the log name
	 */
	public Object getLogName() {
		return logName;
	}

	/**
	 * Sets the log name.
	 *
	 * @param logName the new log name
	 * @return the object
	 */
	public Object setLogName(Object logName) {
		// Every setter returns the previous value for the tactic's property change event.
		Object old = this.logName;
		this.logName = logName;
		return old;
	}

	/**
	 * Gets the diog names folder.
	 *
	 * @return the diog names folder
	 */
	public Object getDiogNamesFolder() {
		return diogNamesFolder;
	}

	/**
	 * Sets the diog names folder.
	 *
	 * @param diogNamesFolder the new diog names folder
	 * @return the object
	 */
	public Object setDiogNamesFolder(Object diogNamesFolder) {
		Object old = this.diogNamesFolder;
		this.diogNamesFolder = diogNamesFolder;
		return old;
	}

	/**
	 * Gets the short test tool.
	 *
	 * @return the short test tool
	 */
	public Object getShortTestTool() {
		return shortTestTool;
	}

	/**
	 * Sets the short test tool.
	 *
	 * @param shortTestTool the new short test tool
	 * @return the object
	 */
	public Object setShortTestTool(Object shortTestTool) {
		Object old = this.shortTestTool;
		this.shortTestTool = shortTestTool;
		return old;
	}

	/**
	 * Gets the include dtc tests.
	 *
	 * @return the include dtc tests
	 */
	public Object getIncludeDtcTests() {
		return includeDtcTests;
	}

	/**
	 * Sets the include dtc tests.
	 *
	 * @param includeDtcTests the new include dtc tests
	 * @return the object
	 */
	public Object setIncludeDtcTests(Object includeDtcTests) {
		Object old = this.includeDtcTests;
		this.includeDtcTests = includeDtcTests;
		return old;
	}

	/**
	 * Write object.
	 *
	 * @param out the out
	 * @param currentAtom the current atom
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	public void writeObject(ModelOutput out, GrAtom currentAtom) throws IOException {
		// The order of these four writes must match readObject exactly. New fields must be
		// appended at the end of both methods, after the super call.
		super.writeObject(out, currentAtom);
		writeReference(out, currentAtom, logName);
		writeReference(out, currentAtom, diogNamesFolder);
		writeReference(out, currentAtom, shortTestTool);
		writeReference(out, currentAtom, includeDtcTests);
	}

	/**
	 * Read object.
	 *
	 * @param inStream the in stream
	 * @param newModel the new model
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	public void readObject(ModelInput inStream, GrAtom newModel) throws IOException {
		// The fields are read back in the same order writeObject wrote them. Each one is kept as a
		// raw reference object, and only the tactic resolves them to their real types.
		super.readObject(inStream, newModel);
		logName = inStream.readObject(Object.class);
		diogNamesFolder = inStream.readObject(Object.class);
		shortTestTool = inStream.readObject(Object.class);
		includeDtcTests = inStream.readObject(Object.class);
	}
}
