/*
 * Holds the eight settings of a battery diagnosis tactic component: a resource directory, general
 * data, five cycle log entries and a boolean flag. Their values live in a BatteryDiag3Nucleus, and
 * each setter swaps the value there, gets back the old one and fires a property change.
 * Object-valued setters first pass the value through getRef, which turns a GrAtom into a
 * RelativeURL based on this component's URL when both URLs are known. The Val getters hand the
 * stored reference to getRefObject to resolve it as a FileValue or ByteArrayValue. The nucleus
 * casts depend on getNucleus returning the instance built by createNucleus.
 */
package com.ixtatia.fusoko.batterydiag3;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.value.ByteArrayValue;
import com.teradyne.ds.gradex.value.FileValue;
import com.teradyne.ds.net.RelativeURL;

import java.net.URL;

/**
 * Base class for Battery Diagnosis V3.
 */
public abstract class AbstractBatteryDiag3 extends ContainerTacticSupport
{
	// ================
	// public structure
	// ================
	public static final int CLASS_ID = 10582;
	
	// ===============
	// property access
	// ===============
	public static final String PROPERTY_RESOURCE_DIRECTORY = "resourceDirectory";
	/**
	 * Returns what was stored, unchanged, so after a set this can be a RelativeURL rather than the
	 * atom that was passed in.
	 */
	public Object getResourceDirectory() {
		return ((BatteryDiag3Nucleus)getNucleus()).getResourceDirectory();
	}
	public void setResourceDirectory(Object value) {
		// The value is converted before storing, so the nucleus and the change event both carry
		// the relative reference; an atom without a known URL is stored as is.
		Object refValue = getRef(value);
		Object old = ((BatteryDiag3Nucleus)getNucleus()).setResourceDirectory(refValue);
		// The event reports the converted value, not the raw argument.
		firePropertyChange(PROPERTY_RESOURCE_DIRECTORY, old, refValue);
	}
	public FileValue getResourceDirectoryVal() {
		// Resolving the stored reference to a FileValue is left to getRefObject; this class does
		// no type check of its own.
		return getRefObject(getResourceDirectory(), FileValue.class);
	}
	public Object getResourceDirectoryRef() {
		return getResourceDirectory();
	}
	/**
	 * The Ref accessors are plain aliases, so setting through either path runs the same getRef
	 * conversion and fires the same event.
	 */
	public void setResourceDirectoryRef(Object newReferenceValue) {
		setResourceDirectory(newReferenceValue);
	}

	public static final String PROPERTY_GENERAL_DATA = "generalData";
	public Object getGeneralData() {
		return ((BatteryDiag3Nucleus)getNucleus()).getGeneralData();
	}
	public void setGeneralData(Object value) {
		Object refValue = getRef(value);
		Object old = ((BatteryDiag3Nucleus)getNucleus()).setGeneralData(refValue);
		firePropertyChange(PROPERTY_GENERAL_DATA, old, refValue);
	}
	public ByteArrayValue getGeneralDataVal() {
		return getRefObject(getGeneralData(), ByteArrayValue.class);
	}
	public Object getGeneralDataRef() {
		return getGeneralData();
	}
	public void setGeneralDataRef(Object newReferenceValue) {
		setGeneralData(newReferenceValue);
	}

	public static final String PROPERTY_CYCLE_LOG_DATA1 = "cycleLogData1";
	public Object getCycleLogData1() {
		return ((BatteryDiag3Nucleus)getNucleus()).getCycleLogData1();
	}
	public void setCycleLogData1(Object value) {
		Object refValue = getRef(value);
		Object old = ((BatteryDiag3Nucleus)getNucleus()).setCycleLogData1(refValue);
		firePropertyChange(PROPERTY_CYCLE_LOG_DATA1, old, refValue);
	}
	public ByteArrayValue getCycleLogData1Val() {
		return getRefObject(getCycleLogData1(), ByteArrayValue.class);
	}
	public Object getCycleLogData1Ref() {
		return getCycleLogData1();
	}
	public void setCycleLogData1Ref(Object newReferenceValue) {
		setCycleLogData1(newReferenceValue);
	}

	public static final String PROPERTY_CYCLE_LOG_DATA2 = "cycleLogData2";
	public Object getCycleLogData2() {
		return ((BatteryDiag3Nucleus)getNucleus()).getCycleLogData2();
	}
	public void setCycleLogData2(Object value) {
		Object refValue = getRef(value);
		Object old = ((BatteryDiag3Nucleus)getNucleus()).setCycleLogData2(refValue);
		firePropertyChange(PROPERTY_CYCLE_LOG_DATA2, old, refValue);
	}
	public ByteArrayValue getCycleLogData2Val() {
		return getRefObject(getCycleLogData2(), ByteArrayValue.class);
	}
	public Object getCycleLogData2Ref() {
		return getCycleLogData2();
	}
	public void setCycleLogData2Ref(Object newReferenceValue) {
		setCycleLogData2(newReferenceValue);
	}

	public static final String PROPERTY_CYCLE_LOG_DATA3 = "cycleLogData3";
	public Object getCycleLogData3() {
		return ((BatteryDiag3Nucleus)getNucleus()).getCycleLogData3();
	}
	public void setCycleLogData3(Object value) {
		Object refValue = getRef(value);
		Object old = ((BatteryDiag3Nucleus)getNucleus()).setCycleLogData3(refValue);
		firePropertyChange(PROPERTY_CYCLE_LOG_DATA3, old, refValue);
	}
	public ByteArrayValue getCycleLogData3Val() {
		return getRefObject(getCycleLogData3(), ByteArrayValue.class);
	}
	public Object getCycleLogData3Ref() {
		return getCycleLogData3();
	}
	public void setCycleLogData3Ref(Object newReferenceValue) {
		setCycleLogData3(newReferenceValue);
	}

	public static final String PROPERTY_CYCLE_LOG_DATA4 = "cycleLogData4";
	public Object getCycleLogData4() {
		return ((BatteryDiag3Nucleus)getNucleus()).getCycleLogData4();
	}
	public void setCycleLogData4(Object value) {
		Object refValue = getRef(value);
		Object old = ((BatteryDiag3Nucleus)getNucleus()).setCycleLogData4(refValue);
		firePropertyChange(PROPERTY_CYCLE_LOG_DATA4, old, refValue);
	}
	public ByteArrayValue getCycleLogData4Val() {
		return getRefObject(getCycleLogData4(), ByteArrayValue.class);
	}
	public Object getCycleLogData4Ref() {
		return getCycleLogData4();
	}
	public void setCycleLogData4Ref(Object newReferenceValue) {
		setCycleLogData4(newReferenceValue);
	}

	public static final String PROPERTY_CYCLE_LOG_DATA5 = "cycleLogData5";
	public Object getCycleLogData5() {
		return ((BatteryDiag3Nucleus)getNucleus()).getCycleLogData5();
	}
	public void setCycleLogData5(Object value) {
		Object refValue = getRef(value);
		Object old = ((BatteryDiag3Nucleus)getNucleus()).setCycleLogData5(refValue);
		firePropertyChange(PROPERTY_CYCLE_LOG_DATA5, old, refValue);
	}
	public ByteArrayValue getCycleLogData5Val() {
		return getRefObject(getCycleLogData5(), ByteArrayValue.class);
	}
	public Object getCycleLogData5Ref() {
		return getCycleLogData5();
	}
	public void setCycleLogData5Ref(Object newReferenceValue) {
		setCycleLogData5(newReferenceValue);
	}

	public static final String PROPERTY_CHARGE_BALANCE_SHIFTED = "chargeBalanceShifted";
	public boolean getChargeBalanceShifted() {
		return ((BatteryDiag3Nucleus)getNucleus()).getChargeBalanceShifted();
	}
	public void setChargeBalanceShifted(boolean value) {
		// A primitive boolean can never be an atom, so no getRef step is done; the old value
		// returned by the nucleus still feeds the change event.
		boolean old = ((BatteryDiag3Nucleus)getNucleus()).setChargeBalanceShifted(value);
		firePropertyChange(PROPERTY_CHARGE_BALANCE_SHIFTED, old, value);
	}
	public boolean getChargeBalanceShiftedVal() {
		// No reference resolution applies here, so this returns the raw flag.
		return (getChargeBalanceShifted());
	}

	@Override
	public Nucleus createNucleus() {
		// The getNucleus casts in this class assume this concrete type, so the subclass returned
		// here must stay a BatteryDiag3Nucleus.
		return new BatteryDiag3Nucleus();
	}

	@Override
	public String getXmlTag() {
		return "DAI-BatteryDiag3";
	}
	
	// ================
	// internal methods
	// ================
	/**
	 * Wraps the passed value into a reference (if necessary).
	 * @param value the value to wrap
	 * @return an instance of referential value
	 */
	public Object getRef(Object value) {
		// Only GrAtom values are candidates; null, strings and already built RelativeURLs fall
		// through and are returned unchanged.
		if (value instanceof GrAtom) {
			URL targetUrl = Base.getUrl(value);
			URL url = Base.getUrl(this);
			// If either URL is missing, the atom itself is returned, so the stored value may be an
			// atom or a RelativeURL; when both are known, this component's URL is the base and the
			// atom's URL the target.
			if (targetUrl != null && url != null) {
				value = new RelativeURL(url, targetUrl);
			}
		}
		return value;
	}
}
