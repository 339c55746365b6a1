package com.ixtatia.fusoko.common.diagmon;

/**
 * Callbacks that DiagServiceMonitor fans out to every registered listener.
 */
public interface DiagServiceListener {
    /**
     * Method invoked by the XENTRY shell when the DPAPI is up and running.
     */
    void diagserviceStarted();

    /**
     * Method invoked by the XENTRY shell when the DPAPI is about to stop.
     */
    void diagserviceStopped();
}
