package com.ixtatia.fusoko.batterydiag2.data;

import com.ixtatia.fusoko.batterydiag2.data.hv.CycleLogDataHV;
import com.ixtatia.fusoko.batterydiag2.data.v12.CycleLogData12V;
import com.ixtatia.fusoko.batterydiag2.data.v12secondary.CycleLogData12VSecondary;
import com.ixtatia.fusoko.batterydiag2.data.v48.CycleLogData48V;

import java.util.Optional;

/**
 * This class holds the data that belongs to one Battery Diagnosis data set, including model data, Parking Log data and
 * current trace data.
 */
public class BatteryDiag2Model {
    /** General data for Battery Diagnosis 2. */
    private final GeneralData generalData;
    /** Models the Current Trace data of Battery Diag 2 and provides some methods to analyze that data. */
    private final CurrentTraceData currentTraceData;
    /** Model for the 12V Driving Cycle Log element data. */
    private final CycleLogData12V cycleLogData12V;
    /** Model for the 48V Driving Cycle Log element data. */
    private final CycleLogData48V cycleLogData48V;
    /** Model for the secondary 12V Driving Cycle Log element data. */
    private final CycleLogData12VSecondary cycleLogData12VSecondary;
    /** Model for the HV Driving Cycle Log element data. */
    private final CycleLogDataHV cycleLogDataHV;
    /** Show or don't show the HV data to the user based on the Workshop software the ECU was used on. */
    private boolean showHvData;

    /**
     * The Constructor of this class is the only place where the model can be created. The components are completely
     * parsed in the constructors of the components.
     * @param gData General data
     * @param ctData Current trace data
     * @param clData12V Cyclog log data
     * @param clData48V Cyclog log data
     * @param cycleLogData12VSecondary CycleLogData12VSecondary
     * @param cycleLogDataHV HV Cycle Log Data
     */
    public BatteryDiag2Model(final GeneralData gData, final CurrentTraceData ctData,
            final CycleLogData12V clData12V, final CycleLogData48V clData48V,
            final CycleLogData12VSecondary cycleLogData12VSecondary,
            final CycleLogDataHV cycleLogDataHV) {
        // Every component field is final and set only here. The constructor does no null check, so
        // any of them may be null.
        generalData = gData;
        currentTraceData = ctData;
        cycleLogData12V = clData12V;
        cycleLogData48V = clData48V;
        this.cycleLogData12VSecondary = cycleLogData12VSecondary;
        this.cycleLogDataHV = cycleLogDataHV;
    }

    /**
     * @return the generalData
     */
    public GeneralData getGeneralData() {
        return generalData;
    }

    /**
     * @return the currentTraceData
     */
    public CurrentTraceData getCurrentTraceData() {
        return currentTraceData;
    }

    /**
     * @return the cycleLogData12V
     */
    public CycleLogData12V getCycleLogData12V() {
        // The 12V cycle log is returned as stored, unlike the optional logs below, so callers
        // cannot tell a missing one from the return type.
        return cycleLogData12V;
    }

    /**
     * @return the cycleLogData48V
     */
    public Optional<CycleLogData48V> getCycleLogData48V() {
        // The 48V, secondary 12V and HV logs are wrapped in Optional, so a null passed to the
        // constructor comes back as empty.
        return Optional.ofNullable(cycleLogData48V);
    }

    /**
     * @return the cycleLogData12VSecondary
     */
    public Optional<CycleLogData12VSecondary> getCycleLogData12VSecondary() {
        return Optional.ofNullable(cycleLogData12VSecondary);
    }

    /**
     * @return the cycleLogDataHV
     */
    public Optional<CycleLogDataHV> getCycleLogDataHV() {
        return Optional.ofNullable(cycleLogDataHV);
    }

    /**
     * @param showHV whether the HV data is shown to the user
     */
    public void setShowHvData(final boolean showHV) {
        // showHvData is not part of the constructor and stays false until set. getCycleLogDataHV
        // returns the HV data whatever this flag holds.
        this.showHvData = showHV;
    }

    /**
     * @return whether the HV data is shown to the user
     */
    public boolean getShowHvData() {
        return showHvData;
    }
}
