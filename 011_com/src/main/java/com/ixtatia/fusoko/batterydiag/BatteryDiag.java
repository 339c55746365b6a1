package com.ixtatia.fusoko.batterydiag;

import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.beans.BooleanObjectPropertyDescriptor;
import com.teradyne.ds.gradex.presentation.Presentation;
import com.teradyne.ds.gradex.presentation.SimplePresenterListener;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.value.ByteArrayValue;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Das Battery Diag Tactic ist ein zentrales Tactic fuer die Akku Diagnose
 * 
 */
public class BatteryDiag extends ContainerTacticSupport {
    
    private static final Logger LOGGER = LogManager.getLogger(BatteryDiag.class);

    /**
     * Property: Cycle Log Data
     */
    public static final String PROPERTY_CYCLELOGDATA = "CycleLogData";

    /**
     * Property: Current Trace Data
     */
    public static final String PROPERTY_CURRENTTRACEDATA = "CurrentTraceData";

    /**
     * Property: Cycle Log 2
     */
    public static final String PROPERTY_CYCLELOG2 = "cycleLog2";

    /**
     * Property: Load Balance Correct
     * To indicate whether the load balance is shifted or not.
     */
    public static final String PROPERTY_LOADBALANCECORRECT = "loadBalanceCorrect";

    /**
     * Property: Cycle Log Data 48V
     */
    public static final String PROPERTY_CYCLELOGDATA48V = "CycleLogData48V";

    /**
     * Property: Cycle Log Data 48V is Dump
     * indicates if the 48V cycle log data is a dump
     */
    public static final String PROPERTY_CYCLELOGDATA48VISDUMP = "CycleLogData48VIsDump";

    /**
     * Property: Cycle Log HV Data
     */
    public static final String PROPERTY_CYCLELOGDATAHV = "CycleLogDataHV";
    
    /**
     * Every accessor below casts getNucleus() to BatteryDiagNucleus, so this must keep returning
     * that class or a subclass. Otherwise each getter and setter throws ClassCastException.
     */
    @Override
    protected Nucleus createNucleus() {
        return new BatteryDiagNucleus();
    }

    /**
     * Return the XML tag for this tactic
     */
    @Override
    public String getXmlTag() {
        return "DAI-BatteryDiag";
    }

    /**
     * Handle this tactic
     * 
     * @param context
     * @param listener Tactic Listener
     */
    public void execute(TacticContext context, TacticListener listener) {
        // Only registers this tactic with the presentation. The listener is handed to
        // SimplePresenterListener, and execute itself never calls it.
        Presentation p = context.getPresentation();
        p.addPresenterModel(this, new SimplePresenterListener(p, this, listener));
    }

    /**
     * Returns the cycle log data object reference.
     * @return the cycleLogData
     */
    public Object getCycleLogData() {
        return ((BatteryDiagNucleus) getNucleus()).getCycleLogData();
    }

    /**
     * Returns the cycle log data as byte array value.
     * @return the cycle log data as bytes or null, if the cycle log data is not yet set.
     */
    public ByteArrayValue getCycleLogDataAsByteArray() {
        // The reference is resolved against ByteArrayValue, the same reference class the matching
        // descriptor in BatteryDiagBeanInfo sets. Both must change together or this cast fails.
        return getRefObject(getCycleLogData(), ByteArrayValue.class);
    }

    /**
     * Sets the Cycle Log Data
     * @param cycleLogData the cycleLogData to set
     */
    public void setCycleLogData(Object cycleLogData) {
        // The nucleus stores the new value before returning the previous one, so listeners get the
        // real old value. They also see the new value through the getter while the event fires.
        // Firing before the store would expose the stale value.
        Object old = ((BatteryDiagNucleus) getNucleus()).setCycleLogData(cycleLogData);
        firePropertyChange(PROPERTY_CYCLELOGDATA, old, cycleLogData);
    }

    /**
     * Returns the current trace data object reference.
     * @return the currentTraceData
     */
    public Object getCurrentTraceData() {
        return ((BatteryDiagNucleus) getNucleus()).getCurrentTraceData();
    }

    /**
     * Returns the current trace data as byte array value.
     * @return the current trace data as bytes or null, if the current trace data is not yet set.
     */
    public ByteArrayValue getCurrentTraceDataAsByteArray() {
        return getRefObject(getCurrentTraceData(), ByteArrayValue.class);
    }

    /**
     * Sets the Current Trace Data
     * @param currentTraceData the currentTraceData to set
     */
    public void setCurrentTraceData(Object currentTraceData) {
        Object old = ((BatteryDiagNucleus) getNucleus()).setCurrentTraceData(currentTraceData);
        firePropertyChange(PROPERTY_CURRENTTRACEDATA, old, currentTraceData);
    }

    /**
     * Returns the cycle log 2 object reference.
     * @return the cycleLog2
     */
    public Object getCycleLog2() {
        return ((BatteryDiagNucleus) getNucleus()).getCycleLog2();
    }

    /**
     * Returns the cycle log 2 data as byte array value.
     * @return the cycle log 2 data as bytes or null, if the cycle log 2 data is not yet set.
     */
    public ByteArrayValue getCycleLog2AsByteArray() {
        return getRefObject(getCycleLog2(), ByteArrayValue.class);
    }

    /**
     * Sets the Cycle Log 2
     * @param cycleLog2 the cycleLog2 to set
     */
    public void setCycleLog2(Object cycleLog2) {
        Object old = ((BatteryDiagNucleus) getNucleus()).setCycleLog2(cycleLog2);
        firePropertyChange(PROPERTY_CYCLELOG2, old, cycleLog2);
    }

    /**
     * Returns the load balance correct object reference.
     * @return the loadBalanceCorrect
     */
    public Object getLoadBalanceCorrect() {
        return ((BatteryDiagNucleus) getNucleus()).getLoadBalanceCorrect();
    }

    /**
     * Sets the ObjectProperty loadBalanceCorrect.
     * @param loadBalanceCorrect the loadBalanceCorrect to set
     */
    public void setLoadBalanceCorrect(Object loadBalanceCorrect) {
        Object old = ((BatteryDiagNucleus) getNucleus()).setLoadBalanceCorrect(loadBalanceCorrect);
        firePropertyChange(PROPERTY_LOADBALANCECORRECT, old, loadBalanceCorrect);
    }

    /**
     * Returns true if the load balance is not correct (shifted), otherwise false.
     * @return loadBalanceShifted
     */
    public boolean isLoadBalanceShifted() {
        // The property is read by name, so PROPERTY_LOADBALANCECORRECT must equal the name
        // LoadBalanceCorrectPropertyDescriptor registers. The stored flag means "correct" and this
        // method answers "shifted", so the value is negated: true gives false, false gives true.
        Boolean b = BooleanObjectPropertyDescriptor.getBoolean(this, PROPERTY_LOADBALANCECORRECT);
        if (b != null) {
            return !b.booleanValue();
        }
        // An unset (null) flag counts as a correct balance, so a missing value never reports a
        // shift. The only trace is this warning.
        LOGGER.warn("Property not set: " + PROPERTY_LOADBALANCECORRECT
                + " defaulting to a correct load balance");
        return false;
    }

    /**
     * Returns the cycle log data 48V object reference.
     * @return the cycleLogData48V
     */
    public Object getCycleLogData48V() {
        return ((BatteryDiagNucleus) getNucleus()).getCycleLogData48V();
    }

    /**
     * Returns the cycle log data 48V data as byte array value.
     * @return the cycle log data 48V data as bytes or null, if the cycle log data 48V is not yet set.
     */
    public ByteArrayValue getCycleLogData48VAsByteArray() {
        return getRefObject(getCycleLogData48V(), ByteArrayValue.class);
    }

    /**
     * Sets the Cycle Log Data 48V
     * @param cycleLogData48V the cycleLogData48V to set
     */
    public void setCycleLogData48V(Object cycleLogData48V) {
        Object old = ((BatteryDiagNucleus) getNucleus()).setCycleLogData48V(cycleLogData48V);
        firePropertyChange(PROPERTY_CYCLELOGDATA48V, old, cycleLogData48V);
    }

    /**
     * Returns the cycleLogData48VIsDump object reference.
     * @return the cycleLogData48VIsDump
     */
    public Object getCycleLogData48VIsDump() {
        return ((BatteryDiagNucleus) getNucleus()).getCycleLogData48VIsDump();
    }

    /**
     * Sets the Cycle Log Data 48V is Dump Flag
     * @param cycleLogData48VIsDump the cycleLogData48VIsDump to set
     */
    public void setCycleLogData48VIsDump(Object cycleLogData48VIsDump) {
        Object old = ((BatteryDiagNucleus) getNucleus()).setCycleLogData48VIsDump(cycleLogData48VIsDump);
        firePropertyChange(PROPERTY_CYCLELOGDATA48VISDUMP, old, cycleLogData48VIsDump);
    }

    /**
     * Returns true if the CycleLogData48V was dumped
     * @return wasCycleLogDataFromDump
     */
    public boolean isCycleLog48VDump() {
        // Unlike isLoadBalanceShifted, the flag maps straight through without negation.
        Boolean b = BooleanObjectPropertyDescriptor.getBoolean(this, PROPERTY_CYCLELOGDATA48VISDUMP);
        if (b != null) {
            return b.booleanValue();
        }
        // The unset default here is true, the opposite of the load balance default. With no flag,
        // the 48V data is treated as a dump.
        LOGGER.warn("Property not set: " + PROPERTY_CYCLELOGDATA48VISDUMP
                + " defaulting to true.");
        return true;
    }

    /**
     * Returns the cycle log data hv object reference.
     * @return the cycleLogDataHV
     */
    public Object getCycleLogDataHV() {
        return ((BatteryDiagNucleus) getNucleus()).getCycleLogDataHV();
    }

    /**
     * Returns the cycle log data hv data as byte array value.
     * @return the cycle log data hv data as bytes or null, if the cycle log data hv is not yet set.
     */
    public ByteArrayValue getCycleLogDataHVAsByteArray() {
        return getRefObject(getCycleLogDataHV(), ByteArrayValue.class);
    }

    /**
     * Sets the Cycle Log Data HV
     * @param cycleLogDataHV the cycleLogDataHV to set
     */
    public void setCycleLogDataHV(Object cycleLogDataHV) {
        Object old = ((BatteryDiagNucleus) getNucleus()).setCycleLogDataHV(cycleLogDataHV);
        firePropertyChange(PROPERTY_CYCLELOGDATAHV, old, cycleLogDataHV);
    }
}
