/*
 * Holds the values of a container tactic's twelve properties: ten object properties that refer to
 * byte-array values and two boolean flags. All values live in a BatteryDiag2Nucleus, which
 * createNucleus supplies and every accessor reaches by casting getNucleus(). An object setter
 * first passes its value through getRef, so an atom is stored as a URL relative to this tactic. It
 * then writes the value to the nucleus and fires a property change with the value the nucleus
 * hands back as the old value. The "Ref" and "Val" variants add no state of their own; they call
 * the plain accessors.
 */
package com.ixtatia.fusoko.batterydiag2;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.value.ByteArrayValue;
import com.teradyne.ds.net.RelativeURL;

import java.net.URL;

/**
 * BatteryDiag2
 */
public abstract class AbstractBatteryDiag2 extends ContainerTacticSupport {

	/**
	 * generated static final fields (ids and IDL-Names)for properties and services
	 */	
	public static final int CLASS_ID = 10468;
	/**
	 * These names are the event names passed to firePropertyChange and the names
	 * BatteryDiag2BeanInfo gives its descriptors, so changing one string must be matched in both
	 * places or the descriptor and its events no longer line up.
	 */
	public static final String PROPERTY_GENERAL_DATA = "generalData";
	public static final String PROPERTY_CURRENT_TRACE = "currentTrace";
	public static final String PROPERTY_DRIVE_CYCLE_LOG1 = "driveCycleLog1";
	public static final String PROPERTY_DRIVE_CYCLE_LOG2 = "driveCycleLog2";
	public static final String PROPERTY_PARK_CYCLE_LOG1 = "parkCycleLog1";
	public static final String PROPERTY_LOAD_BALANCE_SHIFTED = "loadBalanceShifted";
	public static final String PROPERTY_READ_P_N_D_S48_V_DATA = "readPNDS48VData";
	public static final String PROPERTY_READ_P_N_D_S48_V_DATA2 = "readPNDS48VData2";
	public static final String PROPERTY_CYCLE_LOG48_V_DUMP = "cycleLog48VDump";
	public static final String PROPERTY_READ_H_A_F_P_N_D_S_DATA0 = "readHAFPNDSData0";
	public static final String PROPERTY_READ_H_A_F_P_N_D_S_DATA1 = "readHAFPNDSData1";
	public static final String PROPERTY_CYCLE_LOG_DATA_H_V = "cycleLogDataHV";

	/** Property "generalData" */
	public java.lang.Object getGeneralData() {
		// The cast holds only while createNucleus returns a BatteryDiag2Nucleus; any other Nucleus
		// type makes every accessor here throw ClassCastException.
		return ((BatteryDiag2Nucleus)getNucleus()).getGeneralData();
	}
	public void setGeneralData(Object value) {
		// Converting before the nucleus call means the stored value and the value carried by the
		// change event are the same object, a RelativeURL when an atom with a known URL was given.
		value = getRef(value);
		// The nucleus setter returns the previous value, which becomes the event's old value; the
		// event is fired after the store, so listeners see the new value already in place.
		Object old = ((BatteryDiag2Nucleus)getNucleus()).setGeneralData(value);
		firePropertyChange(PROPERTY_GENERAL_DATA, old, value);
	}
	public ByteArrayValue getGeneralDataVal() {
		// Resolves the stored reference, typically a RelativeURL written by the setter, to the
		// ByteArrayValue it points to, so callers get the data rather than the reference.
		return getRefObject(getGeneralData(), ByteArrayValue.class);
	}
	public java.lang.Object getGeneralDataRef() {
		// Ref accessors are straight pass-throughs: reading returns the stored reference
		// unresolved, and writing still goes through setGeneralData, so getRef and the change
		// event apply.
		return getGeneralData();
	}
	public void setGeneralDataRef(java.lang.Object newReferenceValue) {
		setGeneralData(newReferenceValue);
	}

	/** Property "currentTrace" */
	public java.lang.Object getCurrentTrace() {
		return ((BatteryDiag2Nucleus)getNucleus()).getCurrentTrace();
	}
	public void setCurrentTrace(Object value) {
		value = getRef(value);
		Object old = ((BatteryDiag2Nucleus)getNucleus()).setCurrentTrace(value);
		firePropertyChange(PROPERTY_CURRENT_TRACE, old, value);
	}
	public ByteArrayValue getCurrentTraceVal() {
		return getRefObject(getCurrentTrace(), ByteArrayValue.class);
	}
	public java.lang.Object getCurrentTraceRef() {
		return getCurrentTrace();
	}
	public void setCurrentTraceRef(java.lang.Object newReferenceValue) {
		setCurrentTrace(newReferenceValue);
	}

	/** Property "driveCycleLog1" */
	public java.lang.Object getDriveCycleLog1() {
		return ((BatteryDiag2Nucleus)getNucleus()).getDriveCycleLog1();
	}
	public void setDriveCycleLog1(Object value) {
		value = getRef(value);
		Object old = ((BatteryDiag2Nucleus)getNucleus()).setDriveCycleLog1(value);
		firePropertyChange(PROPERTY_DRIVE_CYCLE_LOG1, old, value);
	}
	public ByteArrayValue getDriveCycleLog1Val() {
		return getRefObject(getDriveCycleLog1(), ByteArrayValue.class);
	}
	public java.lang.Object getDriveCycleLog1Ref() {
		return getDriveCycleLog1();
	}
	public void setDriveCycleLog1Ref(java.lang.Object newReferenceValue) {
		setDriveCycleLog1(newReferenceValue);
	}

	/** Property "driveCycleLog2" */
	public java.lang.Object getDriveCycleLog2() {
		return ((BatteryDiag2Nucleus)getNucleus()).getDriveCycleLog2();
	}
	public void setDriveCycleLog2(Object value) {
		value = getRef(value);
		Object old = ((BatteryDiag2Nucleus)getNucleus()).setDriveCycleLog2(value);
		firePropertyChange(PROPERTY_DRIVE_CYCLE_LOG2, old, value);
	}
	public ByteArrayValue getDriveCycleLog2Val() {
		return getRefObject(getDriveCycleLog2(), ByteArrayValue.class);
	}
	public java.lang.Object getDriveCycleLog2Ref() {
		return getDriveCycleLog2();
	}
	public void setDriveCycleLog2Ref(java.lang.Object newReferenceValue) {
		setDriveCycleLog2(newReferenceValue);
	}

	/** Property "parkCycleLog1" */
	public java.lang.Object getParkCycleLog1() {
		return ((BatteryDiag2Nucleus)getNucleus()).getParkCycleLog1();
	}
	public void setParkCycleLog1(Object value) {
		value = getRef(value);
		Object old = ((BatteryDiag2Nucleus)getNucleus()).setParkCycleLog1(value);
		firePropertyChange(PROPERTY_PARK_CYCLE_LOG1, old, value);
	}
	public ByteArrayValue getParkCycleLog1Val() {
		return getRefObject(getParkCycleLog1(), ByteArrayValue.class);
	}
	public java.lang.Object getParkCycleLog1Ref() {
		return getParkCycleLog1();
	}
	public void setParkCycleLog1Ref(java.lang.Object newReferenceValue) {
		setParkCycleLog1(newReferenceValue);
	}

	/** Property "loadBalanceShifted" */
	public boolean getLoadBalanceShifted() {
		// Boolean properties skip getRef, because a primitive can never be an atom reference.
		return ((BatteryDiag2Nucleus)getNucleus()).getLoadBalanceShifted();
	}
	public void setLoadBalanceShifted(boolean value) {
		// As with object properties, the nucleus returns the previous flag and the event carries
		// old and new booleans, for example false then true.
		boolean old = ((BatteryDiag2Nucleus)getNucleus()).setLoadBalanceShifted(value);
		firePropertyChange(PROPERTY_LOAD_BALANCE_SHIFTED, old, value);
	}
	public boolean getLoadBalanceShiftedVal() {
		// For a boolean there is no reference to resolve, so the Val form gives back the same flag
		// as the plain getter.
		return getLoadBalanceShifted();
	}

	/** Property "readPNDS48VData" */
	public java.lang.Object getReadPNDS48VData() {
		return ((BatteryDiag2Nucleus)getNucleus()).getReadPNDS48VData();
	}
	public void setReadPNDS48VData(Object value) {
		value = getRef(value);
		Object old = ((BatteryDiag2Nucleus)getNucleus()).setReadPNDS48VData(value);
		firePropertyChange(PROPERTY_READ_P_N_D_S48_V_DATA, old, value);
	}
	public ByteArrayValue getReadPNDS48VDataVal() {
		return getRefObject(getReadPNDS48VData(), ByteArrayValue.class);
	}
	public java.lang.Object getReadPNDS48VDataRef() {
		return getReadPNDS48VData();
	}
	public void setReadPNDS48VDataRef(java.lang.Object newReferenceValue) {
		setReadPNDS48VData(newReferenceValue);
	}

	/** Property "readPNDS48VData2" */
	public java.lang.Object getReadPNDS48VData2() {
		return ((BatteryDiag2Nucleus)getNucleus()).getReadPNDS48VData2();
	}
	public void setReadPNDS48VData2(Object value) {
		value = getRef(value);
		Object old = ((BatteryDiag2Nucleus)getNucleus()).setReadPNDS48VData2(value);
		firePropertyChange(PROPERTY_READ_P_N_D_S48_V_DATA2, old, value);
	}
	public ByteArrayValue getReadPNDS48VData2Val() {
		return getRefObject(getReadPNDS48VData2(), ByteArrayValue.class);
	}
	public java.lang.Object getReadPNDS48VData2Ref() {
		return getReadPNDS48VData2();
	}
	public void setReadPNDS48VData2Ref(java.lang.Object newReferenceValue) {
		setReadPNDS48VData2(newReferenceValue);
	}

	/** Property "cycleLog48VDump" */
	public boolean getCycleLog48VDump() {
		return ((BatteryDiag2Nucleus)getNucleus()).getCycleLog48VDump();
	}
	public void setCycleLog48VDump(boolean value) {
		boolean old = ((BatteryDiag2Nucleus)getNucleus()).setCycleLog48VDump(value);
		firePropertyChange(PROPERTY_CYCLE_LOG48_V_DUMP, old, value);
	}
	public boolean getCycleLog48VDumpVal() {
		return getCycleLog48VDump();
	}

	/** Property "readHAFPNDSData0" */
	public java.lang.Object getReadHAFPNDSData0() {
		return ((BatteryDiag2Nucleus)getNucleus()).getReadHAFPNDSData0();
	}
	public void setReadHAFPNDSData0(Object value) {
		value = getRef(value);
		Object old = ((BatteryDiag2Nucleus)getNucleus()).setReadHAFPNDSData0(value);
		firePropertyChange(PROPERTY_READ_H_A_F_P_N_D_S_DATA0, old, value);
	}
	public ByteArrayValue getReadHAFPNDSData0Val() {
		return getRefObject(getReadHAFPNDSData0(), ByteArrayValue.class);
	}
	public java.lang.Object getReadHAFPNDSData0Ref() {
		return getReadHAFPNDSData0();
	}
	public void setReadHAFPNDSData0Ref(java.lang.Object newReferenceValue) {
		setReadHAFPNDSData0(newReferenceValue);
	}

	/** Property "readHAFPNDSData1" */
	public java.lang.Object getReadHAFPNDSData1() {
		return ((BatteryDiag2Nucleus)getNucleus()).getReadHAFPNDSData1();
	}
	public void setReadHAFPNDSData1(Object value) {
		value = getRef(value);
		Object old = ((BatteryDiag2Nucleus)getNucleus()).setReadHAFPNDSData1(value);
		firePropertyChange(PROPERTY_READ_H_A_F_P_N_D_S_DATA1, old, value);
	}
	public ByteArrayValue getReadHAFPNDSData1Val() {
		return getRefObject(getReadHAFPNDSData1(), ByteArrayValue.class);
	}
	public java.lang.Object getReadHAFPNDSData1Ref() {
		return getReadHAFPNDSData1();
	}
	public void setReadHAFPNDSData1Ref(java.lang.Object newReferenceValue) {
		setReadHAFPNDSData1(newReferenceValue);
	}

	/** Property "cycleLogDataHV" */
	public java.lang.Object getCycleLogDataHV() {
		// Like the other object properties, this returns whatever the setter stored, which may be
		// a RelativeURL rather than the value itself; use getCycleLogDataHVVal for the resolved
		// ByteArrayValue.
		return ((BatteryDiag2Nucleus)getNucleus()).getCycleLogDataHV();
	}
	public void setCycleLogDataHV(Object value) {
		value = getRef(value);
		Object old = ((BatteryDiag2Nucleus)getNucleus()).setCycleLogDataHV(value);
		firePropertyChange(PROPERTY_CYCLE_LOG_DATA_H_V, old, value);
	}
	public ByteArrayValue getCycleLogDataHVVal() {
		return getRefObject(getCycleLogDataHV(), ByteArrayValue.class);
	}
	public java.lang.Object getCycleLogDataHVRef() {
		return getCycleLogDataHV();
	}
	public void setCycleLogDataHVRef(java.lang.Object newReferenceValue) {
		setCycleLogDataHV(newReferenceValue);
	}

	public Nucleus createNucleus() {
		// Every getter and setter in this class depends on this being the nucleus type; a subclass
		// overriding it must still return a BatteryDiag2Nucleus.
		return new BatteryDiag2Nucleus();
	}

	public String getXmlTag() {
		// Fixed element name for this tactic in XML form; changing it changes how the tactic is
		// written out and matched.
		return "DAI-BatteryDiag2";
	}

  /**
   * Turns a referenced atom into a URL relative to this tactic; other values are returned unchanged.
   */
  public java.lang.Object getRef(Object obj) {
    // A null or any other non-atom fails instanceof and falls through unchanged, so plain values
    // are stored as given.
    if (obj instanceof GrAtom) {
      URL objUrl = Base.getUrl(obj);
      URL myUrl = Base.getUrl(this);
      // If either URL is missing, for example because the atom or this tactic has no location yet,
      // the atom object itself is returned and stored instead of a relative reference.
      if (objUrl != null && myUrl != null) {
        // The reference is built from this tactic's URL to the atom's URL, so it stays valid when
        // both move together.
        return new RelativeURL(myUrl, objUrl);
      }
    }
    return obj;
  }
}
