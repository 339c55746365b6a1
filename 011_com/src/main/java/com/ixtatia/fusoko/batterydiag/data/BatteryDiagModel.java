/*
 * Holds the parsed battery diagnostic data: the 12 V cycle log, the current trace, the optional 48
 * V and HV logs, and a flag for showing HV data. When both the 12 V and 48 V logs are given, the
 * constructor copies odometer, duration and date values from the 12 V log into the 48 V elements.
 * The 48 V and HV logs come back wrapped in Optional, while the other getters return whatever was
 * passed, null included.
 */
package com.ixtatia.fusoko.batterydiag.data;

import com.ixtatia.fusoko.batterydiag.data.hv.CycleLogDataHV;
import com.ixtatia.fusoko.batterydiag.data.v12.CurrentTraceData;
import com.ixtatia.fusoko.batterydiag.data.v12.CycleLogData12V;
import com.ixtatia.fusoko.batterydiag.data.v48.CycleLogData48V;

import java.util.Optional;

public class BatteryDiagModel {

    private final CycleLogData12V cycleLogData;
    private final CurrentTraceData currentTraceData;
    private final CycleLogData48V cycleLogData48V;
    private final CycleLogDataHV cycleLogDataHV;
    /**
     * Stays false until setShowHvData is called.
     */
    private boolean showHvData;

    public BatteryDiagModel(CycleLogData12V cycleLogData, CurrentTraceData currentTraceData, CycleLogData48V cycleLogData48V,
            CycleLogDataHV cycleLogDataHV) {
        this.cycleLogData = cycleLogData;
        this.currentTraceData = currentTraceData;
        this.cycleLogData48V = cycleLogData48V;
        this.cycleLogDataHV = cycleLogDataHV;

        // The 48 V elements are changed in place; a 48 V log passed without a 12 V log keeps its
        // own values.
        if (cycleLogData != null && cycleLogData48V != null) {
            new CycleValuesTransfer().transferTo48V(cycleLogData, cycleLogData48V);
        }
    }

    public CycleLogData12V getCycleLogData() {
        return cycleLogData;
    }

    public CurrentTraceData getCurrentTraceData() {
        return currentTraceData;
    }

    public Optional<CycleLogData48V> getCycleLogData48V() {
        return Optional.ofNullable(cycleLogData48V);
    }

    public Optional<CycleLogDataHV> getCycleLogDataHV() {
        return Optional.ofNullable(cycleLogDataHV);
    }

    public void setShowHvData(boolean showHV) {
        this.showHvData = showHV;
    }

    public boolean getShowHvData() {
        return showHvData;
    }
}
