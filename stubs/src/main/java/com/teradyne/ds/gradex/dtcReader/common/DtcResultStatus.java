// Stand-in for the host runtime (DTC reader): the status of a DTC read from an ECU.
package com.teradyne.ds.gradex.dtcReader.common;

public enum DtcResultStatus {
    /** Present now and stored. */
    ACTIVE_AND_STORED,
    /** Stored, not present now. */
    STORED,
    /** Present now, not stored. */
    PRESENT,
    /** An event (neither stored nor present). */
    EVENT;

    public boolean isActiveAndStored() {
        return this == ACTIVE_AND_STORED;
    }

    public boolean isStored() {
        return this == STORED;
    }

    public boolean isPresent() {
        return this == PRESENT;
    }

    public boolean isEvent() {
        return this == EVENT;
    }
}
