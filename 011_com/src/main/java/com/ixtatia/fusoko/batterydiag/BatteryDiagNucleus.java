package com.ixtatia.fusoko.batterydiag;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

/**
 * Nucleus
 * 
 */
public class BatteryDiagNucleus extends ContainerTacticSupportNucleus {

    /**
     * The fields are untyped and start as null, which the tactic treats as "not yet set". The
     * boolean flags then fall back to their defaults.
     */
    private Object cycleLogData;
    private Object currentTraceData;
    private Object cycleLog2;
    private Object loadBalanceCorrect;
    private Object cycleLogData48V;
    private Object cycleLogData48VIsDump;
    private Object cycleLogDataHV;

    /**
     * @return the cycleLogData
     */
    public Object getCycleLogData() {
        return cycleLogData;
    }

    /**
     * Sets the CycleLogData.
     * @param cycleLogData the cycleLogData to set
     * @return the old value
     */
    public Object setCycleLogData(Object cycleLogData) {
        // Returns the previous value so BatteryDiag can pass it to firePropertyChange. There is no
        // null or equality check, so any value, including null or the current one, is stored.
        Object old = this.cycleLogData;
        this.cycleLogData = cycleLogData;
        return old;
    }

    /**
     * @return the currentTraceData
     */
    public Object getCurrentTraceData() {
        return currentTraceData;
    }

    /**
     * Sets the CurrentTraceData.
     * @param currentTraceData the currentTraceData to set
     * @return the old value
     */
    public Object setCurrentTraceData(Object currentTraceData) {
        Object old = this.currentTraceData;
        this.currentTraceData = currentTraceData;
        return old;
    }

    /**
     * @return the cycleLog2
     */
    public Object getCycleLog2() {
        return cycleLog2;
    }

    /**
     * Sets the CycleLog2.
     * @param cycleLog2 the cycleLog2 to set
     * @return the old value
     */
    public Object setCycleLog2(Object cycleLog2) {
        Object old = this.cycleLog2;
        this.cycleLog2 = cycleLog2;
        return old;
    }

    /**
     * Returns the ObjectProperty loadBalanceCorrect.
     * @return the loadBalanceCorrect
     */
    public Object getLoadBalanceCorrect() {
        return loadBalanceCorrect;
    }

    /**
     * Sets the ObjectProperty loadBalanceCorrect.
     * @param loadBalanceCorrect the loadBalanceCorrect to set
     * @return the old value.
     */
    public Object setLoadBalanceCorrect(Object loadBalanceCorrect) {
        Object old = this.loadBalanceCorrect;
        this.loadBalanceCorrect = loadBalanceCorrect;
        return old;
    }

    /**
     * @return the cycleLogData48V
     */
    public Object getCycleLogData48V() {
        return cycleLogData48V;
    }

    /**
     * Sets the CycleLogData48V.
     * @param cycleLogData48V the cycleLogData48V to set
     * @return the old value
     */
    public Object setCycleLogData48V(Object cycleLogData48V) {
        Object old = this.cycleLogData48V;
        this.cycleLogData48V = cycleLogData48V;
        return old;
    }

    /**
     * @return the cycleLogData48VIsDump
     */
    public Object getCycleLogData48VIsDump() {
        return cycleLogData48VIsDump;
    }

    /**
     * Sets the CycleLogData48V is Dump Property.
     * @param cycleLogData48VIsDump the cycleLogData48VIsDump to set
     * @return the old value
     */
    public Object setCycleLogData48VIsDump(Object cycleLogData48VIsDump) {
        Object old = this.cycleLogData48VIsDump;
        this.cycleLogData48VIsDump = cycleLogData48VIsDump;
        return old;
    }

    /**
     * @return the cycleLogDataHV
     */
    public Object getCycleLogDataHV() {
        return cycleLogDataHV;
    }

    /**
     * Sets the CycleLogDataHV.
     * @param cycleLogDataHV the cycleLogDataHV to set
     * @return the old value
     */
    public Object setCycleLogDataHV(Object cycleLogDataHV) {
        Object old = this.cycleLogDataHV;
        this.cycleLogDataHV = cycleLogDataHV;
        return old;
    }

    @Override
    public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
        // Superclass state is written first, and readObject reads it first, so both sides stay
        // aligned.
        super.writeObject(out, owner);
        // The seven fields are written in a fixed order that readObject repeats exactly, with no
        // field names in the stream. Reordering, adding or removing a field in only one of the two
        // methods shifts every later value. For example, the cycleLogDataHV value would land in
        // cycleLogData48VIsDump.
        writeReference(out, owner, cycleLogData);
        writeReference(out, owner, currentTraceData);
        writeReference(out, owner, cycleLog2);
        writeReference(out, owner, loadBalanceCorrect);
        writeReference(out, owner, cycleLogData48V);
        writeReference(out, owner, cycleLogData48VIsDump);
        writeReference(out, owner, cycleLogDataHV);
    }

    @Override
    public void readObject(ModelInput in, GrAtom owner) throws IOException {
        super.readObject(in, owner);
        // Values come back as plain Object in write order, and no type is checked on load. The
        // tactic converts them later through getRefObject or
        // BooleanObjectPropertyDescriptor.getBoolean.
        cycleLogData = in.readObject(Object.class);
        currentTraceData = in.readObject(Object.class);
        cycleLog2 = in.readObject(Object.class);
        loadBalanceCorrect = in.readObject(Object.class);
        cycleLogData48V = in.readObject(Object.class);
        cycleLogData48VIsDump = in.readObject(Object.class);
        cycleLogDataHV = in.readObject(Object.class);
    }
}
