/*
 * Service contract for the XRD handover. callServer takes a VIN, getCurrentExecutionState reports
 * progress as a STATE, and getXRDHandover returns the collected result.
 */
package com.ixtatia.fusoko.bigData.xrd;

import com.beltefen.indiaes.service.interfaces.XentryService;

public interface XRDHandoverService extends XentryService {

    /**
     * Key under which callers such as CallXRDHandoverService look up this service.
     */
    public static final String NAME = "XRDHandoverService";

    enum STATE {
        NOT_EXECUTED, REQUEST_RUNNING, REQUEST_FAILED, RESULT_AVAILABLE
    }

    STATE getCurrentExecutionState();

    void callServer(String vin);

    XRDHandoverResult getXRDHandover();

}
