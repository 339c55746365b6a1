/*
 * Holds the drive cycle log of a 12V secondary unit, parsed once in the constructor from two byte
 * arrays plus the 12V primary log. The getters turn the parsed element list into per-field lists
 * in element order. A separate reading index, clamped to 1..100, is kept beside the data and is
 * not read by any list method.
 */
package com.ixtatia.fusoko.batterydiag2.data.v12secondary;

import com.ixtatia.fusoko.batterydiag2.data.v12.CycleLogData12V;
import com.ixtatia.fusoko.batterydiag2.exception.CycleLogDataException;
import com.ixtatia.fusoko.batterydiag2.parser.v12secondary.DriveCycleElement12VSecondary;
import com.ixtatia.fusoko.batterydiag2.parser.v12secondary.DriveCycleParser12VSecondary;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This class represents the drive cycle data of a used 12V secondary control unit.
 * It also contains the actual reading pointer of the data.
 * 
 */
public class CycleLogData12VSecondary {

    private static final Logger LOGGER = LogManager.getLogger(CycleLogData12VSecondary.class);
    
    @SuppressWarnings("unused")
    public static final int CL_MAX_ELEMENTS = 100;

    // parsed drive cycle elements
    private List<DriveCycleElement12VSecondary> driveCycleData = null;

    // actual index of cycle data reading
    private int actualCycleIndex;
    
    /**
     * Passes this instance to the parser so the parser can reach it while parsing. driveCycleData
     * is only assigned once parse returns, so the list getters would hit a null list if called
     * from inside the parser.
     */
    public CycleLogData12VSecondary(final byte[] data0, final byte[] data1, final CycleLogData12V cycleLogData12V) throws CycleLogDataException {
        driveCycleData = new DriveCycleParser12VSecondary().parse(data0, data1, this, cycleLogData12V);
    }
    
    public int getActualCycleIndex() {
        return this.actualCycleIndex;
    }

    /**
     * Clamps into 1..100: 0 becomes 1, 150 becomes 100, and 57 is stored as is. Unless this is
     * called, the field keeps Java's default of 0, which is outside that range.
     */
    public void setActualCycleIndex(final int index) {
        if (index < 1) {
            this.actualCycleIndex = 1;
        } else if (index > 100) {
            this.actualCycleIndex = 100;
        } else {
            this.actualCycleIndex = index;
        }
    }

    /**
     * Returns the List of DriveCycleElements
     */
    public List<DriveCycleElement12VSecondary> getDriveCycleLog() {
        return driveCycleData;
    }
    
    public List<Float> getRdis() {
        List<Float> rdis = new ArrayList<Float>();
        // Each call builds a new list with one entry per element in the same order, so position i
        // in every getter here refers to the same cycle element.
        driveCycleData.forEach((it) -> {
            rdis.add(it.getRdi());
        });
        return rdis;
    }
    
    public List<? extends Number> getSocEngineStart() {
        List<Integer> socess = new ArrayList<Integer>();
        this.driveCycleData.forEach((it) -> {
            socess.add(it.getSocDriveStart());
        });
        return socess;
    }
    
    public List<? extends Number> getSocEngineEnd() {
        List<Integer> socees = new ArrayList<Integer>();
        this.driveCycleData.forEach((it) -> {
            socees.add(it.getSocDriveEnd());
        });
        return socees;
    }
    
    public List<? extends Number> getDriveChargeBalances() {
        List<Double> dcbs = new ArrayList<Double>();
        this.driveCycleData.forEach((it) -> {
            dcbs.add(it.getChargeBalanceDrive());
        });
        return dcbs;
    }
    
    public List<? extends Number> getParkChargeBalances() {
        List<Double> pcbs = new ArrayList<Double>();
        this.driveCycleData.forEach((it) -> {
            pcbs.add(it.getChargeBalancePark());
        });
        return pcbs;
    }
    
    public boolean hasDriveCycleAbnormality() {
        return !(this.getDriveCycleAbnormalDataIndex().isEmpty());
    }
    
    /**
     * Collects each abnormal element's own getIndex value, not its list position. An empty result
     * is what makes hasDriveCycleAbnormality return false.
     */
    public List<Integer> getDriveCycleAbnormalDataIndex() {
        List<Integer> dcadis = new ArrayList<Integer>();
        this.driveCycleData.forEach((it) -> {
            if (it.hasAbnormalities()) {
                dcadis.add(it.getIndex());
            }
        });
        return dcadis;
    }
}
