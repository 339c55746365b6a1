/*
 * Holds references to five integer-array variables (string, module and cell number, SoC and signal
 * qualifier) in its nucleus and runs a byte-dump decode over them. Each getter reads from the
 * nucleus, and each setter stores the new value there and then fires a property change. On
 * execute, a fresh ByteDumpInterpreter joins the bytes of the enabled ByteArrayValue children into
 * one dump. It clears the five arrays and appends one element to each array per cell. The listener
 * then receives pass or fail.
 */
package com.ixtatia.fusoko.batterycellsocinterpreter;

import com.ixtatia.fusoko.variables.array.IntegerArray;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.component.ComponentChild;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticModel;
import com.teradyne.ds.gradex.tactic.TacticResult;

public class BatteryCellSocInterpreter extends ContainerTacticSupport implements ComponentChild {
	/**
	 * These names serve as the property-change event names and as the property names the bean
	 * descriptors bind to these get and set pairs, so renaming one breaks that binding.
	 */
	public static final String PROPERTY_STRING_NR_ARRAY = "stringNrArray";
	public static final String PROPERTY_MODULE_NR_ARRAY = "moduleNrArray";
	public static final String PROPERTY_CELL_NR_ARRAY = "cellNrArray";	
	public static final String PROPERTY_SOC_ARRAY = "socArray";
	public static final String PROPERTY_SIG_QUAL_ARRAY = "sigQualArray";

	@Override
	protected Nucleus createNucleus() {
		return new BatteryCellSocInterpreterNucleus();
	}

	@Override
	public String getXmlTag() {
		return ("BatteryCellSocInterpreter");
	}

	public Object getStringNrArray() {
		return (((BatteryCellSocInterpreterNucleus) getNucleus()).getStringNrArray());
	}

	public IntegerArray getStringNrArrayAsIntegerArray() {
		// The ByteDumpInterpreter treats a null from this lookup as a missing array and stops with
		// false.
		return getRefObject(getStringNrArray(), IntegerArray.class);
	}

	public void setStringNrArray(Object stringNrArray) {
		// The nucleus setter returns the value it replaced, so the event carries both the old and
		// new reference.
		Object old = ((BatteryCellSocInterpreterNucleus) getNucleus()).setStringNrArray(stringNrArray);
		firePropertyChange(PROPERTY_STRING_NR_ARRAY, old, stringNrArray);
	}

	public Object getModuleNrArray() {
		return (((BatteryCellSocInterpreterNucleus) getNucleus()).getModuleNrArray());
	}
	
	public IntegerArray getModuleNrArrayAsIntegerArray() {
		return getRefObject(getModuleNrArray(), IntegerArray.class);
	}

	public void setModuleNrArray(Object moduleNrArray) {
		Object old = ((BatteryCellSocInterpreterNucleus) getNucleus()).setModuleNrArray(moduleNrArray);
		firePropertyChange(PROPERTY_MODULE_NR_ARRAY, old, moduleNrArray);
	}

	public Object getCellNrArray() {
		return (((BatteryCellSocInterpreterNucleus) getNucleus()).getCellNrArray());
	}
	
	public IntegerArray getCellNrArrayAsIntegerArray() {
		return getRefObject(getCellNrArray(), IntegerArray.class);
	}

	public void setCellNrArray(Object cellNrArray) {
		Object old = ((BatteryCellSocInterpreterNucleus) getNucleus()).setCellNrArray(cellNrArray);
		firePropertyChange(PROPERTY_CELL_NR_ARRAY, old, cellNrArray);
	}

	public Object getSocArray() {
		return (((BatteryCellSocInterpreterNucleus) getNucleus()).getSocArray());
	}
	
	public IntegerArray getSocArrayAsIntegerArray() {
		return getRefObject(getSocArray(), IntegerArray.class);
	}

	public void setSocArray(Object socArray) {
		Object old = ((BatteryCellSocInterpreterNucleus) getNucleus()).setSocArray(socArray);
		firePropertyChange(PROPERTY_SOC_ARRAY, old, socArray);
	}
	
	public Object getSigQualArray() {
		return (((BatteryCellSocInterpreterNucleus) getNucleus()).getSigQualArray());
	}

	public IntegerArray getSigQualArrayAsIntegerArray() {
		return getRefObject(getSigQualArray(), IntegerArray.class);
	}

	public void setSigQualArray(Object sigQualArray) {
		Object old = ((BatteryCellSocInterpreterNucleus) getNucleus()).setSigQualArray(sigQualArray);
		firePropertyChange(PROPERTY_SIG_QUAL_ARRAY, old, sigQualArray);
	}


	@Override
	public TacticResult getDisabledResult() {
		// A disabled tactic reports fail, the same result a failed decode gives.
		return (failResult);
	}

	@Override
	public TacticResult[] getResults() {
		// Returns a copy of the array, so callers cannot replace entries in this tactic's own
		// results.
		return testResults.clone();
	}

	@Override
	public void execute(TacticContext ctx, TacticListener listener) throws Exception {
		// A new interpreter per run keeps header counts from an earlier dump out of this one.
		ByteDumpInterpreter bdi = new ByteDumpInterpreter(this);
		// The arrays are cleared before decoding starts, so a run that fails partway leaves them
		// holding only the cells read so far.
		boolean success = bdi.evaluateDumpToArrays();
		// A false evaluation, also a cell beyond the dump, becomes a fail result.
		listener.tacticComplete(success ? TacticModel.passResult : TacticModel.failResult);
		
	}
}
