package com.ixtatia.fusoko.battmon;

import com.beltefen.indiaes.service.interfaces.XentryService;

/**
 * Service.
 */
public interface BatteryMonitoringService extends XentryService
{
    /** service name */
    public static final String NAME = "BatteryMonitoringService";
    
    /**
     * Schedule asynchronous request to provide the current car battery voltage.
     * @param listener_ {@linkplain BatteryVoltageListener listener} notified with the result (and status)
     * of the request
     */
    public abstract void getBatteryVoltage(BatteryVoltageListener listener_);
}
