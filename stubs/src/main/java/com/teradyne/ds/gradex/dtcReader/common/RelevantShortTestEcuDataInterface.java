// Stand-in for the host runtime (DTC reader): ECU data that a short test uses: whether the ECU is
// there, whether its identification and DTCs are to be read, and its identification data.
package com.teradyne.ds.gradex.dtcReader.common;

import com.teradyne.ds.gradex.ecuIdentDisplay.EcuIdentData;

public interface RelevantShortTestEcuDataInterface {
    enum EcuAvailability {
        UNKNOWN, AVAILABLE, NOT_AVAILABLE
    }

    EcuAvailability getEcuAvailable();

    boolean skipReadEcuIdent();

    boolean skipReadDtcs();

    EcuIdentData getEcuIdentData();
}
