package com.ixtatia.fusoko.batterydiag2.parser.v48;

import com.ixtatia.fusoko.batterydiag2.exception.CycleLogDataException;
import com.ixtatia.fusoko.batterydiag2.parser.AbstractCycleElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents the 48V drive cycle.
 */
public class DriveCycle48V {

    /**
     * Byte lengths accepted for the two parts: data1 may be 4001 or 4002 bytes, while data2 must
     * be exactly 4000.
     */
    private static final int BYTE_LENGTH_DATA2_1 = 4000;
    private static final int BYTE_LENGTH_DATA1_1 = 4001;
    private static final int BYTE_LENGTH_DATA1_2 = 4002;

    private final int cycleIndex;
    private List<AbstractCycleElement> driveCycleElements48V = new ArrayList<>();

    /**
     * An object will be instantiated of parsing drive cycle data
     * 
     * @param data1 first part of the drive cycle bytes
     * @param data2 second part of the drive cycle bytes
     * @param isDump True if the parser invoked from a dump, otherwise false
     * @param versionSW software function version
     * @throws CycleLogDataException if the data lengths do not match
     */
    public DriveCycle48V(byte[] data1, byte[] data2, boolean isDump, float versionSW) throws CycleLogDataException {

        // Rejecting other lengths here means the parser only ever sees these three sizes.
        if ((data1.length != BYTE_LENGTH_DATA1_1 && data1.length != BYTE_LENGTH_DATA1_2) || data2.length != BYTE_LENGTH_DATA2_1) {
            throw new CycleLogDataException(this, "Parameter 'data1' and/or 'data2' for 48V driving cycle length does not match. data1.length = "
                            + data1.length + ", data2.length = " + data2.length);
        }

        DriveCycleParser48V parser = new DriveCycleParser48V();
        driveCycleElements48V = parser.parse(data1, data2, isDump, versionSW);
        // Read only after parse, which is where the parser determines the cycle index.
        cycleIndex = parser.getCycleIndex();
    }

    /**
     * Returns the cycle index.
     * 
     * @return cycle index
     */
    public int getCycleIndex() {
        return this.cycleIndex;
    }

    /**
     * Returns the 48V drive cycle elements.
     * 
     * @return drive cycle elements
     */
    public List<AbstractCycleElement> getDriveCycleElements48V() {
        // Returns the list object itself, so callers see and share its contents.
        return this.driveCycleElements48V;
    }
}
