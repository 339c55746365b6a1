package com.ixtatia.fusoko.batterydiag2;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

/**
 * Used to store the state of the test tactic
 */
public class BatteryDiag2Nucleus extends ContainerTacticSupportNucleus {
    /** Reference to class to retrieve general data */
    private Object generalData;

    /** Reference to class to retrieve current trace data */
    private Object currentTrace;

    /** Cycle log 1 heading for parking data (12V) */
    private Object driveCycleLog1;

    /** Cycle log 2 heading for parking data */
    private Object driveCycleLog2;

    /** Cycle log 3 heading for parking data */
    private Object parkCycleLog1;

    /** Load Balance of 12V battery shifted */
    private boolean loadBalanceShifted;

    /** 48V Daten Seite E (oben) */
    private Object readPNDS48VData;

    /** 48V Daten Seite F (unten) */
    private Object readPNDS48VData2;

    /** 48V Cycle Log dumpen? */
    private boolean cycleLog48VDump;

    /** Cycle log heading for parking data HV, heading A */
    private Object readHAFPNDSData0;

    /** Cycle log heading for parking data HV */
    private Object readHAFPNDSData1;

    /** Cycle log heading for parking data HV */
    private Object cycleLogDataHV;

    public Object getGeneralData() {
        return generalData;
    }

    /**
     * @param generalData new value
     * @return the previous value
     */
    public Object setGeneralData(final Object generalData) {
        // Every setter in this class returns the value it replaces, so a caller can keep it and
        // restore it later.
        final Object old = this.generalData;
        this.generalData = generalData;
        return old;
    }

    public Object getCurrentTrace() {
        return currentTrace;
    }

    /**
     * @param currentTrace new value
     * @return the previous value
     */
    public Object setCurrentTrace(final Object currentTrace) {
        final Object old = this.currentTrace;
        this.currentTrace = currentTrace;
        return old;
    }

    public Object getDriveCycleLog1() {
        return driveCycleLog1;
    }

    /**
     * @param driveCycleLog1 new value
     * @return the previous value
     */
    public Object setDriveCycleLog1(final Object driveCycleLog1) {
        final Object old = this.driveCycleLog1;
        this.driveCycleLog1 = driveCycleLog1;
        return old;
    }

    public Object getDriveCycleLog2() {
        return driveCycleLog2;
    }

    /**
     * @param driveCycleLog2 new value
     * @return the previous value
     */
    public Object setDriveCycleLog2(final Object driveCycleLog2) {
        final Object old = this.driveCycleLog2;
        this.driveCycleLog2 = driveCycleLog2;
        return old;
    }

    public Object getParkCycleLog1() {
        return parkCycleLog1;
    }

    /**
     * @param parkCycleLog1 new value
     * @return the previous value
     */
    public Object setParkCycleLog1(final Object parkCycleLog1) {
        final Object old = this.parkCycleLog1;
        this.parkCycleLog1 = parkCycleLog1;
        return old;
    }

    public boolean getLoadBalanceShifted() {
        return loadBalanceShifted;
    }

    /**
     * @param loadBalanceShifted new value
     * @return the previous value
     */
    public boolean setLoadBalanceShifted(final boolean loadBalanceShifted) {
        final boolean old = this.loadBalanceShifted;
        this.loadBalanceShifted = loadBalanceShifted;
        return old;
    }

    public Object getReadPNDS48VData() {
        return readPNDS48VData;
    }

    /**
     * @param readPNDS48VData new value
     * @return the previous value
     */
    public Object setReadPNDS48VData(final Object readPNDS48VData) {
        final Object old = this.readPNDS48VData;
        this.readPNDS48VData = readPNDS48VData;
        return old;
    }

    public Object getReadPNDS48VData2() {
        return readPNDS48VData2;
    }

    /**
     * @param readPNDS48VData2 new value
     * @return the previous value
     */
    public Object setReadPNDS48VData2(final Object readPNDS48VData2) {
        final Object old = this.readPNDS48VData2;
        this.readPNDS48VData2 = readPNDS48VData2;
        return old;
    }

    public boolean getCycleLog48VDump() {
        return cycleLog48VDump;
    }

    /**
     * @param cycleLog48VDump new value
     * @return the previous value
     */
    public boolean setCycleLog48VDump(final boolean cycleLog48VDump) {
        final boolean old = this.cycleLog48VDump;
        this.cycleLog48VDump = cycleLog48VDump;
        return old;
    }

    public Object getReadHAFPNDSData0() {
        return readHAFPNDSData0;
    }

    /**
     * @param option new value
     * @return the previous value
     */
    public Object setReadHAFPNDSData0(final Object option) {
        // The parameter is named option but sets readHAFPNDSData0. The same holds for
        // readHAFPNDSData1 below.
        final Object old = this.readHAFPNDSData0;
        this.readHAFPNDSData0 = option;
        return old;
    }

    public Object getReadHAFPNDSData1() {
        return readHAFPNDSData1;
    }

    /**
     * @param option new value
     * @return the previous value
     */
    public Object setReadHAFPNDSData1(final Object option) {
        final Object old = this.readHAFPNDSData1;
        this.readHAFPNDSData1 = option;
        return old;
    }

    public Object getCycleLogDataHV() {
        return cycleLogDataHV;
    }

    /**
     * @param cycleLogDataHV new value
     * @return the previous value
     */
    public Object setCycleLogDataHV(final Object cycleLogDataHV) {
        final Object old = this.cycleLogDataHV;
        this.cycleLogDataHV = cycleLogDataHV;
        return old;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeObject(final ModelOutput aOut, final GrAtom aOwner) throws IOException {
        // The superclass state goes first in both writeObject and readObject, so the fields of
        // this class always follow it in the stream.
        super.writeObject(aOut, aOwner);
        // The order of these writes is the stream layout. readObject must read the same fields in
        // the same order, so adding, removing or moving a field here needs the same change there.
        // Otherwise every later value is read from the wrong position.
        writeReference(aOut, aOwner, generalData);
        writeReference(aOut, aOwner, currentTrace);
        writeReference(aOut, aOwner, driveCycleLog1);
        writeReference(aOut, aOwner, driveCycleLog2);
        writeReference(aOut, aOwner, parkCycleLog1);
        // The two flags are written as plain booleans between the references, not as references.
        // readObject reads them with readBoolean at the same two positions.
        aOut.writeBoolean(loadBalanceShifted);
        writeReference(aOut, aOwner, readPNDS48VData);
        writeReference(aOut, aOwner, readPNDS48VData2);
        aOut.writeBoolean(cycleLog48VDump);
        writeReference(aOut, aOwner, readHAFPNDSData0);
        writeReference(aOut, aOwner, readHAFPNDSData1);
        writeReference(aOut, aOwner, cycleLogDataHV);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void readObject(final ModelInput aIn, final GrAtom aOwner) throws IOException {
        // This mirrors writeObject: super first, then each field in exactly the order it was
        // written.
        super.readObject(aIn, aOwner);
        generalData = aIn.readObject(Object.class);
        currentTrace = aIn.readObject(Object.class);
        driveCycleLog1 = aIn.readObject(Object.class);
        driveCycleLog2 = aIn.readObject(Object.class);
        parkCycleLog1 = aIn.readObject(Object.class);
        // This readBoolean pairs with the writeBoolean of loadBalanceShifted. Reading an object
        // here would shift every field after it.
        loadBalanceShifted = aIn.readBoolean();
        readPNDS48VData = aIn.readObject(Object.class);
        readPNDS48VData2 = aIn.readObject(Object.class);
        // This is the second plain boolean, placed between the 48V references and the HV
        // references as in writeObject.
        cycleLog48VDump = aIn.readBoolean();
        readHAFPNDSData0 = aIn.readObject(Object.class);
        readHAFPNDSData1 = aIn.readObject(Object.class);
        cycleLogDataHV = aIn.readObject(Object.class);
    }
}
