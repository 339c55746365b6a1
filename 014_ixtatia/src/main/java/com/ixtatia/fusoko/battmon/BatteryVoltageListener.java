package com.ixtatia.fusoko.battmon;

/**
 * Callback.
 */
public interface BatteryVoltageListener
{
    /** encoding: success */
    public static final int STATUS_OK_STD = 0;
    /** encoding: success, CAESAR conditions (monitoring with callback) */
    public static final int STATUS_OK_CAESAR = 1;
    /** encoding: error */
    public static final int STATUS_ERR = -1;
    /** encoding: no configuration */
    public static final int STATUS_NO_CFG = -2;
    /** encoding: no "BATTERY" PID */
    public static final int STATUS_NO_OBSV = -3;
    /** encoding: no VCI interface */
    public static final int STATUS_NO_VCI = -4;
    
    /**
     * Update voltage
     * @param status_ status code {@linkplain BatteryVoltageListener#STATUS_OK_CAESAR...}
     * @param millivolts_ battery voltage in millivolts (only for {@linkplain BatteryVoltageListener#STATUS_OK_CAESAR}
     * or {@linkplain BatteryVoltageListener#STATUS_OK_STD})
     * @param duration_ measuring duration in milliseconds (only for {@linkplain BatteryVoltageListener#STATUS_OK_CAESAR}
     * or {@linkplain BatteryVoltageListener#STATUS_OK_STD})
     * @return whether another request should be scheduled after an asynchronous retry period
     */
    public abstract boolean update(int status_, long millivolts_, long duration_);
}
